package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Locale;

/**
 * The date picker of the motion check screen: a calendar dropped below the date text. Picking a
 * day keeps it in selectedDate ("yyyy-MM-dd") and closes the picker; the screen's dismiss listener reads it.
 */
public class BleDevice extends PopupWindow {

	/** The day picked last, or null. */
	public static String selectedDate;

	public BleDevice(Context context, TextView anchor, String selected) {
		super(new CalendarView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		CalendarView calendar = (CalendarView) getContentView();
		calendar.setBackgroundColor(Color.WHITE);
		calendar.setMaxDate(System.currentTimeMillis());
		calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(CalendarView view, int year, int month, int day) {
				selectedDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
				dismiss();
			}
		});
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
		selectedDate = selected;
		showAsDropDown(anchor);
	}
}
