/*
 * Created as a PkChallengeDialog field, so it handles IconLoader's messages on the thread that
 * built the dialog and puts the stored bitmap into the matching avatar view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler {
    final PkChallengeDialog owner;

    ImageHandler(PkChallengeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            owner.opponentAvatarView.setImageBitmap(owner.opponentBitmap);
        } else {
            owner.myAvatarView.setImageBitmap(owner.myBitmap);
        }
    }
}
