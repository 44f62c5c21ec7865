/*
 * Pager adapter that serves fragments from a list supplied by the caller. The page count is the
 * list size, and each position returns the list entry at that index.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalriro.flypowersmart.fragment.PersonageFragment;

import java.util.ArrayList;

public class PersonageFragmentPagerAdapter extends FragmentPagerAdapter {
  ArrayList<Fragment> fragments;
  final PersonageFragment personageFragment;

  /**
   * The raw list is stored by reference, not copied. Each element must be a Fragment, or getItem
   * fails with a ClassCastException.
   */
  public PersonageFragmentPagerAdapter(PersonageFragment personageFragment, FragmentManager fm, ArrayList fragments) {
    super(fm);
    this.personageFragment = personageFragment;
    this.fragments = fragments;
  }

  @Override
  public int getCount() {
    return this.fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return this.fragments.get(position);
  }
}
