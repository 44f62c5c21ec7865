package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.zalriro.flypowersmart.MemberLogin;

import java.util.Arrays;
import java.util.TimeZone;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/** The rules the shared helpers carry: racket frames, dates and numbers, and the login state. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    @Test
    public void racketFramesPackBytesHighFirstAndEndInTheirByteSum() {
        assertEquals(384, ProtocolUtils.readWord((byte) 0x01, (byte) 0x80));
        assertEquals(-2, ProtocolUtils.readWord((byte) 0xFF, (byte) 0xFE));
        assertEquals(0x80000001L, ProtocolUtils.readDWord((byte) 0x80, (byte) 0, (byte) 0, (byte) 1));
        // MainActivity.sendPacket's example: 95 96 4 1 0 5 0 10 and eleven zeros sum to 211
        assertEquals(211, ProtocolUtils.checksumUnsigned(new byte[] { 95, 96, 4, 1, 0, 5, 0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }));
        // the interval reply MainActivity waits for: 5F+60+D5+14 = 0x1A8 keeps its low byte
        byte[] reply = new byte[20];
        reply[0] = 0x5F;
        reply[1] = 0x60;
        reply[2] = (byte) 0xD5;
        reply[4] = 0x14;
        reply[19] = (byte) 0xA8;
        assertTrue(ProtocolUtils.verifyPacket(reply));
        reply[10] = 1;
        assertFalse(ProtocolUtils.verifyPacket(reply));
        // counts as two bytes, and a firmware block as DeviceUpdateActivity sends it (YMODEM, CRC-16/XMODEM)
        assertArrayEquals(new byte[] { 1, 2 }, ByteEncoder.intToBytes(258));
        byte[] block = ByteEncoder.encodePacket(new byte[130], "fw.bin", 2);
        assertEquals(133, block.length);
        assertArrayEquals(new byte[] { 1, 2, (byte) 0xFD, 0, 0, 0x1A }, Arrays.copyOf(block, 6));
        assertArrayEquals(new byte[] { 0x1A, 0x36, 0x44 }, Arrays.copyOfRange(block, 130, 133));
        assertEquals("-06-43", ByteEncoder.toHexString(new byte[] { 0x06, 0x43 }));
    }

    @Test
    public void daysAndWeeksDoNotDependOnTheTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        try {
            // the day key of MainTable and the device's day number (days since 1970-01-01) are one
            assertEquals(16967, TimeUtils.getDateValue("2016-06-15"));
            assertEquals("2016-06-15 00:00:00", TimeUtils.formatDateTime(16967 * 24 * 3600));
            assertEquals("09:30:05", DateUtils.formatTime(1465981200L + 30 * 60 + 5));
            assertEquals("1:02:05", DateUtils.formatDuration(3725));
            // CheckHistoryActivityNew finds a day in a week range by comparing dateToInt values
            String[] week = DateUtils.getWeekRange("2016-06-15").split("-");
            assertEquals(20160613, NumberUtils.dateToInt(week[0]));
            assertEquals(20160619, NumberUtils.dateToInt(week[1]));
            assertEquals(20160615, NumberUtils.dateToInt("2016-06-15 10:20:30"));
            // the week key SaveSportDataTask stores is the one the week view asks for, across a new year
            String key = TimeUtils.getYear("2018-12-31") + "-" + TimeUtils.getWeekOfYear("2018-12-31");
            assertEquals(DateUtils.getWeekOfYear("2018-12-31"), key);
            assertEquals(key, DateUtils.getWeekOfYear("2019-01-06"));
            assertNotEquals(key, DateUtils.getWeekOfYear("2018-01-01"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void serverNumbersParseLeniently() {
        assertEquals(12, NumberUtils.toInt(" 12.7 "));
        assertEquals(0, NumberUtils.toInt("12a"));
        assertEquals(0, NumberUtils.toInt(null));
        assertEquals(1465981200123L, NumberUtils.parseLong("1465981200123"));
        assertTrue(NumberUtils.isNewerVersion("1.2.9", "1.2.10"));
        assertFalse(NumberUtils.isNewerVersion("1.2.10", "1.2.9"));
        assertFalse(NumberUtils.isNewerVersion("V1.3", "1.3"));
        assertEquals("\u4f60\u597d \"ok\"", ProtocolUtils.decode("\\u4f60\\u597d \"ok\""));
    }

    @Test
    public void loginKeepsTheSessionAndARestartRestoresIt() {
        AppServer server = AppServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            MemberLogin.register("ann@example.com", "pw1");
            assertFalse(MemberLogin.login(context, "ann@example.com", "wrong"));
            assertEquals(0, ProtocolUtils.getLoginState());

            assertTrue(MemberLogin.login(context, "ann@example.com", "pw1"));
            String id = AppServer.db().one("members", "Email", "ann@example.com").get("UserID").getAsString();
            String uid = cookie("uid");
            assertEquals(id, ProtocolUtils.userId);
            assertEquals(uid, ProtocolUtils.uid);
            assertEquals(1, ProtocolUtils.getLoginState());

            // a new process: nothing in memory; the welcome screen's refreshLogin reads the saved cookies
            ProtocolUtils.cookieStore = new BasicCookieStore();
            ProtocolUtils.uid = null;
            ProtocolUtils.userId = null;
            Activity welcome = Robolectric.buildActivity(Activity.class).setup().get();
            new LoginHelper(context, welcome, (Application) context).refreshLogin(false, new HttpUtils());
            assertEquals(uid, ProtocolUtils.uid);
            assertEquals(id, ProtocolUtils.userId);
            assertEquals(uid, cookie("uid"));
            // and the server still knows the member by them: the profile request fills in the name
            MemberLogin.await(() -> "ann".equals(PreferenceUtils.getString(context, "currentUsername")));
        } finally {
            server.stop();
        }
    }

    private static String cookie(String name) {
        for (Cookie c : ProtocolUtils.cookieStore.getCookies()) {
            if (c.getName().equals(name)) {
                return c.getValue();
            }
        }
        return null;
    }
}
