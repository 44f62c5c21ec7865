/*
 * Supplies MainActivity's pager with a new fragment for each requested position. Every call builds
 * a fresh fragment, stores it in the activity's currentFragment field and returns that same
 * object. As a result, currentFragment holds the most recently created page, which the pager may
 * build ahead of display for neighbouring positions.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.fragment.AthleticsFragment;
import com.zalriro.flypowersmart.fragment.CommunityFragment;
import com.zalriro.flypowersmart.fragment.NewAthleticsFragment;
import com.zalriro.flypowersmart.fragment.NewExchangeFragment;
import com.zalriro.flypowersmart.fragment.NewsFragmentNew;
import com.zalriro.flypowersmart.fragment.PersonageFragment_0701;
import com.zalriro.flypowersmart.fragment.PersonalFragment1;
import com.zalriro.flypowersmart.fragment.RankFragment20160425;
import com.zalriro.flypowersmart.fragment.RankingFragment;
import com.zalriro.flypowersmart.fragment.SportFragmentNew;
import com.zalriro.flypowersmart.fragment.TrainingFragment;
import com.zalriro.flypowersmart.fragment.TrainingFragment20160729;
import com.zalriro.flypowersmart.fragment.TrainingFragmentNew;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // With this count the pager asks only for positions 0 through 10.
        return 11;
    }

    @Override
    public Fragment getItem(int position) {
        // A position with no case creates nothing and returns whatever currentFragment already
        // holds; asking for 6 right after 5 returns the same TrainingFragment instance. Cases 15
        // to 19 match pageIndex values set by TabCheckedListener and are reached only when getItem
        // is called with such a position directly.
        switch (position) {
            case 0:
                this.activity.currentFragment = new SportFragmentNew();
                break;
            case 1:
                this.activity.currentFragment = new RankingFragment();
                break;
            case 2:
                this.activity.currentFragment = new AthleticsFragment();
                break;
            case 3:
                this.activity.currentFragment = new CommunityFragment();
                break;
            case 4:
                this.activity.currentFragment = new PersonalFragment1();
                break;
            case 5:
                this.activity.currentFragment = new TrainingFragment();
                break;
            case 8:
                this.activity.currentFragment = new TrainingFragmentNew();
                break;
            case 9:
                this.activity.currentFragment = new NewsFragmentNew();
                break;
            case 15:
                this.activity.currentFragment = new NewExchangeFragment();
                break;
            case 16:
                this.activity.currentFragment = new PersonageFragment_0701();
                break;
            case 17:
                this.activity.currentFragment = new NewAthleticsFragment();
                break;
            case 18:
                this.activity.currentFragment = new RankFragment20160425();
                break;
            case 19:
                this.activity.currentFragment = new TrainingFragment20160729();
                break;
        }
        return this.activity.currentFragment;
    }
}
