/*
 * Page-change listener that copies the selected ViewPager page into the fragment's current page,
 * which the sort click handlers pass to switchRanking.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.zalriro.flypowersmart.fragment.RankFragment20160425;

public class RankPageChangeListener implements ViewPager.OnPageChangeListener {

    final RankFragment20160425 fragment;

    public RankPageChangeListener(RankFragment20160425 fragment) {
        this.fragment = fragment;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageSelected(int i) {
        // Only pages 0 to 2 are handled; any other index leaves the current page unchanged.
        // setCurrentItem with the page already selected does not move the pager, so onPageSelected
        // is not fired again.
        switch (i) {
            case 0:
                RankFragment20160425.setCurrentPage(fragment, 0);
                RankFragment20160425.getViewPager(fragment).setCurrentItem(0);
                break;
            case 1:
                RankFragment20160425.setCurrentPage(fragment, 1);
                RankFragment20160425.getViewPager(fragment).setCurrentItem(1);
                break;
            case 2:
                RankFragment20160425.setCurrentPage(fragment, 2);
                RankFragment20160425.getViewPager(fragment).setCurrentItem(2);
                break;
        }
    }
}
