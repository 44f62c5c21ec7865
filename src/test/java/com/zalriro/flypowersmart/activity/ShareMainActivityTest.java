/*
 * Checks the main share card. After the main screen loads the member's config, a total swing count
 * is stored in preferences. Then, for each of three platforms, a new share screen is built, the
 * count it shows is checked, and the platform button is clicked. The image written to the shared
 * path is decoded, and its QR code is compared with the invite URL. readQr is package-visible and
 * is used by the other share tests to read QR codes from bitmaps.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import unnamed.AppConstants;
import unnamed.PreferenceUtils;
import unnamed.ProtocolUtils;

/** The main card is drawn from the member's figures with the invite QR code, saved and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class ShareMainActivityTest {
    /**
     * Started in setUp after external storage is marked mounted, and stopped in tearDown.
     */
    private AppServer server;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000020", "secret1");
        AppTestSupport.logIn("13800000020", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Copies the pixels row by row (stride equals the width) into a luminance source, binarizes it
     * with HybridBinarizer, and decodes it with the TRY_HARDER hint; MultiFormatReader throws when
     * no code is found, which fails the calling test.
     */
    static String readQr(Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        BinaryBitmap bb = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)));
        return new MultiFormatReader().decode(bb, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }

    /**
     * Reads through a stream, which also closes the file; see the note on
     * ShareSessionActivityTest.image.
     */
    private static Bitmap decode(File f) throws Exception {
        try (FileInputStream in = new FileInputStream(f)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void mainCardWithInviteQrIsSharedToEachPlatform() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        String invite = MyApplication.getInstance().userConfig.errDesc.InviteQrUrl;
        // The invite URL carries the logged-in member's id, which ties the QR code to this member.
        assertTrue(invite.contains(ProtocolUtils.userId));
        // The stored total of 1234 is what the card is expected to show in totalSwingTimes.
        PreferenceUtils.put(main, "totaltimes", "1234");
        for (int platform : new int[] {R.id.share_qq, R.id.share_wechat, R.id.share_wechat_moments}) {
            // The file is deleted before each round, so the decode below reads the image this
            // round wrote and not one left by the previous round.
            File image = new File(AppConstants.shareImagePath);
            image.delete();
            ShareMainActivity a = Robolectric.buildActivity(ShareMainActivity.class, new Intent(main, ShareMainActivity.class)).setup().get();
            assertTrue(((TextView) a.findViewById(R.id.totalSwingTimes)).getText().toString().contains("1234"));
            a.findViewById(platform).performClick();
            // Lets the share callback post its toast and finish the screen before the checks.
            AppTestSupport.idle();
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            // A finished share closes the screen.
            assertTrue(a.isFinishing());
            assertEquals(invite, readQr(decode(image)));
        }
    }
}
