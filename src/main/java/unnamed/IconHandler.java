/*
 * Applies avatar bitmaps loaded by IconLoader2 to PkRankDialog's image views on the thread whose
 * Looper this Handler uses. A message with what 1 sets the opponent's icon from pkUserBitmap; any
 * other value sets the user's own icon from myBitmap.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class IconHandler extends Handler{
	final PkRankDialog owner;

	IconHandler(PkRankDialog pkRankDialog) {
		owner = pkRankDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			owner.pkUserIcon.setImageBitmap(owner.pkUserBitmap);
		}else {
			owner.myIcon.setImageBitmap(owner.myBitmap);
		}
	}
}
