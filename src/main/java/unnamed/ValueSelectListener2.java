package unnamed;

import com.zalriro.flypowersmart.activity.PersonaldataActivity;

/**
 * The picked value of PersonaldataActivity's roll selector: type 0 a height in cm, 1 a weight in
 * kg, 2 a birthday (year, month, day), shown at once and saved with the profile.
 */
public class ValueSelectListener2 implements DateSelectCallback {

	final PersonaldataActivity activity;
	private final int type;

	public ValueSelectListener2(PersonaldataActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onDateSelected(String value, String month, String day) {
		switch (type) {
		case 0:
			PersonaldataActivity.setHeight(activity, Integer.parseInt(value));
			PersonaldataActivity.getHeightText(activity).setText(value + "  cm");
			break;
		case 1:
			PersonaldataActivity.setWeight(activity, Integer.parseInt(value));
			PersonaldataActivity.getWeightText(activity).setText(value + "  kg");
			break;
		case 2:
			String date = String.format("%s-%02d-%02d", value, Integer.parseInt(month), Integer.parseInt(day));
			PersonaldataActivity.setBirthday(activity, date);
			PersonaldataActivity.getBirthdayText(activity).setText(date);
			break;
		}
	}
}
