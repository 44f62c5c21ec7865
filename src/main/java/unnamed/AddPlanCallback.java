/*
 * Posts the add-plan result on the default EventBus tagged 55: status -1 on transport failure, 1
 * when the body contains "ret":"0", and 0 otherwise.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;

//添加新训练计划
class AddPlanCallback extends RequestCallBack<String> {
	/**
	 * Held by reference and serialized only on success, so edits made to the map before the reply
	 * arrives appear in the posted string.
	 */
	private final HashMap weekPlan;
	AddPlanCallback(HashMap weekPlan) {
		this.weekPlan=weekPlan;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		 
		EventBus.getDefault()
				.post(new ListItem(arg1,-1,55));
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		Logger.debug("devlog0608", "获取课程详情数据"+arg0.result);
	
		if (arg0.result.contains("\"ret\":\"0\"")) {
			EventBus.getDefault()
			.post(new ListItem(arg0.result,DateUtils.mapToString(weekPlan),1,55));
		}else{
			EventBus.getDefault()
			.post(new ListItem(arg0.result,0,55));
		}
	}
}
