/*
 * Logs the personal info response and stores it on the PK fragment as a UserInfo, which the
 * members callback later passes to the PK dialog.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.UserInfo;
import com.zalriro.flypowersmart.fragment.KillPkFragment;

public class KillPkUserCallback extends ResultHandler {

    final KillPkFragment fragment;

    public KillPkUserCallback(KillPkFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        Logger.info("PK扣杀", "个人信息result=" + result);
        KillPkFragment.setUserInfo(fragment, KillPkFragment.getGson(fragment).fromJson(result, UserInfo.class));
    }
}
