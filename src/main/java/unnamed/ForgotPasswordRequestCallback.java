/*
 * HTTP callback for the forgot-password request. A failure is only logged, and on success the
 * response text decides which long toast the user sees.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.ForgotPasswordActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class ForgotPasswordRequestCallback extends RequestCallBack<String>{
    final ForgotPasswordActivity activity;
    
	public ForgotPasswordRequestCallback(ForgotPasswordActivity activity){
		this.activity=activity;
	}

    @Override
    public void onFailure(HttpException error,String msg){
        Log.d("===================", "onFailure"+error.toString());
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo){
        Log.d("===================", "onSuccess"+responseInfo.result);
        // This is a plain substring test, not JSON parsing. Only a body holding the exact quoted
        // ret/0 pair with no spaces counts as sent. Anything else, including other codes or
        // differently spaced JSON, shows the email-not-exist message.
        if(responseInfo.result.contains("\"ret\":\"0\"")){
        	Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.str_verify_email_send), Toast.LENGTH_LONG).show();
        }else{
        	Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.str_email_not_exist), Toast.LENGTH_LONG).show();
        }
    }
}
