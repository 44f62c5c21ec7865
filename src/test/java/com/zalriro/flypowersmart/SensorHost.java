package com.zalriro.flypowersmart;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;
import com.zalriro.flypowersmart.service.RFStarBLEService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.Duration;

import sensor.RacketSensor;

/**
 * The host's part for the racket-sensor stand-in (stubs/sensor): puts the sensor on Robolectric's
 * Bluetooth (found by a scan, answering the GATT link the app opens) and binds the app's BLE service
 * as Android would.
 */
public final class SensorHost {
    private SensorHost() { }

    /** A powered sensor in range; the app's RFStarBLEService is what a bind returns. */
    public static RacketSensor place(String name, String address) {
        return place(name, address, "KU");
    }

    /** The same for a sensor of the given product code (e.g. "A2": the app then links it through service 1000). */
    public static RacketSensor place(String name, String address, String productCode) {
        final RacketSensor sensor = new RacketSensor(name, address, productCode);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt g = shadowOf(gatt);
            for (android.bluetooth.BluetoothGattService s : sensor.services()) g.addDiscoverableService(s);
            g.setGattCallback(sensor.accept(gatt, g.getGattCallback()));
        });
        RFStarBLEService service = Robolectric.setupService(RFStarBLEService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), RFStarBLEService.class),
                service.onBind(new Intent()));
        return sensor;
    }

    /** The sensor's advertisement reaches every scan in progress. */
    public static void advertise(RacketSensor sensor, int rssi) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(sensor.address);
        for (BluetoothAdapter.LeScanCallback c : shadowOf(adapter).getLeScanCallbacks()) {
            c.onLeScan(device, rssi, sensor.advertisement());
        }
    }

    /** The app's pending work, two seconds of its timers, then its pending work again. */
    public static void settle() {
        AppTestSupport.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTestSupport.idle();
    }

    /** Binds and connects the sensor as the member does on the device screen, which is left open. */
    public static DeviceCotroller20160729 connect(RacketSensor sensor) {
        DeviceCotroller20160729 c = Robolectric.buildActivity(DeviceCotroller20160729.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceCotroller20160729.class)).setup().get();
        advertise(sensor, -60);
        advertise(sensor, -60);
        AppTestSupport.idle();
        ListView found = (ListView) c.findViewById(R.id.device_list);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        settle();
        return c;
    }
}
