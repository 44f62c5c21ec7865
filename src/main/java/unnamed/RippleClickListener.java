/*
 * On a ripple click, opens the realtime screen through ActivityNavigator, unless the application
 * still marks this as the first launch, in which case the click does nothing.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.views.RippleView;

public class RippleClickListener implements OnRippleClickListener {
	final MainActivity activity;

	public RippleClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	public void onRipple(RippleView view) {
		if (MainActivity.getApp(activity).isFirstLaunch) {
			return;
		}

		ActivityNavigator.startRealtimeFromChild1(activity);
	}
}
