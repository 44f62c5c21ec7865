package unnamed;

import android.os.Bundle;

import com.zalriro.flypowersmart.splash.ScreenSlideFragment;

/**
 * Posted to the first guide page's root view: once the page is laid out, records the picture's Y.
 */
public class PostLayoutRunnable implements Runnable {

	final ScreenSlideFragment fragment;
	final Bundle savedInstanceState;

	public PostLayoutRunnable(ScreenSlideFragment fragment, Bundle savedInstanceState) {
		this.fragment = fragment;
		this.savedInstanceState = savedInstanceState;
	}

	@Override
	public void run() {
		ScreenSlideFragment.recordImageYFor(fragment, savedInstanceState);
	}
}
