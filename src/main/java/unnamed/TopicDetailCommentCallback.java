/*
 * Handles the post-detail reply for the topic detail screen. It first closes the loading popup.
 * When the activity's sign is 1, it also focuses the comment input and toggles the soft keyboard.
 * It then parses the reply into the activity's postDetail, and when ret is "0" stores the friend
 * flag and binds the detail to the screen.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalriro.flypowersmart.activity.TopicDetailActivity;
import com.zalriro.flypowersmart.beans.PostDetailBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class TopicDetailCommentCallback extends ResultHandler {

	final TopicDetailActivity activity;

	public TopicDetailCommentCallback(TopicDetailActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onSuccess(String result) {
		if (activity.getLoadingPopup(activity) != null) {
			activity.getLoadingPopup(activity).dismiss();
			activity.getLoadingView(activity).setVisibility(View.GONE);
			if (activity.getSign(activity) == 1) {
				activity.getInputEditText(activity).requestFocus();
				((InputMethodManager) activity.getInputEditText(activity).getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

		// Only fields marked @Expose in PostDetailBean are filled; all other fields keep their
		// defaults.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

		activity.postDetail = gson.fromJson(result, PostDetailBean.class);
		if (activity.postDetail.ret.contentEquals("0")) {
			activity.setFriendFlag(activity, activity.postDetail.errDesc.isFriend);
			TopicDetailActivity.invokeBindPostDetail(activity, activity.postDetail);
		}
	}
}
