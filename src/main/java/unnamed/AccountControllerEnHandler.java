/*
 * Reacts to Handler messages by calling AccountControllerEn.callLoadData on the controller given
 * at construction, but only when what is 1636. Because it is a Handler, that load runs on the
 * thread whose looper it was created on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.activity.newactivity.AccountControllerEn;

public class AccountControllerEnHandler
extends Handler {
    final AccountControllerEn controller;

    public AccountControllerEnHandler(AccountControllerEn accountControllerEn) {
        this.controller = accountControllerEn;
    }

    @Override
    public void handleMessage(Message message) {
        // 1636 is the refresh message sent by AccountEnRefreshTask
        switch (message.what) {
            // The default case returns before the load call, so every code other than 1636 is
            // ignored.
            default: {
                return;
            }
            case 1636: 
        }
        AccountControllerEn.callLoadData(this.controller);
    }
}
