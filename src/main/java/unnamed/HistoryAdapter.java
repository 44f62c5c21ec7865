/*
 * Shows course history entries as list rows grouped by their YearWeek value. setHistories drops
 * entries dated before the cutoff held in startTime. It also builds a parallel flag list whose
 * value flips between 1 and 0 each time the week changes, so neighbouring weeks use different view
 * sets. getView picks a view set by that flag and shows the week label only on a week's first row.
 * It joins a duration text and a hit-rate text, each with its number enlarged. weekDuration and
 * showWeekLabel are fields rewritten during each getView call, so their values depend on the order
 * in which rows are bound.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.CourseInfoBean;
import com.zalriro.flypowersmart.beans.CourseInfoBean.info.History;
import com.lidroid.xutils.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {

	private Context context;
	private List<CourseInfoBean.info.History> histories;
	/**
	 * One flag per kept history entry, at the same index as in histories; for weeks A, A, B, C the
	 * flags are 1, 1, 0, 1.
	 */
	private List<Integer> weekStartFlags = new ArrayList<Integer>();
	/** 展示一周的总时长 */
	private float weekDuration = 0;
	private boolean showWeekLabel = true;
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");
	/** 数据过滤时间点 */
	private long startTime;

	/**
	 * Enlarges the first occurrence of highlightContent to 18 density-independent pixels.
	 * highlightContent must occur in wholeContent, because indexOf gives -1 otherwise and that is
	 * not a valid span start.
	 */
	private SpannableString buildHighlight(String highlightContent,
			String wholeContent) {
		SpannableString spannableString = new SpannableString(wholeContent);
		spannableString.setSpan(new AbsoluteSizeSpan(18, true),
				wholeContent.indexOf(highlightContent),
				wholeContent.indexOf(highlightContent)
						+ highlightContent.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	public HistoryAdapter(Context context) {
		super();
		this.context = context;
		this.histories = new ArrayList<CourseInfoBean.info.History>();
		try {
			// If parsing fails, startTime stays 0 and no entry is filtered out by date.
			startTime = simpleDateFormat.parse("2015-01-01").getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null argument is ignored and the previous rows stay shown. Otherwise the caller's list is
	 * filtered in place and then kept as the adapter's own list.
	 */
	public void setHistories(List<CourseInfoBean.info.History> histories) {
		if (null != histories) {
			this.histories.clear();
			weekStartFlags.clear();
			for (int i = 0; i < histories.size(); i++) {
				// Stays 0 when SportDate does not parse, which puts the entry below a nonzero
				// startTime so it is dropped.
				long timestemp = 0;
				if (i == 0) {
					weekStartFlags.add(1);
				} else if (!histories.get(i).YearWeek.equalsIgnoreCase(histories
						.get(i - 1).YearWeek)) {
					// A week change flips the previous flag; with flags 1, 1 so far, a new week
					// adds 0.
					if (weekStartFlags.get(i - 1) == 1) {
						weekStartFlags.add(0);
					} else {
						weekStartFlags.add(1);
					}
				} else {
					weekStartFlags.add(weekStartFlags.get(i - 1));
				}
				try {
					timestemp = simpleDateFormat.parse(histories.get(i).SportDate).getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				LogUtils.i("timetemp====" + timestemp+"=======timeStemp=========="+startTime);
				// 过滤2015-01-01以前的数据
				if(timestemp < startTime){
					// Removes by index, along with the matching flag. Decrementing i re-examines
					// the entry that shifted into this slot, and it is compared against the last
					// kept entry.
					histories.remove(i);
					weekStartFlags.remove(i);
					i--;
				}
			}

			// The list cleared earlier is dropped; from here on the adapter shares the caller's
			// filtered list.
			this.histories = histories;
			notifyDataSetChanged();
		}

	}

	@Override
	public int getCount() {
		return histories.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the history entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder historyViewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_history_list, null);
			historyViewHolder = new HistoryViewHolder(this);
			historyViewHolder.topLine = convertView.findViewById(R.id.viewA);
			historyViewHolder.bottomLine = convertView.findViewById(R.id.viewB);
			historyViewHolder.durationView = (TextView) convertView.findViewById(R.id.duration_display);
			historyViewHolder.duration2View = (TextView) convertView.findViewById(R.id.duration2_display);
			historyViewHolder.week2View = (TextView) convertView.findViewById(R.id.week2);
			historyViewHolder.weekView = (TextView) convertView.findViewById(R.id.week);
			historyViewHolder.time2View = (TextView) convertView.findViewById(R.id.time2);
			historyViewHolder.timeView = (TextView) convertView.findViewById(R.id.time);

			convertView.setTag(historyViewHolder);
		} else {
			historyViewHolder = (HistoryViewHolder) convertView.getTag();
		}

		// The connector lines above the first row and below the last row are hidden.
		if (position == 0) {
			historyViewHolder.topLine.setVisibility(View.INVISIBLE);
		} else {
			historyViewHolder.topLine.setVisibility(View.VISIBLE);
		}

		if (position == getCount() - 1) {
			historyViewHolder.bottomLine.setVisibility(View.INVISIBLE);
		} else {
			historyViewHolder.bottomLine.setVisibility(View.VISIBLE);
		}

		CourseInfoBean.info.History history = histories.get(position);
		if (position == 0) {
			this.showWeekLabel = true;
		} else {// 大于0的位置
			// A row whose week differs from the previous row's starts a new week. It restarts the
			// running total and shows the label. The position == 0 check in the else branch can
			// never be true here.
			if (position > 0
					&& !history.YearWeek
							.equalsIgnoreCase(histories.get(position - 1).YearWeek)) {
				this.weekDuration = Float.parseFloat(history.SportDuration);
				this.showWeekLabel = true;
			} else {
				this.weekDuration += Float.parseFloat(history.SportDuration);
				if (position == 0) {
					this.showWeekLabel = true;
				} else {
					this.showWeekLabel = false;
				}
			}

		}
		// Percent is read as a fraction, so "0.85" becomes 85 before rounding.
		float percent = ProtocolUtils.round(Float.parseFloat(history.Percent) * 100);
		float sportDuration = ProtocolUtils.round(Float
				.parseFloat(history.SportDuration));
		String tipString = ResourceUtils.getString(context,
				R.string.uncategorized_history_consumption)
				+ String.valueOf(sportDuration);
		String tipString2 = ResourceUtils.getString(context,
				R.string.uncategorized_history_hit)
				+ String.valueOf(percent) + "%";
		SpannableString durationText = buildHighlight(
				String.valueOf(sportDuration), tipString);
		SpannableString hitRateText = buildHighlight(
				String.valueOf(percent), tipString2);
		SpannableStringBuilder spannable = new SpannableStringBuilder();
		// Both texts go into one view, the duration text first and the hit-rate text second.
		spannable.append(durationText).append(hitRateText);

		// Flag 1 uses the views with "2" in their names and flag 0 uses the plain ones. The other
		// set is set to GONE so that a recycled row never shows both.
		if (weekStartFlags.get(position) == 1) {
			historyViewHolder.durationView.setVisibility(View.GONE);
			historyViewHolder.duration2View.setVisibility(View.VISIBLE);
			historyViewHolder.weekView.setVisibility(View.GONE);
			historyViewHolder.week2View.setVisibility(View.VISIBLE);
			historyViewHolder.timeView.setVisibility(View.GONE);
			historyViewHolder.time2View.setVisibility(View.VISIBLE);
			historyViewHolder.duration2View.setText(spannable);
			if (this.showWeekLabel) {
				historyViewHolder.week2View
						.setText(ResourceUtils.getString(context,
								R.string.uncategorized_history_week1)
								+ history.YearWeek
								+ ResourceUtils
										.getString(context,
												R.string.uncategorized_history_week2));
			} else {
				// INVISIBLE keeps the label's space so that rows line up. The VISIBLE call above
				// resets it when a recycled row is reused.
				historyViewHolder.week2View.setVisibility(View.INVISIBLE);
			}
			LogUtils.i(history.SportDate);
			// Dates are shown with slashes, so yyyy-MM-dd becomes yyyy/MM/dd.
			String strtime = history.SportDate.replace("-","/");

			historyViewHolder.time2View.setText(strtime);
		} else {
			historyViewHolder.durationView.setVisibility(View.VISIBLE);
			historyViewHolder.duration2View.setVisibility(View.GONE);
			historyViewHolder.weekView.setVisibility(View.VISIBLE);
			historyViewHolder.week2View.setVisibility(View.GONE);
			historyViewHolder.timeView.setVisibility(View.VISIBLE);
			historyViewHolder.time2View.setVisibility(View.GONE);

			historyViewHolder.durationView.setText(spannable);
			if (this.showWeekLabel) {

				historyViewHolder.weekView
						.setText(ResourceUtils.getString(context,
								R.string.uncategorized_history_week1)
								+ history.YearWeek
								+ ResourceUtils.getString(context,
										R.string.uncategorized_history_week2));

			} else {
				historyViewHolder.weekView.setVisibility(View.INVISIBLE);
			}
			LogUtils.i(history.SportDate);
			String strtime = history.SportDate.replace("-","/");

			historyViewHolder.timeView.setText(strtime);
		}

		return convertView;
	}
}
