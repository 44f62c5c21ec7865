/*
 * Keeps the PersonageFragment_0701 tabs and refresh gesture in step with its view pager. Refresh
 * is allowed only while the pager is idle. On each page change all tab colors are reset by
 * setTabTextColorsStatic, and then the selected tab is colored sports_blue.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.fragment.PersonageFragment_0701;

public class UserInfoPageChangeListener implements ViewPager.OnPageChangeListener {
  final PersonageFragment_0701 personageFragment0701;

  public UserInfoPageChangeListener(PersonageFragment_0701 personageFragment0701) {
    this.personageFragment0701 = personageFragment0701;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // Dragging or settling passes false, and only the idle state passes true.
    personageFragment0701.setRefreshEnabled(state == ViewPager.SCROLL_STATE_IDLE);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // The reset runs first, so only the newly selected tab ends up highlighted. Positions above 2
    // leave every tab as the reset left it.
    PersonageFragment_0701.setTabTextColorsStatic(personageFragment0701);
    if (position == 0) {
      PersonageFragment_0701.getTabOneText(personageFragment0701).setTextColor(
              personageFragment0701.getActivity().getResources().getColor(R.color.sports_blue)
      );
    } else if (position == 1) {
      PersonageFragment_0701.getTabTwoText(personageFragment0701).setTextColor(
              personageFragment0701.getActivity().getResources().getColor(R.color.sports_blue)
      );
    } else if (position == 2) {
      PersonageFragment_0701.getTabThreeText(personageFragment0701).setTextColor(
              personageFragment0701.getActivity().getResources().getColor(R.color.sports_blue)
      );
    }
  }
}
