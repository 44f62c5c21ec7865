/*
 * Turns the training-detail reply into a ListItem tagged 45 on the default EventBus: the error
 * message with status -1, or the body with status 1 when it contains "ret":"0" and 0 otherwise.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

//获取训练详情数据
class TrainDetailCallback extends RequestCallBack<String> {
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		 
		EventBus.getDefault()
				.post(new ListItem(arg1,-1,45));
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		Logger.debug("devlog0608", "获取训练详情数据"+arg0.result);
	
		if (arg0.result.contains("\"ret\":\"0\"")) {
			EventBus.getDefault()
			.post(new ListItem(arg0.result,1,45));
		}else{
			EventBus.getDefault()
			.post(new ListItem(arg0.result,0,45));
		}
	}
}
