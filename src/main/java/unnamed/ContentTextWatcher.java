/*
 * Caps the signature text at 75 characters and keeps the screen's counter in step after every
 * edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalriro.flypowersmart.activity.SettingSignatureActivity;

/**
 * Signature / brand text: at most 75 characters (more is cut off) and the counter shows "n/75".
 */
public class ContentTextWatcher implements TextWatcher {

	private static final int MAX = 75;
	final SettingSignatureActivity activity;

	public ContentTextWatcher(SettingSignatureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Deleting from the Editable here runs the watchers again; that second pass sees exactly
		// 75 characters and only updates the counter, so pasting 80 characters ends as "75/75".
		if (s.length() > MAX) {
			s.delete(MAX, s.length());
		}
		SettingSignatureActivity.getCountView(activity).setText(s.length() + "/" + MAX);
	}
}
