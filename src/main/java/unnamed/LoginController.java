package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lidroid.xutils.HttpUtils;

/**
 * Ends the first-run profile screens (SetNameAndIcon): once the profile is saved, the member's
 * info is read again with the login cookies and the main screen opens.
 */
public class LoginController extends LoginHelper {

	public LoginController(Context context, Activity activity, Application application) {
		super(context, activity, application);
	}

	public void login() {
		HttpUtils httpUtils = new HttpUtils();
		application.mainHandler.execute(new RefreshUserInfoRunnable(this, httpUtils));
		openMainActivity();
	}
}
