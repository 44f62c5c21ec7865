/*
 * Handles the server reply for a topic's details. On error, it schedules the activity to close
 * after two seconds. On success, it closes the loading popup and, when sign is 1, focuses the
 * comment box and toggles the keyboard. It then parses the JSON into activity.postDetail, copies
 * isFriend, binds the detail when ret is "0", and turns the share flag on.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.zalriro.flypowersmart.beans.PostDetailBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class TopicDetailRequestCallback extends ResultHandler {
	final TopicDetailActivity_New activity;
	public TopicDetailRequestCallback(TopicDetailActivity_New activity) {
		this.activity = activity;
	}
	@Override
	public void onError() {
		// new Handler() binds to the calling thread's looper, so this callback must run on a
		// thread that has one, such as the main thread.
		new Handler().postDelayed(new FinishDelayRunnable(this), 2000);
		super.onError();
	}

	@Override
	public void onSuccess(String result) {
		Logger.log("devlog0901", "连接服务器成功" + result);
		if (TopicDetailActivity_New.getPopupWindow(activity) != null) {
			TopicDetailActivity_New.getPopupWindow(activity).dismiss();
			TopicDetailActivity_New.getLoadingView(activity).setVisibility(View.GONE);
			if (TopicDetailActivity_New.getSign(activity) == 1) {
				TopicDetailActivity_New.getCommentInput(activity).requestFocus();
				InputMethodManager imm = (InputMethodManager) TopicDetailActivity_New.getCommentInput(activity).getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		// Only PostDetailBean fields marked @Expose are filled from the JSON; all other fields
		// keep their defaults.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		activity.postDetail = gson.fromJson(result, PostDetailBean.class);
		// isFriend is copied even when ret is not "0"; only the binding waits for a ret of "0".
		TopicDetailActivity_New.setIsFriend(activity,activity.postDetail.errDesc.isFriend);
		if (activity.postDetail.ret.contentEquals("0")) {
			TopicDetailActivity_New.bindPostDetail(activity,activity.postDetail);
		}
		// Share is enabled after any successful reply, whatever ret holds.
		TopicDetailActivity_New.setShareFlag(activity, true);

	}
}
