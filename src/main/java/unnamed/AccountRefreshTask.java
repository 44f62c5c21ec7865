/*
 * Runnable that builds a message with what set to 1636 and sends it to the handler returned by
 * AccountController.getHandler. That is the code AccountControllerHandler turns into a data
 * reload.
 */
package unnamed;

import android.os.Message;

import com.zalriro.flypowersmart.activity.newactivity.AccountController;

public class AccountRefreshTask
implements Runnable {
    final AccountController controller;

    public AccountRefreshTask(AccountController accountController) {
        this.controller = accountController;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1636;
        AccountController.getHandler(this.controller).sendMessage(message);
    }
}
