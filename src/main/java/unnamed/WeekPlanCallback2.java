/*
 * Handles the reply to a week plan creation request. Either outcome closes any open loading popup,
 * hides its loading view and clears the popup reference. A success also records a WeekPlanCount
 * analytics event.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.TrainSplanActivity;
import com.umeng.analytics.MobclickAgent;

//创建计划请求回调
public class WeekPlanCallback2 extends ResultHandler {
	final TrainSplanActivity activity;
	public WeekPlanCallback2(TrainSplanActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError() {
		super.onError();
		if (TrainSplanActivity.getLoadingPopup(activity) != null) {
			TrainSplanActivity.getLoadingPopup(activity).dismiss();
			TrainSplanActivity.getLoadingView(activity).setVisibility(View.GONE);
			// Clearing the reference means a later callback's null check skips the dismiss, so the
			// same popup is not dismissed twice.
			TrainSplanActivity.setLoadingPopup(activity,null);
		}
	}

	@Override
	public void onSuccess(String result) {
		MobclickAgent.onEvent(TrainSplanActivity.getContext(activity), "WeekPlanCount");
		if (TrainSplanActivity.getLoadingPopup(activity) != null) {
			TrainSplanActivity.getLoadingPopup(activity).dismiss();
			TrainSplanActivity.getLoadingView(activity).setVisibility(View.GONE);
			TrainSplanActivity.setLoadingPopup(activity,null);
		}
	}
}
