/*
 * Shows one grid cell per entry in the bean's errDesc list, binding the icon, trimmed name and
 * brand, and marking the cell whose Mac matches the live connection. The bean is read on every
 * call, so getCount, getItem and getView all follow whatever list it currently holds; an empty
 * list shows no cells. DeviceName is trimmed without a null check, so each entry needs a non-null
 * name.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.MyDeviceActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.DeviceInfoBean;

public class DeviceListAdapter extends BaseAdapter {
    final MyDeviceActivity activity;
    DeviceInfoBean deviceInfo;

    public DeviceListAdapter(MyDeviceActivity activity, DeviceInfoBean deviceInfo) {
        this.activity = activity;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public int getCount() {
        return deviceInfo.errDesc.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceInfo.errDesc.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is never reused, so no cell can
        // carry the connected colour or label over from an earlier position.
        View inflate = View.inflate(activity, R.layout.gv_grid_view_item, null);
        ImageView iconImage = (ImageView) inflate.findViewById(R.id.img_device_icon);
        DeviceInfoBean.Data data = deviceInfo.errDesc.get(position);
        // Icon is handed to the image loader singleton, which loads the image and sets it on this
        // view.
        ImageLoader.getInstance().displayImage(data.Icon, iconImage);
        ((TextView) inflate.findViewById(R.id.text_device_name)).setText(data.DeviceName.trim());

        ((TextView) inflate.findViewById(R.id.text_category_number)).setText(data.Brand);
        TextView connectState = (TextView) inflate.findViewById(R.id.text_connected);

        // Rows keep the layout's default status text. Only a row whose Mac equals the connected
        // device's formatted address, ignoring case, gets the connected colour and label. This
        // needs a non-null connection and MainActivity.connected to be true.
        if (MyApplication.getInstance().connection != null) {
            if (MainActivity.connected) {
                if (activity.formatMac(MyApplication.getInstance().connection.deviceAddress).equalsIgnoreCase(data.Mac)) {
                    connectState.setTextColor(activity.getResources().getColor(R.color.color_04));
                    connectState.setText(R.string.my_device_connected);
                }
            }
        }
        return inflate;
    }
}
