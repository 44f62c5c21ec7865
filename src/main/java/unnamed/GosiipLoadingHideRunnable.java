/*
 * Tells the gossip list view that its refresh has finished; as a Runnable it can be posted to run
 * after a delay.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.NewExchange_Gosiip;

public class GosiipLoadingHideRunnable implements Runnable {

    final NewExchange_Gosiip gosiip;
    
    public GosiipLoadingHideRunnable(NewExchange_Gosiip gosiip) {

        this.gosiip = gosiip;
    }

    @Override
    public void run() {
        NewExchange_Gosiip.getListView(gosiip).onRefreshComplete();
    }
}
