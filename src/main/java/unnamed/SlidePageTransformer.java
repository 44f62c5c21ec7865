package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.splash.SplashActivity0425;

/**
 * The guide's page transformer: a page fades as it slides away, and its picture moves at half the
 * page's speed.
 */
public class SlidePageTransformer implements ViewPager.PageTransformer {

	final SplashActivity0425 activity;

	/**
	 * The second argument is the decompiler's synthetic-access marker of the former inner class;
	 * the guide passes null.
	 */
	public SlidePageTransformer(SplashActivity0425 activity, Object unused) {
		this.activity = activity;
	}

	@Override
	public void transformPage(View page, float position) {
		if (position <= -1f || position >= 1f) {
			page.setAlpha(0f);
			return;
		}
		page.setAlpha(1f - Math.abs(position));
		View image = page.findViewById(R.id.guide3_img);
		if (image != null) {
			image.setTranslationX(position * page.getWidth() / 2f);
		}
	}
}
