/*
 * Handles the firmware version query. A failure shows a no-network toast. A reply containing
 * "ret":"0" is parsed into UpdatedeviceBean, and its version and path are read when errDesc is
 * present.
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;
import com.zalriro.flypowersmart.beans.UpdatedeviceBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class FirmwareVersionCallback extends RequestCallBack<String>{
	
	final DeviceCotroller20160729 controller;
	
	public FirmwareVersionCallback(DeviceCotroller20160729 controller){
		this.controller = controller;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(controller.getApplicationContext(),ResourceUtils.getString(controller.getApplicationContext(),R.string.toast_not_network),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		LogUtils.w("================="+result);
		Logger.log("version","提醒1"+result);
		Gson gson = new Gson();
		// The raw body is logged twice before this check, whatever its content.
		if(result.contains("\"ret\":\"0\"")){
			UpdatedeviceBean bean =gson.fromJson(result, UpdatedeviceBean.class);
			if(bean.errDesc != null){
				@SuppressWarnings("unused")
				String version = bean.errDesc.Version;
				LogUtils.i(bean.errDesc.Path);
				// Takes the last segment after '/', e.g. "a/b/fw.bin" gives "fw.bin". A path
				// without '/' yields itself. Because split drops trailing empty strings, "a/b/"
				// gives "b".
				String[] strings = bean.errDesc.Path.split("/");
				@SuppressWarnings("unused")
				String chindf = strings[strings.length-1];
		    }
	    }
	}
}
