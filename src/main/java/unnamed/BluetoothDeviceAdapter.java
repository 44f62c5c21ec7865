/*
 * Builds one row per scanned Bluetooth device. Each row shows the device name in a check box, a
 * signal-strength icon chosen from the RSSI, and a marker when a stored preference flags that
 * address as the last one connected. A new row view is inflated on every call, so no row state
 * carries over between positions.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.List;

public class BluetoothDeviceAdapter extends BaseAdapter {
	private CheckBox checkBox;
	Context context;
	List<BluetoothDeviceWrapper> devices;
	/**
	 * The row at this position is drawn checked; it is not assigned in the code shown, so it holds
	 * its default of 0.
	 */
	private int selectedPosition;
	private ImageView signalIcon;

	public BluetoothDeviceWrapper getDevice(int position) {
		return devices.get(position);
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return getDevice(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No convertView reuse, so every bind starts from a fresh layout and nothing needs
		// resetting.
		View view = View.inflate(context, R.layout.device_item_layout, null);

		ImageView imageView = (ImageView) view.findViewById(R.id.iv_lastone);
		String address = "";
		// A position past the end falls back to the last device, but only for the preference
		// lookup.
		if (position < devices.size()) {
			address = HardwareBinder.stripColons(devices.get(position).getDevice()
					.getAddress());
		} else {
			address = HardwareBinder.stripColons(devices.get(devices.size() - 1)
					.getDevice().getAddress());
		}
		// The address, after HardwareBinder.stripColons, is the preference key. A true value swaps
		// in the lastone drawable, and a missing key reads as false.
		boolean showLastConnected = PreferenceUtils.getBoolean(context, address
				, false);

		if (showLastConnected) {
			imageView.setImageResource(R.drawable.lastone);
		}

		checkBox = (CheckBox) view.findViewById(R.id.check);
		signalIcon = (ImageView) view.findViewById(R.id.iv_signal);

		// Both branches set the state explicitly, so exactly one position can show as checked.
		if (position == selectedPosition) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}

		if (devices.size() > 0) {
			BluetoothDeviceWrapper deviceWrapper = devices.get(position);
			final BluetoothDevice bluetoothDevice = deviceWrapper.getDevice();

			// 过滤掉无效的名称和地址
			if (null == bluetoothDevice.getName()
					|| null == bluetoothDevice.getAddress()
					|| TextUtils.isEmpty(bluetoothDevice.getAddress().trim())) {
				// A device with no name or a blank address gets a bare row: no label and the
				// layout's default signal icon.
				return view;
			} else {
				checkBox.setText(bluetoothDevice.getName().trim());
			}

			int rssi = deviceWrapper.getRssi();

			// Bands are inclusive at the top. For example, -50 and above gives level 5, -70..-51
			// gives 4, -90..-71 gives 3, -100..-91 gives 2 and anything lower gives 1, so -75
			// shows level 3.
			if (rssi >= -50) {
				signalIcon.setImageResource(R.drawable.signal_level_5);
			} else if (rssi < -50 && rssi >= -70) {
				signalIcon.setImageResource(R.drawable.signal_level_4);
			} else if (rssi < -70 && rssi >= -90) {
				signalIcon.setImageResource(R.drawable.signal_level_3);
			} else if (rssi < -90 && rssi >= -100) {
				signalIcon.setImageResource(R.drawable.signal_level_2);
			} else {
				signalIcon.setImageResource(R.drawable.signal_level_1);
			}
		}

		return view;
	}

}
