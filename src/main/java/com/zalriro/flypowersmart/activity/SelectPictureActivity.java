/*
 * Shows a camera, album and cancel menu over the caller's screenshot, then passes the chosen photo
 * on through the application object. onCreate takes the screenshot from MyApplication, starts
 * SelectPictureLoadTask on a worker thread, and posts a message to SelectPictureRevealHandler 200
 * ms later. The static accessors at the end expose the bitmaps and views outside the class. The
 * camera or album reply arrives in onActivityResult, which decodes a reduced copy, stores it in
 * defaultAvatar, may open PostActivity_new, and finishes.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;

import java.io.InputStream;

import unnamed.SelectPictureLoadTask;
import unnamed.SelectPictureRevealHandler;

/**
 * Picks the one photo of a post (PostActivity_new): over a light copy of the screen it came from,
 * a camera / album / cancel menu slides up. The picked photo is handed over in
 * MyApplication.defaultAvatar; started from the circle tab ("fromClass") it then opens the editor.
 */
public class SelectPictureActivity extends Activity implements View.OnClickListener {

	/**
	 * The request codes tell replies apart in onActivityResult; REQUEST_CAMERA is also what allows
	 * the fallback to the camera's small bitmap.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_ALBUM = 2;

	private ImageView imageView;
	private View topView;
	private View bottomView;
	private Bitmap sourceBitmap;
	private Bitmap compressedBitmap;
	private Handler revealHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_picture);
		imageView = (ImageView) findViewById(R.id.iv_select_background);
		topView = findViewById(R.id.ll_select_top);
		bottomView = findViewById(R.id.ll_select_bottom);
		// A tap on the background falls to the default branch of onClick and closes the screen,
		// just as cancel does.
		imageView.setOnClickListener(this);
		findViewById(R.id.tv_select_camera).setOnClickListener(this);
		findViewById(R.id.tv_select_album).setOnClickListener(this);
		findViewById(R.id.tv_select_cancel).setOnClickListener(this);
		// the screen behind, captured by the caller
		sourceBitmap = MyApplication.getInstance().screenshot;
		new Thread(new SelectPictureLoadTask(this)).start();
		revealHandler = new SelectPictureRevealHandler(this);
		// onDestroy removes this message, so it cannot arrive after the screen has closed.
		revealHandler.sendEmptyMessageDelayed(0, 200);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_select_camera:
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
			break;
		case R.id.tv_select_album:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
			break;
		default:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty reply keeps the menu open, so the user can pick again.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap picked = null;
		// An album reply carries a content URI, and some camera apps return one too, so both go
		// through decode.
		if (data.getData() != null) {
			picked = decode(data.getData());
		} else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
			// without an output file the camera returns a small bitmap
			picked = (Bitmap) data.getExtras().get("data");
		}
		if (picked == null) {
			return;
		}
		MyApplication.getInstance().defaultAvatar = picked;
		// Only the presence of "fromClass" is checked; any non-null value opens the editor.
		if (getIntent().getStringExtra("fromClass") != null) {
			startActivity(new Intent(this, PostActivity_new.class));
		}
		finish();
	}

	/** Decodes the picture at uri, halved until its longer side is at most 1280 px. */
	private Bitmap decode(Uri uri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This pass reads only the image size, without allocating pixels.
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			options.inSampleSize = 1;
			// Doubling keeps the sample size a power of two. For a 4000 x 3000 photo: 4000 > 1280
			// gives 2, 2000 > 1280 gives 4, and 1000 stops the loop, so the result is about 1000 x
			// 750.
			while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			in = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onDestroy() {
		revealHandler.removeMessages(0);
		super.onDestroy();
	}

	public static Bitmap getSourceBitmap(SelectPictureActivity activity) {
		return activity.sourceBitmap;
	}

	public static Bitmap getCompressedBitmap(SelectPictureActivity activity) {
		return activity.compressedBitmap;
	}

	public static void setCompressedBitmap(SelectPictureActivity activity, Bitmap bitmap) {
		activity.compressedBitmap = bitmap;
	}

	public static ImageView getImageView(SelectPictureActivity activity) {
		return activity.imageView;
	}

	public static View getTopView(SelectPictureActivity activity) {
		return activity.topView;
	}

	public static View getBottomView(SelectPictureActivity activity) {
		return activity.bottomView;
	}
}
