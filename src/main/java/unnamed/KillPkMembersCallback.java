/*
 * Parses the PK opponent data into a PkUserBean, stores it, and opens the PK dialog with the
 * stored user info, this bean and the task bean; the user info and task bean are set by other
 * callbacks, so their responses must have arrived first.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.PkUserBean;
import com.zalriro.flypowersmart.fragment.KillPkFragment;

public class KillPkMembersCallback extends ResultHandler {

    final KillPkFragment fragment;

    public KillPkMembersCallback(KillPkFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        Logger.info("PK扣杀", "获取PK人员信息result=" + result);
        KillPkFragment.setPkUser(fragment, KillPkFragment.getGson(fragment).fromJson(result, PkUserBean.class));
        KillPkFragment.openPkDialog(fragment, KillPkFragment.getUserInfo(fragment), KillPkFragment.getPkUser(fragment), KillPkFragment.getTaskBean(fragment));
    }

}
