/*
 * Refresh listener for MyDeviceActivity. Only while the first-load flag is set does it start the
 * loading view and request the device list again; otherwise a refresh does nothing.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MyDeviceActivity;

public class DeviceSyncListener implements RefreshListener {
    final MyDeviceActivity activity;

    public DeviceSyncListener(MyDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (MyDeviceActivity.isFirstLoad(this.activity)) {
            MyDeviceActivity.getLoadingView(this.activity).startLoading();
            MyDeviceActivity.requestDeviceListOf(this.activity);
        }
    }
}
