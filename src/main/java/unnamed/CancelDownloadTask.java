/*
 * Cancels the download held by the update screen's application object and clears the reference, so
 * a later null check finds no download.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.UpdateDeviceActivity;

public class CancelDownloadTask implements Runnable {
    final UpdateDeviceActivity activity;

    public CancelDownloadTask(UpdateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UpdateDeviceActivity.getApp(activity).downloadTask.cancel();
        UpdateDeviceActivity.getApp(activity).downloadTask = null;
    }
}
