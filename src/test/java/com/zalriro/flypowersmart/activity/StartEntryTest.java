/*
 * Robolectric tests of the practice screen against a local test server and a simulated racket
 * sensor. Before each test a member is registered and logged in and a sensor is connected through
 * the device screen; after it, the server is stopped. The single test first seeds two trail files
 * and opens the screen. It then drives a swing with one lost point and checks the sensor frames,
 * the charted speed and force values and the uploaded point record. Last, it opens the trail list
 * and reads the older file back into the charts. The static helpers open the screen, collect a
 * chart's y values by dataset label and build expected sequences.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.SensorHost;
import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;
import com.zalriro.flypowersmart.app.MyApplication;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import sensor.RacketSensor;
import unnamed.AppConstants;
import unnamed.ProtocolUtils;

/** The practice screen: a swing's curves charted, saved as a trail file and uploaded; a saved trail read back. */
@RunWith(RobolectricTestRunner.class)
public class StartEntryTest {
    private AppServer server;
    private RacketSensor sensor;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000031", "secret31");
        AppTestSupport.logIn("13800000031", "secret31");
        // The sensor is connected before each test so the screen finds a live connection; its
        // device name is read back from that connection when the trail file names are built.
        sensor = connected();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A sensor connected from the device screen, as the member does before practising. */
    static RacketSensor connected() {
        // Both static flags are cleared first, so the assertion below proves that this connect set
        // them rather than an earlier test.
        MainActivity.connected = false;
        MyApplication.getInstance().connection = null;
        RacketSensor sensor = SensorHost.place("KU Racket", "C4:BE:84:12:34:60");
        DeviceCotroller20160729 d = SensorHost.connect(sensor);
        assertTrue(MainActivity.connected);
        // Only the device screen is finished; the connection stays on the application, where the
        // test reads its device name.
        d.finish();
        return sensor;
    }

    static StartEntry open(Intent intent) {
        // The activity is given window focus after setup, then settled so the frame it sends on
        // opening is already in the sensor's received list.
        StartEntry e = Robolectric.buildActivity(StartEntry.class, intent).setup().windowFocusChanged(true).get();
        SensorHost.settle();
        return e;
    }

    /** The y values of the chart page labelled with the given string (speed or force). */
    static List<Float> chart(StartEntry e, int label) {
        // Every page of the pager is scanned; only charts that have data and whose first dataset
        // label equals the string are collected, so an unmatched label gives an empty list.
        ViewPager pager = (ViewPager) e.findViewById(R.id.chart_viewpager);
        List<Float> r = new ArrayList<Float>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            LineChart c = (LineChart) pager.getChildAt(i);
            if (c.getData() != null && c.getData().getDataSetByIndex(0).getLabel().equals(e.getString(label))) {
                for (Entry en : c.getData().getDataSetByIndex(0).getYVals()) r.add(en.getVal());
            }
        }
        return r;
    }

    /**
     * Gives step*1 up to step*n as floats, e.g. times(15, 10) is 15, 30, ..., 150.
     */
    static List<Float> times(int step, int n) {
        List<Float> r = new ArrayList<Float>();
        for (int i = 1; i <= n; i++) r.add((float) (step * i));
        return r;
    }

    @Test
    public void swingChartedSavedUploadedAndTrailReadBack() throws Exception {
        String type = RuntimeEnvironment.getApplication().getString(R.string.action_training_basic);
        String device = MyApplication.getInstance().connection.deviceName;
        // a trail saved earlier of this type, and one of another type (not listed)
        new File(AppConstants.trailListPath).mkdirs();
        // A trail file holds the speed array, an underscore, then the force array; its name is the
        // URL-encoded timestamp, device, type and 2, joined by underscores. The second file's type
        // is "Other", so the list filtered by this type should not show it.
        ProtocolUtils.writeToFile("[\"5.0\",\"7.0\"]_[\"1.0\",\"2.0\"]",
                AppConstants.trailListPath + URLEncoder.encode("1500000000_" + device + "_" + type + "_2", "utf8"));
        ProtocolUtils.writeToFile("[\"9.0\"]_[\"9.0\"]",
                AppConstants.trailListPath + URLEncoder.encode("1500000100_" + device + "_Other_2", "utf8"));

        StartEntry e = open(new Intent(RuntimeEnvironment.getApplication(), StartEntry.class).putExtra("type", type));
        // Opening the screen leaves a frame whose third byte is 0xB0 as the last one the sensor
        // heard.
        assertEquals(0xB0, sensor.received.get(sensor.received.size() - 1)[2] & 0xFF);
        sensor.losePoint = 3; // lost on the way: the app asks for it again and puts it back in place
        sensor.swing(6, 150, 500, 30, false);
        SensorHost.settle();
        // After the swing, the last frame to the sensor is the request again: command 0xB3, with
        // byte 5 naming point 3.
        byte[] ask = sensor.received.get(sensor.received.size() - 1);
        assertEquals(0xB3, ask[2] & 0xFF);
        assertEquals(3, ask[5]);
        // All ten points are charted in order (speed 15 to 150, force 5 to 50), so the re-sent
        // point 3 sits in its place.
        assertEquals(times(15, 10), chart(e, R.string.curve_speed));
        assertEquals(times(5, 10), chart(e, R.string.curve_force));
        // The uploaded record carries type 6, index 10 and all ten speeds.
        JsonObject p = AppServer.db().one("linePoints").getAsJsonObject("Point");
        assertEquals("6", p.get("Type").getAsString());
        assertEquals("10", p.get("BattingPointIndex").getAsString());
        assertEquals(10, p.getAsJsonObject("PointTotal").getAsJsonArray("speed").size());

        // the trail list: this swing's file and the earlier one; the earlier one is read back
        e.findViewById(R.id.trail_list_fl).performClick();
        SensorHost.settle();
        View list = StartEntry.getTrailPopup(e).getContentView();
        ListView rows = (ListView) list.findViewById(R.id.list_name_listView);
        assertEquals(2, rows.getAdapter().getCount());
        // The adapter's order is not assumed; the earlier file is picked out by its timestamp
        // prefix.
        int old = ((File) rows.getAdapter().getItem(0)).getName().startsWith("1500000000") ? 0 : 1;
        String saved = ProtocolUtils.readFromFile(((File) rows.getAdapter().getItem(1 - old)).getAbsolutePath());
        // The new file starts with this swing's speeds 15, 30 and 45.
        assertTrue(saved, saved.startsWith("[\"15.0\",\"30.0\",\"45.0\","));
        View row = rows.getAdapter().getView(old, null, rows);
        assertEquals(type, ((TextView) row.findViewById(R.id.tv_file_tyep_info)).getText().toString());
        // Selecting the row and then confirming loads that file into the charts.
        rows.performItemClick(row, old, old);
        list.findViewById(R.id.confirm_list_tv).performClick();
        SensorHost.settle();
        assertEquals(java.util.Arrays.asList(5f, 7f), chart(e, R.string.curve_speed));
        assertEquals(java.util.Arrays.asList(1f, 2f), chart(e, R.string.curve_force));
        // The label is the type, three spaces, then the date from the file name's seconds times
        // 1000 (1500000000 s gives 1500000000000 ms), formatted in the default time zone.
        assertEquals(type + "   " + new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(new Date(1500000000000L)),
                ((TextView) e.findViewById(R.id.type_tv)).getText().toString());
    }
}
