/*
 * Runnable that redraws the pop seek bar view when run, so the redraw can be posted.
 */
package unnamed;

import com.zalriro.flypowersmart.views.PopSeekBarView;

public class PopSeekBarInvalidater implements Runnable {
    final PopSeekBarView view;

    public PopSeekBarInvalidater(PopSeekBarView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
