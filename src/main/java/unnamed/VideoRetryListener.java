/*
 * Refresh callback that switches the video activity's loading view back to its loading state; it
 * does not restart playback itself.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.VideoDemoActivity;

public class VideoRetryListener implements RefreshListener {

	final VideoDemoActivity activity;

	public VideoRetryListener(VideoDemoActivity ac) {
		activity = ac;
	}
	
	@Override
	public void onRefresh() {
		VideoDemoActivity.getLoadingView(activity).showLoading(); // 显示加载布局
	}
}
