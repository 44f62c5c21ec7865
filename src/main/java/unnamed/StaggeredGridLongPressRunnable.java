/*
 * Runs when a press on a grid item is held long enough. It sets touch mode 6, clears the pressed
 * state on the item and on the grid, and runs the given click runnable unless the grid says the
 * click should be skipped.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.views.StaggeredGridView;

public class StaggeredGridLongPressRunnable implements Runnable {
    final StaggeredGridView view;
    private final View pressedView;
    private final PerformClickRunnable runnable;
    public StaggeredGridLongPressRunnable(StaggeredGridView view, View pressedView, PerformClickRunnable runnable) {
        this.view = view;
        this.pressedView = pressedView;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        StaggeredGridView.setTouchMode(this.view, 6);
        this.pressedView.setPressed(false);
        this.view.setPressed(false);
        if (!StaggeredGridView.shouldSkipClick(this.view)) {
            this.runnable.run();
        }
    }
}
