/*
 * Stops MainActivity's refresh view, then opens the DeviceCotroller20160729 screen with plain
 * startActivity, so unlike OpenDeviceControllerListener no result returns to MainActivity.
 */
package unnamed;

import android.content.Intent;

import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;

public class StartDeviceControllerTask implements Runnable {
    final MainActivity activity;

    public StartDeviceControllerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.getRefreshView(this.activity).stopRefreshing();
        Intent intent = new Intent(this.activity, DeviceCotroller20160729.class);
        this.activity.startActivity(intent);
    }
}
