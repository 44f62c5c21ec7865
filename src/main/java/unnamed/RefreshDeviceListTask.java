/*
 * Runnable that DeviceListCallback.onError posts two seconds after a failed request; it stops
 * MyDeviceActivity's loading view and leaves the list alone.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MyDeviceActivity;

class RefreshDeviceListTask implements Runnable {
    final DeviceListCallback parent;

    RefreshDeviceListTask(DeviceListCallback deviceListCallback) {
        this.parent = deviceListCallback;
    }

    @Override
    public void run() {
        MyDeviceActivity.getLoadingView(this.parent.activity).stopLoading();
    }
}
