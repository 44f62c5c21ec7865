package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.FirstExchangeActivity;

/**
 * 兑换地址表单的详细地址输入框: the line under the field takes the theme colour while the field holds
 * text and the plain divider colour while it is empty.
 */
public class DetailTextWatcher implements TextWatcher {
	final FirstExchangeActivity activity;

	public DetailTextWatcher(FirstExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		FirstExchangeActivity.getDetailDivider(activity).setBackgroundColor(activity.getResources()
				.getColor(s.toString().trim().length() > 0 ? R.color.theme_color : R.color.div_line));
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
