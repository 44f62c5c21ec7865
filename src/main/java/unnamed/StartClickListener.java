package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.WelcomActivity;
import com.zalriro.flypowersmart.splash.SplashActivity0425;

/**
 * The guide's start button: opens the welcome screen and closes the guide.
 */
public class StartClickListener implements View.OnClickListener {

	final SplashActivity0425 activity;

	public StartClickListener(SplashActivity0425 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.getApplicationContext(), WelcomActivity.class));
		activity.finish();
	}
}
