/*
 * On a refresh request, starts the motion screen's loading view, then asks the activity to load
 * its latest data.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.CheckMotionActivity;

/**
 * 刷新完成时的回调
 */
public class CheckMotionCallback implements RefreshListener {
	final CheckMotionActivity activity;

	public CheckMotionCallback(CheckMotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		CheckMotionActivity.getLoadingView(activity).startLoading();
		// 重新读取当前内容
		activity.loadLatestData();
	}
}
