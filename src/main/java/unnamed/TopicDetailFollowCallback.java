/*
 * On a successful follow request, sets the newer topic detail screen's friend flag to "1", after
 * parsing the reply into an InfoBean.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.google.gson.Gson;

public class TopicDetailFollowCallback extends ResultHandler {

	final TopicDetailActivity_New activity;

	public TopicDetailFollowCallback(TopicDetailActivity_New activity2) {
		this.activity = activity2;
	}

	@Override
	public void onSuccess(String result) {
		new Gson().fromJson(result, InfoBean.class);

		activity.setIsFriend(activity, "1");
	}
}
