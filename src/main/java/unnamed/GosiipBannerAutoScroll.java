/*
 * Advances the gossip banner one page each run and reposts itself on the banner view every 3000
 * ms, so once started it keeps cycling.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.NewExchange_Gosiip;

public class GosiipBannerAutoScroll implements Runnable {

    final NewExchange_Gosiip gosiip;

    public GosiipBannerAutoScroll(NewExchange_Gosiip gosiip) {

        this.gosiip = gosiip;
    }

    @Override
    public void run() {

        if (NewExchange_Gosiip.getBannerIcons(gosiip).size() != 0) {
            // Wraps the index, e.g. with 5 icons an index of 5 becomes page 0; with no icons the
            // index is left as it is.
            gosiip.bannerIndex %= NewExchange_Gosiip.getBannerIcons(gosiip).size();
        }
        gosiip.bannerView.postDelayed(this, 3000);
        NewExchange_Gosiip.getBannerPager(gosiip).setCurrentItem(gosiip.bannerIndex);
        gosiip.bannerIndex++;
    }
}
