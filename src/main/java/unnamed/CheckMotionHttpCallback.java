/*
 * Receives the string reply of an xUtils HTTP request for the motion check screen. A failure is
 * only logged, with a localized message and the exception text. On success the reply is logged in
 * decoded form. The raw body is parsed into an InfoBean, and a server-error toast shows when its
 * ret field is anything but "0".
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.CheckMotionActivity;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class CheckMotionHttpCallback extends RequestCallBack<String> {
	final CheckMotionActivity activity;

	public CheckMotionHttpCallback(CheckMotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		LogUtils.i(ResourceUtils.getString(activity.getApplicationContext(), R.string.error_load_cloud) + arg0.toString());

	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		LogUtils.i(ProtocolUtils.decode(result.result));
		InfoBean mInfoBean = new Gson().fromJson(result.result, InfoBean.class);
		if (mInfoBean != null && !mInfoBean.ret.contentEquals("0")) {
		    Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.error_server),
			    Toast.LENGTH_SHORT).show();
		}
	}
}
