package com.zalriro.flypowersmart.views;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer that turns the pages about their vertical axis like the faces of a tablet: a
 * page half off screen is turned 15 degrees away, and it is shifted so that its near edge stays
 * next to the neighbouring page.
 */
public class TabletTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		float rotation = -30f * Math.max(-1f, Math.min(1f, position));
		float width = page.getWidth();
		page.setPivotX(width * 0.5f);
		page.setPivotY(0);
		page.setRotationY(rotation);
		// The turned page looks narrower; the shift makes up for half of what it loses.
		page.setTranslationX(width * 0.5f * (1f - (float) Math.cos(Math.toRadians(rotation)))
				* -Math.signum(position));
	}
}
