/*
 * Touch listener for PersonaldataActivity that dismisses the popup window and hides the loading
 * view on every touch event it receives.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.PersonaldataActivity;

public class PersonalDataTouchDismissListener implements View.OnTouchListener {
    final PersonaldataActivity activity;

    public PersonalDataTouchDismissListener(PersonaldataActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		PersonaldataActivity.getPopupWindow(activity).dismiss();
		PersonaldataActivity.getLoadingView(activity).setVisibility(View.GONE);
		// Returning false leaves the event unconsumed, so the touched view still gets its normal
		// handling.
		return false;
	}
}
