/*
 * Touch listener that never consumes events. Returning false lets the view's normal touch and
 * click handling run.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.adapter.TrainingPageAdapter;

public class PassThroughTouchListener implements View.OnTouchListener {
	final TrainingPageAdapter owner;

	public PassThroughTouchListener(TrainingPageAdapter adapter) {
		owner = adapter;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		return false;
	}
	
	
}
