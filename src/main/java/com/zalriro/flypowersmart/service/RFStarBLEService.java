/*
 * Keeps one BluetoothGatt client per device address. initialize opens it, and the shared callback
 * turns connection changes, discovered services, read results and notifications into broadcasts.
 * Every read or notified value also goes as a message to the detailSync handler on the main
 * thread. The other public methods look up the client by the device's address and do nothing when
 * none is open, so initialize must come first. Services must be discovered before characteristics
 * are read, written or subscribed to. Unbinding closes every client.
 */
package com.zalriro.flypowersmart.service;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.BleServiceBinder;
import unnamed.DetailSyncHandler;
import unnamed.OnCompleteListener;

/**
 * The GATT link to the racket sensor (bound by BleController): connects a device, finds its
 * services, reads, writes and subscribes to characteristics, and tells the app what happens by
 * broadcasts: com.rfstar.kevin.service.ACTION_GATT_CONNECTING / _CONNECTED / _DISCONNECTED /
 * _SERVICES_DISCOVERED, ACTION_DATA_AVAILABLE (extras .characteristic = the characteristic's UUID,
 * .EXTRA_DATA = its bytes) and RSSI (extra .RSSI).
 */
public class RFStarBLEService extends Service {

	private static final String PREFIX = "com.rfstar.kevin.service.";
	public static final String ACTION_GATT_CONNECTING = PREFIX + "ACTION_GATT_CONNECTING";
	public static final String ACTION_GATT_CONNECTED = PREFIX + "ACTION_GATT_CONNECTED";
	public static final String ACTION_GATT_DISCONNECTED = PREFIX + "ACTION_GATT_DISCONNECTED";
	public static final String ACTION_GATT_SERVICES_DISCOVERED = PREFIX + "ACTION_GATT_SERVICES_DISCOVERED";
	public static final String ACTION_DATA_AVAILABLE = PREFIX + "ACTION_DATA_AVAILABLE";
	public static final String ACTION_RSSI = PREFIX + "RSSI";
	public static final String EXTRA_CHARACTERISTIC = PREFIX + "characteristic";
	public static final String EXTRA_DATA = PREFIX + "EXTRA_DATA";
	/**
	 * This is the standard Client Characteristic Configuration descriptor; writing it is what
	 * makes the device send notifications.
	 */
	private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private final IBinder binder = new BleServiceBinder(this);
	/**
	 * Keyed by device address. An entry removed from here must also be closed, as initialize,
	 * disconnect and onUnbind do.
	 */
	private final Map<String, BluetoothGatt> gatts = new HashMap<String, BluetoothGatt>();
	private OnCompleteListener completeListener;
	/** Every frame from the racket reaches it too: it reads the racket's stored days once the time is sent (MainActivity.syncTimestamp). */
	private final DetailSyncHandler detailSync = new DetailSyncHandler(Looper.getMainLooper());

	/**
	 * One callback serves every device, and its broadcasts carry no address, so receivers cannot
	 * tell devices apart.
	 */
	private final BluetoothGattCallback callback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				broadcast(ACTION_GATT_CONNECTED);
				// Discovery starts right after connecting, and the status argument is not checked.
				gatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				// After a drop, the client stays in gatts until initialize, disconnect or onUnbind
				// closes it.
				broadcast(ACTION_GATT_DISCONNECTED);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// A failed discovery sends nothing and leaves the listener uncalled.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				broadcast(ACTION_GATT_SERVICES_DISCOVERED);
				if (completeListener != null) {
					completeListener.onComplete();
				}
			}
		}

		// Newer platforms call only this byte-array form and older ones only the form below, so
		// each read is broadcast once.
		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
				byte[] value, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				broadcastData(characteristic, value);
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			onCharacteristicRead(gatt, characteristic, characteristic.getValue(), status);
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
				byte[] value) {
			broadcastData(characteristic, value);
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			broadcastData(characteristic, characteristic.getValue());
		}

		@Override
		public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
			// The extra's key is ACTION_RSSI itself, and status is not checked.
			sendBroadcast(new Intent(ACTION_RSSI).putExtra(ACTION_RSSI, rssi));
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// After this, every operation finds no client and does nothing until initialize runs
		// again.
		for (BluetoothGatt gatt : gatts.values()) {
			gatt.close();
		}
		gatts.clear();
		return super.onUnbind(intent);
	}

	private void broadcast(String action) {
		sendBroadcast(new Intent(action));
	}

	private void broadcastData(BluetoothGattCharacteristic characteristic, byte[] value) {
		// A null value is dropped before both the broadcast and the handler.
		if (value == null) {
			return;
		}
		Intent intent = new Intent(ACTION_DATA_AVAILABLE);
		intent.putExtra(EXTRA_CHARACTERISTIC, characteristic.getUuid().toString());
		intent.putExtra(EXTRA_DATA, value);
		sendBroadcast(intent);
		// The handler gets the same array as the broadcast, as message 0, and handles it later on
		// the main looper.
		detailSync.obtainMessage(0, value).sendToTarget();
	}

	/** Connects the device (any earlier link to it is closed first). */
	public boolean initialize(BluetoothDevice device) {
		// Closing any old client first keeps a reconnect from leaving two clients for one address.
		BluetoothGatt old = gatts.remove(device.getAddress());
		if (old != null) {
			old.close();
		}
		// This is sent even when connectGatt then fails.
		broadcast(ACTION_GATT_CONNECTING);
		// autoConnect false asks for a direct connection now rather than waiting for the device to
		// appear.
		BluetoothGatt gatt = device.connectGatt(this, false, callback);
		if (gatt == null) {
			Log.w("RFStarBLEService", "no GATT for " + device.getAddress());
			return false;
		}
		gatts.put(device.getAddress(), gatt);
		return true;
	}

	public void disconnect(BluetoothDevice device) {
		BluetoothGatt gatt = gatts.remove(device.getAddress());
		if (gatt != null) {
			// Calling close right after disconnect unregisters the callback, so
			// ACTION_GATT_DISCONNECTED may not arrive for this call.
			gatt.disconnect();
			gatt.close();
		}
	}

	public List<BluetoothGattService> getSupportedGattServices(BluetoothDevice device) {
		BluetoothGatt gatt = gatts.get(device.getAddress());
		// An unknown device yields a new empty list.
		return gatt == null ? new ArrayList<BluetoothGattService>() : gatt.getServices();
	}

	public void readValue(BluetoothDevice device, BluetoothGattCharacteristic characteristic) {
		BluetoothGatt gatt = gatts.get(device.getAddress());
		if (gatt != null) {
			// The result comes back as ACTION_DATA_AVAILABLE; a request the stack refuses is not
			// reported.
			gatt.readCharacteristic(characteristic);
		}
	}

	public void writeValue(BluetoothDevice device, BluetoothGattCharacteristic characteristic) {
		BluetoothGatt gatt = gatts.get(device.getAddress());
		if (gatt != null) {
			// This sends whatever value the caller put into the characteristic beforehand.
			gatt.writeCharacteristic(characteristic);
		}
	}

	/** Subscribes to (or leaves) a characteristic's notifications, on the phone and on the device. */
	public void setCharacteristicNotification(BluetoothDevice device, BluetoothGattCharacteristic characteristic,
			boolean enable) {
		BluetoothGatt gatt = gatts.get(device.getAddress());
		if (gatt == null) {
			return;
		}
		gatt.setCharacteristicNotification(characteristic, enable);
		// Enabling on the phone alone does not make the device send; the descriptor write does
		// that.
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
		if (descriptor != null) {
			descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
					: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			gatt.writeDescriptor(descriptor);
		}
	}

	/** Keeps the link busy and asks the signal strength (answered by an RSSI broadcast). */
	public void pollDevice(BluetoothDevice device) {
		BluetoothGatt gatt = gatts.get(device.getAddress());
		if (gatt != null) {
			gatt.readRemoteRssi();
		}
	}

	/** Told once the device's services are known. */
	public void setOnCompleteListener(OnCompleteListener listener) {
		// This replaces any earlier listener, and null stops the calls.
		completeListener = listener;
	}
}
