/*
 * Watches the phone-number field on the registration screen and restyles a hint view on every
 * change. The hint is marked selected and given one color when ProtocolUtils accepts the trimmed
 * text as a phone number, and unselected with another color otherwise.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.RegisterPhone;

public class PhoneInputWatcher implements TextWatcher {
	final RegisterPhone activity;
	
	public PhoneInputWatcher(RegisterPhone activity) {
		this.activity = activity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The whole field is re-read and trimmed instead of using s, so leading or trailing spaces
		// do not change the result of the check.
		if (ProtocolUtils.isPhoneNumber(RegisterPhone.getPhoneInput(this.activity).getText().toString().trim())) {
			RegisterPhone.getHintView(this.activity).setSelected(true);
			RegisterPhone.getHintView(this.activity).setTextColor(this.activity.getResources().getColor(R.color.self_daek));
		} else {
			RegisterPhone.getHintView(this.activity).setSelected(false);
			RegisterPhone.getHintView(this.activity).setTextColor(this.activity.getResources().getColor(R.color.print));
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	
	}
}
