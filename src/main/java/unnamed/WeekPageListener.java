package unnamed;

import android.support.v4.view.ViewPager;

import com.zalriro.flypowersmart.activity.CourseDetialActivity;

/**
 * Refreshes the week label of the course detail when another week page is selected.
 */
public class WeekPageListener extends ViewPager.SimpleOnPageChangeListener {

	final CourseDetialActivity activity;

	public WeekPageListener(CourseDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		CourseDetialActivity.updateWeekDate(activity, position);
	}
}
