/*
 * Touch listener for the new realtime screen that always returns false. It never consumes an
 * event, so the view's normal touch handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.Realtime_New_Activity;

public class RealtimeTouchListener implements View.OnTouchListener {

    final Realtime_New_Activity activity;

    public RealtimeTouchListener(Realtime_New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
