package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.splash.ScreenSlideFragment;

/**
 * Run 700 ms after the first guide page is made: the picture rises into place and the title and
 * caption fade in.
 */
public class DelayedStartRunnable implements Runnable {

	private static final long DURATION = 600L;

	final ScreenSlideFragment fragment;

	public DelayedStartRunnable(ScreenSlideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		View root = fragment.getView();
		if (root == null) {
			return;
		}
		View image = root.findViewById(R.id.guide3_img);
		if (image != null) {
			image.setTranslationY(image.getHeight() / 4f);
			image.animate().translationY(0f).setDuration(DURATION).start();
		}
		fadeIn(root.findViewById(R.id.guide_title));
		fadeIn(root.findViewById(R.id.guide_caption));
	}

	private static void fadeIn(View view) {
		if (view != null) {
			view.setAlpha(0f);
			view.animate().alpha(1f).setDuration(DURATION).start();
		}
	}
}
