/*
 * Video callback for the training detail screen. When the screen is paused, start and restart
 * resume it by clicking the start button. When a download finishes, it switches the screen from
 * the downloading state to the syncing state.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.TraningDetailActivity;

public class TraningDetailListener implements VideoCallback {

    final TraningDetailActivity activity;

    public TraningDetailListener(TraningDetailActivity activity ){
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.isPaused()) {
            // Going through the button's own click handler makes resuming run the same code as a
            // user tap.
            activity.getStartButton().performClick();
        }
    }

    @Override
    public void onRestart() {
        if (activity.isPaused()) {
            activity.getStartButton().performClick();
        }
    }

    @Override
    public void onDownloadComplete() {
        // The isDownloading guard keeps a repeated completion from toasting again.
        if (activity.isDownloading()) {
            activity.setDownloading(false);
            activity.setSyncing(true);
            activity.getActionText().setVisibility(View.VISIBLE);
            activity.getLoadingLayout().setVisibility(View.GONE);
            ToastUtils.show(activity, R.string.download_compelete, Toast.LENGTH_SHORT);
        }
    }
}
