/*
 * Parses the opponent reply into owner.pkUser with the owner's Gson, then opens the result dialog
 * with userInfo, that opponent and whatever dailyTask the owner holds.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.PkUserBean;

class PkUserCallback extends ResultHandler {
    final PkChallengeDialog owner;

    PkUserCallback(PkChallengeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        Logger.log("PK扣杀", "获取PK人员信息result=" + response);

        owner.pkUser = owner.gson.fromJson(response, PkUserBean.class);
        owner.showResultDialog(owner.userInfo, owner.pkUser, owner.dailyTask);
    }
}
