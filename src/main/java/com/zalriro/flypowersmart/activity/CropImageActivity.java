/*
 * Started for a result with a file path. onCreate decodes the file into a CropImageView and
 * returns RESULT_CANCELED at once when there is no path or the decode fails. The view fits the
 * bitmap to the screen and outlines the square that getCropImage will cut out. The OK button runs
 * ShareImageRunnable on the calling thread with this activity, and cancel returns RESULT_CANCELED.
 * All four static starters do the same thing, and getCropImageView exposes the view to outside
 * classes.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalriro.flypowersmart.R;

import unnamed.ShareImageRunnable;

/**
 * Crops a picture (an avatar, or a screen captured for sharing) to the square in its middle. The
 * image comes as a file path; on "OK" the crop is kept in MyApplication.defaultAvatar (and saved
 * for sharing) and the caller gets RESULT_OK.
 */
public class CropImageActivity extends Activity implements View.OnClickListener {

	private CropImageView cropImageView;

	/** Shows the picture with the square that will be kept; getCropImage cuts that square out. */
	public static class CropImageView extends ImageView {
		/**
		 * The longest side of the returned crop; larger squares are scaled down to this size.
		 */
		private static final int MAX_SIDE = 480;
		/**
		 * The bitmap last set, kept so the frame and the crop can be worked out from its real
		 * pixel size.
		 */
		private Bitmap source;
		private final Paint framePaint = new Paint();

		public CropImageView(Context context) {
			super(context);
			setScaleType(ScaleType.FIT_CENTER);
			framePaint.setColor(Color.WHITE);
			framePaint.setStyle(Paint.Style.STROKE);
			framePaint.setStrokeWidth(3);
		}

		@Override
		public void setImageBitmap(Bitmap bm) {
			source = bm;
			super.setImageBitmap(bm);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// The outline matches the kept square as FIT_CENTER draws it: the short side times the
			// fit scale. A 1000x800 bitmap in a 500x1000 view scales by min(0.5, 1.25)=0.5, so the
			// square is 400 px with its corner at (50, 300). Without a bitmap, the outline is 4/5
			// of the view's short side.
			int side = source == null ? Math.min(getWidth(), getHeight()) * 4 / 5
					: Math.round(Math.min(source.getWidth(), source.getHeight()) * Math.min(
							(float) getWidth() / source.getWidth(), (float) getHeight() / source.getHeight()));
			int left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
			canvas.drawRect(left, top, left + side, top + side, framePaint);
		}

		/** The middle square of the picture, at most MAX_SIDE pixels wide; null without a picture. */
		public Bitmap getCropImage() {
			if (source == null) {
				return null;
			}
			// For example, a 1200x900 picture gives a 900 square starting at x=150, y=0, which is
			// then scaled to 480x480; a 400x300 picture keeps its 300 square unscaled.
			int side = Math.min(source.getWidth(), source.getHeight());
			Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
					(source.getHeight() - side) / 2, side, side);
			return side > MAX_SIDE ? Bitmap.createScaledBitmap(square, MAX_SIDE, MAX_SIDE, true) : square;
		}
	}

	public static void start(Activity activity, String path, int requestCode) {
		activity.startActivityForResult(new Intent(activity, CropImageActivity.class).putExtra("path", path),
				requestCode);
	}

	public static void startCropImage(Activity activity, String path, int requestCode) {
		start(activity, path, requestCode);
	}

	public static void startCrop(Activity activity, String path, int requestCode) {
		start(activity, path, requestCode);
	}

	public static void startForResult(Activity activity, String path, int requestCode) {
		start(activity, path, requestCode);
	}

	public static CropImageView getCropImageView(CropImageActivity activity) {
		return activity.cropImageView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_image);
		cropImageView = new CropImageView(this);
		((FrameLayout) findViewById(R.id.crop_container)).addView(cropImageView,
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		String path = getIntent().getStringExtra("path");
		// decodeFile returns null for a file it cannot read or decode, and that case is handled
		// the same way as a missing path.
		Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		cropImageView.setImageBitmap(bitmap);
		findViewById(R.id.crop_ok).setOnClickListener(this);
		findViewById(R.id.crop_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.crop_ok) {
			// The runnable is called directly rather than posted, so its work runs on the UI
			// thread before onClick returns.
			new ShareImageRunnable(this).run();
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}
}
