/*
 * Relays the email registration reply as a ListItem tagged 42 on the default EventBus: status -1
 * on transport failure, 1 if the body contains "ret":"0", and 0 otherwise.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

//邮箱注册
class EmailRegisterCallback extends RequestCallBack<String> {
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		EventBus.getDefault()
				.post(new ListItem(arg1,-1,42));
	}
	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		Logger.debug("devlog0608", "英文注册成功"+arg0.result);
		if (arg0.result.contains("\"ret\":\"0\"")) {
			
			EventBus.getDefault()
			.post(new ListItem(arg0.result,1,42));
		}else{
			EventBus.getDefault()
			.post(new ListItem(arg0.result,0,42));
		}
	}
		
	}
