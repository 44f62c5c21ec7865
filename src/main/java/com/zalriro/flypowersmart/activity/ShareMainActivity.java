/*
 * Shows a square sport-summary share card, filled from the last MainTable row when jumpFlag is
 * "guide" and from stored preferences otherwise, with an invite QR code kept hidden until a share
 * starts. Each radio choice logs a "SportpageShare" event, then takes one of three paths:
 * shareToWechat hands captureLayout to ShareHelper and finishes; shareToPlatform saves a JPEG
 * capture to AppConstants.shareImagePath and opens the OnekeyShare dialog for QQ; share_moments
 * saves a capture and opens CropImageActivity with request code 1, whose OK result moves on to
 * PostActivity0608.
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
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.MainTable;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.CircleProgressView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Hashtable;

import unnamed.DensityUtil;
import unnamed.ResourceUtils;
import unnamed.Logger;
import unnamed.AppConstants;
import unnamed.PreferenceUtils;
import unnamed.ShareHelper;
import unnamed.ProtocolUtils;
import unnamed.ToastUtils;
import unnamed.ShareMainCloseListener;

/**--------------------------------------------------------------------------------
 *类描述: 分享主界面
 *-------------------------------------------------------------------------------*/
public class ShareMainActivity extends Activity implements OnCheckedChangeListener {

	private ImageView closeButton;
	private TextView  dateText2;
	private TextView  sportTimeText;
	private TextView  totalTimesText;
	private TextView  maxSpeedText;
	private TextView  ballStyleText;

	private RadioGroup    shareTypeGroup;
	private FrameLayout   captureLayout;
	/**
	 * The card resized to a square in initViews; captureLayout is the view that gets captured.
	 */
	private RelativeLayout cardLayout;
	private RelativeLayout shareLayout;

	private CircleImageView avatarImage;
	private CircleProgressView progressView;

	/**
	 * Set by saveBitmapToFile and read by captureAndCrop only after a successful save.
	 */
	private File shareImageFile;

	/**
	 * Label-plus-value strings shown on the card; totalTimes and maxSpeed hold just the values
	 * that highlightText looks for inside them.
	 */
	private String sportTimeDisplay;
	private String maxSpeedDisplay;
	private String totalTimesDisplay;
	private String totalTimes;
	private String maxSpeed;
	/**
	 * Filled by updateBallStyle, the "未知" placeholder, or the stored "ballStyle" preference.
	 */
	private String ballStyle;

	private String caloriesText;
	private TextView caloriesTextView;

	private String sessionText;
	/**
	 * Percentage as text; it is parsed with Float.parseFloat for the progress ring, so it must be
	 * numeric.
	 */
	private String percentText;
	private String dateText;
	private String sportTimeValue;

	private TextView sessionTextView;
	private ImageView qrCodeImage;

	private int screenWidth;
	private int screenHeight;

	/**
	 * The "jumpFlag" extra; "guide" in any letter case selects database data.
	 */
	private String jumpFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_main);
		jumpFlag = getIntent().getStringExtra("jumpFlag");
		initViews();
	}

	// 字符串高亮显示
	private SpannableString highlightText(String highlightText, String text, int size) {
		SpannableString textStr = new SpannableString(text);

		textStr.setSpan(
				new ForegroundColorSpan(Color.parseColor("#ff6200")),
				text.indexOf(highlightText),
				text.indexOf(highlightText) + highlightText.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE
		);

		textStr.setSpan(
				new AbsoluteSizeSpan(size, true),
				text.indexOf(highlightText),
				text.indexOf(highlightText) + highlightText.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE
		);

		return textStr;
	}

	private void initViews() {

		// 二维码
		shareLayout = (RelativeLayout) findViewById(R.id.qrcode_layout);
		qrCodeImage = (ImageView) findViewById(R.id.qrcode);

		MyApplication app = MyApplication.getInstance();
		// The QR image is drawn only when userConfig exists; a WriterException is printed and
		// leaves it empty.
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

		// INVISIBLE keeps the QR area's space, so showing it during a share does not move the
		// card.
		shareLayout.setVisibility(View.INVISIBLE);

		shareTypeGroup = (RadioGroup) findViewById(R.id.share_type_group);
		shareTypeGroup.setOnCheckedChangeListener(ShareMainActivity.this);
		captureLayout = (FrameLayout) findViewById(R.id.capture_layout);
		cardLayout = (RelativeLayout) findViewById(R.id.capture_content);
		avatarImage = (CircleImageView) findViewById(R.id.avatar_img);
		TextView textName = (TextView) findViewById(R.id.text_name);
		dateText2 = (TextView) findViewById(R.id.text_time);

		// 主要的显示区域
		progressView = (CircleProgressView) findViewById(R.id.value);
		sportTimeText = (TextView) findViewById(R.id.swingTime);
		totalTimesText = (TextView) findViewById(R.id.totalSwingTimes);
		maxSpeedText = (TextView) findViewById(R.id.maxSpeed);
		ballStyleText = (TextView) findViewById(R.id.ballStyle);
		caloriesTextView = (TextView) findViewById(R.id.tv_calories);
		sessionTextView = (TextView) findViewById(R.id.tv_session);

		if (jumpFlag != null && jumpFlag.equalsIgnoreCase("guide")) { //引导页分享
			MainTable mt = DataBaseUtils.selectLastItem(MainTable.class);
			if (mt != null) {
				// SportDuration is parsed as an int and divided by 60, then rounded half-up to one
				// decimal: 95 gives 1.5833, kept as 1.6.
				double sports = Integer.parseInt(mt.SportDuration) / 60.0;//分钟转为时
				float s = new BigDecimal(sports).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

				sportTimeDisplay = ResourceUtils.getString(ShareMainActivity.this, R.string.setdays1) + s + "h";
				maxSpeedDisplay = ResourceUtils.getString(ShareMainActivity.this, R.string.maxspeedtext) + mt.MaxSpeed + "km/h";
				totalTimesDisplay = ResourceUtils.getString(ShareMainActivity.this, R.string.centertext6) + mt.TotalTimes + ResourceUtils.getString(ShareMainActivity.this, R.string.HCgragh);
				totalTimes = mt.TotalTimes;
				maxSpeed = mt.MaxSpeed;
				// SmashTimes and PickTimes must be integer strings to reach updateBallStyle.
				updateBallStyle(Integer.parseInt(mt.SmashTimes), Integer.parseInt(mt.PickTimes));
				caloriesText = mt.CarolineTotal + "Cal";
				sessionText = mt.Session;
				String target_time = PreferenceUtils.get(getApplicationContext(), "target_time");
				// A missing, empty or "0" target becomes "1", and a value that still parses to
				// zero, such as "0.0", is replaced by 1, so the division below never divides by
				// zero.
				if (target_time == null || "".equalsIgnoreCase(target_time) || "0".equalsIgnoreCase(target_time)) {
					target_time = "1";
				}
				double time = Double.parseDouble(target_time) == 0.0 ? 1 : Double.parseDouble(target_time);
				// Worked example: 1.6 hours against a target of 2 gives 80, rounded half-up to a
				// whole number and kept as the text "80.0".
				Double percent = (s / time) * 100;

				BigDecimal bd = new BigDecimal(percent);
				double result = bd.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
				percentText = Double.toString(result);
				dateText = mt.SportDate;
				sportTimeValue = s + mt.SportDuration;// 运动时间
			} else { //本周无数据
				Logger.d("======================", "不存在本周临近数据=当天也没有数据");
				sportTimeDisplay = ResourceUtils.getString(ShareMainActivity.this, R.string.setdays1) + "0.0h";
				sportTimeValue = "0";
				maxSpeedDisplay = ResourceUtils.getString(ShareMainActivity.this, R.string.maxspeedtext) + "0km/h";
				totalTimesDisplay = ResourceUtils.getString(ShareMainActivity.this, R.string.centertext6) + "0" + ResourceUtils.getString(ShareMainActivity.this, R.string.HCgragh);
				totalTimes = "0";
				maxSpeed = "0";
				ballStyle = "未知";
				caloriesText = "0Cal";
				sessionText = "0";
				percentText = "0";
				dateText = "----/--/--";
				showNoDataToast();
			}
		} else {
			// Preference branch: stored strings, each defaulting to "0" except ball style and
			// date, which default to empty.
			sportTimeDisplay = ResourceUtils.getString(ShareMainActivity.this, R.string.setdays1)
					+ PreferenceUtils.getString(this, "sporttime", "0") + "h";
			maxSpeedDisplay = ResourceUtils.getString(ShareMainActivity.this, R.string.maxspeedtext)
					+ PreferenceUtils.getString(this, "maxspeed", "0") + "km/h";
			totalTimesDisplay = ResourceUtils.getString(ShareMainActivity.this, R.string.centertext6)
					+ PreferenceUtils.getString(this, "totaltimes", "0")
					+ ResourceUtils.getString(ShareMainActivity.this, R.string.HCgragh);

			// 单独提取出来的字符
			totalTimes = PreferenceUtils.getString(this, "totaltimes", "0");
			maxSpeed = PreferenceUtils.getString(this, "maxspeed", "0");
			ballStyle = PreferenceUtils.getString(this, "ballStyle", "");

			caloriesText = PreferenceUtils.getString(this, "calori", "0") + "Cal";
			sessionText = PreferenceUtils.getString(this, "sessionReport", "0");
			percentText = PreferenceUtils.getString(this, "percent", "0");
			// Hyphens in the stored day become slashes for display.
			dateText = PreferenceUtils.getString(this, "currentDay", "").replace("-", "/");
			sportTimeValue = PreferenceUtils.getString(this, "sporttime", "0");// 运动时间

		}

		dateText2.setText(dateText);
		sportTimeText.setText(sportTimeDisplay);
		// Count and speed are shown in orange at 22 dp inside their label strings.
		totalTimesText.setText(highlightText(totalTimes, totalTimesDisplay, 22));
		maxSpeedText.setText(highlightText(maxSpeed, maxSpeedDisplay, 22));
		ballStyleText.setText(ballStyle);
		caloriesTextView.setText(caloriesText);
		sessionTextView.setText(ResourceUtils.getString(ShareMainActivity.this, R.string.report4) + sessionText + ResourceUtils.getString(ShareMainActivity.this, R.string.report42));
		// The ring animates to the percentage; percentText is numeric in the database branch and
		// comes from the stored "percent" preference otherwise.
		progressView.setValueAnimated(Float.parseFloat(percentText));

		ImageView bottomImage = (ImageView) findViewById(R.id.bottom_image);

		View spaceView = findViewById(R.id.view_qr_space);
		closeButton = (ImageView) findViewById(R.id.close);
		closeButton.setOnClickListener(new ShareMainCloseListener(this));

		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		// Square card from the screen width minus 20 dp converted by dip2px; the spacer gets half
		// of the height left over plus 5 dp, so a 1920 by 1080 screen gives 420 plus that amount.
		ViewGroup.LayoutParams layoutParams = cardLayout.getLayoutParams();
		layoutParams.width = screenWidth - DensityUtil.dip2px(this, 20);
		layoutParams.height = screenWidth - DensityUtil.dip2px(this, 20);

		int space = screenHeight - screenWidth;
		spaceView.getLayoutParams().height = space / 2 + DensityUtil.dip2px(this, 5);

		String name = PreferenceUtils.getString(this, "currentUsername", "");
		String icon = PreferenceUtils.getString(this, "currentIcon", "");
		if (!TextUtils.isEmpty(icon)) {
			ImageLoader.getInstance().displayImage(icon, avatarImage);
		}

		textName.setText(name + ResourceUtils.getString(this, R.string.changci_friend));

	}

	/**
	 * Indexed by updateBallStyle: 0, 1 and 2 are the three styles it chooses among, and 3 is used
	 * when there are no smashes and no picks.
	 */
	private int[] ballStyleResIds = {R.string.ad_lv, R.string.ad_alv, R.string.ad_jt, R.string.ad_member};

	/**
	 * 球风数据
	 *
	 * @param smashTimes 杀球次数
	 * @param pickTimes 挑球次数
	 */
	private void updateBallStyle(int smashTimes, int pickTimes) {
		// Checks run in order, so a zero total wins first. Smash 10 and pick 4 gives index 0;
		// smash 3 and pick 10 (below half of 10) gives 1; smash 6 and pick 10 gives 2, as does an
		// equal pair like 5 and 5.
		if (smashTimes + pickTimes == 0) {
			ballStyle = getString(ballStyleResIds[3]);
		} else if (smashTimes == 0) {
			ballStyle = getString(ballStyleResIds[1]);
		} else if (pickTimes == 0) {
			ballStyle = getString(ballStyleResIds[0]);
		} else if (smashTimes > pickTimes) {
			ballStyle = getString(ballStyleResIds[0]);
		} else if (smashTimes < 0.5 * pickTimes) {
			ballStyle = getString(ballStyleResIds[1]);
		} else {
			ballStyle = getString(ballStyleResIds[2]);
		}
	}

	private void shareToPlatform(String name) {
		// The QR code is shown and the buttons hidden before the layout is captured.
		shareLayout.setVisibility(View.VISIBLE);
		shareTypeGroup.setVisibility(View.GONE);

		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		File shareImg = new File(AppConstants.shareImagePath);
		Logger.d("======================", "1shareImg.exists()=" + shareImg.exists());
		// An old image is removed; when absent, only the parent directory is created and the
		// stream creates the file.
		if (shareImg.exists()) {
			shareImg.delete();
		} else {
			// 只创建所在目录, 文件本身由下面的输出流创建
			File parentDir = shareImg.getParentFile();
			if (parentDir != null) {
				parentDir.mkdirs();
			}
		}
		try {
			FileOutputStream out = new FileOutputStream(shareImg);
			Logger.d("======================", "out=" + out.toString());
			Bitmap saveViewShot = ProtocolUtils.captureView(captureLayout);
			// A failed capture closes the stream, shows a toast and finishes without opening the
			// share dialog.
			if (saveViewShot == null) {
				out.close();
				ToastUtils.show(ShareMainActivity.this, R.string.share_failure, Toast.LENGTH_SHORT);
				finish();
				return;
			}
			// JPEG at quality 90; open or write errors are only printed, and the existence check
			// below then decides what happens.
			saveViewShot.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Logger.d("======================", "2shareImg.exists()=" + shareImg.exists());
		// The dialog opens with the application context for the one named platform; after this the
		// activity finishes in every path.
		if (shareImg.exists()) {
			oks.setImagePath(AppConstants.shareImagePath);
			oks.setDialogMode();
			oks.setPlatform(name);
			oks.show(getApplicationContext());
			ShareHelper.reset();
		} else {
			ToastUtils.show(this, R.string.share_failure, Toast.LENGTH_SHORT);
		}
		finish();
	}

	// 分享的内容中数据为空
	private void showNoDataToast() {
		ToastUtils.show(
				getApplicationContext(), R.string.share_nodata, Toast.LENGTH_SHORT
		);
	}

	private void shareToWechat(String name) {
		shareLayout.setVisibility(View.VISIBLE);
		shareTypeGroup.setVisibility(View.GONE);

		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle("");

		// The close button is hidden only while ShareHelper.shareView runs, then shown again, and
		// the activity finishes as soon as the call returns.
		closeButton.setVisibility(View.INVISIBLE);
		ShareHelper.shareView(
				ShareMainActivity.this, name, oks, captureLayout
		);
		closeButton.setVisibility(View.VISIBLE);
		finish();
	}

	private void captureAndCrop() {
		// Same capture steps as in the other share card: close button and avatar hidden, and the
		// avatar given a 20 px top margin, since setMargins takes pixels.
		closeButton.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(avatarImage.getLayoutParams());
		layoutParams.setMargins(0, 20, 0, 0);
		avatarImage.setLayoutParams(layoutParams);
		avatarImage.setVisibility(View.INVISIBLE);
		Bitmap shareBitmap = ProtocolUtils.captureView(captureLayout);
		boolean isSuc = saveBitmapToFile(shareBitmap);
		if (isSuc) {
			closeButton.setVisibility(View.VISIBLE);
			// Request code 1 matches onActivityResult; the avatar stays hidden.
			CropImageActivity.start(
					ShareMainActivity.this, shareImageFile.getPath(), 1
			);
		} else {
			// On failure only the close button returns and a toast appears; the radio choice stays
			// checked and the avatar stays hidden.
			closeButton.setVisibility(View.VISIBLE);
			ToastUtils.show(this, R.string.share_failure, Toast.LENGTH_SHORT);
		}
	}

	public Bitmap createQrBitmap(String url, BarcodeFormat format) throws WriterException {
		MultiFormatWriter matrixWriter = new MultiFormatWriter();
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// A 400 by 400 UTF-8 QR matrix; unset pixels stay 0, which is fully transparent in
		// ARGB_8888, and index y*width+x maps module (3, 2) of a 400-wide matrix to 803.
		BitMatrix matrix = matrixWriter.encode(url, format, 400, 400, hints);

		int width = matrix.getWidth();
		int height = matrix.getHeight();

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

	/**
	 * Returns false for a missing bitmap, unmounted external storage or a failed write. The image always
	 * replaces share.jpg in /myimage/.
	 */
	public boolean saveBitmapToFile(Bitmap bmp) {
		if (bmp != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			shareImageFile = new File(
					Environment.getExternalStorageDirectory() + "/myimage/", "share.jpg"
			);
			if (shareImageFile.exists()) {
				shareImageFile.delete();
			} else {
				// 只创建所在目录, 文件本身由下面的输出流创建
				shareImageFile.getParentFile().mkdirs();
			}
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(shareImageFile);
				bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} finally {
				// Closing again in finally covers the path where the write failed before the close
				// above.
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

		// Only an OK result from the crop request moves on; any other result leaves the card on
		// screen.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			ShareHelper.reset();

			Intent intent = new Intent(ShareMainActivity.this, PostActivity0608.class);
			intent.putExtra("CANSHARE", false);
			startActivity(intent);

			finish();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The event is logged for every change of choice, before the switch.
		MobclickAgent.onEvent(getApplicationContext(), "SportpageShare");
		switch (checkedId) {
			// Both WeChat targets go through shareToWechat; only QQ goes through the saved JPEG
			// file.
			case R.id.share_wechat:
				shareToWechat(Wechat.NAME);
				break;
			case R.id.share_qq:
				shareToPlatform(QQ.NAME);
				break;
			case R.id.share_wechat_moments:
				shareToWechat(WechatMoments.NAME);
				break;
			case R.id.share_moments:
				captureAndCrop();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
