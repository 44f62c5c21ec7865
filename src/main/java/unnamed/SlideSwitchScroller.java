/*
 * Animates a slide switch's button between its off and on positions. slideTo starts a scroller
 * from the current button X to the target X over the switch's animation duration. run then copies
 * each new X into the switch, redraws it and reposts itself on the animation timeline until the
 * scroller finishes.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.zalriro.flypowersmart.views.SlideSwitch;

public class SlideSwitchScroller implements Runnable {
    final SlideSwitch slideSwitch;
	private Scroller scroller;

	public SlideSwitchScroller(SlideSwitch ss, Context context, Interpolator sline) {
        slideSwitch = ss;
		this.scroller = new Scroller(context, sline);
	}

	public void slideTo(boolean isSwitchOn) {
		// Example: with the button at 10 and an on position of 60, the scroll starts with dx 50;
		// sliding off uses the off position instead.
		scroller.startScroll(SlideSwitch.getButtonX(slideSwitch), 0, (isSwitchOn ? SlideSwitch.getOnX(slideSwitch) : SlideSwitch.getOffX(slideSwitch)) - SlideSwitch.getButtonX(slideSwitch), 0,
                SlideSwitch.getAnimDuration(slideSwitch));
		slideSwitch.postOnAnimation(this);
	}

	@Override
	public void run() {
		// Stops reposting once computeScrollOffset reports the scroll is done.
		if (scroller.computeScrollOffset()) {
			SlideSwitch.setButtonX(slideSwitch, scroller.getCurrX());
			slideSwitch.invalidate();
			slideSwitch.postOnAnimation(this);
		}
	}
}
