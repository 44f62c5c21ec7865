/*
 * Touch listener for the help screen that consumes nothing. Returning false lets every touch go on
 * to the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.HelpActivity;

public class HelpTouchListener implements View.OnTouchListener {
	final HelpActivity activity;
	public HelpTouchListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
