/*
 * Click listener that finishes the given share screen whenever its view is tapped.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.ShareMainActivity;

public class ShareMainCloseListener implements View.OnClickListener {

	final ShareMainActivity activity;

	public ShareMainCloseListener(ShareMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
