/*
 * Click listener that finishes the DetialActivity it was built with, which closes the detail
 * screen.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.DetialActivity;

public class DetialCloseListener implements android.view.View.OnClickListener {

	final DetialActivity activity;
	
	public DetialCloseListener(DetialActivity detialActivity) {
		activity = detialActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
