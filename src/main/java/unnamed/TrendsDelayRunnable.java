/*
 * Switches the trends refresh view to its error state. TrendsStartCallBack posts it 2000 ms after
 * a failed load.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.TrendsFragment;

class TrendsDelayRunnable implements Runnable {
    final TrendsStartCallBack outer;

    TrendsDelayRunnable(TrendsStartCallBack outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        TrendsFragment.getRefreshView(outer.fragment).showError();
    }
}
