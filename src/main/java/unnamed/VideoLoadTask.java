/*
 * Runnable that switches the video screen's loading view to its failed state.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.MoreVedioActivity;

public class VideoLoadTask implements Runnable {
    final MoreVedioActivity activity;

    public VideoLoadTask(MoreVedioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MoreVedioActivity.getLoadingView(activity).showFailed();
    }
}
