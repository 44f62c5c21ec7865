/*
 * Base class for one Bluetooth LE device link. Construction registers a broadcast receiver for
 * GATT and app actions and binds a GATT service; the service reference arrives later through
 * BleServiceConnection. Subclasses read, write and enable notifications on characteristics through
 * that service. Packets passed to handleNotifyData are filtered by packet type and flag bit
 * against typeId, stored once each in the database, and appended to a shared in-memory list.
 * release undoes the connection, receiver, binding and polling.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.newactivity.RealTimeActivity_20160801;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.BatTableTwo;
import com.zalriro.flypowersmart.model.UnTrainTable;
import com.zalriro.flypowersmart.service.RFStarBLEService;
import com.google.gson.Gson;

@SuppressLint("NewApi")
public abstract class BleController {

	/**
	 * typeId decides which packet types and flag states parseNotifyData accepts, and it is copied
	 * into each stored record along with the other ids; this class never assigns them itself.
	 */
	String typeId;
	String unTrainId;
	String classId;
	String planId;
	String historyId;
	public BluetoothDevice device = null;
	public BleBroadcastListener dataListener = null;
	Intent serviceIntent;
	protected Context context = null;
	public String deviceName = null;
	public String deviceAddress = null;

	/**
	 * Null until the bound service connects, and again after release or a service disconnect;
	 * every method that dereferences it needs the bind to have completed.
	 */
	protected RFStarBLEService gattService = null;
	private ServiceConnection serviceConnection = new BleServiceConnection(this);
	/**
	 * When false, a packet that matches no rule is dropped without the type-mismatch toast.
	 */
	boolean showErrorToast;
	/**
	 * device must be non-null because its name and address are read at once. The field
	 * initializers for gattReceiver, serviceConnection and handler run before this body, so they
	 * are ready for registerReceiver and bindService.
	 */
	public BleController(Context context, BluetoothDevice device) {
		this.device = device;
		deviceName = device.getName();
		deviceAddress = device.getAddress();
		this.context = context;
		registerGattReceiver();
		// serviceIntent has no initializer, so it is null here and the bind runs on every
		// construction; BIND_AUTO_CREATE starts the service if needed.
		if (serviceIntent == null) {
			serviceIntent = new Intent(context,RFStarBLEService.class);
			context.bindService(serviceIntent, serviceConnection,Context.BIND_AUTO_CREATE);
			Log.w("App.TAG", "55 66666666666666666666666");
		}
	}
	/**
	 * Call once, after the service has connected: the first step dereferences gattService, and
	 * unregistering the same receiver twice throws. Disconnect runs before gattService is nulled
	 * because it needs the service.
	 */
	public void release(){
		gattService.disconnect(device);
		context.unregisterReceiver(gattReceiver);
		context.unbindService(serviceConnection);

		// Removing pending what=0 messages stops the two-second polling loop from firing after
		// teardown.
		if (handler.hasMessages(0)){
			handler.removeMessages(0);
		}
		gattService=null;
	}

	protected abstract void onBleReady();

	/**
	 * The read, write and notification calls share one pattern: a null characteristic is logged
	 * and ignored, otherwise the request goes to gattService for this controller's device.
	 */
	public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
		if (characteristic == null) {
			Log.w("App.TAG", "55555555555 readValue characteristic is null");
			return;
		}
		gattService.readValue(device, characteristic);
	}
	public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
		if (characteristic == null) {
			Log.w("App.TAG", "55555555555 writeValue characteristic is null");
			return;
		}

		Log.d("App.TAG", "charaterUUID write is success  : " + characteristic.getUuid().toString());
		gattService.writeValue(device, characteristic);
	}
	public void setNotification(BluetoothGattCharacteristic characteristic,boolean enable) {
		if (characteristic == null) {
			Log.w("App.TAG", "55555555555 Notification characteristic is null");
			return;
		}
		gattService.setCharacteristicNotification(device, characteristic, enable);
	}
	/**
	 * Hands the listener straight to the service, so it also needs the bind to have completed.
	 */
	public void registerCallback(OnCompleteListener listener) {
		gattService.setOnCompleteListener(listener);
	}
	public void setDataListener(BleBroadcastListener l) {
		dataListener = l;
	}
	public void registerGattReceiver() {
		context.registerReceiver(gattReceiver, createIntentFilter());
	}

	// lets GattUpdateReceiver hand received packets to the private parser
	static void handleNotifyData(BleController controller, byte[] value) {
		controller.parseNotifyData(value);
	}

	/**
	 * value must hold at least 16 bytes because bytes 4 to 15 are read; a shorter array throws
	 * ArrayIndexOutOfBoundsException before anything is stored.
	 */
	private void parseNotifyData(byte[] value) {

		boolean hasFound = false;
		BatTableTwo table = new BatTableTwo();
		// flag bits come from byte 15; typeId "1" accepts every packet type
		byte[] flag = ProtocolUtils.toBits(value[15]);
		// Formatting the byte as two hex digits and parsing in base 16 gives its unsigned value:
		// 0x06 gives 6, while a negative byte such as 0xFF gives 255, which falls to default.
		int type = Integer.parseInt(String.format("%02X", value[4]), 16);

		// Within each case the conditions test distinct typeId values, so at most one saveRecord
		// runs per packet. Example: type 6 with flag[5] equal to 1 is kept for typeId "5", "6",
		// "7", "18" or "1", and rejected for "2".
		switch (type) {
			case 4:
				if (("12").equals(typeId) && flag[5] == 0) {
					hasFound = true;
					table.setT( "4");
					saveRecord(value, table);
				}
				if (("13").equals(typeId) && flag[5] == 1) {
					hasFound = true;
					table.setT( "4");
					saveRecord(value, table);
				}
				if (("1").equals(typeId)) {
					hasFound = true;
					table.setT( "4");
					saveRecord(value, table);
				}
				break;
			case 5:
				if (("1").equals(typeId)) {
					hasFound = true;
					table.setT( "5");
					saveRecord(value, table);
				}
				break;
			case 6:
				if (("2").equals(typeId) && flag[5] == 0) {
					hasFound = true;
					table.setT( "6");
					saveRecord(value, table);
				}
				if (("3").equals(typeId) && flag[5] == 0) {
					hasFound = true;
					table.setT( "6");
					saveRecord(value, table);
				}
				if (("4").equals(typeId) && flag[5] == 0) {
					hasFound = true;
					table.setT( "6");
					saveRecord(value, table);
				}
				if (("5").equals(typeId) && flag[5] == 1) {
					hasFound = true;
					table.setT( "6");
					saveRecord(value, table);
				}
				if (("6").equals(typeId) && flag[5] == 1) {
					hasFound = true;
					table.setT( "6");
					saveRecord(value, table);
				}
				if (("7").equals(typeId) && flag[5] == 1) {
					hasFound = true;
					table.setT( "6");
					saveRecord(value, table);
				}
				if (("17").equals(typeId) && flag[5] == 0) {
					hasFound = true;
					table.setT( "6");
					saveRecord(value, table);
				}
				if (("18").equals(typeId) && flag[5] == 1) {
					hasFound = true;
					table.setT( "6");
					saveRecord(value, table);
				}

				if (("1").equals(typeId)) {
					hasFound = true;
					table.setT( "6");
					saveRecord(value, table);
				}

				break;
			case 7:
				if (("8").equals(typeId) && flag[5] == 0) {
					hasFound = true;
					table.setT( "7");
					saveRecord(value, table);
				}
				if (("9").equals(typeId) && flag[5] == 1) {
					hasFound = true;
					table.setT( "7");
					saveRecord(value, table);
				}

				if (("1").equals(typeId)) {
					hasFound = true;
					table.setT( "7");
					saveRecord(value, table);
				}

				break;
			case 8:
				if (("10").equals(typeId) && flag[5] == 0) {
					hasFound = true;
					table.setT( "8");
					saveRecord(value, table);
				}
				if (("11").equals(typeId) && flag[5] == 1) {
					hasFound = true;
					table.setT( "8");
					saveRecord(value, table);
				}

				if (("1").equals(typeId)) {
					hasFound = true;
					table.setT( "8");
					saveRecord(value, table);
				}

				break;
			case 9:
				if (("15").equals(typeId) && flag[5] == 0) {
					hasFound = true;
					table.setT( "9");
					saveRecord(value, table);
				}
				if (("16").equals(typeId) && flag[5] == 1) {
					hasFound = true;
					table.setT( "9");
					saveRecord(value, table);
				}

				if (("1").equals(typeId)) {
					hasFound = true;
					table.setT( "9");
					saveRecord(value, table);
				}

				break;

			// Types without their own case are kept only for typeId "1", and "10" is passed to
			// setT.
			default:
				if (("1").equals(typeId)) {
					hasFound = true;
					table.setT( "10");
					saveRecord(value, table);
				}
				break;
		}
		// hasFound stays false only when no rule matched this packet.
		if(!hasFound&&showErrorToast){
			ToastUtils.show(context, context.getString(R.string.action_type_mismatch), Toast.LENGTH_SHORT);
		}
	}

	// 如果数据库不存在,则插入记录
	private void saveRecord(byte[] value, BatTableTwo table) {
		// The id setters run before the duplicate check, but the record is inserted only when its
		// key is new.
		Gson gson = new Gson();
		UnTrainTable untrain = new UnTrainTable();

		// Bytes 11 to 14 are combined into one number that serves as the duplicate key; a packet
		// whose key already exists in BatTableTwo is skipped entirely.
		table.setD(ProtocolUtils.combineFourBytes(value[11], value[12], value[13], value[14]) + "");
		table.setHistoryID(historyId);
		table.setPlanID(planId);
		table.setClassID(classId);
		table.setTypeID(typeId);

		// 如果不存在 本次击中数据 则插入,存在则不插入
		if (!DataBaseUtils.isExistsD(BatTableTwo.class, table.getD())) {
			int speed = ProtocolUtils.combineTwoBytes(value[5], value[6]);
			int time = ProtocolUtils.combineTwoBytes(value[7], value[8]);
			int power = ProtocolUtils.combineTwoBytes(value[9], value[10]);

			table.setS(speed + "");
			// Integer division: a raw value of 123 is stored as "12".
			table.setI(time / 10 + "");
			table.setR(power + "");

			byte[] flag = ProtocolUtils.toBits(value[15]);
			// The value passed to setF is the inverse of flag[5]: a 0 bit gives "1", a 1 bit gives
			// "0".
			if (flag[5] == 0) {
				table.setF("1");
			} else {
				table.setF("0");
			}
			// For typeId 8, 9, 12 or 13, setB always gets "1"; for any other typeId it gets the
			// inverse of flag[4].
			if ("8".equals(typeId) || "9".equals(typeId) || "12".equals(typeId) || "13".equals(typeId)) {
				table.setB("1");
			} else {
				if (flag[4] == 0) {
					table.setB("1");
				} else {
					table.setB("0");
				}
			}
			DataBaseUtils.insert(table);
			// The record joins the real-time screen's static list, and the whole list is
			// serialized and written to the row for unTrainId, so each write replaces the stored
			// JSON with every entry in the list, not just the new one.
			RealTimeActivity_20160801.batTableTwoList.add(table);
			String json = gson.toJson(RealTimeActivity_20160801.batTableTwoList);
			untrain.setBatTableList(json);
			DataBaseUtils.updateUnTrain(untrain, unTrainId);
		}
	}

	private BroadcastReceiver gattReceiver = new GattUpdateReceiver(this);
	/**
	 * Protected so a subclass can extend the set; a broadcast is delivered only if its action
	 * string matches one added here exactly.
	 */
	protected IntentFilter createIntentFilter() {
		final IntentFilter fi = new IntentFilter();
		fi.addAction("com.rfstar.kevin.service.ACTION_GATT_CONNECTED");
		fi.addAction("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED");
		fi.addAction("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED");
		fi.addAction("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE");
		fi.addAction("com.rfstar.kevin.service.RSSI");
		fi.addAction("com.rfstar.kevin.service.ACTION_GATT_CONNECTING");
		fi.addAction("SEND_DATA");
		fi.addAction("SEND_ACTIONDATA");
		fi.addAction("FINISHED");
		fi.addAction("NOTSHOWTOAST");
		return fi;
	}
	/**
	 * A Handler built without a Looper argument binds to the constructing thread's Looper, so a
	 * BleController must be created on a thread that has one, such as the main thread.
	 */
	Handler handler = new BleGattHandler(this);
	int retryCount = 0;

}
