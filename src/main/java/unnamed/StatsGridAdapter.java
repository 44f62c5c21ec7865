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
 * Statistics grid. Mode 0 labels cells from titleIds and unitIds, mode 1 from sizeIds and
 * valueIds, and mode 2 from scoreIds and hintIds.
 */
public class StatsGridAdapter extends BaseAdapter {

	private Context context;

	private int mode = 0;

	private List<String> values = new ArrayList<String>();

	private int[] titleIds = { 2131166624, 2131166623, 2131166622, 2131166729, 2131166730, 2131166625,
			2131166627, };

	private int[] unitIds = { 2131166545, 2131166543, 2131166544, 2131166545, 2131166543, 2131166544,
			2131166260, };

	private int[] sizeIds = { 2131165833, 2131166008, 2131165835, 2131165834, 2131165837, 2131165838, 2131166617, 2131166681,
			2131166608, 2131166625, 2131166627, };

	private int[] valueIds = { 2131166543, 2131166543, 2131166543, 2131166543, 2131166543, 2131166543,
			2131166545, 2131166543, 2131166801, 2131166544, 2131166260, };

	private int[] scoreIds = { 2131166573, 2131166571, 2131166570, 2131166572, 2131166732,
			2131166733, 2131166744, };
	private int[] hintIds = { 2131166801, 2131166260, 2131166799, 2131166801, 2131166260, 2131166260, 2131166801 };

	private int[] timeIds = { 2131166734, 2131166742, 2131166732, 2131166738,
2131166740, 2131166736, };

	private int[] secondIds = { 2131166735, 2131166743, 2131166733, 2131166739,
2131166741, 2131166737, };

	/**
	 * The length of values sets the cell count, and each position must be valid in the arrays of
	 * the chosen mode. In mode 2, position indexes timeIds and secondIds, so it must be 0 to 5.
	 */
	public StatsGridAdapter(Context context, List<String> values, int mode, int position) {
		super();
		this.context = context;
		this.values = values;
		this.mode = mode;

		if (mode == 2) {
			scoreIds[4] = timeIds[position];
			scoreIds[5] = secondIds[position];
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
			convertView = View.inflate(context, 2130903343, null);
		}
		TextView valueTV = (TextView) convertView.findViewById(R.id.tt_stat_gv_value_tv);
		TextView titleTV = (TextView) convertView.findViewById(R.id.tt_stat_gv_title);
		TextView unitTV = (TextView) convertView.findViewById(R.id.tt_stat_gv_unit_tv);
		View rootView = convertView.findViewById(R.id.tt_stat_gv_item_rootview);
		// The row is the position divided by the column count. With 3 columns, position 4 is in
		// row 1 and gets the tint.
		if ((position / ((GridView) parent).getNumColumns()) % 2 != 0) {// 奇数行
			rootView.setBackgroundColor(Color.parseColor("#1a000000"));
		} else {
			rootView.setBackgroundColor(Color.TRANSPARENT);
		}

		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "AkzidenzGrotesk-MediumCond.otf");
		valueTV.setTypeface(typeFace);
		unitTV.setTypeface(typeFace);

		switch (mode) {
		case 0:
			valueTV.setText(values.get(position));
			titleTV.setText(titleIds[position]);
			unitTV.setText(unitIds[position]);
			if (position == 3) {
				// Minutes are shown as hours to one decimal, rounded half up, so "95" shows 1.6.
				// Non-integer text throws NumberFormatException.
				valueTV.setText(new BigDecimal((Integer.parseInt(values.get(position))) / (60f)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
			}
			if (position == 0) {
				valueTV.setText(new BigDecimal((Integer.parseInt(values.get(position))) / (60f)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
			}
			break;
		case 1:

			// Position 8 uses a smaller 18sp value text, and every other position uses 25sp.
			if (position == 8) {
				valueTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
			} else {
				valueTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f);
			}

			valueTV.setText(values.get(position));
			titleTV.setText(sizeIds[position]);
			unitTV.setText(valueIds[position]);
			if (position == 6) {
				// Uses the same minutes-to-hours conversion as mode 0, so "90" shows 1.5.
				double trainDurationHour = Integer.parseInt(values.get(position)) / 60.0;
				valueTV.setText(new BigDecimal(trainDurationHour).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "");

			}
			break;
		case 2:
			if (position == 0) {
				titleTV.setText(scoreIds[position]);
				// Value "0" and any unmatched value share one label.
				switch (values.get(position)) {
				case "0":
					valueTV.setText(2131165839);
					break;
				case "4":
					valueTV.setText(2131165833);
					break;
				case "5":
					valueTV.setText(2131165834);
					break;
				case "6":
					valueTV.setText(2131165837);
					break;
				case "7":
					valueTV.setText(2131165832);
					break;
				case "8":
					valueTV.setText(2131165835);
					break;
				case "9":
					valueTV.setText(2131165838);
					break;
				default:
					valueTV.setText(2131165839);
					break;
				}

			} else if (position == 4) {
				// Type 0 counts as 9, so types 4 to 9 map to index 0 to 5 in timeIds and in the
				// "#"-separated value. For example, type 6 reads the third field.
				int xiehuiType = Integer.parseInt(values.get(0));
				if (xiehuiType == 0) {
					xiehuiType = 9;
				}
				// The value must hold enough "#" fields to reach that index.
				String[] values4 = values.get(position).split("#");
				titleTV.setText(timeIds[xiehuiType - 4]);
				valueTV.setText(values4[xiehuiType - 4]);
			} else if (position == 5) {
				int xiehuiType = Integer.parseInt(values.get(0));
				if (xiehuiType == 0) {
					xiehuiType = 9;
				}
				String[] values5 = values.get(position).split("#");
				titleTV.setText(secondIds[xiehuiType - 4]);
				valueTV.setText(values5[xiehuiType - 4]);
			} else if (position == 2) {
				Logger.log("TIME", values.get(position));
				// Integer division by 10 drops the remainder, so "137" shows 13.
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
			unitTV.setText(hintIds[position]);

			break;

		default:
			break;
		}

		return convertView;

	}

}
