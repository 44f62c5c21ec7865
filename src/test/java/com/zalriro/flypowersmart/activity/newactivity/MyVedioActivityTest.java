/*
 * Checks how MyVedioActivity chooses a video source. A file already saved under the app's base
 * path for the train and video ids plays at once. A video with no local file waits, on a mobile
 * network, until the member confirms a dialog; only then is the network address set on the
 * VideoView. No server runs; the state comes from external storage and the shadowed connectivity
 * service.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalriro.flypowersmart.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;

import unnamed.AppConstants;

/** A downloaded course video plays at once; a network video asks first on a mobile network. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class MyVedioActivityTest {
    private static final String URL = "http://appserv.example/files/class3.mp4";

    /**
     * Every screen gets train id 7 and the same network URL; only the video id varies.
     */
    private static MyVedioActivity open(String vedioId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyVedioActivity.class)
                .putExtra("TrainID", "7").putExtra("VedioID", vedioId).putExtra("VedioURL", URL);
        return Robolectric.buildActivity(MyVedioActivity.class, intent).setup().get();
    }

    @Test
    public void downloadedVideoPlaysNetworkVideoAsksOnMobile() throws Exception {
        // External storage is marked mounted before the file is made and the screen opens.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The saved path is built from the train and video ids, vedio/7/3.mp4, to match the first
        // screen's extras.
        File saved = new File(AppConstants.BASE_PATH + "vedio/7/3.mp4");
        saved.getParentFile().mkdirs();
        saved.createNewFile();
        MyVedioActivity a = open("3");
        ShadowVideoView video = shadowOf((VideoView) a.findViewById(R.id.surface_view));
        // Video id 3 has its file, so the view plays the local path and the download button is
        // hidden.
        assertEquals(saved.getAbsolutePath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, a.findViewById(R.id.btn_download).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network becomes a connected mobile one before the second screen opens.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        MyVedioActivity b = open("4");
        video = shadowOf((VideoView) b.findViewById(R.id.surface_view));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(b.getString(R.string.video_mobile_network_prompt), ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
        // Video id 4 has no local file, so no URI is set while the prompt waits.
        assertNull(video.getVideoURIString());
        ask.findViewById(R.id.tv_message_ok).performClick();
        // Confirming the prompt sets the network URL and starts playback.
        assertEquals(URL, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
