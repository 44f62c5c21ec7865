/*
 * On click, starts PersonmainActiviityNew and passes the topic detail activity's user id under the
 * extra key "ID".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.zalriro.flypowersmart.activity.newactivity.PersonmainActiviityNew;

public class PersonMainClickListener implements OnClickListener {
	final TopicDetailActivity_New activity;
	public PersonMainClickListener(TopicDetailActivity_New activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				PersonmainActiviityNew.class);
		intent.putExtra("ID", TopicDetailActivity_New.getUserId(activity));
		// The activity is started from an Activity rather than the application context, so
		// FLAG_ACTIVITY_NEW_TASK is not needed.
		activity.startActivity(intent);

	}

}
