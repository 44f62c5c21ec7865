/*
 * Picker dialog with three modes chosen by type: 0 picks a height in cm and 1 a weight in kg, each
 * from values 0 to 299 in one picker, and 2 picks a date with year, month and day pickers. The
 * constructor records today's date; onCreate calls initViews to set the title, unit and visible
 * layout, then initPickers to fill the lists and preselect the given values. Select listeners
 * write choices back into year, month, day or value, and the month and year listeners rebuild
 * dependent lists through updateMonths and updateDays. Confirm passes the chosen strings to the
 * DateSelectCallback.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.views.PickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RollSelectorDialog extends AlertDialog implements
		android.view.View.OnClickListener {

	private DateSelectCallback callback;
	private int type;
	private Context context;

	/**
	 * These fields are package-private so the select listeners can write the current choice
	 * straight back into the dialog.
	 */
	String year;
	String month;
	String day;
	/**
	 * Starts as the year argument, which serves as the initial number in height and weight modes.
	 */
	String value;
	// 获取当前时间
	int currentYear;
	private int currentMonth;
	private int currentDay;
	private TextView unitText;
	private RelativeLayout dateLayout;
	private RelativeLayout valueLayout;

	private PickerView valuePicker;
	private PickerView yearPicker;
	PickerView monthPicker;
	PickerView dayPicker;

	private TextView titleText;

	private Button cancelButton;
	private Button confirmButton;

	private List<String> years;
	List<String> months;
	/**
	 * These lists exist only in mode 2; they are filled in place, and the pickers receive the same
	 * list objects through setData.
	 */
	List<String> days;

	/**
	 * -1 means the given value was not found in its list, so the picker's selection is left
	 * untouched.
	 */
	private int yearIndex = -1;
	private int monthIndex = -1;
	private int dayIndex = -1;

	public RollSelectorDialog(Context context, int type,
			DateSelectCallback callback, String year, String month, String day) {
		super(context, R.style.DialogTransparentStyle);
		this.callback = callback;
		this.type = type;
		this.context = context;
		this.year = year;
		this.month = month;
		this.day = day;
		this.value = year;

		// Today's date is formatted as yyyy-MM-dd and split on "-" into three numeric parts that
		// are parsed as ints.
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String strTime = sdf.format(date);
		String[] strs = strTime.split("-");
		currentYear = Integer.parseInt(strs[0]);
		currentMonth = Integer.parseInt(strs[1]);
		currentDay = Integer.parseInt(strs[2]);
		Logger.print("RollSelectorDialog", "currentYear==" + currentYear
				+ "  currentMonth=" + currentMonth + "   currentDay="
				+ currentDay);
	}

	/**
	 * Rebuilds days for the selected year and month: 1 up to today's day in the current month, 28
	 * or 29 for February by the Gregorian leap rule, 30 for months 4, 6, 9 and 11, and 31
	 * otherwise. For example, 2000 is divisible by 400 and gets 29, while 1900 is divisible by 100
	 * but not 400 and gets 28. dayIndex changes only when day is in range. year, month and day
	 * must be numeric strings.
	 */
	final void updateDays() {
		int i;
		if (Integer.parseInt(year) == currentYear
				&& Integer.parseInt(month) == currentMonth) {
			days.clear();
			for (i = 1; i <= currentDay; i++) {
				days.add(String.valueOf(i));
				if (i == Integer.parseInt(day))
					dayIndex = i - 1;
			}
		} else {
			if (Integer.parseInt(month) == 2) {
				if (Integer.parseInt(year) % 400 == 0
						|| (Integer.parseInt(year) % 100 != 0 && Integer
								.parseInt(year) % 4 == 0)) {
					days.clear();
					for (i = 1; i <= 29; i++) {
						days.add(String.valueOf(i));
						if (i == Integer.parseInt(day))
							dayIndex = i - 1;

					}
				} else {
					days.clear();
					for (i = 1; i <= 28; i++) {
						days.add(String.valueOf(i));
						if (i == Integer.parseInt(day))
							dayIndex = i - 1;
					}
				}
			} else if (Integer.parseInt(month) == 4
					|| Integer.parseInt(month) == 6
					|| Integer.parseInt(month) == 9
					|| Integer.parseInt(month) == 11) {
				days.clear();
				for (i = 1; i <= 30; i++) {
					days.add(String.valueOf(i));
					if (i == Integer.parseInt(day))
						dayIndex = i - 1;
				}
			} else {
				days.clear();
				for (i = 1; i <= 31; i++) {
					days.add(String.valueOf(i));
					if (i == Integer.parseInt(day))
						dayIndex = i - 1;
				}
			}

		}

	}

	/**
	 * The current year lists months only up to today's month, with the index following month and
	 * falling back to the first entry. Other years list all 12, with the index following month.
	 */
	final void updateMonths() {

		if (Integer.parseInt(year) == currentYear) {
			monthIndex = 0;
			months.clear();
			for (int i = 1; i <= currentMonth; i++) {
				months.add(String.valueOf(i));
				if (i == Integer.parseInt(month))
					monthIndex = i - 1;
			}
			
		} else {
			months.clear();
			// For years other than the current one, monthIndex is not reset, so a month outside
			// 1–12 keeps the previous index.
			for (int i = 1; i < 13; i++) {
				months.add(String.valueOf(i));
				if (i == Integer.parseInt(month))
					monthIndex = i - 1;
			}
		}
	}

	/**
	 * Years run from 1900 to the current year, so the index is year − 1900; for example, 1990
	 * gives 90. The lists are built before setData so each picker gets its full contents, and the
	 * selections are applied only when a match was found.
	 */
	private void initPickers() {
		
			if (type == 2) {
				years = new ArrayList<String>();
				months = new ArrayList<String>();
				days = new ArrayList<String>();
				for (int i = 1900; i <= currentYear; i++) {
					years.add(String.valueOf(i));
					if (i == Integer.parseInt(this.year))
						yearIndex = i - 1900;
				}
				updateMonths();
				updateDays();
				yearPicker.setData(years);
				monthPicker.setData(months);
				dayPicker.setData(days);
				if (yearIndex != -1)
					yearPicker.setSelected(yearIndex);
				if (monthIndex != -1)
					monthPicker.setSelected(monthIndex);
				if (dayIndex != -1)
					dayPicker.setSelected(dayIndex);

				yearPicker.setOnSelectListener(new YearSelectListener2(this));

				monthPicker
						.setOnSelectListener(new MonthSelectListener(this));

				dayPicker.setOnSelectListener(new DaySelectListener(this));
			} else {
				// Values 0 to 299 are matched to the year argument by string equality; for
				// example, "170" selects index 170, while "070" matches nothing and leaves the
				// selection untouched.
				List<String> datas = new ArrayList<String>();
				for (int i = 0; i < 300; i++) {
					datas.add(String.valueOf(i));
					if (this.year.equals(String.valueOf(i))) {
						yearIndex = i;
					}
				}
				valuePicker.setData(datas);
				if (yearIndex != -1)
					valuePicker.setSelected(yearIndex);
				valuePicker.setOnSelectListener(new ValueSelectListener(this));
			}
	}

	private void initViews() {

		valueLayout = (RelativeLayout) findViewById(R.id.select_picker_layout);
		valuePicker = (PickerView) findViewById(R.id.day);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		unitText = (TextView) findViewById(R.id.unit_text);
		dateLayout = (RelativeLayout) findViewById(R.id.date_picker_layout);
		yearPicker = (PickerView) findViewById(R.id.year);
		monthPicker = (PickerView) findViewById(R.id.month);
		dayPicker = (PickerView) findViewById(R.id.pickerview_day);
		titleText = (TextView) findViewById(R.id.tv_title);

		TextView yearText = (TextView) findViewById(R.id.year_text);
		TextView dayText = (TextView) findViewById(R.id.day_text);
		// Types 0 and 1 show the single picker with their unit and title; any other type shows the
		// date layout and the birthday title.
		if (type == 0) {
			unitText.setText("cm");
			valueLayout.setVisibility(View.VISIBLE);
			dateLayout.setVisibility(View.GONE);
			titleText.setText(ResourceUtils.getString(context, R.string.height_force));
			yearText.setVisibility(View.GONE);
			dayText.setVisibility(View.GONE);
		} else if (type == 1) {
			unitText.setText("kg");
			valueLayout.setVisibility(View.VISIBLE);
			dateLayout.setVisibility(View.GONE);
			titleText.setText(ResourceUtils.getString(context, R.string.weight_force));
			yearText.setVisibility(View.GONE);
			dayText.setVisibility(View.GONE);
		} else {
			titleText.setText(ResourceUtils.getString(context, R.string.birthday_force));
			valueLayout.setVisibility(View.GONE);
			dateLayout.setVisibility(View.VISIBLE);
			yearText.setVisibility(View.VISIBLE);
			dayText.setVisibility(View.VISIBLE);
		}

		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_cancel:
			dismiss();
			break;
		case R.id.btn_confirm:
			// Date mode returns the three date strings; the other modes return value with two
			// empty strings.
			if (type == 2) {
				callback.onDateSelected(year, month, day);
			} else {
				callback.onDateSelected(value, "", "");
			}

			dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews can find the views, and initViews must run
		// before initPickers uses the pickers.
		setContentView(R.layout.dialog_select_roller);
		initViews();
		initPickers();

	}

}
