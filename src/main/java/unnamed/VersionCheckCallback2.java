/*
 * Callback for the firmware version check. On success it parses the response into an
 * UpdatedeviceBean, stores errDesc.Version through setDeviceName and errDesc.Path as the download
 * path, and keeps the last path segment as the file path. With no known device model it downloads
 * only if a connection exists. With a known model it downloads only when
 * NumberUtils.isUpdateAvailable accepts the model and stored version. A missing bean or errDesc,
 * like an HTTP failure, ends in a toast.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;
import com.zalriro.flypowersmart.beans.UpdatedeviceBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class VersionCheckCallback2 extends RequestCallBack<String> {
    final DeviceUpdateActivity activity;

    public VersionCheckCallback2(DeviceUpdateActivity activity) {
        this.activity = activity;
    }

    public void onFailure(HttpException exception, String message) {
        Toast.makeText(activity.getApplicationContext(), ResourceUtils.getString(activity.getApplicationContext(), R.string.version_check_failed), Toast.LENGTH_SHORT).show();
    }

    public void onSuccess(ResponseInfo<String> info) {
        String result = info.result;
        // Creates the activity's Gson on first use and keeps an existing instance.
        if(DeviceUpdateActivity.getGson(activity) == null) {
            DeviceUpdateActivity.setGson(activity, new Gson());
        }

        UpdatedeviceBean bean = (UpdatedeviceBean) NumberUtils.fromJson(result, new UpdatedeviceBean());
        if(bean != null && bean.errDesc != null) {
            Logger.debug("devtag0901", result);
            DeviceUpdateActivity.setDeviceName(activity, bean.errDesc.Version);
            DeviceUpdateActivity.setDownloadPath(activity, bean.errDesc.Path);
            result = DeviceUpdateActivity.getDownloadPath(activity);
            // Example: a path of a/b/c.bin splits into a, b and c.bin, so the file path becomes
            // c.bin. A path without a slash is kept whole, and a null path throws.
            String[] parts = result.split("/");
            DeviceUpdateActivity.setFilePath(activity, parts[parts.length - 1]);
            // An empty device model skips the version comparison, so only the presence of a
            // connection decides.
            if(DeviceUpdateActivity.getDeviceModel(activity).contentEquals("")) {
                if(DeviceUpdateActivity.getApp(activity).connection == null) {
                    ToastUtils.showToast(DeviceUpdateActivity.getApp(activity), R.string.no_firmware_available, Toast.LENGTH_SHORT);
                } else {
                    DeviceUpdateActivity.downloadFirmwareFor(activity);
                }
            } else if(!NumberUtils.isUpdateAvailable(DeviceUpdateActivity.getDeviceModel(activity),DeviceUpdateActivity.getDeviceName(activity))) {
                // When NumberUtils.isUpdateAvailable returns false, this only toasts and flags a new version.
                // Nothing is downloaded on this branch.
                ToastUtils.showToast(DeviceUpdateActivity.getApp(activity), R.string.firmware_is_latest, Toast.LENGTH_SHORT);
                DeviceUpdateActivity.setNewVersionAvailable(activity, true);
            } else {
                DeviceUpdateActivity.downloadFirmwareFor(activity);
            }
        } else {
            ToastUtils.showToast(DeviceUpdateActivity.getApp(activity), R.string.firmware_is_latest, Toast.LENGTH_SHORT);
        }
    }
}
