/*
 * Posts a ListItem tagged 26 with status 1 only when the save-user body contains "ret":"0".
 * Failures are only logged, and other bodies post nothing.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SaveUserCallback extends RequestCallBack<String> {
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		Logger.debug("devlog0608", "onFailure="+arg1);
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		
			if(arg0.result.contains("\"ret\":\"0\"")){
				EventBus.getDefault().post(new ListItem(arg0.result,1,26));
			}
		
	}
}
