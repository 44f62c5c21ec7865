/*
 * Touch listener for the training plan screen that ignores every event. It returns false, so the
 * touch is not consumed and normal view handling continues.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.zalriro.flypowersmart.activity.TrainSplanActivity;

public class TrainSplanTouchListener implements OnTouchListener {
	final TrainSplanActivity activity;
	public TrainSplanTouchListener(TrainSplanActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
