/*
 * Handles the results of comment (type 0) and like (type 1) requests on the newer topic detail
 * screen. An error closes the loading popup, when one exists, before the base handling runs. A
 * successful comment clears the reply prefix, the input and the parent id, hides the keyboard and
 * reloads the post. A successful like closes the loading popup. Every success logs a Comment
 * event, plus CommentCount or LikeCount depending on the type.
 */
package unnamed;

import android.view.View;
import android.graphics.drawable.Drawable;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.umeng.analytics.MobclickAgent;

public class TopicDetailActionCallback extends ResultHandler {

	final TopicDetailActivity_New activity;
	private final int type;

	public TopicDetailActionCallback(TopicDetailActivity_New activity2, int type2) {
		this.activity = activity2;
		this.type = type2;
	}

	@Override
	public void onError() {
		if (activity.getPopupWindow(activity) != null) {
			activity.getPopupWindow(activity).dismiss();
			activity.getLoadingView(activity).setVisibility(View.GONE);
		}
		super.onError();
	}

	@Override
	public void onSuccess(String result) {
		if (this.type == 0) {
			activity.replyPrefix = "";
			activity.getCommentInput(activity).setText("");
			// Clearing the parent id undoes what the reply click listener stored for the response
			// being answered.
			activity.setParentId(activity, "");
			activity.hideKeyboard(activity);
			TopicDetailActivity_New.reloadPostDetail(activity);
			MobclickAgent.onEvent(TopicDetailActivity_New.getContext(activity), "CommentCount");
		}
		if (this.type == 1) {
			activity.getPopupWindow(activity).dismiss();
			activity.getLoadingView(activity).setVisibility(View.GONE);

			Drawable d = activity.getResources().getDrawable(R.drawable.topic_like);
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			MobclickAgent.onEvent(TopicDetailActivity_New.getContext(activity), "LikeCount");
		}
		MobclickAgent.onEvent(activity.getApplicationContext(), "Comment");
	}
}
