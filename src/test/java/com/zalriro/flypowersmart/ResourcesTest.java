/*
 * Checks under Robolectric, with a plain Application in place of the app's own, that three
 * generated resource ids keep fixed values and that an animation and a string array load through
 * them.
 */
package com.zalriro.flypowersmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.animation.AnimationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {
    @Test
    public void pinnedIdsKeepTheirValuesAndLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0x7f040005, R.anim.fade_in);
        assertEquals(0x7f09001a, R.array.compare_list);
        assertEquals(0x7f010080, R.attr.MaxBarSize);
        assertNotNull(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        // The first entry of that country-group array must be the name and dialling code, joined
        // by a comma.
        assertEquals("Australia,61", context.getResources().getStringArray(R.array.smssdk_country_group_a)[0]);
    }
}
