/*
 * Handles the server's reply to a firmware version check for the update screen. Either way it
 * makes the update layout focusable again; a failure shows a toast. A parsed reply stores the
 * version, download path and file name on the activity. It then compares the screen's current
 * version with the server's to decide between starting the download and showing a toast.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.UpdateDeviceActivity;
import com.zalriro.flypowersmart.beans.UpdatedeviceBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class UpdateVersionCallback extends RequestCallBack<String> {
    private String forceUpdate;
    final UpdateDeviceActivity activity;

    public UpdateVersionCallback(UpdateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        Toast.makeText(activity.getApplicationContext(),
                ResourceUtils.getString(activity.getApplicationContext(), R.string.version_check_failed),
                Toast.LENGTH_SHORT).show();
        UpdateDeviceActivity.getUpdateLayout(activity).setFocusable(true);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        UpdateDeviceActivity.getUpdateLayout(activity).setFocusable(true);
        String resp = responseInfo.result;
        if (activity.gson == null) {
            activity.gson = new Gson();
        }
        UpdatedeviceBean update = (UpdatedeviceBean) NumberUtils.fromJson(resp, new UpdatedeviceBean());
        if (update != null) {
            activity.deviceName = update.errDesc.Version;
            forceUpdate = update.errDesc.ForceUpdate;
            activity.downloadUrl = update.errDesc.Path;
            // The file name is the text after the last slash: "a/b/fw.bin" gives "fw.bin", and
            // since split drops trailing empty strings, "a/b/" gives "b".
            String[] urlSplit = activity.downloadUrl.split("/");
            activity.fileName = urlSplit[urlSplit.length - 1];
            // With an empty current version string, the download starts only if a download task
            // already exists; otherwise the user is told no firmware is available.
            if (UpdateDeviceActivity.getVersion(activity).contentEquals("")) {
                if (UpdateDeviceActivity.getApp(activity).downloadTask == null) {
                    ToastUtils.show(UpdateDeviceActivity.getApp(activity), R.string.no_firmware_available, Toast.LENGTH_SHORT);
                } else {
                    UpdateDeviceActivity.startDownload(activity);
                }
            } else if (!NumberUtils.isNewerVersion(UpdateDeviceActivity.getVersion(activity), activity.deviceName)) {
                ToastUtils.show(UpdateDeviceActivity.getApp(activity), R.string.firmware_is_latest, Toast.LENGTH_SHORT);
            } else {
                UpdateDeviceActivity.startDownload(activity);
            }
        } else {
            ToastUtils.show(UpdateDeviceActivity.getApp(activity), R.string.firmware_is_latest, Toast.LENGTH_SHORT);
        }
    }
}
