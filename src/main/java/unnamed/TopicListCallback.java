/*
 * HTTP callback that loads a page of topics for the topic screen. A reply containing "ret":"0" is
 * parsed into a TopicBean. The first page creates a TopicAdapter2 and attaches it to the list, and
 * later pages are appended to that adapter. A failure logs the exception and closes the loading
 * popup, which must exist here.
 */
package unnamed;

import android.view.View;
import com.zalriro.flypowersmart.activity.TopicActivity;
import com.zalriro.flypowersmart.beans.TopicBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class TopicListCallback extends RequestCallBack<String> {
	private final Gson gson;

	final TopicActivity activity;

	public TopicListCallback(TopicActivity activity2, Gson gson2) {
		this.activity = activity2;
		this.gson = gson2;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		LogUtils.i(exception.toString());
		activity.getPopupWindow(activity).dismiss();
		activity.getLoadingView(activity).setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.i(responseInfo.result);
		if (responseInfo.result.contains("\"ret\":\"0\"")) {
			TopicBean topic = gson.fromJson(responseInfo.result, TopicBean.class);
			// A null adapter marks the first page.
			if (activity.getAdapter(activity) == null) {
				// Item width is the activity's item width minus 5 dp in pixels.
				TopicActivity.setAdapter(activity, new TopicAdapter2(activity.getApplicationContext(), topic.errDesc,
						activity.getItemWidth(activity) - DensityUtil.dip2px(activity, 5.0f)));
				activity.getListView(activity).setAdapter(activity.getAdapter(activity));
				return;
			}
			activity.getAdapter(activity).addTopics(topic.errDesc);
		}
	}
}
