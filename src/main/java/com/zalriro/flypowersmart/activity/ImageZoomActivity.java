/*
 * Pages full-screen through a list of image paths passed in the intent, starting at a given
 * position, with save and delete buttons handled by separate listener objects. initData must run
 * before the pager is built, because it replaces imagePaths with the intent's list and sets
 * currentPosition. The page, save and delete listeners use the static methods at the bottom to
 * read and change the position and the path list. On any key press the list is copied into the
 * application's pathList, so the shared list reflects any removals made here.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImagePagerAdapter;
import unnamed.ImageZoomDeleteListener;
import unnamed.ImageZoomPageListener;
import unnamed.ImageZoomSaveListener;

public class ImageZoomActivity extends Activity {

	private RelativeLayout rootLayout;
	private ViewPager viewPager;

	/**
	 * This empty list is replaced by the intent's list in initData.
	 */
	private List<String> imagePaths = new ArrayList<String>();
	private ImagePagerAdapter pagerAdapter;

	/**
	 * Index of the page shown; read from the intent and changed by the listeners through
	 * setCurrentPosition.
	 */
	private int currentPosition;

	private MyApplication app;

	/**
	 * Built along with the activity, before onCreate, so it holds this instance from the start.
	 */
	private OnPageChangeListener pageChangeListener = new ImageZoomPageListener(this);

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_detail);
		rootLayout = (RelativeLayout) findViewById(R.id.rootlayout);
		// Black with alpha 0x70, about 44 percent opaque.
		rootLayout.setBackgroundColor(0x70000000);

		initData();

		Button saveButton = (Button) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(new ImageZoomSaveListener(this));

		Button deleteButton = (Button) findViewById(R.id.btn_delete);
		deleteButton.setOnClickListener(new ImageZoomDeleteListener(this));

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);
		pagerAdapter = new ImagePagerAdapter(this, imagePaths);

		viewPager.setAdapter(pagerAdapter);
		// Opens on the position from the intent; the default 0 shows the first image.
		viewPager.setCurrentItem(currentPosition);

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		
		currentPosition = getIntent().getIntExtra("current_img_position", 0);
		// The image_list extra must hold an ArrayList of strings; the pager adapter is given this
		// same list object, so removals act on what it shows.
		imagePaths = (ArrayList<String>) getIntent().getSerializableExtra(
				"image_list");

		app = (MyApplication) getApplication();
	}

	// 删除一张图片
		private void removeImage(int position) {
			// Removes only valid indexes below the size, e.g. with 3 paths, positions 0 to 2 are
			// removed and 3 is ignored.
			if (position + 1 <= imagePaths.size()) {
				imagePaths.remove(position);
			}
		}

		// 清空图片列表
		private void clearImages() {
			imagePaths.clear();
		}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// On every key, including back, the app-wide list is replaced with this screen's list
		// before normal key handling runs.
		if (app.pathList != null) {
			app.pathList.clear();
		}
		app.pathList.addAll(imagePaths);
		return super.onKeyDown(keyCode, event);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public static MyApplication getApp(ImageZoomActivity activity) {
		return activity.app;
	}

	public static void setCurrentPosition(ImageZoomActivity activity, int position) {
		activity.currentPosition = position;
	}

	public static List getImagePaths(ImageZoomActivity activity) {
		return activity.imagePaths;
	}

	public static void removeImageAt(ImageZoomActivity activity, int position) {
		activity.removeImage(position);
	}

	public static void clearAllImages(ImageZoomActivity activity) {
		activity.clearImages();
	}

	public static int getCurrentPosition(ImageZoomActivity activity) {
		return activity.currentPosition;
	}

	public static ViewPager getViewPager(ImageZoomActivity activity) {
		return activity.viewPager;
	}

	public static ImagePagerAdapter getPagerAdapter(ImageZoomActivity activity) {
		return activity.pagerAdapter;
	}

}
