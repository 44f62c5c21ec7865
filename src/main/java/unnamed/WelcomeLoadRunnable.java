package unnamed;

import com.zalriro.flypowersmart.activity.WelcomActivity;

public class WelcomeLoadRunnable implements Runnable {

	final WelcomActivity activity;

	public WelcomeLoadRunnable(WelcomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Refreshes the login with the logout flag and the activity's HTTP client.
		WelcomActivity.getShareHelper(activity).refreshLogin(
				WelcomActivity.isLogout(activity), activity.httpUtils);
	}
}
