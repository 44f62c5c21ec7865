/*
 * On a successful unfollow request, relabels the topic detail screen's friend button with the
 * follow text and sets the activity's friend flag to "0", after parsing the reply into an
 * InfoBean.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.TopicDetailActivity;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.google.gson.Gson;

public class UnfollowCallback extends ResultHandler {

	final TopicDetailActivity activity;

	public UnfollowCallback(TopicDetailActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onSuccess(String result) {
		new Gson().fromJson(result, InfoBean.class);
		activity.getFriendButton(activity).setText(activity.getString(R.string.nav_follow_tips));
		activity.setFriendFlag(activity, "0");
	}
}
