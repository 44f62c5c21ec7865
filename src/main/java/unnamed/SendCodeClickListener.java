/*
 * Send-code button listener. It starts the countdown, shows the waiting background and requests an
 * SMS code through SMSSDK for the stored phone. It records the number on the activity, clears the
 * stored verify code and makes the button unclickable until CountdownHandler restores it at zero.
 */
package unnamed;

import android.view.View;

import cn.smssdk.SMSSDK;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.LoginActivity;
import com.lidroid.xutils.util.LogUtils;

public class SendCodeClickListener implements View.OnClickListener{
		
		final LoginActivity context;
		private final CharSequence phone;
		
		public SendCodeClickListener(LoginActivity context,CharSequence phone){
			this.context = context;
			this.phone = phone;
		}

		@Override
		public void onClick(View arg0) {
			context.startCountdown();
			LoginActivity.getCodeButton(context).setBackgroundResource(R.drawable.selector_button_call2);
			LogUtils.i("············获取验证码···············");
			// toString reads the phone text at click time, not at construction.
			SMSSDK.getVerificationCode(LoginActivity.getCountryCode(), phone.toString());
			context.phoneNumber = phone.toString();
			LoginActivity.setVerifyCode(context, "");
			// The button stays unclickable until the countdown ends, which blocks repeat requests.
			LoginActivity.getCodeButton(context).setClickable(false);
		}
	}
