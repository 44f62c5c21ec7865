/*
 * Handles the reply to a login request. Success is judged by the response text containing
 * "ret":"0". On success the login dialog is closed, LoginActivity is opened and the sign-up screen
 * finishes. Any other reply, or a network failure, only shows the loginfail message.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.LoginActivity;
import com.zalriro.flypowersmart.activity.SignActivityEn;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class LoginCallback3 extends RequestCallBack<String> {
    final SignActivityEn activity;

    public LoginCallback3(SignActivityEn activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.d("===================", "登陆失败");

        Log.d("===================", error.toString());
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.loginfail), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.d("===================", responseInfo.result);
        // This is a plain substring test, not JSON parsing. It matches the field anywhere in the
        // text, but only with this exact quoting and no spaces.
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            if (SignActivityEn.getLoginDialog(activity) != null) {
                SignActivityEn.getLoginDialog(activity).dismiss();
            }
            Intent intent = new Intent(activity.getApplicationContext(),
                    LoginActivity.class);
            activity.startActivity(intent);
            this.activity.finish();
            // This runs after finish(). finish() only marks the activity to close, so the call
            // still reaches the same instance.
            SignActivityEn.onLoginFinished(activity);
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.loginfail), Toast.LENGTH_LONG).show();
        }
    }
}
