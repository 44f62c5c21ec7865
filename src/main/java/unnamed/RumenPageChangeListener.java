/*
 * Restyles the five tabs of a RumenActivity whenever its pager selects a page. onPageSelected
 * stores the position and reads the big and small text sizes from string resources. For pages 0 to
 * 4 it gives the selected tab the big size and #87B836, and the others the small size and #5C777A.
 * It also toggles two groups of icons. When the application's brand prefix is M4, several pages
 * change which tab and which icon count as selected. The scroll callbacks are empty.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.graphics.Color;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.pageactivity.RumenActivity;

public class RumenPageChangeListener implements OnPageChangeListener{
	final RumenActivity activity;

	public RumenPageChangeListener(RumenActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		RumenActivity.setSelectedIndex(activity, position);
		// Both sizes are stored as strings and parsed with Integer.parseInt, so each resource must
		// hold a plain integer or every page change throws NumberFormatException.
		String stringBig = ResourceUtils.getString( activity.getApplicationContext(), R.string.rumen_tab_text_big );
		String stringSmall = ResourceUtils.getString( activity.getApplicationContext(), R.string.rumen_tab_text_small );
		int big = Integer.parseInt(stringBig);
		int small = Integer.parseInt(stringSmall);

		// The switch follows getSelectedIndex after the store. Outside M4, icons Six to Ten show
		// one at a time, one for each of pages 0 to 4. For example, page 1 shows Seven and hides
		// Two, while One, Three, Four and Five stay visible.
		switch (RumenActivity.getSelectedIndex(activity)) {
		case 0:
			activity.tabOne.setTextSize(big);
			activity.tabTwo.setTextSize(small);
			activity.tabThree.setTextSize(small);
			activity.tabFour.setTextSize(small);
			activity.tabFive.setTextSize(small);
			activity.tabOne.setTextColor(Color.parseColor("#87B836"));
			activity.tabTwo.setTextColor(Color.parseColor("#5C777A"));
			activity.tabThree.setTextColor(Color.parseColor("#5C777A"));
			activity.tabFour.setTextColor(Color.parseColor("#5C777A"));
			activity.tabFive.setTextColor(Color.parseColor("#5C777A"));

			RumenActivity.getIconSix(activity).setVisibility(View.VISIBLE);
			RumenActivity.getIconSeven(activity).setVisibility(View.GONE);
			RumenActivity.getIconEight(activity).setVisibility(View.GONE);
			RumenActivity.getIconNine(activity).setVisibility(View.GONE);
			RumenActivity.getIconTen(activity).setVisibility(View.GONE);

			RumenActivity.getIconOne(activity).setVisibility(View.GONE);
			RumenActivity.getIconTwo(activity).setVisibility(View.VISIBLE);


			// With brand prefix M4, icon Three is hidden on every page from 0 to 4; this branch
			// handles page 0.
			if(MyApplication.getInstance().brandPrefix.contentEquals("M4")){
				RumenActivity.getIconThree(activity).setVisibility(View.GONE);
			}else{
				RumenActivity.getIconThree(activity).setVisibility(View.VISIBLE);
			}
			RumenActivity.getIconFour(activity).setVisibility(View.VISIBLE);
			RumenActivity.getIconFive(activity).setVisibility(View.VISIBLE);

			break;

		case 1:
			// Page 1 mirrors page 0, with tabTwo as the big highlighted tab and icon Seven shown.
			activity.tabOne.setTextSize(small);
			activity.tabTwo.setTextSize(big);
			activity.tabThree.setTextSize(small);
			activity.tabFour.setTextSize(small);
			activity.tabFive.setTextSize(small);
			activity.tabOne.setTextColor(Color.parseColor("#5C777A"));
			activity.tabTwo.setTextColor(Color.parseColor("#87B836"));
			activity.tabThree.setTextColor(Color.parseColor("#5C777A"));
			activity.tabFour.setTextColor(Color.parseColor("#5C777A"));
			activity.tabFive.setTextColor(Color.parseColor("#5C777A"));

			RumenActivity.getIconSix(activity).setVisibility(View.GONE);
			RumenActivity.getIconSeven(activity).setVisibility(View.VISIBLE);
			RumenActivity.getIconEight(activity).setVisibility(View.GONE);
			RumenActivity.getIconNine(activity).setVisibility(View.GONE);
			RumenActivity.getIconTen(activity).setVisibility(View.GONE);

			RumenActivity.getIconOne(activity).setVisibility(View.VISIBLE);
			RumenActivity.getIconTwo(activity).setVisibility(View.GONE);

			if(MyApplication.getInstance().brandPrefix.contentEquals("M4")){
				RumenActivity.getIconThree(activity).setVisibility(View.GONE);
			}else{
				RumenActivity.getIconThree(activity).setVisibility(View.VISIBLE);
			}

			RumenActivity.getIconFour(activity).setVisibility(View.VISIBLE);
			RumenActivity.getIconFive(activity).setVisibility(View.VISIBLE);

			break;
		case 2:
			// tabFour is left out here because its size and color depend on the brand branch
			// below.
			activity.tabOne.setTextSize(small);
			activity.tabTwo.setTextSize(small);
			activity.tabThree.setTextSize(big);
			activity.tabFive.setTextSize(small);
			activity.tabOne.setTextColor(Color.parseColor("#5C777A"));
			activity.tabTwo.setTextColor(Color.parseColor("#5C777A"));
			activity.tabThree.setTextColor(Color.parseColor("#87B836"));
			activity.tabFive.setTextColor(Color.parseColor("#5C777A"));

			RumenActivity.getIconSix(activity).setVisibility(View.GONE);
			RumenActivity.getIconSeven(activity).setVisibility(View.GONE);

			// With M4, page 2 makes tabFour big and highlighted as well as tabThree, shows icon
			// Nine and hides Eight and Four; otherwise tabFour is small and dim, Eight shows and
			// Four stays visible.
			if(MyApplication.getInstance().brandPrefix.contentEquals("M4")){
				RumenActivity.getIconEight(activity).setVisibility(View.GONE);
				activity.tabFour.setTextSize(big);
				RumenActivity.getIconNine(activity).setVisibility(View.VISIBLE);
				RumenActivity.getIconFour(activity).setVisibility(View.GONE);
				activity.tabFour.setTextColor(Color.parseColor("#87B836"));
			}else{
				activity.tabFour.setTextColor(Color.parseColor("#5C777A"));
				RumenActivity.getIconEight(activity).setVisibility(View.VISIBLE);
				RumenActivity.getIconNine(activity).setVisibility(View.GONE);
				RumenActivity.getIconFour(activity).setVisibility(View.VISIBLE);
				activity.tabFour.setTextSize(small);

			}

			RumenActivity.getIconTen(activity).setVisibility(View.GONE);
			RumenActivity.getIconOne(activity).setVisibility(View.VISIBLE);
			RumenActivity.getIconTwo(activity).setVisibility(View.VISIBLE);
			RumenActivity.getIconThree(activity).setVisibility(View.GONE);

			RumenActivity.getIconFive(activity).setVisibility(View.VISIBLE);

			break;
		case 3:
			// Here tabFour and tabFive are set only inside the brand branch: with M4 tabFive is
			// the big highlighted tab and icon Ten shows, otherwise tabFour is highlighted and
			// icon Nine shows.
			activity.tabOne.setTextSize(small);
			activity.tabTwo.setTextSize(small);
			activity.tabThree.setTextSize(small);
			activity.tabOne.setTextColor(Color.parseColor("#5C777A"));
			activity.tabTwo.setTextColor(Color.parseColor("#5C777A"));
			activity.tabThree.setTextColor(Color.parseColor("#5C777A"));

			RumenActivity.getIconSix(activity).setVisibility(View.GONE);
			RumenActivity.getIconSeven(activity).setVisibility(View.GONE);
			RumenActivity.getIconEight(activity).setVisibility(View.GONE);


			RumenActivity.getIconOne(activity).setVisibility(View.VISIBLE);
			RumenActivity.getIconTwo(activity).setVisibility(View.VISIBLE);

			RumenActivity.getIconFour(activity).setVisibility(View.VISIBLE);
			if(MyApplication.getInstance().brandPrefix.contentEquals("M4")){
				RumenActivity.getIconThree(activity).setVisibility(View.GONE);
				RumenActivity.getIconFive(activity).setVisibility(View.GONE);
				RumenActivity.getIconTen(activity).setVisibility(View.VISIBLE);

				activity.tabFive.setTextSize(big);
				activity.tabFive.setTextColor(Color.parseColor("#87B836"));
				activity.tabFour.setTextSize(small);
				activity.tabFour.setTextColor(Color.parseColor("#5C777A"));

				RumenActivity.getIconNine(activity).setVisibility(View.GONE);
			}else{
				RumenActivity.getIconTen(activity).setVisibility(View.GONE);
				RumenActivity.getIconFive(activity).setVisibility(View.VISIBLE);
				RumenActivity.getIconThree(activity).setVisibility(View.VISIBLE);

				activity.tabFive.setTextSize(small);
				activity.tabFive.setTextColor(Color.parseColor("#5C777A"));
				activity.tabFour.setTextSize(big);
				activity.tabFour.setTextColor(Color.parseColor("#87B836"));
				RumenActivity.getIconNine(activity).setVisibility(View.VISIBLE);
			}

			break;
		case 4:
			// Page 4 highlights tabFive and shows icon Ten regardless of brand, so under M4 it
			// leaves every tab and icon exactly as page 3 does.
			activity.tabOne.setTextSize(small);
			activity.tabTwo.setTextSize(small);
			activity.tabThree.setTextSize(small);
			activity.tabFour.setTextSize(small);
			activity.tabFive.setTextSize(big);
			activity.tabOne.setTextColor(Color.parseColor("#5C777A"));
			activity.tabTwo.setTextColor(Color.parseColor("#5C777A"));
			activity.tabThree.setTextColor(Color.parseColor("#5C777A"));
			activity.tabFour.setTextColor(Color.parseColor("#5C777A"));
			activity.tabFive.setTextColor(Color.parseColor("#87B836"));

			RumenActivity.getIconSix(activity).setVisibility(View.GONE);
			RumenActivity.getIconSeven(activity).setVisibility(View.GONE);
			RumenActivity.getIconEight(activity).setVisibility(View.GONE);
			RumenActivity.getIconNine(activity).setVisibility(View.GONE);
			RumenActivity.getIconTen(activity).setVisibility(View.VISIBLE);

			RumenActivity.getIconOne(activity).setVisibility(View.VISIBLE);
			RumenActivity.getIconTwo(activity).setVisibility(View.VISIBLE);

			if(MyApplication.getInstance().brandPrefix.contentEquals("M4")){
				RumenActivity.getIconThree(activity).setVisibility(View.GONE);
			}else{
				RumenActivity.getIconThree(activity).setVisibility(View.VISIBLE);
			}
			RumenActivity.getIconFour(activity).setVisibility(View.VISIBLE);
			RumenActivity.getIconFive(activity).setVisibility(View.GONE);
			break;
		// Any other position changes nothing.
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
}
