/*
 * Feeds MyUnity sensor frames the way the BLE service delivers them, and reads back what the
 * activity sent to the 3D scene. Frames go out as ACTION_DATA_AVAILABLE broadcasts. The scene
 * calls are read from the "UnityPlayer" log lines, newest first. The first test builds the bytes
 * by hand: one live swing, then a recorded swing framed by start and end packets. The second uses
 * a connected RacketSensor and SensorHost.settle(), and asks for the recording through the
 * practice tab. Both tests check the activity's parser count and maximum speed as well as the JSON
 * sent to the scene.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.SensorHost;
import com.zalriro.flypowersmart.service.RFStarBLEService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import sensor.RacketSensor;

/**
 * The 3D replay takes the sensor's frames as the BLE service broadcasts them: a live
 * swing plays its animation and shows its speed; a recorded swing is parsed and sent to the scene.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class MyUnityTest {

    /**
     * Copies the given values into a zero-padded 20-byte packet; the cast keeps the low 8 bits, so
     * 0xC8 is stored as byte -56. More than 20 values would overflow the array.
     */
    private static void frame(int... b) {
        byte[] data = new byte[20];
        for (int i = 0; i < b.length; i++) data[i] = (byte) b[i];
        // Sent for the characteristic UUID the activity's receiver reads, then idled so the
        // receiver runs before the next assertion.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(RFStarBLEService.ACTION_DATA_AVAILABLE)
                .putExtra(RFStarBLEService.EXTRA_CHARACTERISTIC, "0000ffe4-0000-1000-8000-00805f9b34fb")
                .putExtra(RFStarBLEService.EXTRA_DATA, data));
        AppTestSupport.idle();
    }

    /**
     * Returns the latest "MsgReceiver.<method>(...)" line logged under UnityPlayer, or null if
     * that method was never called.
     */
    private static String lastSceneMessage(String method) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UnityPlayer");
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.startsWith("MsgReceiver." + method + "(")) return logs.get(i).msg;
        }
        return null;
    }

    @Test
    public void liveSwingAnimatedRecordedSwingSentToScene() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyUnity.class)
                .putExtra("isRealtime", true).putExtra("type", "1").putExtra("isConnect", true);
        MyUnity u = Robolectric.buildActivity(MyUnity.class, intent).setup().get();

        // live frame: backhand smash (device code 5), 200 km/h, no direction flag
        frame(0x5F, 0x60, 0x0A, 0x05, 0x00, 0xC8, 0x00, 0x32, 0x00, 0x0C);
        // A live frame with device code 5 reaches the scene as animation 6 with argument 1.
        assertEquals("MsgReceiver.U3dPlayAnimation(6|1)", lastSceneMessage("U3dPlayAnimation"));
        // The speed shown is bytes 4 and 5 read big-endian: 0x00 then 0xC8 gives 200.
        assertEquals("200", ((TextView) u.findViewById(R.id.rateView)).getText().toString());

        // recorded swing of two packets: gyro (300,400,0) then (600,800,0), acceleration (30,40,0)
        frame(0x5F, 0x60, 0xD1, 0x02);
        // Bytes 6 to 9 carry gyro X and Y big-endian: 0x01,0x2C is 300 and 0x01,0x90 is 400.
        frame(0x5F, 0x61, 30, 0, 0, 40, 0x01, 0x2C, 0x01, 0x90, 0, 0, 0, 30, 0, 40, 0, 0, 0);
        // Same layout for the second packet: 0x02,0x58 is 600 and 0x03,0x20 is 800.
        frame(0x5F, 0x61, 30, 0, 0, 40, 0x02, 0x58, 0x03, 0x20, 0, 0, 0, 30, 0, 40, 0, 0, 1);
        // This frame ends the recording, and only then is the parsed swing sent to the scene.
        frame(0x5F, 0x62);
        String sent = lastSceneMessage("U3dGetPracticeData");
        // Strips the "MsgReceiver.U3dGetPracticeData(" prefix and the closing bracket, leaving the
        // JSON argument.
        JsonObject model = JsonParser.parseString(sent.substring(sent.indexOf('(') + 1, sent.length() - 1)).getAsJsonObject();
        assertEquals(2, model.getAsJsonArray("data").size());
        // Both data packets were parsed, matching the two entries in the scene's "data" array.
        assertEquals(2, u.parser.count);
        assertEquals(49.5, u.parser.maxSpeed, 1e-9);
        assertTrue(lastSceneMessage("U3dSingleShowHeightAngle") != null);
        AppTestSupport.tap(u.findViewById(R.id.back));
        assertTrue(u.isFinishing());
    }

    @Test
    public void practiceTabReplaysTheSwingTheSensorRecorded() {
        // A sensor already connected through the app, so a swing on it arrives as real BLE
        // notifications.
        RacketSensor sensor = StartEntryTest.connected();
        MyUnity u = Robolectric.buildActivity(MyUnity.class, new Intent(RuntimeEnvironment.getApplication(), MyUnity.class)
                .putExtra("isRealtime", true).putExtra("isConnect", true)).setup().get();
        sensor.swing(150, 500, 30, false);
        SensorHost.settle();
        u.findViewById(R.id.practiceTab).performClick(); // the recorded swing asked for (0xD0)
        SensorHost.settle();
        assertEquals(10, u.parser.count);
        // The parser's speed is computed from sampled data, so it is compared to the swing's 150
        // with a 0.05 tolerance.
        assertEquals(150, u.parser.maxSpeed, 0.05);
        String sent = lastSceneMessage("U3dGetPracticeData");
        assertEquals(10, JsonParser.parseString(sent.substring(sent.indexOf('(') + 1, sent.length() - 1)).getAsJsonObject().getAsJsonArray("data").size());
    }
}
