/*
 * Animation listener that dismisses a popup window when the animation ends, so the window stays on
 * screen while its animation plays; start and repeat events do nothing.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.zalriro.flypowersmart.activity.ChangciHistoryRecordsActivity;

public class PopupDismissListener2 implements Animation.AnimationListener {
	
    final ChangciHistoryRecordsActivity activity;
    private final PopupWindow window;
    
	public PopupDismissListener2(ChangciHistoryRecordsActivity activity, PopupWindow window) {
	    this.activity = activity;
        this.window = window;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		window.dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
