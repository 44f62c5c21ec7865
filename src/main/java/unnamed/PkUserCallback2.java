/*
 * Handles the PK user response: it logs the result, parses it into the dialog's pkUser with the
 * dialog's Gson, and opens the result dialog with the user, the opponent and the currently loaded
 * task.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.PkUserBean;

class PkUserCallback2 extends ResultHandler{
	final PkRankDialog owner;

	PkUserCallback2(PkRankDialog pkRankDialog) {
		owner = pkRankDialog;
	}

	@Override
	public void onSuccess(String result) {
		Logger.log("PK扣杀","获取PK人员信息result="+result);
		owner.pkUser = owner.gson.fromJson(result, PkUserBean.class);
		owner.showAwardDialog(owner.userInfo,owner.pkUser,owner.task);
	}

	
};
