/*
 * Handles a successful follow request on the topic detail screen. It parses the reply into an
 * InfoBean, relabels the friend button with the following text and sets the activity's friend flag
 * to "1".
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.TopicDetailActivity;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.google.gson.Gson;

public class FollowCallback extends ResultHandler {

	final TopicDetailActivity activity;

	public FollowCallback(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		new Gson().fromJson(result, InfoBean.class);

		activity.getFriendButton(activity).setText(activity.getString(R.string.nav_following_tips));
		activity.setFriendFlag(activity, "1");
	}
}
