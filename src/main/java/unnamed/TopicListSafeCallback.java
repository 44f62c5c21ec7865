/*
 * HTTP callback that loads a page of topics into the activity's postAdapter. A reply containing
 * "ret":"0" is parsed into a TopicBean. The first page builds a TopicAdapter and sets it on the
 * list, and later pages are appended to it. A failure logs the exception and closes the loading
 * popup only when one exists.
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

public class TopicListSafeCallback extends RequestCallBack<String> {

	private final Gson gson;

	final TopicActivity activity;

	public TopicListSafeCallback(TopicActivity activity2, Gson gson2) {
		this.activity = activity2;
		this.gson = gson2;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		LogUtils.i(exception.toString());
		if (activity.getPopupWindow(activity) != null) {
			activity.getPopupWindow(activity).dismiss();
			activity.getLoadingView(activity).setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.i(responseInfo.result);
		if (responseInfo.result.contains("\"ret\":\"0\"")) {
			TopicBean topic = gson.fromJson(responseInfo.result, TopicBean.class);
			// The adapter is shared through the public postAdapter field, which
			// TopicDecodedCallback also replaces.
			if (activity.postAdapter == null) {
				// Item width is the activity's item width minus 5 dp converted to pixels.
				activity.postAdapter = new TopicAdapter(activity.getApplicationContext(), topic.errDesc,
						activity.getItemWidth(activity) - DensityUtil.dip2px(activity, 5.0f));
				activity.getListView(activity).setAdapter(activity.postAdapter);
				return;
			}
			activity.postAdapter.addTopics(topic.errDesc);
		}
	}
}
