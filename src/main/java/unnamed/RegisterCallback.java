/*
 * Handles the reply to an account registration request. On a "ret":"0" reply it notifies the
 * activity and shows a success message. One second later it logs in with the same username and
 * password through RegisterDelayedRunnable. A "ret":"-11001" reply shows the email_has_register
 * message. Any other reply, or a network failure, shows create_account_fail.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.SignActivityEn;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class RegisterCallback extends RequestCallBack<String> {
    final SignActivityEn owner;
    /**
     * The username and password are kept only to hand to the delayed login.
     */
    private final String username;
    private final String password;

    public RegisterCallback(SignActivityEn owner, String username, String password) {
        this.owner = owner;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(owner.getApplicationContext(), owner.getString(R.string.create_account_fail), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.d("===================", responseInfo.result);
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            SignActivityEn.onRegistered(owner);
            //注册成功
            new Handler().postDelayed(new RegisterDelayedRunnable(this, username, password), 1000);
            Toast.makeText(owner.getApplicationContext(), owner.getString(R.string.username_register_successful), Toast.LENGTH_LONG).show();
        } else if (responseInfo.result.contains("\"ret\":\"-11001\"")) {
            Toast.makeText(owner.getApplicationContext(), owner.getString(R.string.email_has_register), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(owner.getApplicationContext(), owner.getString(R.string.create_account_fail), Toast.LENGTH_LONG).show();
        }
    }
}
