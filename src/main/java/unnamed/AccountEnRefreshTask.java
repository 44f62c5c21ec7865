/*
 * Runnable that builds a message with what set to 1636 and sends it to the handler returned by
 * AccountControllerEn.getHandler. That is the code AccountControllerEnHandler turns into a data
 * reload.
 */
package unnamed;

import android.os.Message;

import com.zalriro.flypowersmart.activity.newactivity.AccountControllerEn;

public class AccountEnRefreshTask
implements Runnable {
    final AccountControllerEn controller;

    public AccountEnRefreshTask(AccountControllerEn accountControllerEn) {
        this.controller = accountControllerEn;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1636;
        AccountControllerEn.getHandler(this.controller).sendMessage(message);
    }
}
