/*
 * Click listener that closes the activity's popup by toggling it against the stored anchor view,
 * but only while the popup is showing.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.ChangciHistoryRecordsActivity;

public class PopupToggleClickListener implements View.OnClickListener {
    
    final ChangciHistoryRecordsActivity activity;
    private final View anchor;
    
    public PopupToggleClickListener(ChangciHistoryRecordsActivity activity, View view) {
        this.activity = activity;
        this.anchor = view;
    }

    @Override
    public void onClick(View v) {
        // Because of this check, a click while the popup is hidden does nothing.
        if (ChangciHistoryRecordsActivity.getPopupWindow(activity).isShowing()) {
            ChangciHistoryRecordsActivity.togglePopup(activity, anchor, ChangciHistoryRecordsActivity.getPopupWindow(activity));
        }
    }
}
