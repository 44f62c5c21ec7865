/*
 * Touch listener for the history screen that returns false for every action, so it never consumes
 * the event and touches go on to the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.CheckHistoryActivityNew;

public class HistoryTouchListener implements View.OnTouchListener {
	final CheckHistoryActivityNew activity;
	long touchDownTime;
	long touchUpTime;

	public HistoryTouchListener(CheckHistoryActivityNew activity) {
		this.activity = activity;
		touchDownTime = 0;
		touchUpTime = 0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		default:
		    return false;
		}
	}
}
