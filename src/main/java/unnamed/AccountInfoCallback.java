/*
 * Handles the account-info reply: a transport failure posts a ListItem with status -1, a body
 * containing "ret":"0" posts status 1, and any other body posts status 0. Each event is tagged 39
 * and sent on the default EventBus.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.zalriro.flypowersmart.beans.AccountControllBeans;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

//获取账号信息
class AccountInfoCallback extends RequestCallBack<String> {
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		EventBus.getDefault()
				.post(new ListItem(arg1,-1,39));
	}
	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		Logger.debug("devlog0608", "请求成功"+arg0.result);
		if (arg0.result.contains("\"ret\":\"0\"")) {
			
			AccountControllBeans result = ZalriroApi.gson
					.fromJson(arg0.result, AccountControllBeans.class);
			
			EventBus.getDefault()
			.post(new ListItem(arg0.result,1,39));
		}else{
			EventBus.getDefault()
			.post(new ListItem(arg0.result,0,39));
		}
	}
		
	}
