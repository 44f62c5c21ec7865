/*
 * On any message, makes the top and bottom panels of the picture screen visible and slides both in
 * together.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.zalriro.flypowersmart.activity.SelectPictureActivity;

public class SelectPictureRevealHandler extends Handler {

	final SelectPictureActivity activity;

	public SelectPictureRevealHandler(SelectPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		SelectPictureActivity.getTopView(activity).setVisibility(View.VISIBLE);
		SelectPictureActivity.getBottomView(activity).setVisibility(View.VISIBLE);

		// slide both views up from below
		Animation animation = new TranslateAnimation(0, 0, 900, 0);
		// Both views start 900 pixels below their laid-out position and end there after 500 ms.
		// The overshoot interpolator carries them briefly past the end before they settle back.
		// Visibility is set before starting so the slide can be seen.
		animation.setDuration(500);
		animation.setInterpolator(new OvershootInterpolator());
		SelectPictureActivity.getTopView(activity).startAnimation(animation);
		SelectPictureActivity.getBottomView(activity).startAnimation(animation);
	}
}
