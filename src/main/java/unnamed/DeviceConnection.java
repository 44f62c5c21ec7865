package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.UUID;

/**
 * The app's link to its racket sensor (MyApplication.connection): services and characteristics
 * are named by their 16-bit codes ("ffe5", "ffe9"), a characteristic found by its own code in
 * whichever service holds it (some writes name the notify service); one screen at a time
 * listens to it; a lost link is connected again every 2 s (up to 5 times). The callers' several names for writing,
 * reading, subscribing and listening all lead to the same few steps.
 */
public class DeviceConnection extends BleController {

	private static final int MAX_RECONNECTS = 5;
	private static final BleBroadcastListener NO_LISTENER = new BleBroadcastListener() {
		@Override
		public void onBroadcastHandled(Context context, android.content.Intent intent, String address,
				String characteristic) {
		}
	};

	public String address;
	public String macAddress;
	public String name;
	/** The screen that hears the link's broadcasts. */
	public BleBroadcastListener listener = NO_LISTENER;
	/** Set with an action training's command (SEND_ACTIONDATA): its type and whether misses are told. */
	String type;
	boolean show;
	int reconnectCount;
	private OnCompleteListener completeListener;
	private final BroadcastReceiver receiver = new GattBroadcastReceiver(this);

	/** Message 0: connect the lost link again. */
	final Handler reconnectHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0 && gattService != null && reconnectCount < MAX_RECONNECTS) {
				reconnectCount++;
				gattService.initialize(device);
			}
		}
	};

	public DeviceConnection(Context context, BluetoothDevice device) {
		super(context, device);
		address = device.getAddress();
		macAddress = HardwareBinder.stripColons(address);
		name = deviceName == null ? "" : deviceName;
		context.registerReceiver(receiver, createIntentFilter());
	}

	@Override
	protected void onBleReady() {
		reconnectCount = 0;
		if (completeListener != null) {
			completeListener.onComplete();
		}
	}

	/** The device's services are known (GattBroadcastReceiver). */
	void onServicesDiscovered() {
		onBleReady();
	}

	private static boolean matches(UUID uuid, String code) {
		String s = uuid.toString();
		return s.length() >= 8 ? s.substring(4, 8).equalsIgnoreCase(code) : s.contains(code);
	}

	private BluetoothGattCharacteristic find(String serviceCode, String characteristicCode) {
		if (gattService == null) {
			Log.w("DeviceConnection", "not bound yet: " + serviceCode + "/" + characteristicCode);
			return null;
		}
		for (BluetoothGattService service : gattService.getSupportedGattServices(device)) {
			for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
				if (matches(c.getUuid(), characteristicCode)) {
					return c;
				}
			}
		}
		Log.w("DeviceConnection", "no characteristic " + serviceCode + "/" + characteristicCode);
		return null;
	}

	// ---- writing a frame to a characteristic
	public void write(String serviceCode, String characteristicCode, byte[] data) {
		BluetoothGattCharacteristic c = find(serviceCode, characteristicCode);
		if (c != null) {
			c.setValue(data);
			writeCharacteristic(c);
		}
	}

	public void writeCharacteristic(String serviceCode, String characteristicCode, byte[] data) {
		write(serviceCode, characteristicCode, data);
	}

	public void writeValue(String serviceCode, String characteristicCode, byte[] data) {
		write(serviceCode, characteristicCode, data);
	}

	public void sendData(String serviceCode, String characteristicCode, byte[] data) {
		write(serviceCode, characteristicCode, data);
	}

	public void writeData(String serviceCode, String characteristicCode, byte[] data) {
		write(serviceCode, characteristicCode, data);
	}

	/** An action training's command; its answers are kept by type (see BleController). */
	void sendActionData(byte[] data) {
		showErrorToast = show;
		write(AppConstants.writeServiceUuid, AppConstants.writeUuid, data);
	}

	// ---- reading a characteristic (the answer comes as ACTION_DATA_AVAILABLE)
	public void readCharacteristic(String serviceCode, String characteristicCode) {
		readCharacteristic(find(serviceCode, characteristicCode));
	}

	public void selectCharacteristic(String serviceCode, String characteristicCode) {
		readCharacteristic(serviceCode, characteristicCode);
	}

	// ---- notifications
	public void setNotification(String serviceCode, String characteristicCode, boolean enable) {
		setNotification(find(serviceCode, characteristicCode), enable);
	}

	public void enableNotification(String serviceCode, String characteristicCode, boolean enable) {
		setNotification(serviceCode, characteristicCode, enable);
	}

	// ---- the listening screen
	public void setListener(BleBroadcastListener l) {
		listener = l == null ? NO_LISTENER : l;
	}

	public void setBroadcastListener(BleBroadcastListener l) {
		setListener(l);
	}

	public void addListener(BleBroadcastListener l) {
		setListener(l);
	}

	public void registerListener(BleBroadcastListener l) {
		setListener(l);
	}

	public void register(BleBroadcastListener l) {
		setListener(l);
	}

	public void setConnectionListener(BleBroadcastListener l) {
		setListener(l);
	}

	/** Attaches a screen to the link; the link itself is made when the service is bound. */
	public void connect(BleBroadcastListener l) {
		setListener(l);
	}

	public void setOnCompleteListener(OnCompleteListener l) {
		completeListener = l;
	}

	// ---- ending the link
	public void disconnect() {
		reconnectHandler.removeMessages(0);
		try {
			context.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			return; // already ended
		}
		if (gattService != null) {
			release();
		}
	}

	public void close() {
		disconnect();
	}
}
