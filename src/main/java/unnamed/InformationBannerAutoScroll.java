/*
 * Cycles the information banner: each run wraps bannerIndex by the icon count, reposts itself on
 * the banner view after 3000 ms, shows that page and moves the index on.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.NewExchange_Information;

public class InformationBannerAutoScroll implements Runnable {
    final NewExchange_Information information;

    public InformationBannerAutoScroll(NewExchange_Information information) {
        this.information = information;
    }

    @Override
    public void run() {
        // With 3 icons the pages shown run 0, 1, 2, 0 and so on.
        information.bannerIndex %= NewExchange_Information.getBannerIcons(information).size();
        information.bannerView.postDelayed(this, 3000);
        NewExchange_Information.getBannerPager(information).setCurrentItem(information.bannerIndex);
        information.bannerIndex++;

    }
}
