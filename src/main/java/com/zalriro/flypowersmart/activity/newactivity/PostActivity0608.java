/*
 * Collects a post's text and up to nine photo paths, then hands the submission to
 * PostImagesUploadTask, which reaches the activity's private state through the static accessors at
 * the end of the class. Photos come from MyApplication.selectedImages at creation, and then from
 * the system picker through onActivityResult. For each picked Uri, pathOf finds a file path, or
 * copies the picture into the cache directory when there is none. canSubmit blocks a second
 * submission until something calls setCanSubmit. shareType keeps the chosen share platform, with
 * 100 meaning none.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.model.ImageItem;
import com.zalriro.flypowersmart.views.loadingview.LoadingView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.DensityUtil;
import unnamed.ProtocolUtils;
import unnamed.PhotoGridAdapter2;
import unnamed.PostImagesUploadTask;
import unnamed.PostTouchListener;

/**
 * Writes a post: text and up to nine photos (picked from the device, or handed over in
 * MyApplication.selectedImages by a share screen), optionally shared afterwards. On success the
 * result carries the post's share link (URL, TITLE, PICURL) and the chosen platform (SHAREID,
 * 100 = none).
 */
public class PostActivity0608 extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Limit checked at every place a path is added: the handed-over images, the picker results,
	 * and the add-cell branch of onItemClick.
	 */
	private static final int MAX_IMAGES = 9;
	/**
	 * onActivityResult matches this code, so results for any other request are ignored.
	 */
	private static final int REQUEST_PICK = 1;

	/** Paths of the photos of the post, in order. */
	public List<String> imagePaths = new ArrayList<String>();
	/**
	 * Cleared before each submission and reached from outside only through getFiles.
	 */
	private final List<File> files = new ArrayList<File>();
	private final Gson gson = new Gson();
	private HttpUtils httpUtils;
	private RequestParams requestParams;
	private MyApplication app;
	private EditText editText;
	private PhotoGridAdapter2 gridAdapter;
	private int cellSize;
	private PopupWindow popupWindow;
	private LoadingView loadingView;
	private Bitmap bitmap;
	/**
	 * Set false when a submission starts, and set true again only through setCanSubmit.
	 */
	private boolean canSubmit = true;
	/** 1 QQ zone, 2 WeChat, 3 moments, 4 QQ; 100 no sharing. */
	private int shareType = 100;
	private RadioGroup shareGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post0608);
		app = MyApplication.getInstance();
		findViewById(R.id.post_back).setOnClickListener(this);
		findViewById(R.id.post_submit).setOnClickListener(this);
		editText = (EditText) findViewById(R.id.post_content);
		String topic = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(topic)) {
			editText.setHint("#" + topic + "#");
		}
		String url = getIntent().getStringExtra("url");
		if (!TextUtils.isEmpty(url)) {
			editText.setText(url);
		}
		shareGroup = (RadioGroup) findViewById(R.id.post_share_group);
		if (!getIntent().getBooleanExtra("CANSHARE", true)) {
			findViewById(R.id.post_share_layout).setVisibility(View.GONE);
		}
		findViewById(R.id.post_share_qzone).setOnClickListener(this);
		findViewById(R.id.post_share_wechat).setOnClickListener(this);
		findViewById(R.id.post_share_moments).setOnClickListener(this);
		findViewById(R.id.post_share_qq).setOnClickListener(this);
		// pictures handed over by the screen that opened this one
		for (ImageItem item : app.selectedImages) {
			// Items without a source path are skipped, and once nine paths are gathered any
			// further items are dropped without notice.
			if (item.sourcePath != null && imagePaths.size() < MAX_IMAGES) {
				imagePaths.add(item.sourcePath);
			}
		}
		// Both shared lists are emptied so the next screen that uses them starts clean. The paths
		// already copied into imagePaths are kept.
		app.selectedImages.clear();
		app.selectedImagePaths.clear();
		GridView grid = (GridView) findViewById(R.id.post_images);
		// Four cells fit across the screen width minus a 40 dp margin. For example, on a 1080 px
		// screen where 40 dp is 120 px, each cell is (1080 - 120) / 4 = 240 px.
		cellSize = (getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(this, 40)) / 4;
		gridAdapter = new PhotoGridAdapter2(this, imagePaths, cellSize);
		grid.setAdapter(gridAdapter);
		grid.setOnItemClickListener(this);
		httpUtils = new HttpUtils();
		requestParams = new RequestParams();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions below imagePaths.size() are photos. Any later position opens the picker, but
		// only while fewer than nine photos are held.
		if (position < imagePaths.size()) {
			// a tap on a photo takes it out of the post
			imagePaths.remove(position);
			// The adapter is handed the list again after each change so the grid redraws.
			gridAdapter.setPaths(imagePaths, cellSize);
		} else if (imagePaths.size() < MAX_IMAGES) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
			startActivityForResult(intent, REQUEST_PICK);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, another request code or an empty result leaves the photo list
		// untouched.
		if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) {
			return;
		}
		List<Uri> uris = new ArrayList<Uri>();
		// With EXTRA_ALLOW_MULTIPLE the picker may return several items in ClipData, while a
		// single pick may arrive only in getData. Both are checked, ClipData first.
		ClipData clip = data.getClipData();
		if (clip != null) {
			for (int i = 0; i < clip.getItemCount(); i++) {
				uris.add(clip.getItemAt(i).getUri());
			}
		} else if (data.getData() != null) {
			uris.add(data.getData());
		}
		for (Uri uri : uris) {
			String path = pathOf(uri);
			// Uris that resolve to no path are dropped, and picks past the ninth photo are
			// ignored. Picking five with seven already held adds only two.
			if (path != null && imagePaths.size() < MAX_IMAGES) {
				imagePaths.add(path);
			}
		}
		gridAdapter.setPaths(imagePaths, cellSize);
	}

	/** The file behind a picked picture; a picture without one is copied to the cache. */
	private String pathOf(Uri uri) {
		// A file: Uri already names its path.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		// Asks the media store for the DATA column. That path is used only if the file exists;
		// otherwise the code falls through to copying the stream.
		Cursor cursor = getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			String path = cursor.moveToFirst() ? cursor.getString(0) : null;
			cursor.close();
			if (path != null && new File(path).exists()) {
				return path;
			}
		}
		try {
			File dir = new File(AppConstants.CACHE_DIR);
			dir.mkdirs();
			// The name joins a timestamp with the current photo count, so several copies made
			// within the same millisecond during one pick still differ.
			File copy = new File(dir, "picked" + System.currentTimeMillis() + "_" + imagePaths.size() + ".jpg");
			InputStream in = getContentResolver().openInputStream(uri);
			try {
				OutputStream out = new FileOutputStream(copy);
				try {
					byte[] buffer = new byte[8192];
					// Copies in 8 KB chunks until read returns no more bytes.
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return copy.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.post_back:
			finish();
			break;
		case R.id.post_submit:
			// Taps are ignored while a submission is in progress.
			if (!canSubmit) {
				break;
			}
			// a post needs some text or at least one photo
			if (editText.getText().toString().trim().length() == 0 && imagePaths.isEmpty()) {
				Toast.makeText(this, R.string.prompt_input_empty, Toast.LENGTH_SHORT).show();
				break;
			}
			canSubmit = false;
			// Fresh parameters and an empty file list, so nothing from an earlier attempt is sent
			// again.
			requestParams = new RequestParams();
			files.clear();
			new PostImagesUploadTask(this).execute();
			break;
		default:
			// Every other view with this listener is one of the four share buttons.
			selectShare(v.getId());
			break;
		}
	}

	/** A second tap on the chosen platform clears the choice. */
	private void selectShare(int viewId) {
		// Any id that is not QQ zone, WeChat or moments maps to 4.
		int type = viewId == R.id.post_share_qzone ? 1 : viewId == R.id.post_share_wechat ? 2
				: viewId == R.id.post_share_moments ? 3 : 4;
		// Tapping the chosen platform again clears the radio group and resets to 100. For example,
		// tapping WeChat twice goes 100, then 2, then 100.
		if (type == shareType) {
			shareGroup.clearCheck();
			shareType = 100;
		} else {
			shareType = type;
		}
	}

	/** Decodes the picture at uri (halved, turned upright) into bitmap; null when unreadable. */
	public void loadBitmapFromUri(Uri uri) {
		// Reset first so a failed decode leaves null rather than the previous picture.
		bitmap = null;
		int degree = 0;
		try {
			// Reads the EXIF orientation from the Uri's path. Any value other than the three
			// rotations, or any read error, leaves degree at 0.
			int orientation = new ExifInterface(uri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				degree = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				degree = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				degree = 270;
			}
		} catch (Exception e) {
			// no orientation tag to honour
		}
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at half the width and height, which is a quarter of the pixels.
			options.inSampleSize = 2;
			InputStream in = getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			if (bitmap != null && degree != 0) {
				Matrix matrix = new Matrix();
				matrix.postRotate(degree);
				// Replaces bitmap with a rotated, filtered copy.
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Writes bmp to f as a JPEG of at most about 500 KB. */
	public static File compressBitmapToFile(Bitmap bmp, File f) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 90;
		bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Lowers quality by 10 from 90 until the JPEG is at most 500 whole KB or quality reaches
		// 10. For example, sizes of 900 KB at 90, 600 KB at 80 and 450 KB at 70 stop at 70.
		while (baos.size() / 1024 > 500 && quality > 10) {
			quality -= 10;
			baos.reset();
			bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
			fos.write(baos.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed in every case, and f is returned whether or not the write
			// succeeded.
			ProtocolUtils.close(fos);
		}
		return f;
	}

	private void showLoadingPopup() {
		View contentView = View.inflate(getApplicationContext(), R.layout.layout_loading, null);
		loadingView = (LoadingView) contentView.findViewById(R.id.LoadingView);
		// -1 is MATCH_PARENT for both sides, and true makes the popup focusable. It is anchored
		// under the title bar.
		popupWindow = new PopupWindow(contentView, -1, -1, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new PostTouchListener(this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(findViewById(R.id.post_title));
		loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		// A loading popup still showing is dismissed before the activity's window goes away.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * The static accessors from here on let the upload task and the touch listener reach private
	 * members.
	 */
	public static void showLoadingPopupFor(PostActivity0608 a) {
		a.showLoadingPopup();
	}

	public static MyApplication getApp(PostActivity0608 a) {
		return a.app;
	}

	public static Bitmap getBitmap(PostActivity0608 a) {
		return a.bitmap;
	}

	public static EditText getEditText(PostActivity0608 a) {
		return a.editText;
	}

	public static List<File> getFiles(PostActivity0608 a) {
		return a.files;
	}

	public static Gson getGson(PostActivity0608 a) {
		return a.gson;
	}

	public static HttpUtils getHttpUtils(PostActivity0608 a) {
		return a.httpUtils;
	}

	public static RequestParams getRequestParams(PostActivity0608 a) {
		return a.requestParams;
	}

	public static PopupWindow getPopupWindow(PostActivity0608 a) {
		return a.popupWindow;
	}

	public static LoadingView getLoadingView(PostActivity0608 a) {
		return a.loadingView;
	}

	public static int getShareType(PostActivity0608 a) {
		return a.shareType;
	}

	public static void setCanSubmit(PostActivity0608 a, boolean canSubmit) {
		a.canSubmit = canSubmit;
	}
}
