/*
 * Shows a grid of device images to pick from, up to a cap passed in by the caller, and hands a
 * camera photo on to the post screen. onCreate loads the image list through ImageDataManager and
 * reads the cap and a caller tag from the intent. It then builds the grid and wires the done
 * button, grid taps and the left top-bar text to separate listener objects. Those listeners reach
 * this activity's state through the static getters at the bottom, sharing selectedMap, pathList,
 * the adapter and the done button. Camera results arrive in onActivityResult under request code 1.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.model.ImageItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ImageChooseCloseListener;
import unnamed.ImageChooseDoneListener;
import unnamed.ImageChooseItemClickListener;
import unnamed.ImageDataManager;
import unnamed.ImageGridAdapter;
import unnamed.ResourceUtils;

public class ImageChooseActivity extends Activity {

	private GridView imageGrid;

	private ImageGridAdapter imageAdapter;

	private TextView submitText;

	private Button doneButton;

	private List<ImageItem> imageItems;
	private ImageDataManager imageLoader;
	/**
	 * Chosen images keyed by a string; its size feeds the done-button counter and the cap check on
	 * camera results.
	 */
	private HashMap<String, ImageItem> selectedMap;
	private List<String> pathList;
	/**
	 * How many images the caller allows; 9 when the intent leaves it out.
	 */
	private int maxCount;
	private TextView titleText;
	private String classType;
	/**
	 * onActivityResult ignores a camera result while this is still empty.
	 */
	private String photoPath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_chooser_new);
		imageItems = new ArrayList<ImageItem>();
		selectedMap = new HashMap<String, ImageItem>();
		imageLoader = ImageDataManager.getInstance(this);
		pathList = new ArrayList<String>();

		// The adapter built in initViews shares this list, so the list must be loaded before
		// initViews runs.
		imageItems = imageLoader.loadImages(false);
		maxCount = getIntent().getIntExtra("can_add_image_size", 9);
		classType = getIntent().getStringExtra("classtype");
		// initListeners attaches to views that initViews looks up, so initViews must run first.
		initViews();
		initListeners();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.tv_topTitle);
		titleText.setText(ResourceUtils.getString(getApplicationContext(),
				R.string.main_all_images));
		imageGrid = (GridView) findViewById(R.id.imgGrid);
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new ImageGridAdapter(this, imageItems, classType);
		imageGrid.setAdapter(imageAdapter);
		doneButton = (Button) findViewById(R.id.bt_topRight);
		submitText = (TextView) findViewById(R.id.bt_topLeft);
		// Label is the main_ok text plus selected count over the cap; with the new empty map and
		// the default cap it ends in (0/9).
		doneButton.setText(ResourceUtils.getString(getApplicationContext(),
				R.string.main_ok)
				+ "(" + selectedMap.size() + "/" + maxCount + ")");

		if ("PersonaldataActivity".equals(classType)) {
		}

	}

	private void initListeners() {
		doneButton.setOnClickListener(new ImageChooseDoneListener(this));

		imageGrid.setOnItemClickListener(new ImageChooseItemClickListener(this));

		submitText.setOnClickListener(new ImageChooseCloseListener(this));

	}

	/**
	 * The post screen gets the cap minus one, e.g. 8 for the default 9; onActivityResult calls
	 * this right after adding one camera image to the shared selection.
	 */
	public void openPostActivity() {
		Intent intent = new Intent(this, PostActivity.class);
		intent.putExtra("can_add_image_size", maxCount -1);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled, and the photo is kept only when the cap is not yet
		// reached, the result is OK and a path has been recorded.
		if (requestCode == 1) {
			if (selectedMap.size() < maxCount && resultCode == RESULT_OK
					&& !TextUtils.isEmpty(photoPath)) {
				String status = Environment.getExternalStorageState();
				// The photo goes into the application-wide selectedImages list, not selectedMap,
				// and this screen then closes behind the post screen.
				if (status.equals(Environment.MEDIA_MOUNTED)) {

					ImageItem takePhotoImage = new ImageItem();
					takePhotoImage.sourcePath = photoPath;
					((MyApplication) getApplication()).selectedImages
							.add(takePhotoImage);
					openPostActivity();
					finish();
				} else {
					// If external storage is not mounted, the photo is dropped and a short toast
					// is shown.
					Toast.makeText(getApplicationContext(),
							getString(R.string.post_sdcard_unvailable),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * The static accessors let the listener classes read this activity's private state; they
	 * return the live objects, so changes made through them act on this screen directly.
	 */
	public static List<String> getPathList(ImageChooseActivity activity) {
		return activity.pathList;
	}

	public static HashMap<String, ImageItem> getSelectedMap(ImageChooseActivity activity) {
		return activity.selectedMap;
	}

	public static String getClassType(ImageChooseActivity activity) {
		return activity.classType;
	}

	public static List<ImageItem> getImageItems(ImageChooseActivity activity) {
		return activity.imageItems;
	}

	public static int getMaxCount(ImageChooseActivity activity) {
		return activity.maxCount;
	}

	public static Button getDoneButton(ImageChooseActivity activity) {
		return activity.doneButton;
	}

	public static ImageGridAdapter getImageAdapter(ImageChooseActivity activity) {
		return activity.imageAdapter;
	}
}
