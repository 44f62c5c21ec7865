/*
 * On refresh, shows the gossip screen's loading state first and then asks the fragment to request
 * news again.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.NewExchange_Gosiip;

public class GosiipRefreshCallback implements RefreshListener {

    final NewExchange_Gosiip gosiip;

    public GosiipRefreshCallback(NewExchange_Gosiip gosiip) {

        this.gosiip = gosiip;
    }

    @Override
    public void onRefresh() {
        NewExchange_Gosiip.getRefreshHelper(gosiip).showLoading();
        gosiip.requestNews();
    }
}
