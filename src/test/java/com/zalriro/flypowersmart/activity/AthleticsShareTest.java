/*
 * Drives the rank-card share screen under Robolectric with a registered accelerometer and the
 * stubbed share Platform. The test reads the value shown from the launch extras, then sends a
 * shake. It checks that the share icon appears with a fixed vibration pattern, and that a tap on
 * the icon writes the card image to AppConstants.shareImagePath and shares it to WechatMoments.
 * Each share overwrites the static Platform.lastSharedTo and Platform.lastShared, so every
 * assertion has to follow its own click.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import cn.sharesdk.framework.Platform;
import unnamed.AppConstants;

/** Shaking the phone on the rank card shows the share icon; the icon shares the card image to Moments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class AthleticsShareTest {
    @Test
    public void shakeShowsShareIconWhichSharesTheCard() throws Exception {
        // The share image is written to external storage, so the storage state is set to mounted
        // before the activity is built.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The shadow SensorManager has no accelerometer of its own; this one is added so the
        // activity's listener has a sensor to receive the events sent below.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AthleticsShare.class).putExtra("name", "Li Lei")
                .putExtra("label", "Smash speed").putExtra("rank", "3").putExtra("value", "288").putExtra("values", new float[] {250f, 270f, 288f});
        // setup() carries the activity through create, start and resume, so the extras are already
        // bound to the views when the value is read.
        AthleticsShare a = Robolectric.buildActivity(AthleticsShare.class, intent).setup().get();
        assertEquals("288", ((TextView) a.findViewById(R.id.tv_value)).getText().toString());

        // Three readings with gravity on z and x jumping 0, 15, -15, so the last step swings x by
        // 30; nanoTime timestamps and the 80 ms sleeps keep the readings apart in time.
        for (float x : new float[] {0f, 15f, -15f}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[] {x, 0f, 9.8f}).setTimestamp(System.nanoTime()).build());
            Thread.sleep(80);
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_shake_icon).getVisibility());
        Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[] {500, 200, 500, 200}, shadowOf(vibrator).getPattern());

        // A leftover file from an earlier run is removed, so the non-zero length check below can
        // only pass if this click wrote the image.
        new File(AppConstants.shareImagePath).delete();
        a.findViewById(R.id.iv_shake_icon).performClick();
        assertEquals("WechatMoments", Platform.lastSharedTo);
        // Absolute paths are compared because the shared record holds the path the activity wrote,
        // not the constant itself.
        assertEquals(new File(AppConstants.shareImagePath).getAbsolutePath(), Platform.lastShared.imagePath);
        assertTrue(new File(AppConstants.shareImagePath).length() > 0);

        a.findViewById(R.id.button_share_qq).performClick(); // the group clears itself after the share
        assertEquals("QQ", Platform.lastSharedTo);
        // getCheckedRadioButtonId returns -1 when no button in the group is checked.
        assertEquals(-1, ((RadioGroup) a.findViewById(R.id.share_platform_button_group)).getCheckedRadioButtonId());
    }
}
