package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.zalriro.flypowersmart.activity.newactivity.AccountsLoginEn;

/**
 * Password field of the e-mail login: the login button is enabled, in full white, once a password
 * is typed, and disabled (30% white) while the field is empty.
 */
public class AccountTextWatcher implements TextWatcher {

	final AccountsLoginEn activity;

	public AccountTextWatcher(AccountsLoginEn activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Button button = AccountsLoginEn.getLoginButton(activity);
		boolean filled = s.toString().trim().length() > 0;
		button.setEnabled(filled);
		button.setTextColor(filled ? Color.WHITE : Color.parseColor("#4cFFFFFF"));
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
