/*
 * HTTP callback for a topic list whose response body first goes through ProtocolUtils.decode. A
 * decoded reply containing "ret":"0" is parsed into a TopicBean. It is then shown through a new
 * TopicAdapter, which replaces whatever postAdapter the activity already had. A failure logs the
 * exception and closes the loading popup when one exists.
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

public class TopicDecodedCallback extends RequestCallBack<String> {

	private final Gson gson;

	final TopicActivity activity;

	public TopicDecodedCallback(TopicActivity activity2, Gson gson2) {
		this.activity = activity2;
		this.gson = gson2;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		LogUtils.i(exception.toString());
		// The null check lets a failure arrive before any popup was created.
		if (activity.getPopupWindow(activity) != null) {
			activity.getPopupWindow(activity).dismiss();
			activity.getLoadingView(activity).setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.i(ProtocolUtils.decode(responseInfo.result));
		// Success is judged by a plain substring match on the decoded text, not by parsing the
		// JSON; the body is decoded again at each use.
		if (ProtocolUtils.decode(responseInfo.result).contains("\"ret\":\"0\"")) {
			TopicBean topic = gson.fromJson(ProtocolUtils.decode(responseInfo.result),
					TopicBean.class);
			// Item width is the activity's item width minus 5 dp converted to pixels.
			activity.postAdapter = new TopicAdapter(activity.getApplicationContext(), topic.errDesc,
					activity.getItemWidth(activity) - DensityUtil.dip2px(activity, 5.0f));
			activity.getListView(activity).setAdapter(activity.postAdapter);
		}
	}
}
