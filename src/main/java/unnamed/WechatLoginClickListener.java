/*
 * Starts a Wechat login through the activity, passing a new Wechat instance, when the invite code
 * field is empty. With any text in that field, it only shows the invite-code prompt.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.wechat.friends.Wechat;

import com.zalriro.flypowersmart.activity.LoginActivity;

public class WechatLoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	public WechatLoginClickListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View view) {
		if (NumberUtils.isEmpty(LoginActivity.getInviteCodeInput(this.activity)
				.getText().toString())) {
			LoginActivity.startWechatLogin(activity,new Wechat(activity));

		} else {
			ToastUtils.show(LoginActivity.getApp(),
					R.string.user_prompt_login_need_invite_code, Toast.LENGTH_SHORT);
		}

	}

}
