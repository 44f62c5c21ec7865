/*
 * Builds a shareable weekly training report. onCreate reads the week bean and a list of per-metric
 * changes from the launching intent, bindViews finds and sizes the views, and populateData fills
 * in the avatar and name from preferences, the week's four totals, change arrows, a screenshot
 * held by MyApplication and a generated QR code. Checking a share radio button leads to one of two
 * paths. Most options make a direct ShareHelper.share call for one platform and then finish the
 * activity. The crop option saves a capture of crop_frame to a file, starts CropImageActivity with
 * request code 1 and continues in onActivityResult.
 */
package com.zalriro.flypowersmart.activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.WeekDataBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.ResourceUtils;
import unnamed.PreferenceUtils;
import unnamed.ShareHelper;
import unnamed.TimeUtils;
import unnamed.ProtocolUtils;
import unnamed.ToastUtils;
import unnamed.ShareTrainingReportCloseListener;

public class ShareTrainningReportActivity extends Activity implements RadioGroup.OnCheckedChangeListener {
	private RelativeLayout r1;
	private ImageView imageView0, accountImg;
	private CircleImageView accountImage;
	private TextView dateText, dateDetail, durationText, frequencyText, forceText, speedText;
	private TextView durationC, frequencyC, forceC, speedC;
	private ImageView durationI, frequencyI, forceI, speedI;
	private Context mContext;
	private String path, nickname;
	private WeekDataBean currentWeek;
	/**
	 * Signed change per metric, read from the "datachange" extra; it may be null. The list
	 * position selects the row in showChange: 0 duration, 1 frequency, 2 force, 3 speed.
	 */
	private List<Integer> changeData;
	/**
	 * Display size in pixels, read in bindViews and used to size r1 and blankView.
	 */
	private int screenHeight, screnWidth;
	private View blankView;
	/**
	 * Target of the last saveBitmap call. openCropForShare passes its path to CropImageActivity,
	 * so it is only meaningful after saveBitmap has returned true.
	 */
	private File file;
	private RelativeLayout shareLayout;
	private ImageView qrCodeImage;
	/**
	 * Checked in onCheckedChanged before starting the crop flow. onActivityResult lowers it only
	 * while it clears the radio selection.
	 */
	private boolean IS_TO_SHARE = true;

	private RadioGroup radioGroup, radioGroup2;

	/**
	 * Report area that is captured as a bitmap for cropping and that is handed to ShareHelper for
	 * direct shares.
	 */
	private FrameLayout crop_frame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_trainning_report);

		mContext = getApplicationContext();

		Intent currentIntent = getIntent();
		changeData = currentIntent.getIntegerArrayListExtra("datachange");
		currentWeek = (WeekDataBean) currentIntent.getSerializableExtra("currentWeek");
		// bindViews must run first, because populateData writes into the views it looks up and
		// reads currentWeek and changeData set just above. If the currentWeek extra is absent,
		// currentWeek is null and populateData throws on its first field access.
		bindViews();
		populateData();

	}

	/**
	 * Scales the whole bitmap by separate x and y factors, with filtering. For example, 500x400
	 * scaled by 1.2f and 1.1f gives 600x440.
	 */
	private Bitmap scaleBitmap(Bitmap bm, float widthScale, float heightScale) {

		// getting the image width and height
		int width = bm.getWidth();
		int height = bm.getHeight();

		// creating a matrix object that is used to scale bitmap
		Matrix matrix = new Matrix();

		// resizing the bitmap
		matrix.postScale(widthScale, heightScale);

		// creating a bitmap from the original bitmap with new matrix
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

		return resizedBitmap;

	}

	private void populateData() {
		// Avatar path and nickname come from shared preferences and either may be null. In that
		// case the avatar keeps its layout default and the header text is left unset.
		path = PreferenceUtils.getString(mContext, "currentIcon");
		nickname = PreferenceUtils.getString(mContext, "currentUsername");
		if (path != null) {

			ImageLoader.getInstance().displayImage(path, accountImage);
		}
		if (nickname != null) {
			dateText.setText(nickname + " " + ResourceUtils.getString(mContext, R.string.report_about));
		}

		// currentWeek.duration holds the week's range text; its month and year characters are
		// turned into slashes for display.
		dateDetail.setText(currentWeek.duration.replace("月", "/").replace("年", "/"));
		// weekSportTime is multiplied by 60 before TimeUtils formats it. showChange applies the
		// same factor to the duration delta, so the total and its change are formatted the same
		// way.
		durationText.setText(TimeUtils.formatDuration(currentWeek.weekSportTime * 60, true) + "");
		frequencyText.setText(currentWeek.totalNum + "");
		forceText.setText(currentWeek.totalCalorie + "");
		speedText.setText(currentWeek.weekMaxSpeed + "");

		// change
		if (changeData != null) {
			for (int i = 0; i < changeData.size(); i++) {
				int change = changeData.get(i);
				if (change != 0) {
					showChange(i, change);
				}
			}
		}

		MyApplication myApp = MyApplication.getInstance();
		// When the application holds a screenshot, it is stretched to 1.2 times its width and 1.1
		// times its height before being shown in accountImg.
		if (myApp.screenshot != null) {
			accountImg.setImageBitmap(scaleBitmap(myApp.screenshot, 1.2f, 1.1f));
		}

		shareLayout = (RelativeLayout) this.findViewById(R.id.share_layout);
		qrCodeImage = (ImageView) findViewById(R.id.app_qr_code);

		///////// 二维码////////////////
		String infoStr = "http://www.sportapp.example";
		Bitmap bfactory;

		// A WriterException from the encoder is only printed, and the QR view is left without a
		// bitmap.
		try {
			bfactory = createQrBitmap(infoStr, BarcodeFormat.QR_CODE);

			qrCodeImage.setImageBitmap(bfactory);
		} catch (WriterException e1) {

			e1.printStackTrace();
		}

	}

	@SuppressLint("ResourceAsColor")
	private void showChange(int index, int change) {
		float currentChage;
		switch (index) {
		case 0:
			// Only the duration row runs the raw delta through TimeUtils.formatDuration and parses
			// the text back with Float.parseFloat. That text must therefore be a plain number or a
			// NumberFormatException is thrown, and the sign test uses the parsed value.
			currentChage = Float.parseFloat(TimeUtils.formatDuration(change * 60, true));
			if (currentChage > 0) {
				durationI.setBackgroundResource(R.drawable.icon_up);
				durationI.setVisibility(View.VISIBLE);
				durationC.setText(currentChage + "");
				durationC.setTextColor(this.getResources().getColor(R.color.date_black));
				durationC.setVisibility(View.VISIBLE);
			} else {
				durationI.setBackgroundResource(R.drawable.icon_down);
				durationI.setVisibility(View.VISIBLE);
				durationC.setText(Math.abs(currentChage) + "");
				durationC.setTextColor(this.getResources().getColor(R.color.rate_up));
				durationC.setVisibility(View.VISIBLE);
			}

			break;
		case 1:
			if (change > 0) {
				frequencyI.setBackgroundResource(R.drawable.icon_up);
				frequencyI.setVisibility(View.VISIBLE);
				frequencyC.setText(change + "");
				frequencyC.setTextColor(this.getResources().getColor(R.color.date_black));
				frequencyC.setVisibility(View.VISIBLE);
			} else {
				frequencyI.setBackgroundResource(R.drawable.icon_down);
				frequencyI.setVisibility(View.VISIBLE);
				frequencyC.setText(Math.abs(change) + "");
				frequencyC.setTextColor(this.getResources().getColor(R.color.rate_up));
				frequencyC.setVisibility(View.VISIBLE);
			}

			break;
		case 2:
			if (change > 0) {
				forceI.setBackgroundResource(R.drawable.icon_up);
				forceI.setVisibility(View.VISIBLE);
				forceC.setText(change + "");
				forceC.setTextColor(this.getResources().getColor(R.color.date_black));
				forceC.setVisibility(View.VISIBLE);
			} else {
				forceI.setBackgroundResource(R.drawable.icon_down);
				forceI.setVisibility(View.VISIBLE);
				forceC.setText(Math.abs(change) + "");
				forceC.setTextColor(this.getResources().getColor(R.color.rate_up));
				forceC.setVisibility(View.VISIBLE);
			}

			break;
		case 3:
			if (change > 0) {
				speedI.setBackgroundResource(R.drawable.icon_up);
				speedI.setVisibility(View.VISIBLE);
				speedC.setText(change + "");
				speedC.setTextColor(this.getResources().getColor(R.color.date_black));
				speedC.setVisibility(View.VISIBLE);
			} else {
				speedI.setBackgroundResource(R.drawable.icon_down);
				speedI.setVisibility(View.VISIBLE);
				speedC.setText(Math.abs(change) + "");
				speedC.setTextColor(this.getResources().getColor(R.color.rate_up));
				speedC.setVisibility(View.VISIBLE);
			}

			break;

		default:
			break;
		}

	}

	/**
	 * Disables SSO authorization and sets an empty title on the OnekeyShare request. It hides the
	 * share area, the first radio group and the back image around ShareHelper.share with
	 * crop_frame, then finishes the activity once the call returns. It is used for both WeChat
	 * targets and Facebook.
	 */
	private void shareReport(String platform1) {

		shareLayout.setVisibility(View.GONE);
		radioGroup.setVisibility(View.GONE);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle("");
		imageView0.setVisibility(View.INVISIBLE);
		ShareHelper.share(mContext, platform1, oks, crop_frame);
		imageView0.setVisibility(View.VISIBLE);
		finish();
	}

	private void bindViews() {

		r1 = (RelativeLayout) findViewById(R.id.share_report_layout);

		imageView0 = (ImageView) findViewById(R.id.back_image);
		imageView0.setOnClickListener(new ShareTrainingReportCloseListener(this));
		blankView = findViewById(R.id.blank_view);
		accountImg = (ImageView) findViewById(R.id.s0);
		// 分享
		radioGroup = (RadioGroup) this.findViewById(R.id.share_group);

		radioGroup2 = (RadioGroup) this.findViewById(R.id.share_group2);

		// Only one of the two radio groups is shown, chosen by MyApplication's isChinaCountry
		// flag. Both use this activity as listener, so onCheckedChanged handles either group.
		if (MyApplication.getInstance().isChinaCountry) {
			radioGroup.setVisibility(View.VISIBLE);
			radioGroup2.setVisibility(View.GONE);
		} else {
			radioGroup2.setVisibility(View.VISIBLE);

			radioGroup.setVisibility(View.GONE);
		}

		radioGroup.setOnCheckedChangeListener(this);
		radioGroup2.setOnCheckedChangeListener(this);
		// 获取要截屏的区域
		crop_frame = (FrameLayout) findViewById(R.id.train_share_frame);

		// 设置帧布局大小
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		Display display = windowManager.getDefaultDisplay();
		screnWidth = display.getWidth();
		screenHeight = display.getHeight();
		ViewGroup.LayoutParams linearParams = r1.getLayoutParams();
		// r1 is made square at screen width minus 20 dp. blankView gets half of the height left
		// below a width-sized square, plus 5 dp. For example, on 1080x1920 px where 20 dp is 60
		// px, r1 becomes 1020x1020 and blankView (1920-1080)/2 + 15 = 435 px.
		linearParams.width = screnWidth - DensityUtil.dip2px(this, 20);
		linearParams.height = screnWidth - DensityUtil.dip2px(this, 20);
		ViewGroup.LayoutParams linearParams2 = blankView.getLayoutParams();
		linearParams2.height = ((screenHeight - screnWidth) / 2) + DensityUtil.dip2px(this, 5);

		accountImage = (CircleImageView) findViewById(R.id.c0);
		dateText = (TextView) findViewById(R.id.d0);
		dateDetail = (TextView) findViewById(R.id.d1);
		durationText = (TextView) findViewById(R.id.d2);
		frequencyText = (TextView) findViewById(R.id.d3);
		forceText = (TextView) findViewById(R.id.d4);
		speedText = (TextView) findViewById(R.id.d5);
		durationI = (ImageView) findViewById(R.id.i00);
		frequencyI = (ImageView) findViewById(R.id.i01);
		forceI = (ImageView) findViewById(R.id.i02);
		speedI = (ImageView) findViewById(R.id.i03);
		durationC = (TextView) findViewById(R.id.i10);
		frequencyC = (TextView) findViewById(R.id.i11);
		forceC = (TextView) findViewById(R.id.i12);
		speedC = (TextView) findViewById(R.id.i13);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The analytics event fires on every checked change, including the -1 callback RadioGroup
		// sends when its selection is cleared.
		MobclickAgent.onEvent(getApplicationContext(), "TrainingReportShare");
		// r2, r3 and r5 go through shareReport, r4 through shareReportQuiet, and r6 starts the
		// crop flow. Any other id, including -1, does nothing.
		switch (checkedId) {
		case R.id.r2:
			shareReport(Wechat.NAME);
			break;

		case R.id.r3:
			shareReport(WechatMoments.NAME);
			break;

		case R.id.r4:
			shareReportQuiet(QQ.NAME);
			break;
		case R.id.r6:
			// The avatar is hidden before capture. onActivityResult shows it again when the crop
			// result is not RESULT_OK.
			accountImage.setVisibility(View.INVISIBLE);
			if (IS_TO_SHARE)
				openCropForShare();
			break;
		case R.id.r5:
			shareReport(Facebook.NAME);
			break;

		default:
			break;
		}
	}

	/**
	 * 打开裁剪操作
	 */
	private void openCropForShare() {
		// 截屏，保存到路径
		imageView0.setVisibility(View.INVISIBLE);
		// The back image is hidden before captureView so it stays out of the capture. The saved
		// file's path goes to CropImageActivity with request code 1, which onActivityResult
		// checks.
		Bitmap bitmap = ProtocolUtils.captureView(crop_frame);

		if (saveBitmap(bitmap)) {
			imageView0.setVisibility(View.INVISIBLE);
			CropImageActivity.startForResult(this, file.getPath(), 1);
		} else {
			// If capture or saving fails, only a toast is shown and the crop activity is not
			// started.
			ToastUtils.show(this, R.string.crop_share_toast, 0);
		}
	}

	/** 生成二维码 */
	public Bitmap createQrBitmap(String text, BarcodeFormat type) throws WriterException {
		// 400x400 is requested from the encoder, but the matrix size is read back afterwards and
		// used for the pixel array, so the bitmap always matches the matrix returned.
		int width = 400;
		int height = 400;
		Hashtable<EncodeHintType, String> hst = null;
		hst = new Hashtable<EncodeHintType, String>();
		hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");

		// 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
		MultiFormatWriter writer = new MultiFormatWriter();
		BitMatrix matrix = writer.encode(text, type, width, height, hst);
		// 二维矩阵转为一维像素数组,也就是一直横着排了
		width = matrix.getWidth();
		height = matrix.getHeight();

		// Pixels are stored row by row at y*width + x; for example, module (3, 2) in a 400-wide
		// matrix lands at index 803. Unset modules keep the int default 0, which in ARGB_8888 is
		// fully transparent, so only set modules are drawn, as opaque black.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					pixels[y * width + x] = Color.BLACK;
				}
			}
		}
		// 通过像素数组生成bitmap
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

		return bitmap;
	}

	/**
	 * 将bitmap保存到文件
	 */
	public boolean saveBitmap(Bitmap bitmap) {
		// Returns false without writing when the bitmap is null or external storage is not
		// mounted. Otherwise it returns the compress result, which becomes false if writing or
		// closing throws. Every call writes the same fixed file, replacing the previous capture,
		// and stores it in the file field.
		boolean state = false;
		if (bitmap != null) {
			String imageroot;
			if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
				imageroot = Environment.getExternalStorageDirectory() + "/myimage/";
				String filename = "share.jpg";
				file = new File(imageroot, filename);

				// An existing file is deleted first. When there is none, the parent folder may be
				// missing too, so it is created; FileOutputStream then creates the file either
				// way.
				if (file.exists()) {
					file.delete();
				} else {
					file.getParentFile().mkdirs();
				}
				FileOutputStream outStream = null;
				try {
					outStream = new FileOutputStream(file);
					state = bitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);
					outStream.flush();
				} catch (IOException e) {
					state = false;
					e.printStackTrace();
				} finally {
					// The stream is closed in finally so it is released even when compress or
					// flush throws.
					if (outStream != null) {
						try {
							outStream.close();
						} catch (IOException e) {
							state = false;
							e.printStackTrace();
						}
					}
				}
			}
		}
		return state;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.w("====requestCode===============" + requestCode + "======resultCode============" + resultCode);
		// Request code 1 is the crop started by openCropForShare. On RESULT_OK, ShareHelper state
		// is reset, PostActivity0608 opens with CANSHARE false, and this activity closes.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			ShareHelper.reset();

			Intent mIntent = new Intent(this, PostActivity0608.class);
			mIntent.putExtra("CANSHARE", false);
			startActivity(mIntent);
			finish();
		} else {
			// Any other result restores the screen for another try. IS_TO_SHARE is lowered while
			// radioGroup is cleared, so a callback during clearCheck cannot reopen the crop for
			// r6, then raised again. The back image and avatar hidden for capture become visible.
			IS_TO_SHARE = false;
			radioGroup.clearCheck();
			IS_TO_SHARE = true;
			imageView0.setVisibility(View.VISIBLE);
			accountImage.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Same as shareReport except that no title is set on the OnekeyShare request; only the QQ
	 * option uses it.
	 */
	private void shareReportQuiet(String platform1) {

		shareLayout.setVisibility(View.GONE);
		radioGroup.setVisibility(View.GONE);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		imageView0.setVisibility(View.INVISIBLE);
		ShareHelper.share(mContext, platform1, oks, crop_frame);
		imageView0.setVisibility(View.VISIBLE);
		finish();
	}

}
