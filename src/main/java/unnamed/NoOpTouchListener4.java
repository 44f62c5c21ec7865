/*
 * Touch listener that always returns false, so it consumes no event and the view's own touch
 * handling and click listeners still run.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.MainActivity;

public class NoOpTouchListener4 implements View.OnTouchListener {
    final MainActivity activity;

    public NoOpTouchListener4(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        return false;
    }
}
