/*
 * Logs the delete-plan result and posts it tagged 56 on the default EventBus: the error message
 * with status -1 on failure, 1 when the body contains "ret":"0", and otherwise 0 with the body.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

//删除计划
class DeletePlanCallback extends RequestCallBack<String> {
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		Logger.debug("devlog0608", "测试shibai="+arg1);
		 
		EventBus.getDefault()
				.post(new ListItem(arg1,-1,56));
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		Logger.debug("devlog0608", "测试成功="+arg0.result);
	
		if (arg0.result.contains("\"ret\":\"0\"")) {
			EventBus.getDefault()
			.post(new ListItem(arg0.result,1,56));
		}else{
			EventBus.getDefault()
			.post(new ListItem(arg0.result,0,56));
		}
	}
		
	}
