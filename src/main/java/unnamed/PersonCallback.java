/*
 * Refresh handler for PersonmainActiviityNew: it starts the loading view, resets the page to 1,
 * then reloads both the trends list and the user info.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.PersonmainActiviityNew;

public class PersonCallback implements RefreshListener {

	@Override
	public void onRefresh() {
		PersonmainActiviityNew.getLoadingView(this.activity).startLoading();
		activity.page = 1;
		PersonmainActiviityNew.loadTrends(this.activity);
		PersonmainActiviityNew.loadUserInfo(this.activity);
	}

	public PersonCallback(PersonmainActiviityNew activity) {
		this.activity = activity;
	}

	final PersonmainActiviityNew activity;
}
