/*
 * On a shake while the first page is shown, stops shake detection, vibrates, schedules
 * CancelDialogTask to stop the vibration after two seconds, and opens the share screen.
 */
package unnamed;

import android.os.Handler;

import cn.sharesdk.onekeyshare.ShakeListener;

import com.zalriro.flypowersmart.activity.MainActivity;

public class MainShakeListener implements ShakeListener.OnShakeListener {
    final MainActivity activity;

    public MainShakeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake() {
        // Shakes on any other page are ignored, and detection is not restarted here.
        if (this.activity.pageIndex == 0) {
            this.activity.shakeListener.stop();
            this.activity.vibrate();
            new Handler().postDelayed(new CancelDialogTask(this), 2000);
            MainActivity.openShare(this.activity);
        }
    }
}
