/*
 * Fills a statistics grid from a list of value strings, one cell per string. Each cell takes its
 * title and unit string resources from the arrays of the chosen mode at the same position. Some
 * cells convert their raw value before display, and in mode 2 the title and value of two cells are
 * picked by a stroke code held in the first value. Odd grid rows get a background color, computed
 * from the GridView's column count.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Statistics grid. Mode 0 labels cells from titleIds and unitIds, mode 1 from detailTitleIds and
 * detailUnitIds, and mode 2 from scoreIds and scoreUnitIds.
 */
public class StatsGridAdapter extends BaseAdapter {

	private Context context;

	private int mode = 0;

	private List<String> values = new ArrayList<String>();

	/**
	 * Seven entries, so mode 0 can show at most seven values.
	 */
	private int[] titleIds = { R.string.stats_avg_time, R.string.stats_avg_swings, R.string.stats_avg_calories, R.string.stats_week_time, R.string.stats_week_swings, R.string.stats_calories,
			R.string.stats_max_speed, };

	private int[] unitIds = { R.string.unit_hours, R.string.unit_times, R.string.unit_kcal, R.string.unit_hours, R.string.unit_times, R.string.unit_kcal,
			R.string.unit_speed, };

	/**
	 * Eleven entries, the limit for mode 1 values.
	 */
	private int[] detailTitleIds = { R.string.stroke_smash, R.string.stroke_clear, R.string.stroke_drive, R.string.stroke_parry, R.string.stroke_pick, R.string.stroke_cut, R.string.stats_train_time, R.string.stats_top_stroke_swings,
			R.string.stats_top_stroke, R.string.stats_calories, R.string.stats_max_speed, };

	private int[] detailUnitIds = { R.string.unit_times, R.string.unit_times, R.string.unit_times, R.string.unit_times, R.string.unit_times, R.string.unit_times,
			R.string.unit_hours, R.string.unit_times, R.string.unit_blank, R.string.unit_kcal, R.string.unit_speed, };

	/**
	 * Entries 4 and 5 are overwritten per instance by the constructor in mode 2.
	 */
	private int[] scoreIds = { R.string.score_main_stroke, R.string.score_total, R.string.score_accuracy, R.string.score_rank, R.string.smash_count,
			R.string.smash_best, R.string.score_level, };
	private int[] scoreUnitIds = { R.string.unit_blank, R.string.unit_speed, R.string.unit_percent, R.string.unit_blank, R.string.unit_speed, R.string.unit_speed, R.string.unit_blank };

	/**
	 * timeIds and bestTitleIds both have six entries; mode 2 cells 4 and 5 index them by stroke
	 * code minus 4, so codes 4 to 9 map to indexes 0 to 5.
	 */
	private int[] timeIds = { R.string.drive_count, R.string.cut_count, R.string.smash_count, R.string.high_far_count,
R.string.pick_count, R.string.parry_count, };

	private int[] bestTitleIds = { R.string.drive_best, R.string.cut_best, R.string.smash_best, R.string.high_far_best,
R.string.pick_best, R.string.parry_best, };

	/**
	 * The length of values sets the cell count, and each position must be valid in the arrays of
	 * the chosen mode. In mode 2, position indexes timeIds and bestTitleIds, so it must be 0 to 5.
	 */
	public StatsGridAdapter(Context context, List<String> values, int mode, int position) {
		super();
		this.context = context;
		this.values = values;
		this.mode = mode;

		if (mode == 2) {
			scoreIds[4] = timeIds[position];
			scoreIds[5] = bestTitleIds[position];
		}

	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public Object getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_stats_grid, null);
		}
		TextView valueTV = (TextView) convertView.findViewById(R.id.tt_stat_gv_value_tv);
		TextView titleTV = (TextView) convertView.findViewById(R.id.tt_stat_gv_title);
		TextView unitTV = (TextView) convertView.findViewById(R.id.tt_stat_gv_unit_tv);
		View rootView = convertView.findViewById(R.id.tt_stat_gv_item_rootview);
		// The row index is position divided by the column count: with 3 columns, positions 3 to 5
		// form row 1 and get the tinted background, while rows 0 and 2 stay transparent.
		if ((position / ((GridView) parent).getNumColumns()) % 2 != 0) {// 奇数行
			rootView.setBackgroundColor(Color.parseColor("#1a000000"));
		} else {
			rootView.setBackgroundColor(Color.TRANSPARENT);
		}

		// The typeface is loaded from the app's assets on each bind and applied to the value and
		// unit text.
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "AkzidenzGrotesk-MediumCond.otf");
		valueTV.setTypeface(typeFace);
		unitTV.setTypeface(typeFace);

		switch (mode) {
		case 0:
			valueTV.setText(values.get(position));
			titleTV.setText(titleIds[position]);
			unitTV.setText(unitIds[position]);
			// Cells 3 and 0 show the integer value divided by 60, rounded half-up to one decimal:
			// "95" gives about 1.583 and displays 1.6. The value must be an integer string or
			// parseInt throws.
			if (position == 3) {
				valueTV.setText(new BigDecimal((Integer.parseInt(values.get(position))) / (60f)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
			}
			if (position == 0) {
				valueTV.setText(new BigDecimal((Integer.parseInt(values.get(position))) / (60f)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
			}
			break;
		case 1:

			// Cell 8 uses 18sp text and every other cell 25sp; the size is set on each bind
			// because a recycled cell may carry the other size.
			if (position == 8) {
				valueTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
			} else {
				valueTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f);
			}

			valueTV.setText(values.get(position));
			titleTV.setText(detailTitleIds[position]);
			unitTV.setText(detailUnitIds[position]);
			// Cell 6 divides by 60.0 and rounds to one decimal the same way, so "150" shows 2.5.
			if (position == 6) {
				double trainDurationHour = Integer.parseInt(values.get(position)) / 60.0;
				valueTV.setText(new BigDecimal(trainDurationHour).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "");

			}
			break;
		case 2:
			if (position == 0) {
				titleTV.setText(scoreIds[position]);
				// The first value is a stroke code; codes without a case, such as "1", fall to the
				// unknown stroke text.
				switch (values.get(position)) {
				case "0":
					valueTV.setText(R.string.stroke_unknown);
					break;
				case "4":
					valueTV.setText(R.string.stroke_smash);
					break;
				case "5":
					valueTV.setText(R.string.stroke_parry);
					break;
				case "6":
					valueTV.setText(R.string.stroke_pick);
					break;
				case "7":
					valueTV.setText(R.string.stroke_high_far);
					break;
				case "8":
					valueTV.setText(R.string.stroke_drive);
					break;
				case "9":
					valueTV.setText(R.string.stroke_cut);
					break;
				default:
					valueTV.setText(R.string.stroke_unknown);
					break;
				}

			} else if (position == 4) {
				// Code 0 is treated as 9, and the code minus 4 picks both the title and one
				// "#"-separated field: for "0", index 5 selects the sixth field and the last
				// title. The first value must therefore be 0 or 4 to 9, and this value must hold
				// at least index plus one fields.
				int xiehuiType = Integer.parseInt(values.get(0));
				if (xiehuiType == 0) {
					xiehuiType = 9;
				}
				String[] values4 = values.get(position).split("#");
				titleTV.setText(timeIds[xiehuiType - 4]);
				valueTV.setText(values4[xiehuiType - 4]);
			} else if (position == 5) {
				// Uses the same mapping as cell 4, reading best-value titles instead of count
				// titles.
				int xiehuiType = Integer.parseInt(values.get(0));
				if (xiehuiType == 0) {
					xiehuiType = 9;
				}
				String[] values5 = values.get(position).split("#");
				titleTV.setText(bestTitleIds[xiehuiType - 4]);
				valueTV.setText(values5[xiehuiType - 4]);
			} else if (position == 2) {
				Logger.log("TIME", values.get(position));
				// Integer division by 10 drops the remainder: "875" shows 87.
				valueTV.setText((Integer.parseInt(values.get(position)) / 10) + "");
				titleTV.setText(scoreIds[position]);
			} else if (position == 6) {
				Logger.log("TIME", values.get(position));
				valueTV.setText(values.get(position));
				titleTV.setText(scoreIds[position]);
			} else {
				valueTV.setText(values.get(position));
				titleTV.setText(scoreIds[position]);
			}
			// Every mode 2 cell, including 4 and 5, takes its unit from scoreUnitIds at its own
			// position.
			unitTV.setText(scoreUnitIds[position]);

			break;

		default:
			break;
		}

		return convertView;

	}

}
