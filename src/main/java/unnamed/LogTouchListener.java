/*
 * Touch listener that only logs each event's action code. It returns true for every event, which
 * marks the event as consumed, so the view's own touch handling does not receive it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.fragment.SportFragmentNew;

public class LogTouchListener implements View.OnTouchListener {


    final SportFragmentNew fragment;

    public LogTouchListener(SportFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.d("======================",
                "event.getAction= " + event.getAction());
        return true;
    }
}
