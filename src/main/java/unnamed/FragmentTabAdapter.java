/*
 * Pager adapter that serves a fixed list of fragments to a pager, where the page count is the list
 * size and page i is the fragment at index i.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalriro.flypowersmart.activity.PersonmainActiviity1;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    final PersonmainActiviity1 activity;
    ArrayList<Fragment> fragments;

    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * change the pages, and an index outside 0..size-1 makes getItem throw.
     */
    public FragmentTabAdapter(PersonmainActiviity1 activity, FragmentManager fragmentManager, ArrayList fragments) {
        super(fragmentManager);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
