/*
 * Finishes a like request started from the topic screen. Either outcome makes the like view
 * clickable again. A reply containing "ret":"0" also disables the view, lowers its number by one,
 * and logs a LikeCount analytics event. It then posts a ListItem on the default EventBus.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.widget.TextView;

import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

//赞点击回调
public class TopicLikeCallback extends RequestCallBack<String>{
	private final TextView likeView;
	final TopicDetailActivity_New activity;
	public TopicLikeCallback(TopicDetailActivity_New activity,TextView likeView) {
		this.activity = activity;
		this.likeView = likeView;
	}
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		likeView.setClickable(true);
	}

	@Override
	public void onSuccess(ResponseInfo<String> resp) {
		likeView.setClickable(true);

		// This is a plain text search of the raw reply, so "ret":"0" must appear with exactly this
		// spacing and quoting.
		if (resp.result.contains("\"ret\":\"0\"")) {
			likeView.setEnabled(false);
			// The view's text must be a plain integer; for example, "12" becomes "11".
			int likecount = Integer.parseInt(likeView.getText().toString()) - 1;
			likeView.setText(likecount + "");
			MobclickAgent.onEvent(activity, "LikeCount");
			EventBus.getDefault().post(new ListItem("", 1, 64));

		}

	}
}
