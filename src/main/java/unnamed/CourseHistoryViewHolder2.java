package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of a CourseHistoryAdapter2 row: the week and percent labels and, for each of
 * the seven days, its slot with the date, duration and times labels.
 */
class CourseHistoryViewHolder2 {
	final CourseHistoryAdapter2 adapter;

	CourseHistoryViewHolder2(CourseHistoryAdapter2 adapter) {
		this.adapter = adapter;
	}

	TextView weekText;
	TextView percentText;
	TextView dateView1, dateView2, dateView3, dateView4, dateView5, dateView6, dateView7;
	TextView durationView1, durationView2, durationView3, durationView4, durationView5, durationView6, durationView7;
	TextView timesView1, timesView2, timesView3, timesView4, timesView5, timesView6, timesView7;
	LinearLayout slotLayout1, slotLayout2, slotLayout3, slotLayout4, slotLayout5, slotLayout6, slotLayout7;
}
