/*
 * Handles a successful comment (type 0) or like (type 1) request on the topic detail screen; any
 * other type does nothing. A comment clears the input, hides the keyboard, reloads the post detail
 * and logs CommentCount. A like closes the loading popup, raises the shown count, swaps in the
 * liked icon, blocks further clicks and logs LikeCount.
 */
package unnamed;

import android.view.View;
import android.graphics.drawable.Drawable;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.TopicDetailActivity;
import com.umeng.analytics.MobclickAgent;

public class TopicActionCallback extends ResultHandler {

	final TopicDetailActivity activity;
	private final int type;

	public TopicActionCallback(TopicDetailActivity activity2, int type2) {
		this.activity = activity2;
		this.type = type2;
	}

	@Override
	public void onSuccess(String result) {
		if (this.type == 0) {
			activity.getInputEditText(activity).setText("");
			activity.hideKeyboard(activity);
			TopicDetailActivity.reloadPostDetail(activity);
			MobclickAgent.onEvent(activity.getActivityContext(activity), "CommentCount");
		}
		if (this.type == 1) {
			activity.getLoadingPopup(activity).dismiss();
			activity.getLoadingView(activity).setVisibility(View.GONE);
			// The count is read back from the view's text, so it must hold a plain integer; for
			// example "4" becomes "5".
			activity.getLikeCountView(activity).setText(Integer
					.toString(Integer.parseInt(activity.getLikeCountView(activity).getText().toString()) + 1));
			Drawable d = activity.getResources().getDrawable(R.drawable.topic_liked);
			// setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
			// minimum size.
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			activity.getLikeCountView(activity).setCompoundDrawables(d, null, null, null);
			activity.getLikeCountView(activity).setClickable(false);
			MobclickAgent.onEvent(activity.getActivityContext(activity), "LikeCount");
		}
	}
}
