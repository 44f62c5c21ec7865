/*
 * Registration callback that holds the application but ignores the registration id it is given.
 */
package unnamed;

import com.zalriro.flypowersmart.app.MyApplication;
import com.umeng.message.IUmengRegisterCallback;

public class PushRegisterCallback implements IUmengRegisterCallback {

    final MyApplication app;

    public PushRegisterCallback(MyApplication app) {
        this.app = app;
    }

    @Override
    public void onRegistered(String registrationId) {
    }
}
