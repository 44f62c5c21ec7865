/*
 * Builds the older settings screen in the Chinese locale, clicks list rows 2 through 4, and checks
 * that each click starts the expected screen.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.zalriro.flypowersmart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older settings list opens personal data, swing weight and help (rows of the China list). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class SettingActivityTest {
    @Test
    public void rowsOpenTheirScreens() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = a.findViewById(R.id.lv_setting);
        // Indexed by row - 2, so row 2 maps to PersonaldataActivity and row 4 to HelpActivity.
        Class<?>[] screens = {PersonaldataActivity.class, SwingWeightActivity.class, HelpActivity.class};
        for (int row = 2; row <= 4; row++) {
            // The id passed is the same as the position.
            list.performItemClick(null, row, row);
            assertEquals(screens[row - 2].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
