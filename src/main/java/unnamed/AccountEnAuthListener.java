/*
 * Bridges a third-party platform login to the English account controller. On completion it reads
 * the token and user id held in the platform's local store and passes them, with the platform name
 * given at construction, to AccountControllerEn.callBindAccount. On error it removes the
 * platform's stored account, and a cancel does nothing.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalriro.flypowersmart.activity.newactivity.AccountControllerEn;

import java.util.HashMap;

public class AccountEnAuthListener
implements PlatformActionListener {
    final AccountControllerEn controller;
    private final String platformName;

    public AccountEnAuthListener(AccountControllerEn accountControllerEn, String platformName) {
        this.controller = accountControllerEn;
        this.platformName = platformName;
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        String token = platform.getDb().getToken();
        String userId = platform.getDb().getUserId();
        AccountControllerEn.callBindAccount(this.controller, token, userId, this.platformName);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        platform.removeAccount();
    }
}
