/*
 * Runs on the background thread started in PkChallengeDialog.bindViews. It downloads one avatar
 * into a bitmap field of the dialog, then sends a Message to the dialog's handler so that
 * ImageHandler puts the bitmap into its view.
 */
package unnamed;

import android.os.Message;

class IconLoader implements Runnable {
    final PkChallengeDialog owner;

    IconLoader(PkChallengeDialog owner) {
        this.owner = owner;
    }

    // Loads only the avatar that the PK result calls for; what=1 marks the opponent's.
    @Override
    public void run() {
        Message msg = new Message();
        if (owner.addSpeedBean.getErrDesc().getResult().contentEquals("1")) {
            owner.opponentBitmap = ProtocolUtils.toBitmap(ProtocolUtils.download(owner
                    .addSpeedBean.getErrDesc().getPKUser().getIcon()));
            msg.what = 1;
        } else {
            owner.myBitmap = ProtocolUtils.toBitmap(ProtocolUtils.download(owner.userInfo
                    .errDesc.Icon));
            msg.what = 0;
        }
        owner.handler.sendMessage(msg);
    }
}
