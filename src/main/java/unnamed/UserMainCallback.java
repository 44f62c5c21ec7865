/*
 * Handles the user info request for PersonmainActiviityNew. Success marks the loading view done,
 * parses the reply into userBean with Gson and then calls showUserInfo, so userBean is set before
 * it runs. Failure posts UserMainDelayedRunnable to run two seconds later.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.activity.newactivity.PersonmainActiviityNew;
import com.zalriro.flypowersmart.beans.UserMainBean;

public class UserMainCallback extends ResultHandler {

	@Override
	public void onError() {
		super.onError();

		Handler handler = new Handler();
		UserMainDelayedRunnable r = new UserMainDelayedRunnable(this);
		handler.postDelayed(r, 2000);
	}

	@Override
	public void onSuccess(String result) {
		PersonmainActiviityNew.getLoadingView(this.activity).loadSucceeded();
		this.activity.userBean = PersonmainActiviityNew.getGson(this.activity)
				.fromJson(result, UserMainBean.class);
		PersonmainActiviityNew.showUserInfo(this.activity);
	}

	public UserMainCallback(PersonmainActiviityNew activity) {
		this.activity = activity;
	}

	final PersonmainActiviityNew activity;
}
