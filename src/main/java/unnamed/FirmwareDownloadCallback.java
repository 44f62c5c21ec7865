/*
 * Download callback for the firmware file. On failure it shows a toast. On success it stores the
 * file's absolute path in the static firmwarePath and encodes the file with ByteEncoder, passing 0
 * as the first argument. It then stores the encoded bytes on the activity and sets the
 * ready-to-update flag.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import android.widget.Toast;

import java.io.File;

public class FirmwareDownloadCallback extends RequestCallBack<File> {

   final DeviceUpdateActivity activity;


    public FirmwareDownloadCallback(final DeviceUpdateActivity activity) {
        this.activity = activity;
    }

    public void onFailure(HttpException exception, String message) {
        ToastUtils.showToast(DeviceUpdateActivity.getContext(activity), R.string.firmware_download_failed, Toast.LENGTH_SHORT);
    }

    public void onSuccess(ResponseInfo<File> info) {
        File file = info.result;
        DeviceUpdateActivity.firmwarePath = file.getAbsolutePath();
        byte[] firmwareData = ByteEncoder.encode(0, file, activity.getApplicationContext());
        DeviceUpdateActivity.setFirmwareData(activity, firmwareData);
        // The ready flag is set only after the firmware data has been stored.
        DeviceUpdateActivity.setReadyToUpdate(activity, true);
    }
}
