/*
 * Posts the get-plan reply tagged 57 on the default EventBus and logs both outcomes: status -1
 * with the error message on failure, 1 when the body contains "ret":"0", and 0 otherwise.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

//获取设置计划
class PlanCallback extends RequestCallBack<String> {
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		Logger.debug("devlog0608", "获取设置计划失败="+arg1);
		 
		EventBus.getDefault()
				.post(new ListItem(arg1,-1,57));
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		Logger.debug("devlog0608", "获取设置计划成功="+arg0.result);
	
		if (arg0.result.contains("\"ret\":\"0\"")) {
			EventBus.getDefault()
			.post(new ListItem(arg0.result,1,57));
		}else{
			EventBus.getDefault()
			.post(new ListItem(arg0.result,0,57));
		}
	}
		
	}
