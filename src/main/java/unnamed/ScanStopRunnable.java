/*
 * Ends the Bluetooth LE scan started with the controller's scan callback and updates the search
 * screen. If no device was found, or devices were found but none is connected, it hides the
 * searching view, shows the radar view, and shows device_not_found in 14sp text. Otherwise the
 * views are left as they are.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;

/**
 * 停止扫描任务
 *
 */
public class ScanStopRunnable implements Runnable {
	
	final DeviceCotroller20160729 activity;
	
	public ScanStopRunnable(DeviceCotroller20160729 activity){
		this.activity = activity;
	}
	
	public void run() {
		// stopLeScan needs the same callback object that started the scan, which is why the
		// controller's stored callback is used.
		BluetoothAdapter.getDefaultAdapter().stopLeScan(DeviceCotroller20160729.getScanCallback(activity));
		if (DeviceCotroller20160729.getScanResults(activity).isEmpty()) {
			DeviceCotroller20160729.getRadarView(activity).setVisibility(View.VISIBLE);
			DeviceCotroller20160729.getRadarSearchView(activity).setVisibility(View.GONE);
			DeviceCotroller20160729.getStatusText(activity).setVisibility(View.VISIBLE);
			DeviceCotroller20160729.getStatusText(activity).setText(
					activity.getString(R.string.device_not_found));
			DeviceCotroller20160729.getStatusText(activity).setTextSize(14);
		} else if (!MainActivity.connected) {
			DeviceCotroller20160729.getRadarView(activity).setVisibility(View.VISIBLE);
			DeviceCotroller20160729.getRadarSearchView(activity).setVisibility(View.GONE);
			DeviceCotroller20160729.getStatusText(activity).setVisibility(View.VISIBLE);
			DeviceCotroller20160729.getStatusText(activity).setText(
					activity.getString(R.string.device_not_found));
			DeviceCotroller20160729.getStatusText(activity).setTextSize(14);
		}
	}
}
