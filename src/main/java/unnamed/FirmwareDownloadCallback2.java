/*
 * Receives the result of a firmware file download for UpdateDeviceActivity. A failure is logged
 * and shown to the user as a long toast. On success, the file's absolute path is stored in the
 * static firmwarePath, the popup is opened, and the file is passed to loadFirmware, whose result
 * becomes the activity's firmware data.
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.UpdateDeviceActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

public class FirmwareDownloadCallback2 extends RequestCallBack<File> {
	final UpdateDeviceActivity activity;
	public FirmwareDownloadCallback2(UpdateDeviceActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onFailure(HttpException e, String s) {
		LogUtils.i(e.toString() + s);
		Toast.makeText(activity.getApplicationContext(),
				ResourceUtils.getString(activity.getApplicationContext(), R.string.download_fail), Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onSuccess(ResponseInfo<File> info) {
		File file = info.result;
		UpdateDeviceActivity.firmwarePath = file.getAbsolutePath();
		// The popup is opened before loadFirmware runs, so it is already showing while the
		// firmware data is built.
		UpdateDeviceActivity.openPopup(activity);
		UpdateDeviceActivity.setFirmwareData(activity,CommandFactory.loadFirmware(0, file, activity.getApplicationContext()));

	}
}
