/*
 * Reacts to a refresh request on the direct seeding screen by putting its loading view back into
 * the loading state; it starts no request itself.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.NewExchange_DrecitSeeding;

public class DrecitSeedingRefreshCallback implements RefreshListener {

    final NewExchange_DrecitSeeding seeding;
    
    public DrecitSeedingRefreshCallback(NewExchange_DrecitSeeding seeding) {

        this.seeding = seeding;
    }

    @Override
    public void onRefresh() {
        NewExchange_DrecitSeeding.getLoadingView(seeding).showLoading();
    }
    
}
