/*
 * Dialog callback for MyVedioActivity. Confirming logs, sets the video view's URI from the
 * activity's video URL and starts playback; cancelling finishes the activity instead. Each call
 * fetches the video view afresh through getVideoView.
 */
package unnamed;

import android.net.Uri;

import com.zalriro.flypowersmart.activity.newactivity.MyVedioActivity;

public class NetworkPlayDialogListener implements DialogCallback2 {
    @Override
    public void onConfirm() {
        Logger.log("devlog0608", "网络的4G");
        // The URI is set before start(), so playback uses it.
        MyVedioActivity.getVideoView(this.activity).setVideoURI(Uri.parse(MyVedioActivity.getVideoUrl(this.activity)));
        MyVedioActivity.getVideoView(this.activity).start();
    }

    @Override
    public void cancel() {
        this.activity.finish();
    }

    public NetworkPlayDialogListener(MyVedioActivity activity) {
        this.activity = activity;
    }

    final MyVedioActivity activity;
}
