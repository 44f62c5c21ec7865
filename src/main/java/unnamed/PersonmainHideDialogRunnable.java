/*
 * Runnable that closes PersonmainActiviity's popup window and hides its loading view. It has no
 * null check, so the popup must already exist when it runs.
 */
package unnamed;

import android.view.View;
import com.zalriro.flypowersmart.activity.PersonmainActiviity;

public class PersonmainHideDialogRunnable implements Runnable {
    final PersonmainActiviity activity;

    public PersonmainHideDialogRunnable(PersonmainActiviity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {        
        PersonmainActiviity.getPopupWindow(activity).dismiss();
        PersonmainActiviity.getLoadingView(activity).setVisibility(View.GONE);
    }
}
