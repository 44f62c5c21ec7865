/*
 * Touch listener that returns false, so the event is not consumed and the view's normal touch
 * handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.UpdateDeviceActivity;

public class NoopTouchListener implements View.OnTouchListener {
    final UpdateDeviceActivity activity;

    public NoopTouchListener(UpdateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
