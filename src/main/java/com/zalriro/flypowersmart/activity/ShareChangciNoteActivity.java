/*
 * Shows a square share card for one session, filled from intent extras, the screenshot held in
 * MyApplication and the stored user name and avatar, plus an invite QR code kept hidden until a
 * platform share starts. A radio choice drives the flow: three choices hand captureLayout to
 * ShareHelper for a ShareSDK platform, while share_moments captures the layout, saves it to
 * external storage and opens CropImageActivity with request code 1. onActivityResult either moves
 * on to PostActivity0608 or clears the choice and restores the hidden views, and
 * checkListenerEnabled is switched off around each clearCheck.
 */
package com.zalriro.flypowersmart.activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.DensityUtil;
import unnamed.ResourceUtils;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.ShareHelper;
import unnamed.ProtocolUtils;
import unnamed.ToastUtils;
import unnamed.ShareChangciCloseListener;

/**--------------------------------------------------------------------------------
 *类描述: 分享长次
 *-------------------------------------------------------------------------------*/
public class ShareChangciNoteActivity extends Activity implements OnCheckedChangeListener {

	private TextView tipText;

	private RadioGroup shareTypeGroup;
	private FrameLayout captureLayout;
	private RelativeLayout qrCodeLayout;

	private CircleImageView avatarImage;

	private ImageView closeButton;

	private RadioButton circleButton;

	/**
	 * Text of the "time" extra, shown unchanged in the time field.
	 */
	private String shareTime;
	/**
	 * Decimal text of the int "calori" extra; a missing extra gives "0".
	 */
	private String calories;

	/**
	 * Extra strings shown with a "Cal" suffix, used only by the calorie layout.
	 */
	private String totalCalories;
	private String weekCalories;

	/**
	 * Set by saveBitmapToFile; captureAndCrop reads its path only after a successful save.
	 */
	private File shareImageFile;

	private ImageView qrCodeImage;

	/**
	 * Display size in pixels, read once in initViews to size the card and the spacer above the QR
	 * code.
	 */
	private int screenWidth;
	private int screenHeight;

	/**
	 * Only the value "caloriSpend" selects the calorie layout; any other value, including null,
	 * selects the score layout.
	 */
	private String classType;

	/**
	 * Checked before share_moments starts a capture; it is false only while clearCheck runs.
	 */
	private boolean checkListenerEnabled = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_changci_note);

		shareTime = getIntent().getStringExtra("time");
		calories = String.valueOf(getIntent().getIntExtra("calori", 0));
		totalCalories = getIntent().getStringExtra("totalCal");
		weekCalories = getIntent().getStringExtra("weekCal");
		classType = getIntent().getStringExtra("classType");
		initViews();

	}

	/**
	 * 按比例缩放图片
	 * 
	 * @param origin
	 *            原图
	 * @param scale
	 *            横向比例
	 * @param scale1
	 *            纵向比例
	 * @return 新的bitmap
	 */
	private Bitmap scaleBitmap(Bitmap origin, float scale, float scale1) {
		int width = origin.getWidth();
		int height = origin.getHeight();
		// Scaling is relative to the source, so a 100x200 screenshot with 1.4 and 1.2 becomes
		// 140x240; the final true asks for filtered, smoother scaling.
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale1);// 长和宽放大缩小的比例
		return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
	}

	private void initViews() {
		// 二维码
		qrCodeLayout = (RelativeLayout) findViewById(R.id.qrcode_layout);
		qrCodeImage = (ImageView) findViewById(R.id.qrcode);

		MyApplication app = MyApplication.getInstance();
		// The QR code is drawn only when userConfig is present; a WriterException is printed and
		// leaves the image empty.
		if (app.userConfig != null) {
			String inviteQrUrl = app.userConfig.errDesc.InviteQrUrl;
			Bitmap mBitmap;
			try {
				mBitmap = createQrBitmap(inviteQrUrl, BarcodeFormat.QR_CODE);
				qrCodeImage.setImageBitmap(mBitmap);
			} catch (WriterException e) {
				e.printStackTrace();
			}
		}
		// INVISIBLE rather than GONE keeps the QR area's space, so the card does not shift when
		// shareToPlatform makes it visible.
		qrCodeLayout.setVisibility(View.INVISIBLE);

		shareTypeGroup = (RadioGroup) findViewById(R.id.share_type_group);
		shareTypeGroup.setOnCheckedChangeListener(ShareChangciNoteActivity.this);

		circleButton = (RadioButton) findViewById(R.id.share_moments);

		captureLayout = (FrameLayout) findViewById(R.id.capture_layout);

		ImageView img = (ImageView) findViewById(R.id.socer_img);

		tipText = (TextView) findViewById(R.id.socer_tip);

		LinearLayout caloriOrScocerLayout = (LinearLayout) findViewById(R.id.caloriOrscore);

		RelativeLayout captureContent = (RelativeLayout) findViewById(R.id.capture_content);

		avatarImage = (CircleImageView) findViewById(R.id.avatar_img);
		TextView textName = (TextView) findViewById(R.id.text_name);
		TextView timeText = (TextView) findViewById(R.id.text_time);
		TextView caloriText = (TextView) findViewById(R.id.calori);

		TextView totalCalText = (TextView) findViewById(R.id.totalCalText);
		TextView weekCalText = (TextView) findViewById(R.id.weekCalText);
		ImageView scoreImg = (ImageView) findViewById(R.id.score);

		View spaceView = findViewById(R.id.view_qr_space);
		closeButton = (ImageView) findViewById(R.id.close);
		closeButton.setOnClickListener(new ShareChangciCloseListener(this));
		// 获得屏幕分辨率
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		ViewGroup.LayoutParams layoutParams = captureContent.getLayoutParams();
		// Makes the card square from the screen width: with a 1080 px width and dip2px returning
		// 60, it becomes 1020 by 1020.
		layoutParams.width = screenWidth - DensityUtil.dip2px(this, 20);
		layoutParams.height = screenWidth - DensityUtil.dip2px(this, 20);

		// Half of the height left over below a square of screen width, plus 5 dp converted by
		// dip2px, goes to the spacer; a 1920 by 1080 screen gives 420 plus that amount.
		int space = screenHeight - screenWidth;
		spaceView.getLayoutParams().height = space / 2 + DensityUtil.dip2px(this, 5);
		String name = PreferenceUtils.getString(this, "currentUsername", "");
		String icon = PreferenceUtils.getString(this, "currentIcon", "");
		// The avatar is loaded only when a stored icon URL exists; otherwise nothing is loaded
		// into it.
		if (!TextUtils.isEmpty(icon)) {
			ImageLoader.getInstance().displayImage(icon, avatarImage);
		}
		textName.setText(name + ResourceUtils.getString(this, R.string.changci_friend));
		timeText.setText(shareTime);
		// Calorie layout: values get a "Cal" suffix and the screenshot is stretched 1.4 wide by
		// 1.2 high into scoreImg; the score layout instead hides the calorie views and scales the
		// screenshot 1.2 both ways into img.
		if ("caloriSpend".equals(classType)) {
			if (TextUtils.isEmpty(calories)) {
				calories = "0";
			}
			caloriText.setText(calories + "Cal");
			totalCalText.setText(totalCalories + "Cal");
			weekCalText.setText(weekCalories + "Cal");
			// The shared screenshot is consumed once: the field is set to null after use, so a
			// later card sees none unless one is stored again.
			if (app.screenshot != null) {
				Bitmap bitmap = scaleBitmap(app.screenshot, 1.4f, 1.2f);
				scoreImg.setImageBitmap(bitmap);
				app.screenshot = null;
			}
			img.setVisibility(View.GONE);
			tipText.setText(ResourceUtils.getString(this, R.string.click_share_caloriSpend));
		} else {
			caloriOrScocerLayout.setVisibility(View.GONE);
			scoreImg.setVisibility(View.GONE);
			caloriText.setVisibility(View.GONE);
			img.setVisibility(View.VISIBLE);

			if (app.screenshot != null) {
				Bitmap bitmap = scaleBitmap(app.screenshot, 1.2f, 1.2f);
				img.setImageBitmap(bitmap);
				app.screenshot = null;
			}
			tipText.setText(ResourceUtils.getString(this, R.string.click_share_score));
		}
	}

	private void shareToPlatform(String name) {
		// The QR code is shown and the choice buttons hidden before captureLayout is handed to
		// ShareHelper.shareView with SSO disabled for authorization.
		qrCodeLayout.setVisibility(View.VISIBLE);
		shareTypeGroup.setVisibility(View.GONE);
		OnekeyShare oneKeyShare = new OnekeyShare();
		oneKeyShare.disableSSOWhenAuthorize();		
		ShareHelper.shareView(this, name, oneKeyShare, captureLayout);
	}

	private void captureAndCrop() {
		// Close button and avatar are hidden before the capture; the avatar's parameters are
		// copied with a 20 px top margin, since setMargins takes pixels.
		closeButton.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(avatarImage.getLayoutParams());
		layoutParams.setMargins(0, 20, 0, 0);
		avatarImage.setLayoutParams(layoutParams);
		avatarImage.setVisibility(View.INVISIBLE);
		Bitmap shareBitmap = ProtocolUtils.captureView(captureLayout);
		boolean isSuc = saveBitmapToFile(shareBitmap);
		if (isSuc) {
			closeButton.setVisibility(View.VISIBLE);
			// Request code 1 is the one onActivityResult checks; the avatar stays hidden until a
			// non-OK result restores it.
			CropImageActivity.start(
					ShareChangciNoteActivity.this, shareImageFile.getPath(), 1
			);
		} else {
			ToastUtils.show(this, R.string.share_failure, Toast.LENGTH_SHORT);
			// Clearing the choice lets the same button be picked again, because tapping an already
			// checked radio button fires no change; the close button is shown only after the
			// clear, because the clear itself runs onCheckedChanged, which hides it.
			checkListenerEnabled = false;
			shareTypeGroup.clearCheck();
			checkListenerEnabled = true;
			closeButton.setVisibility(View.VISIBLE);
			avatarImage.setVisibility(View.VISIBLE);
		}
	}

	public Bitmap createQrBitmap(String url, BarcodeFormat format) throws WriterException {
		MultiFormatWriter matrixWriter = new MultiFormatWriter();
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// Asks ZXing for a 400 by 400 matrix with UTF-8 text; the size actually returned is read
		// back rather than assumed.
		BitMatrix matrix = matrixWriter.encode(url, format, 400, 400, hints);

		int width = matrix.getWidth();
		int height = matrix.getHeight();

		// Row-major layout: module (x=3, y=2) of a 400-wide matrix goes to index 803. Unset
		// entries stay 0, which ARGB_8888 treats as fully transparent, so only dark modules are
		// painted.
		int pixels[] = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					pixels[y * width + x] = Color.BLACK;
				}
			}
		}

		Bitmap mapBitmap = Bitmap.createBitmap(
				width, height, Bitmap.Config.ARGB_8888
		);
		mapBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

		return mapBitmap;
	}

	public boolean saveBitmapToFile(Bitmap bmp) {
		// False when there is no bitmap or external storage is not mounted; nothing is written
		// then and shareImageFile keeps its previous value.
		if (bmp != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			shareImageFile = new File(
					Environment.getExternalStorageDirectory() + "/myimage/", "share.jpg"
			);
			// An old share.jpg is removed first; when absent, only its directory is made and the
			// output stream creates the file.
			if (shareImageFile.exists()) {
				shareImageFile.delete();
			} else {
				// 只创建所在目录, 文件本身由下面的输出流创建
				shareImageFile.getParentFile().mkdirs();
			}
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(shareImageFile);
				// Written as PNG; for this lossless format the quality value 90 has no effect.
				bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} finally {
				// Closing again in finally also covers the failure path, where the close above is
				// skipped.
				ProtocolUtils.close(out);
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request code 1 leaves for PostActivity0608 with CANSHARE false and
		// finishes; any other result resets the screen so the user can choose again.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			ShareHelper.reset();
			Intent intent = new Intent(ShareChangciNoteActivity.this, PostActivity0608.class);
			intent.putExtra("CANSHARE", false);
			startActivity(intent);
			finish();
		} else {
			Logger.d("==============", "返回了");
			checkListenerEnabled = false;
			shareTypeGroup.clearCheck();
			checkListenerEnabled = true;
			closeButton.setVisibility(View.VISIBLE);
			avatarImage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Runs for every change, including the -1 that clearCheck reports, which matches no case.
		closeButton.setVisibility(View.INVISIBLE);
		switch (checkedId) {
			case R.id.share_wechat:
				shareToPlatform(Wechat.NAME);
				break;
			case R.id.share_moments:
				Logger.d("==============", "示例圈子分享");
				if (checkListenerEnabled) {
					captureAndCrop();
				}
				break;
			case R.id.share_qq:
				shareToPlatform(QQ.NAME);
				break;
			case R.id.share_wechat_moments:
				shareToPlatform(WechatMoments.NAME);
				break;
		}
	}
}
