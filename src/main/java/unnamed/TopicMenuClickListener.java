/*
 * On click, shows a ChoiceDialog for the current topic, built from the activity's user id and post
 * id.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;

public class TopicMenuClickListener implements OnClickListener {
	final TopicDetailActivity_New activity;
	public TopicMenuClickListener(TopicDetailActivity_New activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		new ChoiceDialog(activity, TopicDetailActivity_New.getUserId(activity), TopicDetailActivity_New.getPostId(activity)).show();
	}

}
