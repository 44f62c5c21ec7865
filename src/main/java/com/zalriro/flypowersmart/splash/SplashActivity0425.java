/*
 * Hosts the four-page guide pager and moves a dot indicator along with the swipe. onCreate sets
 * the layout, then initViews wires the adapter, page transformer, dots and start button.
 * onPageScrolled computes the indicator's x from page and fraction, shows the start button instead
 * of the bottom bar on the last page, and after enough scroll callbacks there opens WelcomActivity
 * and finishes.
 */
package com.zalriro.flypowersmart.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.WelcomActivity;

import unnamed.SlidePageTransformer;
import unnamed.StartClickListener;

public class SplashActivity0425 extends FragmentActivity implements
		ViewPager.OnPageChangeListener {
	/**
	 * Counts onPageScrolled callbacks made while on the last page; it starts at 0 and only grows.
	 */
	private int lastPageScrolls = 0;
	
	private LinearLayout dotContainer;
	private View indicator;
	private ViewPager viewPager;
	private Button startButton;
	private RelativeLayout bottomLayout;
	
	private View[] dots;
	
	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest instead of truncating: 8dp at density 1.33 is 10.64, giving
		// 11 rather than 10.
		return (int) (dp * scale + 0.5f);
	}
	private void initViews() {
		this.viewPager = (ViewPager) findViewById(R.id.splash_viewpager);
		this.dotContainer = (LinearLayout) findViewById(R.id.tutorial_nav_dot_container);
		this.indicator = findViewById(R.id.tutorial_nav_scrolling_indicator);
		this.bottomLayout = (RelativeLayout) findViewById(R.id.guide_bottom_layout);
		this.startButton = (Button) findViewById(R.id.tutorial_exit_button);

		ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
		this.viewPager.setAdapter(adapter);
		this.viewPager.setOnPageChangeListener(this);
		this.viewPager.setPageTransformer(true, new SlidePageTransformer(this, null));
		// Dots must exist before scrolling starts, because onPageScrolled reads dots.length on
		// every callback.
		addDots();
		this.startButton.setOnClickListener(new StartClickListener(this));
	}

	private void addDots() {
		final int dotSize = dpToPx(this, 8);
		
		// One dot per guide page; dots.length also decides which page counts as last in
		// onPageScrolled.
		dots = new View[4];
		for (int i = 0; i < 4; i++) {
			dots[i] = new View(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.width = dotSize;
			params.height = dotSize;
			// The 30px right margin plus dotSize is the per-dot step onPageScrolled uses to place
			// the indicator.
			params.setMargins(0, 0, 30, 0);
			dots[i].setLayoutParams(params);
			dots[i].setBackgroundResource(R.drawable.guide_dot);
			dotContainer.addView(dots[i]);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_0425);
		initViews();
		
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@SuppressLint("NewApi")
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int arg2) {
		Float startX = 0.0f;
		final int dotSize = dpToPx(this, 8); 
		
		// With dotSize 16px, position 1 and positionOffset 0.5 give 46 + 23 = 69px, halfway
		// between the second and third dots.
		startX = (dotSize+30) * position + 
				(positionOffset * (dotSize+30));
		indicator.setX(startX);
		
		Log.d("=========================", "position=" + position + ";positionOffset=" + positionOffset);
		
		if (position == (dots.length - 1)) {
			// This counts scroll callbacks on the last page and is never reset, so on the sixth
			// one the welcome screen opens, once, and this activity finishes.
			lastPageScrolls++;
			
			startButton.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
		}else {
			startButton.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
		}
		// isFinishing stops a second start from scroll callbacks that still arrive after finish
		// has been called.
		if (position==(dots.length-1)&&lastPageScrolls > 5 && !isFinishing()) {
			startActivity(new Intent(getApplicationContext(), WelcomActivity.class));
			finish();
		}
	}

	@Override
	public void onPageSelected(int arg0) {
		
	}
	
}
