/*
 * Handles the PK award response for a given week position. When the JSON carries ret "0" it parses
 * a PKAwardBean, shows the result if the state is "1" and the award view otherwise, then stores
 * the position under ThisWeek in preferences.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.PKAwardBean;
import com.zalriro.flypowersmart.fragment.KillPkFragment;

public class KillPkAwardCallback extends ResultHandler {
    final KillPkFragment fragment;

    private final int position;

    public KillPkAwardCallback(KillPkFragment fragment, int position) {

        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        Logger.info("PK扣杀", "奖励result=" + result);
        if (result.contains("\"ret\":\"0\"")) {
            final PKAwardBean bean = KillPkFragment.getGson(fragment).fromJson(result, PKAwardBean.class);
            if (bean.getErrDesc() != null) {
                if (!bean.getErrDesc().getState().contentEquals("1")) {
                    KillPkFragment.showAward(fragment, bean);
                } else {
                    KillPkFragment.showResult(fragment, bean);
                }
            }
            // The position is saved whenever ret was 0, even when errDesc is null and nothing was
            // shown.
            PreferenceUtils.putInt(fragment.getActivity(), "ThisWeek", position);
        }
    }
}
