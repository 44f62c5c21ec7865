/*
 * Click listener that calls the second settings screen's goBack with the view captured at
 * construction, ignoring the clicked view.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.SettingActivity2;

public class SettingMenuBackListener implements View.OnClickListener {

	final SettingActivity2 activity;
	private final View view;

	public SettingMenuBackListener(SettingActivity2 activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(View clicked) {
		activity.goBack(this.view);
	}
}
