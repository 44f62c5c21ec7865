/*
 * Robolectric test of the swing weight screen with a logged-in member and a simulated sensor
 * connected through the device screen. Sending is refused with a toast, and no frame reaches the
 * sensor, while a weight field is empty or not a number. With all three weights valid, the test
 * checks the frame the sensor receives and the swing weight and balance shown from the sensor's
 * answer.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.SensorHost;
import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;
import com.zalriro.flypowersmart.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import sensor.RacketSensor;

/** The racket's weights sent to the sensor, its swing weight and balance shown. */
@RunWith(RobolectricTestRunner.class)
public class SwingWeightActivityTest {
    private AppServer server;
    private RacketSensor sensor;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000015", "secret15");
        AppTestSupport.logIn("13800000015", "secret15");
        // The static connection state is cleared so the connect in the test starts from nothing.
        MainActivity.connected = false;
        MyApplication.getInstance().connection = null;
        sensor = SensorHost.place("KU Racket", "C4:BE:84:12:34:58");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void weightsSentAndResultShown() {
        // connect the sensor from the device screen
        DeviceCotroller20160729 d = SensorHost.connect(sensor);
        assertTrue(MainActivity.connected);
        d.finish();

        SwingWeightActivity a = Robolectric.buildActivity(SwingWeightActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SwingWeightActivity.class)).setup().get();
        ((EditText) a.findViewById(R.id.first_weight_edittext)).setText("85.5");
        ((EditText) a.findViewById(R.id.second_weight_edittext)).setText("30");
        // The number of frames heard so far; refused sends must leave it unchanged.
        int heard = sensor.received.size();
        // Only two of the three weights are filled, so the send is refused.
        a.findViewById(R.id.btn_send_weight_values).performClick();
        assertEquals(a.getString(R.string.invalid_values), ShadowToast.getTextOfLatestToast());
        SensorHost.settle();
        assertEquals(heard, sensor.received.size());

        ((EditText) a.findViewById(R.id.third_weight_edittext)).setText(".");
        a.findViewById(R.id.btn_send_weight_values).performClick(); // not a number
        assertEquals(a.getString(R.string.invalid_values), ShadowToast.getTextOfLatestToast());
        SensorHost.settle();
        assertEquals(heard, sensor.received.size());

        ((EditText) a.findViewById(R.id.third_weight_edittext)).setText("27.25");
        // These are the values the simulated sensor answers with once it gets the weights.
        sensor.swingWeight = 8715;
        sensor.balance = 8600;
        a.findViewById(R.id.btn_send_weight_values).performClick();
        SensorHost.settle();
        // The last frame has command 0x32 in byte 2 and each weight times 100 as a big-endian
        // pair: 85.5 gives 8550 in bytes 3 and 4, and 27.25 gives 2725 in bytes 9 and 10.
        byte[] f = sensor.received.get(sensor.received.size() - 1);
        assertEquals(0x32, f[2]);
        assertEquals(8550, ((f[3] & 0xFF) << 8) | (f[4] & 0xFF));
        assertEquals(2725, ((f[9] & 0xFF) << 8) | (f[10] & 0xFF));
        // The swing weight 8715 is shown divided by 100 as 87.15, and the balance 8600 as 86.0;
        // the third value is the balance's text.
        assertEquals("87.15", ((TextView) a.findViewById(R.id.tv_parm_one_value)).getText().toString());
        assertEquals("86.0", ((TextView) a.findViewById(R.id.tv_parm_two_value)).getText().toString());
        assertEquals(a.getString(R.string.balance_batting), ((TextView) a.findViewById(R.id.tv_parm_three_value)).getText().toString());
    }
}
