/*
 * HTTP callback for the firmware version check. On failure it shows a version-check-failed toast.
 * On success it parses the JSON into an UpdatedeviceBean, stores errDesc.Version in activity.tag,
 * and sets the status text to either firmware-is-latest or the newer version.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.DeviceInfoActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.UpdatedeviceBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class DeviceVersionCallback extends RequestCallBack<String> {

	final DeviceInfoActivity activity;

	public DeviceVersionCallback(DeviceInfoActivity deviceInfoActivity) {
		activity = deviceInfoActivity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		Toast.makeText(activity.getApplicationContext(), ResourceUtils.getString(activity.getApplicationContext(),
				R.string.version_check_failed),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		String json = arg0.result;
		if (activity.gson == null) {
			activity.gson = new Gson();
		}
		UpdatedeviceBean updatedeviceBean = (UpdatedeviceBean) NumberUtils.parseJson(json, new UpdatedeviceBean());
		// When parsing gives no bean, the status text is left as it was.
		if (updatedeviceBean != null) {
			activity.tag = updatedeviceBean.errDesc.Version;

			// isUpdateAvailable compares the device's current version with the server tag; when it
			// reports no update, the status shows the firmware-is-latest string.
			if (!NumberUtils.isUpdateAvailable(DeviceInfoActivity.getVersion(activity), activity.tag)) {
				DeviceInfoActivity.getStatusText(activity).setText(R.string.firmware_is_latest);
			} else {
				// Users in China see a Chinese-language sentence that wraps the tag; everyone else
				// sees the bare tag.
				if (MyApplication.getInstance().isChinaCountry) {
					DeviceInfoActivity.getStatusText(activity).setText("可升级到"+activity.tag +"版本");
				}else{
					DeviceInfoActivity.getStatusText(activity).setText(activity.tag);
				}
			
			}
		}
	}
}
