/*
 * Touch listener for PersonmainActiviity that dismisses the popup window and hides the loading
 * view on every touch event it receives.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.PersonmainActiviity;

public class PersonmainTouchDismissListener implements View.OnTouchListener {
    final PersonmainActiviity activity;
  
    public PersonmainTouchDismissListener(PersonmainActiviity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		PersonmainActiviity.getPopupWindow(activity).dismiss();
		PersonmainActiviity.getLoadingView(activity).setVisibility(View.GONE);
		// Returning false leaves the event unconsumed, so the touched view still handles it
		// normally.
		return false;
	}
}
