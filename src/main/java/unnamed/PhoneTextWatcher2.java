/*
 * Watches the phone number field on PhoneLogin. On every text change it reads the field itself,
 * not the callback's text, and checks the trimmed input with ProtocolUtils.isPhoneNumber. A
 * passing number makes the submit button selected with white text; anything else unselects it with
 * the pink button color. The other two TextWatcher hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PhoneLogin;

public class PhoneTextWatcher2 implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (ProtocolUtils.isPhoneNumber(PhoneLogin.getPhoneInput(this.activity).getText().toString()
				.trim())) {
			PhoneLogin.getSubmitButton(this.activity).setSelected(true);
			PhoneLogin.getSubmitButton(this.activity).setTextColor(
					activity.getResources().getColor(R.color.white));
		} else {
			PhoneLogin.getSubmitButton(this.activity).setSelected(false);
			PhoneLogin.getSubmitButton(this.activity).setTextColor(
					activity.getResources().getColor(R.color.pink_btn));
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	public PhoneTextWatcher2(PhoneLogin activity) {
		this.activity = activity;
	}

	final PhoneLogin activity;
}
