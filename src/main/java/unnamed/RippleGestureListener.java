/*
 * Gesture listener for a ripple view. It consumes single taps; on a long press it starts a ripple
 * at the touch point and marks the view as long-pressed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zalriro.flypowersmart.views.RippleView;

public class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
	final RippleView view;
	public RippleGestureListener(RippleView view) {
		super();
		this.view = view;
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
        // Returns true to consume the confirmed tap without further action here.
        return true;
    }
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
	
	@Override
    public void onLongPress(MotionEvent e) {
		super.onLongPress(e);
		this.view.animateRipple(e);
		RippleView.setLongPressed(this.view, true);
	}
}
