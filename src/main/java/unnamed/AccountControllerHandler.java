/*
 * Reacts to Handler messages by calling AccountController.callLoadData on the controller given at
 * construction, but only when what is 1636. Because it is a Handler, that load runs on the thread
 * whose looper it was created on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.activity.newactivity.AccountController;

public class AccountControllerHandler
extends Handler {
    final AccountController controller;

    public AccountControllerHandler(AccountController accountController) {
        this.controller = accountController;
    }

    @Override
    public void handleMessage(Message message) {
        // 1636 is the refresh message sent by AccountRefreshTask
        switch (message.what) {
            // The default case returns before the load call, so every code other than 1636 is
            // ignored.
            default: {
                return;
            }
            case 1636: 
        }
        AccountController.callLoadData(this.controller);
    }
}
