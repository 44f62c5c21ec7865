package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.RegisterPhone;

public class PhoneInputWatcher implements TextWatcher {
	final RegisterPhone phone;
	
	public PhoneInputWatcher(RegisterPhone phone) {
		this.phone = phone;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the trimmed field text rather than s, so surrounding spaces don't affect the
		// check. A valid number selects the hint and colours it self_daek; anything else deselects
		// it and uses print.
		if (ProtocolUtils.isPhoneNumber(RegisterPhone.getPhoneInput(this.phone).getText().toString().trim())) {
			RegisterPhone.getHintView(this.phone).setSelected(true);
			RegisterPhone.getHintView(this.phone).setTextColor(this.phone.getResources().getColor(R.color.self_daek));
		} else {
			RegisterPhone.getHintView(this.phone).setSelected(false);
			RegisterPhone.getHintView(this.phone).setTextColor(this.phone.getResources().getColor(R.color.print));
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	
	}
}
