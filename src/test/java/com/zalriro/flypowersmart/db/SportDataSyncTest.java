package com.zalriro.flypowersmart.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonObject;
import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.MemberLogin;
import com.zalriro.flypowersmart.SensorHost;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.model.BatTableTwo;
import com.zalriro.flypowersmart.model.DetialTable;
import com.zalriro.flypowersmart.model.FailUpDateActionAndTrainTable;
import com.zalriro.flypowersmart.model.MainTable;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import appserver.AppServer;
import sensor.RacketSensor;
import unnamed.DetailSyncHandler;
import unnamed.ProtocolUtils;

/** The local sport database and its sync with the server. */
@RunWith(RobolectricTestRunner.class)
public class SportDataSyncTest {
    /** 2016-06-15 as the racket counts days (since 1970-01-01): MainTable's date key. */
    private static final String DAY = "16967";
    private static final long NINE_AM = 16967L * 86400 + 9 * 3600;

    @Test
    public void aDayFromTheRacketGoesUpAndComesBackIntoAnEmptyDatabase() {
        AppServer server = AppServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            MemberLogin.register("sam@example.com", "pw");
            assertTrue(MemberLogin.login(context, "sam@example.com", "pw"));
            String member = ProtocolUtils.userId;

            // the racket's day: 45 minutes; 1 smash, 1 block, 1 lift, 4 empty swings, top speed 210
            DetailSyncHandler sync = new DetailSyncHandler(Looper.getMainLooper());
            feed(sync, frame(7, 0x42, 0x47, 0, 0, 0, 0, 0, 45, 0, 2));
            feed(sync, frame(8, 0, 1, 0, 1, 0, 1, 0, 4, 0, 210, 0, 0, 0, 0, 0, 0));
            feed(sync, frame(32), frame(32));
            MemberLogin.await(() -> "1".equals(DataBaseUtils.select(MainTable.class, DAY).getIsUpLoaded()));
            // its swings, one of them sent twice, then the end of the details
            feed(sync, swing(4, 180, NINE_AM, 0), swing(5, 90, NINE_AM + 3, 1), swing(5, 90, NINE_AM + 3, 1),
                    swing(6, 60, NINE_AM + 7, 2), frame(34), frame(34));
            MemberLogin.await(() -> "1".equals(DataBaseUtils.select(MainTable.class, DAY).getIsDetialUpLoaded()));

            MainTable saved = DataBaseUtils.select(MainTable.class, DAY);
            assertArrayEquals(new String[] { "2016-06-15", "2016-24", "3", "1", "1", "1", "4", "210", "45" },
                    Arrays.copyOf(fields(saved), 9));
            assertEquals("[180, 90, 60]", DataBaseUtils.selectForrow(DetialTable.class, "Speed", "date = ?", new String[] { DAY }).toString());
            List<JsonObject> days = AppServer.db().where("daily", "UserID", member);
            assertEquals(1, days.size());
            assertEquals("3", days.get(0).get("BattingTimes").getAsString());
            assertEquals(1, AppServer.db().where("detail", "UserID", member).size());

            // the same member on an empty phone: the main screen's sync pulls the day back
            DataBaseUtils.db.close();
            context.deleteDatabase("flypowersmart.db");
            MyApplication.coolDbHelper.getWritableDatabase().delete("TimeSign", null, null);
            assertNull(DataBaseUtils.select(MainTable.class, DAY));
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Robolectric.buildActivity(MainActivity.class).setup();
            MemberLogin.await(() -> DataBaseUtils.select(MainTable.class, DAY) != null);
            assertArrayEquals(fields(saved), fields(DataBaseUtils.select(MainTable.class, DAY)));
            assertEquals("[180, 90, 60]", DataBaseUtils.selectForrow(DetialTable.class, "Speed", "date = ?", new String[] { DAY }).toString());
            assertEquals("[" + NINE_AM + ", " + (NINE_AM + 3) + ", " + (NINE_AM + 7) + "]",
                    DataBaseUtils.selectForrow(DetialTable.class, "Time", "date = ?", new String[] { DAY }).toString());
        } finally {
            server.stop();
        }
    }

    /** The bound racket's stored days, read by the main screen once it links the racket, reach the database and the server. */
    @Test
    public void theRacketsStoredDaysReachTheDatabaseAndTheServer() {
        AppServer server = AppTestSupport.startServer();
        try {
            AppTestSupport.newMember("13800000028", "secret28");
            AppTestSupport.logIn("13800000028", "secret28");
            RacketSensor sensor = SensorHost.place("KU Racket", "C4:BE:84:00:28:01");
            SensorHost.connect(sensor).finish(); // bound to the member on the device screen
            MainActivity.connected = false; // the app is closed; the racket records a smash, a block and a lift
            MyApplication.getInstance().connection = null;
            sensor.swing(4, 180, 600, 30, false);
            sensor.swing(5, 90, 300, 20, true);
            sensor.swing(6, 60, 200, 10, false);
            Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
            AppTestSupport.idle();
            SensorHost.advertise(sensor, -60);
            SensorHost.settle();
            MemberLogin.await(() -> "[1]".equals(DataBaseUtils.selectForrow(MainTable.class, "IsDetialUpLoaded", null, null).toString()));

            assertEquals("[3]", DataBaseUtils.selectForrow(MainTable.class, "TotalTimes", null, null).toString());
            assertEquals("[180, 90, 60]", DataBaseUtils.selectForrow(DetialTable.class, "Speed", null, null).toString());
            List<JsonObject> days = AppServer.db().where("daily", "UserID", ProtocolUtils.userId);
            assertEquals("180", days.get(0).get("MaxSpeed").getAsString());
            assertEquals(1, AppServer.db().where("detail", "UserID", ProtocolUtils.userId).size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void queriesKeepToTheMembersRowsAndTheirKeys() {
        ProtocolUtils.userId = "8";
        DataBaseUtils.insert(day("101", "0"));
        DataBaseUtils.insert(day("102", "0"));
        ProtocolUtils.userId = "7";
        DataBaseUtils.insert(day("101", "0"));
        DataBaseUtils.insert(day("108", "0"));

        // a where clause with "or" stays inside the member's rows
        assertEquals(1, DataBaseUtils.selectOfWhere(MainTable.class, "date = ? or date = ?", new String[] { "101", "102" }).size());
        assertFalse(DataBaseUtils.isExistsDate(MainTable.class, "102"));
        // existence checks match every key given, a missing one as "is null", values taken as parameters
        DetialTable swing = new DetialTable();
        swing.setDate("101");
        swing.setTime("555");
        swing.setNumIndex("0");
        DataBaseUtils.insert(swing);
        assertTrue(DataBaseUtils.isExistsDetialDate("555", "0"));
        assertFalse(DataBaseUtils.isExistsDetialDate("555", "1"));
        BatTableTwo train = new BatTableTwo();
        train.setTypeID("1");
        train.setPlanID("p");
        DataBaseUtils.insert(train);
        assertTrue(DataBaseUtils.isExistsThisTrain(BatTableTwo.class, "1", null, "p"));
        assertFalse(DataBaseUtils.isExistsThisTrain(BatTableTwo.class, "1", "c", "p"));
        FailUpDateActionAndTrainTable failed = new FailUpDateActionAndTrainTable();
        failed.setType("it's");
        DataBaseUtils.insert(failed);
        assertTrue(DataBaseUtils.isExistsType(FailUpDateActionAndTrainTable.class, "it's"));

        // an update changes the fields it sets, of that day's row only, and adds no row
        MainTable uploaded = new MainTable();
        uploaded.setIsUpLoaded("1");
        assertEquals(1, DataBaseUtils.updata(uploaded, "101"));
        assertEquals(0, DataBaseUtils.updata(uploaded, "999"));
        assertEquals("[1, 0]", DataBaseUtils.selectForrow(MainTable.class, "IsUpLoaded", null, null).toString());
        assertEquals("7", DataBaseUtils.select(MainTable.class, "101").getTotalTimes());
        ProtocolUtils.userId = "8";
        assertEquals("[0, 0]", DataBaseUtils.selectForrow(MainTable.class, "IsUpLoaded", null, null).toString());
    }

    private static MainTable day(String date, String uploaded) {
        MainTable m = new MainTable();
        m.setdate(date);
        m.setTotalTimes("7");
        m.setIsUpLoaded(uploaded);
        return m;
    }

    /** What a day shows: its date, week, strokes (all, smash, block, lift, empty), top speed, minutes and calories. */
    private static String[] fields(MainTable m) {
        return new String[] { m.getSportDate(), m.getWeekofYear(), m.getTotalTimes(), m.getSmashTimes(), m.getParryTimes(),
                m.getPickTimes(), m.getEmptyTimes(), m.getMaxSpeed(), m.getSportDuration(), m.getCarolineTotal(),
                m.getHighFarTimes(), m.getDriveTimes(), m.getCutTimes() };
    }

    private static void feed(DetailSyncHandler sync, Message... frames) {
        for (Message m : frames) {
            sync.handleMessage(m);
        }
    }

    /** One detail record: stroke type, speed, force 30, angle 12, time (s), hand 1, its number in the day. */
    private static Message swing(int type, int speed, long time, int index) {
        return frame(5, type, speed >> 8, speed, 0, 30, 0, 12, (int) (time >> 24), (int) (time >> 16), (int) (time >> 8),
                (int) time, 1, 0, 0, index >> 8, index);
    }

    /** A 20-byte frame from the racket: 5F 60, the command, its bytes, and the sum of the first 19 bytes last. */
    private static Message frame(int command, int... payload) {
        byte[] f = new byte[20];
        f[0] = 0x5F;
        f[1] = 0x60;
        f[2] = (byte) command;
        for (int i = 0; i < payload.length; i++) {
            f[3 + i] = (byte) payload[i];
        }
        int sum = 0;
        for (int i = 0; i < 19; i++) {
            sum += f[i] & 0xFF;
        }
        f[19] = (byte) sum;
        return Message.obtain(null, 0, f);
    }
}
