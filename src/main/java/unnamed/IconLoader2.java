/*
 * Background job started by PkRankDialog.initViews that downloads one avatar and returns it
 * through the dialog's iconHandler. If the speed result is "1" it fetches the opponent's icon and
 * sends what 1; otherwise it fetches the user's own icon and sends what 0. IconHandler then sets
 * the matching view.
 */
package unnamed;

import android.os.Message;

class IconLoader2 implements Runnable{
	final PkRankDialog owner;
	
	IconLoader2(PkRankDialog pkRankDialog) {
		owner = pkRankDialog;
	}

	@Override
	public void run() {
		Message message = new Message();
		if (owner.speedBean.getErrDesc().getResult().contentEquals("1")) {
			owner.pkUserBitmap = ProtocolUtils.toBitmap(ProtocolUtils.fetch(owner.speedBean.getErrDesc().getPKUser().getIcon()));
			message.what =1;
		}else {
			owner.myBitmap =ProtocolUtils.toBitmap(ProtocolUtils.fetch(owner.userInfo.errDesc.Icon));
			message.what = 0;
		}
		// The bitmap is already stored in the dialog's field, so the message only says which view
		// to update on the handler's thread.
		owner.iconHandler.sendMessage(message);
	}
};
