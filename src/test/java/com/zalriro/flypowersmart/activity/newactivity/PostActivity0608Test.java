/*
 * Exercises the post-compose screen for a member created and logged in before each test. An empty
 * submit must toast and save nothing. Text plus two photos returned through a content picker must
 * then appear in the image grid and be posted. The post helper repeats the flow for other tests
 * with any number of single-photo picks. png writes small solid-colour images into the cache
 * directory to serve as the picked files, and native graphics mode lets those bitmaps really be
 * encoded.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** Writing a post with text and photos picked from the device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class PostActivity0608Test {
    /**
     * A new server per test; setUp also makes and logs in the member who owns the posts.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000001", "secret1");
        AppTestSupport.logIn("13800000001", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void postWithTextAndTwoPhotos() throws Exception {
        Activity a = Robolectric.buildActivity(PostActivity0608.class, new Intent()).setup().get();
        // an empty post is refused
        a.findViewById(R.id.post_submit).performClick();
        AppTestSupport.idle();
        assertEquals(a.getString(R.string.prompt_input_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(AppServer.db().where("posts").isEmpty());

        ((EditText) a.findViewById(R.id.post_content)).setText("Morning smash practice");
        GridView grid = (GridView) a.findViewById(R.id.post_images);
        // While no photo is picked, position 0 is the add cell, and clicking it must start a
        // picker for a result.
        grid.performItemClick(null, 0, 0); // the add cell
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Two URIs in one ClipData stand for a multi-select pick, and both must end up in the
        // grid.
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(png(a, "one.png", Color.RED)));
        clip.addItem(new ClipData.Item(Uri.fromFile(png(a, "two.png", Color.BLUE))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // A count of 3 means both clip items were taken, plus the trailing add cell.
        assertEquals(3, grid.getAdapter().getCount()); // two photos and the add cell

        a.findViewById(R.id.post_submit).performClick();
        // The upload may take several rounds of queued work, so idle runs up to 50 times and stops
        // as soon as the activity finishes; the assert after the loop fails if it never does.
        for (int i = 0; i < 50 && !a.isFinishing(); i++) {
            AppTestSupport.idle();
        }
        assertTrue(a.isFinishing());
        JsonObject post = AppServer.db().one("posts", "Content", "Morning smash practice");
        assertEquals(2, post.getAsJsonArray("File").size());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("Morning smash practice", result.getStringExtra("TITLE"));
        // The result intent carries the post's title and a share URL back to the caller.
        assertTrue(result.getStringExtra("URL").contains("/Share/post/"));
    }

    /** Posts text and photos as the logged-in member, through the compose screen. */
    public static void post(String text, int photos) throws Exception {
        Activity a = Robolectric.buildActivity(PostActivity0608.class, new Intent()).setup().get();
        ((EditText) a.findViewById(R.id.post_content)).setText(text);
        // Each pick clicks position i, which is the add cell because i photos already sit before
        // it; a single URI in setData stands for a one-item pick.
        for (int i = 0; i < photos; i++) {
            ((GridView) a.findViewById(R.id.post_images)).performItemClick(null, i, i);
            Intent picked = new Intent().setData(Uri.fromFile(png(a, "p" + i + ".png", Color.GREEN)));
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        }
        a.findViewById(R.id.post_submit).performClick();
        for (int i = 0; i < 50 && !a.isFinishing(); i++) {
            AppTestSupport.idle();
        }
        assertTrue(a.isFinishing());
    }

    /**
     * Writes a 40 by 30 bitmap filled with one colour as a PNG into the activity's cache directory
     * and returns the file; an existing file with that name is overwritten.
     */
    public static File png(Activity a, String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
