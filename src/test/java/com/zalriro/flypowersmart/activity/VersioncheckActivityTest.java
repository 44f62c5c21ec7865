/*
 * Robolectric test of the version check screen under a Chinese locale qualifier. It shows the
 * app's version at once, the server's newest version after a tap on the update button, and a
 * failure text after the server is stopped.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;

/** The version check shows the app's version and the server's newest version, or that it failed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class VersioncheckActivityTest {
    @Test
    public void showsServersVersionOrFailure() {
        AppServer server = AppTestSupport.startServer();
        Activity a = Robolectric.buildActivity(VersioncheckActivity.class).setup().get();
        // The app's own version is shown as soon as the screen is built.
        assertEquals(a.getString(R.string.version_label) + "2.2.1", ((TextView) a.findViewById(R.id.version)).getText().toString());
        TextView status = a.findViewById(R.id.status);
        AppTestSupport.tap(a.findViewById(R.id.btn_update));
        AppTestSupport.idle();
        // With the server running, the tap shows the server's newest version, 1.0.
        assertEquals(a.getString(R.string.new_version) + "1.0", status.getText().toString());
        // With the server stopped, the same tap must end in the failure text.
        server.stop();
        AppTestSupport.tap(a.findViewById(R.id.btn_update));
        AppTestSupport.idle();
        assertEquals(a.getString(R.string.version_check_failed), status.getText().toString());
    }
}
