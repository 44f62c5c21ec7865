/*
 * Starts authorization with a new QQ instance when the invite code field is empty. When the field
 * has text, it only shows the invite-code prompt and does not authorize.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.tencent.qq.QQ;

import com.zalriro.flypowersmart.activity.LoginActivity;

public class QqLoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	public QqLoginClickListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View view) {
		if (NumberUtils.isEmpty(LoginActivity.getInviteCodeInput(this.activity)
				.getText().toString())) {
			activity.authorize(new QQ(activity));
		} else {
			ToastUtils.show(LoginActivity.getApp(),
					R.string.user_prompt_login_need_invite_code, Toast.LENGTH_SHORT);
		}

	}

}
