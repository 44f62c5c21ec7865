/*
 * Opens DeviceInfoActivity for the tapped entry of MyDeviceActivity's device list, passing that
 * entry's name, brand and MAC address as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.DeviceInfoActivity;
import com.zalriro.flypowersmart.activity.MyDeviceActivity;
import com.zalriro.flypowersmart.beans.DeviceInfoBean;

public class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final MyDeviceActivity activity;

    public DeviceItemClickListener(MyDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // deviceInfo is filled by DeviceListCallback.onSuccess; while it is null, a tap does
        // nothing.
        if (this.activity.deviceInfo != null) {
            // The row position indexes errDesc directly, so the adapter's rows must stay in the
            // same order as errDesc.
            DeviceInfoBean.Data data = this.activity.deviceInfo.errDesc.get(i);
            Intent intent = new Intent(this.activity, DeviceInfoActivity.class);
            intent.putExtra("DeviceName", data.DeviceName);
            intent.putExtra("Brand", data.Brand);
            intent.putExtra("Mac", data.Mac);
            this.activity.startActivity(intent);
        }
    }
}
