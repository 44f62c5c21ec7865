/*
 * Shows device images in a grid with the done button hidden, using the second grid adapter, and
 * closes when either top-left control is tapped. onCreate loads the images through
 * ImageDataManager and initViews hands that list to the adapter. It also gives the list to an
 * item-click listener object, which reads it back through the static getImageItems.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageChooseNewItemClickListener;
import unnamed.ImageDataManager;
import unnamed.ImageGridAdapter2;
import unnamed.ResourceUtils;

public class ImageChooseActivity_new extends Activity implements
		OnClickListener {

	private GridView imageGrid;
	private ImageGridAdapter2 imageAdapter;
	private List<ImageItem> imageItems;
	private ImageDataManager imageLoader;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_chooser_new);
		imageItems = new ArrayList<ImageItem>();
		imageLoader = ImageDataManager.getInstance(this);
		// Replaces the empty list made above with the loaded images, before initViews gives them
		// to the adapter.
		imageItems = imageLoader.loadImages(false);
		initViews();

	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.tv_topTitle);
		titleText.setText(ResourceUtils.getString(getApplicationContext(),
				R.string.tab_photos));
		Button doneButton = (Button) findViewById(R.id.bt_topRight);
		// Same layout as the multi-select screen, so its done button is hidden and the left text
		// plus close icon are shown instead.
		doneButton.setVisibility(View.GONE);
		TextView cancelTextView = (TextView) findViewById(R.id.bt_topLeft);
		cancelTextView.setVisibility(View.VISIBLE);
		cancelTextView.setOnClickListener(this);
		ImageView closeIv = (ImageView) findViewById(R.id.iv_topLeft);
		closeIv.setVisibility(View.VISIBLE);
		closeIv.setOnClickListener(this);

		imageGrid = (GridView) findViewById(R.id.imgGrid);
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new ImageGridAdapter2(this, imageItems);
		imageGrid.setAdapter(imageAdapter);

		imageGrid.setOnItemClickListener(new ImageChooseNewItemClickListener(
				this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_topLeft:
			finish();
			break;
		case R.id.bt_topLeft:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Returns the live list the adapter shows, so the click listener sees the same items as the
	 * grid.
	 */
	public static List<ImageItem> getImageItems(ImageChooseActivity_new mInstance) {
		return mInstance.imageItems;
	}

}
