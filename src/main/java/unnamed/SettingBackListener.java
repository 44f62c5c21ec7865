/*
 * Click listener that calls the settings screen's goBack with the view captured at construction,
 * not the view that was clicked.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.SettingActivity;

public class SettingBackListener implements View.OnClickListener {

	final SettingActivity activity;
	private final View view;

	public SettingBackListener(SettingActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(View clicked) {
		this.activity.goBack(this.view);
	}
}
