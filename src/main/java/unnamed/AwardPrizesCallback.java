/*
 * Parses the prize reply into the award fragment and points its banner, image and prize lists at
 * the parsed data before refreshing the view.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.PrizesBean;
import com.zalriro.flypowersmart.fragment.AwardFragment;

public class AwardPrizesCallback extends ResultHandler {
    final AwardFragment fragment;

    public AwardPrizesCallback(AwardFragment fragment) {
		this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
		fragment.prizesBean = fragment.gson.fromJson(result, PrizesBean.class);
		// The old lists are emptied in place before the fields are replaced; icons is emptied but
		// not refilled here.
		if (fragment.imageUrls != null) {
		    fragment.imageUrls.clear();
		}
		if (fragment.prizes != null) {
		    fragment.prizes.clear();
		}
		if (fragment.icons != null) {
		    fragment.icons.clear();
		}
		fragment.banners = fragment.prizesBean.errDesc.bannerInfo;
		fragment.imageUrls = fragment.prizesBean.errDesc.bannerInfo;
		fragment.prizes = fragment.prizesBean.errDesc.Prizes;
		fragment.updateView();
    }
}
