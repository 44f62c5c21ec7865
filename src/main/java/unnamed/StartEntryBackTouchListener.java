/*
 * Runs StartEntry's back action on touch, using the view captured at construction. It returns
 * false, so the touch is not consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.StartEntry;

public class StartEntryBackTouchListener implements View.OnTouchListener {
    final StartEntry entry;
    private final View view;

    public StartEntryBackTouchListener(StartEntry entry, View view) {
        this.entry = entry;
        this.view = view;
    }

    @Override
    public boolean onTouch(View view1, MotionEvent event) {
        // There is no action filter, so one gesture calls goBack once for each of its events
        // (down, any moves, up).
        this.entry.goBack(this.view);
        return false;
    }
}
