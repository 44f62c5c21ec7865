package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.FirstExchangeActivity;
import com.zalriro.flypowersmart.activity.newactivity.AccountsLogin;

/**
 * Watches a field that goes with a phone number. On the phone login (its password field) the
 * login button is enabled once something is typed; on the exchange address form the phone
 * field's divider turns orange while the field holds text.
 */
public class PhoneTextWatcher implements TextWatcher {

	final AccountsLogin login;
	final FirstExchangeActivity exchange;

	public PhoneTextWatcher(AccountsLogin login) {
		this.login = login;
		this.exchange = null;
	}

	public PhoneTextWatcher(FirstExchangeActivity exchange) {
		this.login = null;
		this.exchange = exchange;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		boolean filled = s.toString().trim().length() > 0;
		if (login != null) {
			login.loginButton.setEnabled(filled);
		} else {
			FirstExchangeActivity.getPhoneDivider(exchange).setBackgroundColor(
					exchange.getResources().getColor(filled ? R.color.orange : R.color.div_line));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
