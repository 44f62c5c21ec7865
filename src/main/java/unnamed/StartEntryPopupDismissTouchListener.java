/*
 * Closes StartEntry's info popup on any touch of the attached view. It then returns false, so the
 * touch still reaches the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.StartEntry;

public class StartEntryPopupDismissTouchListener implements View.OnTouchListener {
    final StartEntry entry;

    public StartEntryPopupDismissTouchListener(StartEntry entry) {
        this.entry = entry;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        StartEntry.getInfoPopup(entry).dismiss();
        return false;
    }
}
