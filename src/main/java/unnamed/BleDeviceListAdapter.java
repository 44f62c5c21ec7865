/*
 * Binds a list of wrapped Bluetooth devices to list rows. Each row gets a signal-strength icon
 * chosen from the device's RSSI, plus a name, a status and a last-connection date taken from a
 * stored connection record when one exists for the device's address. Rows reuse a
 * BleDeviceViewHolder kept in the view's tag. The list passed to the constructor is used directly,
 * so changes to it appear after the owner notifies the adapter.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.DeviceConnectNoteTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BleDeviceListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The initial empty list is always replaced by the constructor argument.
     */
    private List<BluetoothDeviceWrapper> devices = new ArrayList<BluetoothDeviceWrapper>();

    public BleDeviceListAdapter(Context context,
	    List<BluetoothDeviceWrapper> deviceList) {
	this.context = context;
	this.devices = deviceList;
	Logger.log("dev0608", "adapterdevicesList=" + deviceList.size());
    }

    @Override
    public int getCount() {
	return devices.size();
    }

    @Override
    public Object getItem(int position) {
	return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

	BleDeviceViewHolder holder;
	if (convertView == null) {
	    convertView = View.inflate(context, R.layout.item_bledevice, null);
	    holder = new BleDeviceViewHolder();
	    holder.signalView = (ImageView) convertView
		    .findViewById(R.id.bluetooth_signal);
	    holder.nameView = (TextView) convertView
		    .findViewById(R.id.tv_device_name);
	    holder.statusView = (TextView) convertView
		    .findViewById(R.id.tv_device_status);
	    holder.timeView = (TextView) convertView
		    .findViewById(R.id.tv_last_connect_time);
	    convertView.setTag(holder);
	} else {
	    holder = (BleDeviceViewHolder) convertView.getTag();
	}

	if (devices.size() > 0) {

	    BluetoothDeviceWrapper myBleDevice = devices.get(position);
	    BluetoothDevice device = myBleDevice.getDevice();
	    String name = device.getName();
	    // Devices with no name, or with a null or blank address, return the row without binding
	    // any of its views.
	    if (name == null || device.getAddress() == null
		    || TextUtils.isEmpty(device.getAddress().trim())) {
		return convertView;
	    }

	    final int rssi = myBleDevice.getRssi();

	    // RSSI bands in dBm: -50 and above gets the strongest icon, down to -70 the next, and down
	    // to -90 the next. Both -95 and anything under -100 get bluetoothn.
	    if (rssi >= -50) {
		holder.signalView.setImageResource(R.drawable.bluetooths);
	    } else if (rssi < -50 && rssi >= -70) {
		holder.signalView.setImageResource(R.drawable.bluetoothd);
	    } else if (rssi < -70 && rssi >= -90) {
		holder.signalView.setImageResource(R.drawable.bluetoothf);
	    } else if (rssi < -90 && rssi >= -100) {
		holder.signalView.setImageResource(R.drawable.bluetoothn);
	    } else {
		holder.signalView.setImageResource(R.drawable.bluetoothn);
	    }
	    Logger.log("dev0901",
		    "myBleDevice=" + myBleDevice.getDevice().getAddress());
	    DeviceConnectNoteTable mTable = new DeviceConnectNoteTable();
	    // The record is looked up by the trimmed MAC address; a record whose MAC is null means the
	    // device has no connection history.
	    mTable = DataBaseUtils.selectTimeOfDevice(
		    DeviceConnectNoteTable.class, myBleDevice.getDevice()
			    .getAddress().trim());
	    Logger.log("dev0901", "mTable=" + mTable);
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    if (mTable.getDeviceMac() != null) {
		holder.nameView.setText(mTable.getDeviceName().trim());
		holder.statusView.setText(context
			.getString(R.string.activity_info_device_history));
		// LastConTime is stored as a millisecond string; it is parsed to a long and shown as
		// year-month-day after a leading space.
		holder.timeView
			.setText(" "
				+ sdf.format(Long.parseLong(mTable
					.getLastConTime())));
	    } else {
		holder.nameView.setText(device.getName().trim());
		holder.timeView.setText("");
		holder.statusView.setText(context
			.getString(R.string.activity_info_device_nohistory));
	    }
	}
	return convertView;
    }

}
