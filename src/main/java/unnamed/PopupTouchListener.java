/*
 * On any touch, closes the athletics popup and hides its loading view. It then returns false, so
 * the touch still reaches the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.adapter.AthleticsAdapter;

public class PopupTouchListener implements View.OnTouchListener {
    final AthleticsAdapter adapter;

    public PopupTouchListener(AthleticsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AthleticsAdapter.getPopupWindow(adapter).dismiss();
        AthleticsAdapter.getLoadingView(adapter).setVisibility(View.GONE);
        return false;
    }
}
