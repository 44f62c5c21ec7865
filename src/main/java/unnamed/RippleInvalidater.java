/*
 * Runnable that redraws the ripple view when run, so redraws can be posted or delayed.
 */
package unnamed;

import com.zalriro.flypowersmart.views.RippleView;

public class RippleInvalidater implements Runnable {
	final RippleView view;
	public RippleInvalidater(RippleView view) {
		this.view = view;
	}
	
	@Override
    public void run() {
		this.view.invalidate();
	}
}
