/*
 * Runs the first-run profile wizard end to end for a logged-in member. The steps are hand, sex,
 * height by dragging a picker, weight by dragging a ruler, then name and avatar, where the pick
 * and crop screens produce a cropped photo. Each step's next screen is read from the previous
 * activity's started intent and built by open, which also checks its class. Afterwards the member
 * record on the server must hold every value, and the personal-data screen must show the name,
 * height and sex.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import static com.zalriro.flypowersmart.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.CropImageActivity;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.PersonaldataActivity;
import com.zalriro.flypowersmart.views.RulerWheel;

import java.io.File;
import java.io.FileOutputStream;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import unnamed.ProtocolUtils;

/** The first-run profile (hand, sex, height, weight, name and avatar), saved to the server and shown afterwards. */
@RunWith(RobolectricTestRunner.class)
public class SetLeftOrRightHandTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000101", "secret101");
        AppTestSupport.logIn("13800000101", "secret101");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The intent's target is checked before building, so a wrong next screen fails as a class
     * mismatch instead of a later cast or lookup error.
     */
    private static <T extends Activity> T open(Class<T> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** A slow finger drag by (dx, dy) pixels across the view. */
    static void drag(View v, float dx, float dy) {
        // The gesture starts at the view's centre; down, move and up share one down time, with the
        // move a second later and the up two seconds later at the same point, so the drag reads as
        // slow.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // idle lets any scroll or settle work queued by the gesture run before callers read the
        // value.
        idle();
    }

    @Test
    public void wizardSavesProfileAndShowsItAfterwards() throws Exception {
        SetLeftOrRightHand hand = Robolectric.buildActivity(SetLeftOrRightHand.class).setup().get();
        hand.findViewById(R.id.imv_exchange_left).performClick();
        SetSexActivity sex = open(SetSexActivity.class, shadowOf(hand).getNextStartedActivity());
        sex.findViewById(R.id.iv_female_sex).performClick();
        SetUserHeight height = open(SetUserHeight.class, shadowOf(sex).getNextStartedActivity());
        View picker = height.findViewById(R.id.pv_height);
        // Drags up by 12 rows, taking a row as a fifth of the picker's height but at least one
        // pixel, to move from 170 to 182.
        drag(picker, 0, -12 * Math.max(1f, picker.getHeight() / 5f)); // 170 -> 182
        height.findViewById(R.id.tv_next).performClick();
        SetUserWeight weight = open(SetUserWeight.class, shadowOf(height).getNextStartedActivity());
        RulerWheel ruler = (RulerWheel) weight.findViewById(R.id.rw_weight);
        // Drags left by 150 ruler intervals to move the weight by 15, from 60 to 75, which is 10
        // intervals per unit.
        drag(ruler, -150 * RulerWheel.getInterval(ruler), 0); // 60 -> 75
        weight.findViewById(R.id.tv_next).performClick();
        SetNameAndIcon name = open(SetNameAndIcon.class, shadowOf(weight).getNextStartedActivity());

        name.findViewById(R.id.btn_next).performClick(); // no avatar, no name yet: refused
        assertEquals(name.getString(R.string.upload_head_and_name), ShadowToast.getTextOfLatestToast());
        // Null confirms the refused step started no screen.
        assertNull(shadowOf(name).getNextStartedActivity());

        name.findViewById(R.id.iv_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(name).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick result is fed back with code 88 and the file path in the pictureURI extra, and
        // the name screen answers by starting the crop for a result.
        shadowOf(name).receiveResult(pick.intent, 88, new Intent().putExtra("pictureURI", photo.getPath()));
        ShadowActivity.IntentForResult crop = shadowOf(name).getNextStartedActivityForResult();
        CropImageActivity cropper = open(CropImageActivity.class, crop.intent);
        cropper.findViewById(R.id.crop_ok).performClick();
        // The cropper's own result code and intent are handed back to the name screen, as the
        // platform does on return.
        shadowOf(name).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        ((EditText) name.findViewById(R.id.et_name)).setText("Shuttle_Ace");
        name.findViewById(R.id.btn_next).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(name).getNextStartedActivity().getComponent().getClassName());

        JsonObject m = AppServer.db().member(ProtocolUtils.userId);
        assertEquals("Shuttle_Ace", m.get("UserName").getAsString());
        // Sex 0 comes from the female image tapped earlier, and hand 1 from the left image.
        assertEquals("0", m.get("Sex").getAsString());
        assertEquals("182", m.get("Height").getAsString());
        assertEquals("75", m.get("Weight").getAsString());
        assertEquals("1", m.get("Hand").getAsString());
        assertFalse(m.get("Icon").getAsString().isEmpty());

        PersonaldataActivity p = Robolectric.buildActivity(PersonaldataActivity.class).setup().get();
        idle();
        assertEquals("Shuttle_Ace", ((TextView) p.findViewById(R.id.activity_personaldata_name)).getText().toString());
        // The two spaces before cm are part of the displayed text.
        assertEquals("182  cm", ((TextView) p.findViewById(R.id.activity_personaldata_height)).getText().toString());
        assertEquals(p.getString(R.string.sex_female), ((TextView) p.findViewById(R.id.activity_personaldata_sex)).getText().toString());
    }
}
