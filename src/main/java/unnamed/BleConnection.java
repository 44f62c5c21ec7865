package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/** The link made by the device screens (DeviceCotroller20160729, DeviceUpdateActivity) for the chosen sensor. */
public class BleConnection extends DeviceConnection {

	public BleConnection(Context context, BluetoothDevice device) {
		super(context, device);
	}
}
