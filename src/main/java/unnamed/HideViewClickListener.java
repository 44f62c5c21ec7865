/*
 * Hides the activity's container on click; GONE, unlike INVISIBLE, also frees the space it took in
 * the layout.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.MainActivity;

public class HideViewClickListener implements View.OnClickListener {
	final MainActivity activity;

	public HideViewClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		MainActivity.getContainer(activity).setVisibility(View.GONE);
	}
}
