/*
 * HTTP callback for a like on the newer topic detail screen. Either outcome makes the like view
 * clickable again. A reply containing "ret":"0" also enables the view, raises its count by one,
 * logs LikeCount and posts a ListItem event on the default EventBus.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.widget.TextView;

import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

public class TopicDetailLikeCallback extends RequestCallBack<String> {

	final TopicDetailActivity_New activity;
	private final TextView likeView;

	public TopicDetailLikeCallback(TopicDetailActivity_New activity2, TextView textView) {
		this.activity = activity2;
		this.likeView = textView;
	}

	@Override
	public void onFailure(HttpException httpException, String msg) {
		likeView.setClickable(true);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		likeView.setClickable(true);
		if (responseInfo.result.contains("\"ret\":\"0\"")) {
			likeView.setEnabled(true);
			likeView
					.setText(Integer.toString(Integer.parseInt(likeView.getText().toString()) + 1));
			MobclickAgent.onEvent(activity, "LikeCount");
			EventBus.getDefault().post(new ListItem("", 1, 65));
		}
	}
}
