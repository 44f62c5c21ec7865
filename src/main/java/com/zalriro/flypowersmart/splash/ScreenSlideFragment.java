/*
 * Supplies one page of a four-page guide: the "position" argument picks the layout, and only page
 * 0 binds its image and two text views. For that page it posts a PostLayoutRunnable to the root
 * view after inflation and, on a fresh start with no saved state, a DelayedStartRunnable after 700
 * ms. The static recordImageYFor lets code outside the class store the image's current Y in
 * originalYs.
 */
package com.zalriro.flypowersmart.splash;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;

import java.util.HashMap;

import unnamed.DelayedStartRunnable;
import unnamed.PostLayoutRunnable;

public class ScreenSlideFragment extends Fragment{
	private ImageView image;
	private TextView title,caption ;
	private HashMap<ImageView, Float> originalYs = new HashMap<ImageView, Float>();
	
	// Layout resource for the given page position
	private int layoutIdFor(int position) {
		// Any position outside 0..3 falls through every branch and returns 0.
		int result = 0;
		if (position == 0) {
			result = R.layout.guide_page_1;
		} else if (position == 1) {
			result = R.layout.guide_page_2;
		} else if (position == 2) {
			result = R.layout.guide_page_3;
		} else if (position ==3) {
			result = R.layout.guide_page_4;
		} 
		return result;
	}
	
	@SuppressLint("NewApi")
	private void recordImageY(Bundle savedInstanceState) {
		// Keyed by the view, so repeated calls overwrite one entry instead of adding more; getY
		// reflects the laid-out position only after layout.
		this.originalYs.put(this.image, this.image.getY());
	}

	@SuppressLint("NewApi")
	private void initViews(ViewGroup rootView, Bundle savedInstanceState) {
		this.image = (ImageView) rootView.findViewById(R.id.guide3_img);
		this.title = (TextView) rootView.findViewById(R.id.guide_title);
		this.caption = (TextView) rootView.findViewById(R.id.guide_caption);
		rootView.post(new PostLayoutRunnable(this, savedInstanceState));
		
		// Skipped when the fragment is recreated from saved state, so the delayed runnable is
		// scheduled only on first creation.
		if(savedInstanceState == null ){
			Handler handler = new Handler();
			handler.postDelayed(new DelayedStartRunnable(this),700L);
		}
	}
	public static void recordImageYFor(ScreenSlideFragment target,
			Bundle savedInstanceState){
		target.recordImageY(savedInstanceState);
	}
	@Override
	public View  onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A missing "position" key reads as 0, which selects the first page.
		int position = getArguments().getInt("position");
		ViewGroup rootView = (ViewGroup) inflater.inflate(layoutIdFor(position), container, false);
		if(position == 0){
			initViews(rootView, savedInstanceState);
		}
		return rootView;
	}
}
