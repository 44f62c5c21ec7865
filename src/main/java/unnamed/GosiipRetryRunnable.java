/*
 * Posted after a failed news request, it switches the owning callback's fragment into the
 * load-failed view.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.NewExchange_Gosiip;

class GosiipRetryRunnable implements Runnable {

    final GosiipNewsCallback owner;

    GosiipRetryRunnable(GosiipNewsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NewExchange_Gosiip.getRefreshHelper(owner.gosiip).showLoadFailed();
    }
}
