/*
 * Restyles the three tabs of an AnzhuangActivity whenever its pager selects a page. onPageSelected
 * hands the position to the activity and reads it back. For pages 0 to 2 it enlarges and
 * highlights the matching tab, shrinks and dims the other two, and swaps which step icons are
 * visible. The scroll callbacks do nothing.
 */
package unnamed;

import android.graphics.Color;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.zalriro.flypowersmart.pageactivity.AnzhuangActivity;

public class AnzhuangPageChangeListener implements OnPageChangeListener{
	final AnzhuangActivity activity;

	public AnzhuangPageChangeListener(AnzhuangActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// The switch follows whatever getCurrentIndex returns after the store, not the raw
		// position; any value other than 0, 1 or 2 leaves every view as it was.
		AnzhuangActivity.setCurrentIndex(activity, position);
		switch (AnzhuangActivity.getCurrentIndex(activity)) {
		case 0:
			// The selected tab gets size 20 and #87B836, the other two get 17 and #5C777A: tabOne
			// for page 0, tabTwo for 1, tabThree for 2.
			activity.tabOne.setTextSize(20);
			activity.tabTwo.setTextSize(17);
			activity.tabThree.setTextSize(17);
			activity.tabOne.setTextColor(Color.parseColor("#87B836"));
			activity.tabTwo.setTextColor(Color.parseColor("#5C777A"));
			activity.tabThree.setTextColor(Color.parseColor("#5C777A"));

			// Across the cases exactly one of step icons Four, Five and Six shows (Four for page
			// 0, Five for 1, Six for 2). Among One, Two and Three, the icon matching the page is
			// hidden and the other two show. A new page must keep both patterns.
			AnzhuangActivity.getStepIconFour(activity).setVisibility(View.VISIBLE);
			AnzhuangActivity.getStepIconFive(activity).setVisibility(View.GONE);
			AnzhuangActivity.getStepIconSix(activity).setVisibility(View.GONE);

			AnzhuangActivity.getStepIconOne(activity).setVisibility(View.GONE);
			AnzhuangActivity.getStepIconTwo(activity).setVisibility(View.VISIBLE);
			AnzhuangActivity.getStepIconThree(activity).setVisibility(View.VISIBLE);
			break;

		case 1:
			activity.tabOne.setTextSize(17);
			activity.tabTwo.setTextSize(20);
			activity.tabThree.setTextSize(17);
			activity.tabOne.setTextColor(Color.parseColor("#5C777A"));
			activity.tabTwo.setTextColor(Color.parseColor("#87B836"));
			activity.tabThree.setTextColor(Color.parseColor("#5C777A"));

			AnzhuangActivity.getStepIconFour(activity).setVisibility(View.GONE);
			AnzhuangActivity.getStepIconFive(activity).setVisibility(View.VISIBLE);
			AnzhuangActivity.getStepIconSix(activity).setVisibility(View.GONE);

			AnzhuangActivity.getStepIconOne(activity).setVisibility(View.VISIBLE);
			AnzhuangActivity.getStepIconTwo(activity).setVisibility(View.GONE);
			AnzhuangActivity.getStepIconThree(activity).setVisibility(View.VISIBLE);
			break;
		case 2:
			activity.tabOne.setTextSize(17);
			activity.tabTwo.setTextSize(17);
			activity.tabThree.setTextSize(20);
			activity.tabOne.setTextColor(Color.parseColor("#5C777A"));
			activity.tabTwo.setTextColor(Color.parseColor("#5C777A"));
			activity.tabThree.setTextColor(Color.parseColor("#87B836"));

			AnzhuangActivity.getStepIconFour(activity).setVisibility(View.GONE);
			AnzhuangActivity.getStepIconFive(activity).setVisibility(View.GONE);
			AnzhuangActivity.getStepIconSix(activity).setVisibility(View.VISIBLE);

			AnzhuangActivity.getStepIconOne(activity).setVisibility(View.VISIBLE);
			AnzhuangActivity.getStepIconTwo(activity).setVisibility(View.VISIBLE);
			AnzhuangActivity.getStepIconThree(activity).setVisibility(View.GONE);
			break;
		// Unknown positions keep the previous styling.
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
}
