/*
 * Click listener that finishes the ShareChangciNoteActivity it was built with whenever its view is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.ShareChangciNoteActivity;

public class ShareChangciCloseListener implements View.OnClickListener {

	final ShareChangciNoteActivity activity;

	public ShareChangciCloseListener(ShareChangciNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
