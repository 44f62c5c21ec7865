/*
 * A touch listener for a StartEntry view that does nothing and returns false, so every event
 * passes on to the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.StartEntry;

public class StartEntryNoopTouchListener implements View.OnTouchListener {
    final StartEntry entry;

    public StartEntryNoopTouchListener(StartEntry entry) {
        this.entry = entry;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
