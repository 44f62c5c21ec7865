/*
 * Runnable posted two seconds after an empty device list arrives. It clears the first-load flag so
 * DeviceSyncListener stops re-requesting, shows the empty state and stops loading.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MyDeviceActivity;

class ShowDeviceListTask implements Runnable {
    final DeviceListCallback parent;

    ShowDeviceListTask(DeviceListCallback deviceListCallback) {
        this.parent = deviceListCallback;
    }

    @Override
    public void run() {
        MyDeviceActivity.setFirstLoad(this.parent.activity, false);
        this.parent.activity.showEmptyState();
        MyDeviceActivity.getLoadingView(this.parent.activity).stopLoading();
    }
}
