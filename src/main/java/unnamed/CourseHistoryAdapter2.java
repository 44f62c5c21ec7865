/*
 * Groups course history records into one list row per week. Each row shows the week's percentage
 * and up to seven session slots, each with a date, a duration and a batting count. The constructor
 * copies the records and builds an ordered list of week keys of the form YearWeek,Year. getCount
 * and getItem work on those keys, not on the records. On every bind, getView collects the week's
 * records by scanning all records for ones whose rebuilt key equals the row's key, then fills one
 * slot per match; rows are recycled through a view holder stored as the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.CourseInfoBean;
import com.zalriro.flypowersmart.beans.CourseInfoBean.info.History;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CourseHistoryAdapter2 extends BaseAdapter {

	/**
	 * The adapter's own list, so later additions or removals on the caller's list do not change
	 * what rows show. Every getView call scans it in full.
	 */
	private List<CourseInfoBean.info.History> courses = new ArrayList<CourseInfoBean.info.History>();
	/**
	 * One key per displayed row, in first-seen order, each built as YearWeek, a comma and Year;
	 * for example a YearWeek of 12 and a Year of 2015 give the key 12,2015.
	 */
	private List<String> weeks = new ArrayList<String>();
	/**
	 * Used only to inflate row layouts.
	 */
	private Context context;

	public CourseHistoryAdapter2(Context context, List<CourseInfoBean.info.History> courses) {
		this.context = context;
		this.courses.addAll(courses);

		String lastYearWeek = "";
		// A new key starts only when YearWeek differs from that of the last kept record, so
		// records of one week must be adjacent to share a row. A week that returns after a
		// different week gets a second key and a second row.
		for (int i = 0; i < courses.size(); i++) {
			// Records with Year 2014 or earlier produce no key and never appear, and they do not
			// update lastYearWeek. Integer.parseInt throws NumberFormatException if Year is not a
			// plain integer, which aborts construction.
			if (!courses.get(i).YearWeek.contentEquals(lastYearWeek)
					&& Integer.parseInt(courses.get(i).Year) > 2014) {
				this.weeks.add(courses.get(i).YearWeek + "," +courses.get(i).Year);
				lastYearWeek = courses.get(i).YearWeek;
			}
		}

	}

	@Override
	public int getCount() {
		return weeks.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the week key string, such as 12,2015, rather than a record.
		return weeks.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		CourseHistoryViewHolder2 holder = null;
		// A view is inflated only when the list has none to recycle. The findViewById lookups
		// below run once per inflated view and are kept in the holder.
		if (view == null) {
			view = View.inflate(context, R.layout.layout_item_course_history2,
					null);
			holder = new CourseHistoryViewHolder2(this);
			holder.weekText = (TextView) view.findViewById(R.id.week_tv);
			holder.percentText = (TextView) view.findViewById(R.id.sum_tv);
			holder.dateView1 = (TextView) view.findViewById(R.id.course_date1);
			holder.dateView2 = (TextView) view.findViewById(R.id.course_date2);
			holder.dateView3 = (TextView) view.findViewById(R.id.course_date3);
			holder.dateView4 = (TextView) view.findViewById(R.id.course_date4);
			holder.dateView5 = (TextView) view.findViewById(R.id.course_date5);
			holder.dateView6 = (TextView) view.findViewById(R.id.course_date6);
			holder.dateView7 = (TextView) view.findViewById(R.id.course_date7);
			holder.durationView1 = (TextView) view
					.findViewById(R.id.course_duration1);
			holder.durationView2 = (TextView) view
					.findViewById(R.id.course_duration2);
			holder.durationView3 = (TextView) view
					.findViewById(R.id.course_duration3);
			holder.durationView4 = (TextView) view
					.findViewById(R.id.course_duration4);
			holder.durationView5 = (TextView) view
					.findViewById(R.id.course_duration5);
			holder.durationView6 = (TextView) view
					.findViewById(R.id.course_duration6);
			holder.durationView7 = (TextView) view
					.findViewById(R.id.course_duration7);
			holder.timesView1 = (TextView) view
					.findViewById(R.id.course_times1);
			holder.timesView2 = (TextView) view
					.findViewById(R.id.course_times2);
			holder.timesView3 = (TextView) view
					.findViewById(R.id.course_times3);
			holder.timesView4 = (TextView) view
					.findViewById(R.id.course_times4);
			holder.timesView5 = (TextView) view
					.findViewById(R.id.course_times5);
			holder.timesView6 = (TextView) view
					.findViewById(R.id.course_times6);
			holder.timesView7 = (TextView) view
					.findViewById(R.id.course_times7);

			holder.slotLayout1 = (LinearLayout) view
					.findViewById(R.id.history_slot1_ll);
			holder.slotLayout2 = (LinearLayout) view
					.findViewById(R.id.history_slot2_ll);
			holder.slotLayout3 = (LinearLayout) view
					.findViewById(R.id.history_slot3_ll);
			holder.slotLayout4 = (LinearLayout) view
					.findViewById(R.id.history_slot4_ll);
			holder.slotLayout5 = (LinearLayout) view
					.findViewById(R.id.history_slot5_ll);
			holder.slotLayout6 = (LinearLayout) view
					.findViewById(R.id.history_slot6_ll);
			holder.slotLayout7 = (LinearLayout) view
					.findViewById(R.id.history_slot7_ll);
			// Storing the holder as the tag lets the else branch skip every lookup when a view is
			// reused.
			view.setTag(holder);
		} else {
			holder = (CourseHistoryViewHolder2) view.getTag();
		}

		String weekKey = weeks.get(position);
		// Only the YearWeek part of the key is displayed; the Year after the comma is used for
		// matching only.
		String yearWeek = weekKey.split(",")[0];
		holder.weekText.setText(yearWeek);
		// #0.0 gives at least one integer digit and exactly one decimal, so 0.5 stays 0.5 and
		// 12.34 becomes 12.3.
		DecimalFormat format = new DecimalFormat("#0.0");

		List<CourseInfoBean.info.History> currentWeek = new ArrayList<CourseInfoBean.info.History>();
		float percent = 0;
		float ratio = 0;
		// Matches are built with the same key format as the constructor, so records from years
		// filtered out there never match. Matches are added in list order, so slot 1 shows the
		// first matching record in the list.
		for (int i = 0; i < courses.size(); i++) {
			if (weeks.get(position).contentEquals(
					courses.get(i).YearWeek + "," +courses.get(i).Year)) {
				currentWeek.add(courses.get(i));
				// Although this line runs on every match, it always reads the first matching
				// record, so the row's percentage comes from that record alone.
				percent = Float.parseFloat(currentWeek.get(0).Percent);
			}
		}
		// Percent is treated as a fraction: 0.5 gives a ratio of 50 and the text 50.0.
		ratio = percent * 100;
		holder.percentText.setText(format.format(ratio));

		// All seven slots are hidden first because a recycled view may still show the slots of a
		// week with more sessions. The switch then reveals only as many slots as this week has.
		holder.slotLayout1.setVisibility(View.GONE);
		holder.slotLayout2.setVisibility(View.GONE);
		holder.slotLayout3.setVisibility(View.GONE);
		holder.slotLayout4.setVisibility(View.GONE);
		holder.slotLayout5.setVisibility(View.GONE);
		holder.slotLayout6.setVisibility(View.GONE);
		holder.slotLayout7.setVisibility(View.GONE);
		// Case n shows slots 1 to n and fills them from records 0 to n-1. For example, a week with
		// three records shows slots 1 to 3 with their dates, formatted durations and raw batting
		// counts. SportDuration must parse as a float, or getView throws NumberFormatException.
		switch (currentWeek.size()) {
		case 1:
			holder.slotLayout1.setVisibility(View.VISIBLE);
			holder.dateView1.setText(currentWeek.get(0).SportDate);
			holder.durationView1.setText(format.format(Float
					.parseFloat(currentWeek.get(0).SportDuration)));
			holder.timesView1.setText(currentWeek.get(0).BattingTimes);
			break;
		case 2:
			holder.slotLayout1.setVisibility(View.VISIBLE);
			holder.slotLayout2.setVisibility(View.VISIBLE);
			holder.dateView1.setText(currentWeek.get(0).SportDate);
			holder.durationView1.setText(format.format(Float
					.parseFloat(currentWeek.get(0).SportDuration)));
			holder.timesView1.setText(currentWeek.get(0).BattingTimes);
			holder.dateView2.setText(currentWeek.get(1).SportDate);
			holder.durationView2.setText(format.format(Float
					.parseFloat(currentWeek.get(1).SportDuration)));
			holder.timesView2.setText(currentWeek.get(1).BattingTimes);

			break;
		case 3:
			holder.slotLayout1.setVisibility(View.VISIBLE);
			holder.slotLayout2.setVisibility(View.VISIBLE);
			holder.slotLayout3.setVisibility(View.VISIBLE);
			holder.dateView1.setText(currentWeek.get(0).SportDate);
			holder.durationView1.setText(format.format(Float
					.parseFloat(currentWeek.get(0).SportDuration)));
			holder.timesView1.setText(currentWeek.get(0).BattingTimes);
			holder.dateView2.setText(currentWeek.get(1).SportDate);
			holder.durationView2.setText(format.format(Float
					.parseFloat(currentWeek.get(1).SportDuration)));
			holder.timesView2.setText(currentWeek.get(1).BattingTimes);
			holder.dateView3.setText(currentWeek.get(2).SportDate);
			holder.durationView3.setText(format.format(Float
					.parseFloat(currentWeek.get(2).SportDuration)));
			holder.timesView3.setText(currentWeek.get(2).BattingTimes);

			break;
		case 4:
			holder.slotLayout1.setVisibility(View.VISIBLE);
			holder.slotLayout2.setVisibility(View.VISIBLE);
			holder.slotLayout3.setVisibility(View.VISIBLE);
			holder.slotLayout4.setVisibility(View.VISIBLE);
			holder.dateView1.setText(currentWeek.get(0).SportDate);
			holder.durationView1.setText(format.format(Float
					.parseFloat(currentWeek.get(0).SportDuration)));
			holder.timesView1.setText(currentWeek.get(0).BattingTimes);
			holder.dateView2.setText(currentWeek.get(1).SportDate);
			holder.durationView2.setText(format.format(Float
					.parseFloat(currentWeek.get(1).SportDuration)));
			holder.timesView2.setText(currentWeek.get(1).BattingTimes);
			holder.dateView3.setText(currentWeek.get(2).SportDate);
			holder.durationView3.setText(format.format(Float
					.parseFloat(currentWeek.get(2).SportDuration)));
			holder.timesView3.setText(currentWeek.get(2).BattingTimes);
			holder.dateView4.setText(currentWeek.get(3).SportDate);
			holder.durationView4.setText(format.format(Float
					.parseFloat(currentWeek.get(3).SportDuration)));
			holder.timesView4.setText(currentWeek.get(3).BattingTimes);

			break;
		case 5:
			holder.slotLayout1.setVisibility(View.VISIBLE);
			holder.slotLayout2.setVisibility(View.VISIBLE);
			holder.slotLayout3.setVisibility(View.VISIBLE);
			holder.slotLayout4.setVisibility(View.VISIBLE);
			holder.slotLayout5.setVisibility(View.VISIBLE);
			holder.dateView1.setText(currentWeek.get(0).SportDate);
			holder.durationView1.setText(format.format(Float
					.parseFloat(currentWeek.get(0).SportDuration)));
			holder.timesView1.setText(currentWeek.get(0).BattingTimes);
			holder.dateView2.setText(currentWeek.get(1).SportDate);
			holder.durationView2.setText(format.format(Float
					.parseFloat(currentWeek.get(1).SportDuration)));
			holder.timesView2.setText(currentWeek.get(1).BattingTimes);
			holder.dateView3.setText(currentWeek.get(2).SportDate);
			holder.durationView3.setText(format.format(Float
					.parseFloat(currentWeek.get(2).SportDuration)));
			holder.timesView3.setText(currentWeek.get(2).BattingTimes);
			holder.dateView4.setText(currentWeek.get(3).SportDate);
			holder.durationView4.setText(format.format(Float
					.parseFloat(currentWeek.get(3).SportDuration)));
			holder.timesView4.setText(currentWeek.get(3).BattingTimes);
			holder.dateView5.setText(currentWeek.get(4).SportDate);
			holder.durationView5.setText(format.format(Float
					.parseFloat(currentWeek.get(4).SportDuration)));
			holder.timesView5.setText(currentWeek.get(4).BattingTimes);

			break;
		case 6:
			holder.slotLayout1.setVisibility(View.VISIBLE);
			holder.slotLayout2.setVisibility(View.VISIBLE);
			holder.slotLayout3.setVisibility(View.VISIBLE);
			holder.slotLayout4.setVisibility(View.VISIBLE);
			holder.slotLayout5.setVisibility(View.VISIBLE);
			holder.slotLayout6.setVisibility(View.VISIBLE);
			holder.dateView1.setText(currentWeek.get(0).SportDate);
			holder.durationView1.setText(format.format(Float
					.parseFloat(currentWeek.get(0).SportDuration)));
			holder.timesView1.setText(currentWeek.get(0).BattingTimes);
			holder.dateView2.setText(currentWeek.get(1).SportDate);
			holder.durationView2.setText(format.format(Float
					.parseFloat(currentWeek.get(1).SportDuration)));
			holder.timesView2.setText(currentWeek.get(1).BattingTimes);
			holder.dateView3.setText(currentWeek.get(2).SportDate);
			holder.durationView3.setText(format.format(Float
					.parseFloat(currentWeek.get(2).SportDuration)));
			holder.timesView3.setText(currentWeek.get(2).BattingTimes);
			holder.dateView4.setText(currentWeek.get(3).SportDate);
			holder.durationView4.setText(format.format(Float
					.parseFloat(currentWeek.get(3).SportDuration)));
			holder.timesView4.setText(currentWeek.get(3).BattingTimes);
			holder.dateView5.setText(currentWeek.get(4).SportDate);
			holder.durationView5.setText(format.format(Float
					.parseFloat(currentWeek.get(4).SportDuration)));
			holder.timesView5.setText(currentWeek.get(4).BattingTimes);
			holder.dateView6.setText(currentWeek.get(5).SportDate);
			holder.durationView6.setText(format.format(Float
					.parseFloat(currentWeek.get(5).SportDuration)));
			holder.timesView6.setText(currentWeek.get(5).BattingTimes);

			break;
		case 7:
			holder.slotLayout1.setVisibility(View.VISIBLE);
			holder.slotLayout2.setVisibility(View.VISIBLE);
			holder.slotLayout3.setVisibility(View.VISIBLE);
			holder.slotLayout4.setVisibility(View.VISIBLE);
			holder.slotLayout5.setVisibility(View.VISIBLE);
			holder.slotLayout6.setVisibility(View.VISIBLE);
			holder.slotLayout7.setVisibility(View.VISIBLE);
			holder.dateView1.setText(currentWeek.get(0).SportDate);
			holder.durationView1.setText(format.format(Float
					.parseFloat(currentWeek.get(0).SportDuration)));
			holder.timesView1.setText(currentWeek.get(0).BattingTimes);
			holder.dateView2.setText(currentWeek.get(1).SportDate);
			holder.durationView2.setText(format.format(Float
					.parseFloat(currentWeek.get(1).SportDuration)));
			holder.timesView2.setText(currentWeek.get(1).BattingTimes);
			holder.dateView3.setText(currentWeek.get(2).SportDate);
			holder.durationView3.setText(format.format(Float
					.parseFloat(currentWeek.get(2).SportDuration)));
			holder.timesView3.setText(currentWeek.get(2).BattingTimes);
			holder.dateView4.setText(currentWeek.get(3).SportDate);
			holder.durationView4.setText(format.format(Float
					.parseFloat(currentWeek.get(3).SportDuration)));
			holder.timesView4.setText(currentWeek.get(3).BattingTimes);
			holder.dateView5.setText(currentWeek.get(4).SportDate);
			holder.durationView5.setText(format.format(Float
					.parseFloat(currentWeek.get(4).SportDuration)));
			holder.timesView5.setText(currentWeek.get(4).BattingTimes);
			holder.dateView6.setText(currentWeek.get(5).SportDate);
			holder.durationView6.setText(format.format(Float
					.parseFloat(currentWeek.get(5).SportDuration)));
			holder.timesView6.setText(currentWeek.get(5).BattingTimes);
			holder.dateView7.setText(currentWeek.get(6).SportDate);
			holder.durationView7.setText(format.format(Float
					.parseFloat(currentWeek.get(6).SportDuration)));
			holder.timesView7.setText(currentWeek.get(6).BattingTimes);

			break;

		// A week with more than seven records shows no slots, only the week label and the
		// percentage.
		default:
			break;
		}

		return view;
	}

}
