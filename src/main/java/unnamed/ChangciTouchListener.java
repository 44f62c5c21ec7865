/*
 * Touch listener that toggles the activity's popup window, placed against the given anchor view,
 * when a touch ends.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.ChangciHistoryRecordsActivity;

public class ChangciTouchListener implements View.OnTouchListener {
    final ChangciHistoryRecordsActivity activity;
    private final View anchor;
    
    public ChangciTouchListener(ChangciHistoryRecordsActivity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        if (arg1.getAction() == MotionEvent.ACTION_UP) {
            ChangciHistoryRecordsActivity.togglePopup(activity, anchor, ChangciHistoryRecordsActivity.getPopupWindow(activity));
        }
        // Returning true consumes every touch event, so the touched view gets no click or other
        // handling of its own.
        return true;
    }
}
