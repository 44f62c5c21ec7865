/*
 * Touch listener that holds the athletics adapter but returns false for every event, so it never
 * consumes a touch and normal handling continues.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.adapter.AthleticsAdapter;

public class EmptyTouchListener implements View.OnTouchListener {
    final AthleticsAdapter adapter;

    public EmptyTouchListener(AthleticsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
