package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.PersonaldataActivity;

/**
 * Takes the sport age picked in the value dialog, shows it with the year unit and stores it as an
 * int.
 */
public class ValuePickCallback implements ValuePickListener {
    final PersonaldataActivity activity;

    public ValuePickCallback(PersonaldataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(String value) {
        // A pick of "0" is raised to "1", e.g. it shows "1" plus two spaces and the unit, and
        // stores 1.
        if ("0".equals(value))
            value = "1";
        PersonaldataActivity.getSportAgeText(activity).setText(value
                + "  "
                + activity.getResources().getString(R.string.person_man_year));
        // A non-numeric value throws NumberFormatException after the text has already been set.
        PersonaldataActivity.setSportAge(activity, Integer.parseInt(value));
    }
}
