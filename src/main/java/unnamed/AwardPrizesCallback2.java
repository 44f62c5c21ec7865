/*
 * Handles a successful prizes request: parses the JSON into a PrizesBean, clears the fragment's
 * banner, task and menu lists, stores the banner data and prizes from the bean's errDesc, then
 * redraws. The order matters, because refreshViews runs only after every list has been reset and
 * refilled.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.PrizesBean;
import com.zalriro.flypowersmart.fragment.AwardFragmentNew;

public class AwardPrizesCallback2 extends ResultHandler {

    final AwardFragmentNew fragment;

    public AwardPrizesCallback2(AwardFragmentNew fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        AwardFragmentNew.setPrizesBean(fragment, AwardFragmentNew.getGson(fragment).fromJson(result, PrizesBean.class));
        // The null checks allow these lists not to exist yet on the first response; clear keeps
        // the same list objects.
        if (AwardFragmentNew.getBannerItems(fragment) != null) {
            AwardFragmentNew.getBannerItems(fragment).clear();
        }
        if (AwardFragmentNew.getTaskItems(fragment) != null) {
            AwardFragmentNew.getTaskItems(fragment).clear();
        }
        if (AwardFragmentNew.getMenuItems(fragment) != null) {
            AwardFragmentNew.getMenuItems(fragment).clear();
        }
        AwardFragmentNew.setBannerInfo(fragment, AwardFragmentNew.getPrizesBean(fragment).errDesc.bannerInfo);
        AwardFragmentNew.setBannerItems(fragment, AwardFragmentNew.getPrizesBean(fragment).errDesc.bannerInfo);
        AwardFragmentNew.setPrizes(fragment, AwardFragmentNew.getPrizesBean(fragment).errDesc.Prizes);
        AwardFragmentNew.refreshViews(fragment);
    }
}
