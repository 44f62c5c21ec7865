/*
 * Handles the device-list response for MyDeviceActivity. It parses the JSON into deviceInfo, moves
 * the entry matching the connected device forward, and installs a fresh DeviceListAdapter on the
 * list view. Errors and empty lists stop the loading indicator after a two-second delay, through
 * RefreshDeviceListTask or ShowDeviceListTask.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.activity.MyDeviceActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.DeviceInfoBean;

public class DeviceListCallback extends ResultHandler {
    final MyDeviceActivity activity;

    public DeviceListCallback(MyDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        super.onError();
        // On failure the list is left untouched; only the spinner stops, two seconds later.
        new Handler().postDelayed(new RefreshDeviceListTask(this), 2000);
    }

    @Override
    public void onSuccess(String result) {
        this.activity.deviceInfo = MyDeviceActivity.getGson(this.activity).fromJson(result, DeviceInfoBean.class);
        // A non-empty list shows content at once. An empty one waits two seconds, then
        // ShowDeviceListTask clears the first-load flag and shows the empty state.
        if (this.activity.deviceInfo.errDesc.size() > 0) {
            MyDeviceActivity.getLoadingView(this.activity).showContent();
        } else {
            new Handler().postDelayed(new ShowDeviceListTask(this), 2000);
        }
        // Move the currently connected device to the top of the list
        int i = 1;
        while (i < this.activity.deviceInfo.errDesc.size()) {
            DeviceInfoBean.Data data = this.activity.deviceInfo.errDesc.get(i);
            // Colons are stripped from the connection address and case is ignored, so
            // AA:BB:CC:11:22:33 matches aabbcc112233. The entry at index 0 is never examined.
            if (MyApplication.getInstance().connection != null && this.activity.stripColons(MyApplication.getInstance().connection.address).equalsIgnoreCase(data.Mac)) {
                this.activity.deviceInfo.errDesc.add(0, this.activity.deviceInfo.errDesc.remove(i));
            }
            i++;
        }
        // The adapter is rebuilt after the reordering so the list view shows the moved entry
        // first.
        MyDeviceActivity.setAdapter(this.activity, new DeviceListAdapter(this.activity, this.activity.deviceInfo));
        MyDeviceActivity.getDeviceList(this.activity).setAdapter(MyDeviceActivity.getAdapter(this.activity));
    }
}
