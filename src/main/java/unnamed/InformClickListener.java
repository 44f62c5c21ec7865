/*
 * Click handler that reloads the notice list for whatever page the activity is on.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.InformActivity;

public class InformClickListener implements View.OnClickListener {
	final InformActivity activity;

	public InformClickListener(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InformActivity.reloadMessages(activity);
	}
}
