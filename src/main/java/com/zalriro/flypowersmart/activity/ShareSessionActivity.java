/*
 * Shows one training session's results as numbers and as an eight-axis radar chart, next to an
 * invite QR code, and shares a capture of that screen. onCreate reads the session values from the
 * Intent. initViews then fills the text views, sizes the layout from the screen, draws the QR code
 * and calls initChart, which styles the RadarChart and loads it through setRadarData. Choosing a
 * platform hides the share button. QQ saves a JPEG of captureLayout and shares its path, while
 * WeChat and Moments hand captureLayout to ShareHelper. The post option saves a PNG and starts
 * CropImageActivity, and onActivityResult either opens PostActivity0608 or restores the page.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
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
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

import unnamed.AppConstants;
import unnamed.DensityUtil;
import unnamed.PreferenceUtils;
import unnamed.ProtocolUtils;
import unnamed.ResourceUtils;
import unnamed.ShareHelper;
import unnamed.ShareSessionCloseListener;
import unnamed.ShareSessionTouchListener;
import unnamed.ToastUtils;

/**
 * 分享本次训练详情页面
 */
public class ShareSessionActivity extends Activity implements
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Screen size in pixels from the default display, read in initViews to size the square score
	 * panel and the chart spacer.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * Rounds to at most one decimal by formatting and then parsing back; US symbols keep the
	 * separator a dot, so Float.parseFloat accepts it in any locale. Example: 5400 seconds / 3600
	 * = 1.5 stays 1.5, while 3600 / 3600 formats as "1" and parses back to 1.0.
	 */
	private float formatOneDecimal(float f) {
		DecimalFormat decimalFormat = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
		String result = decimalFormat.format(f);
		return Float.parseFloat(result);
	}

	/**
	 * 分享按钮
	 */
	private ImageView shareButton;

	/**
	 * 雷达图
	 */
	private RadarChart radarChart;
	/**
	 * Its change events drive onCheckedChanged; after a failed or cancelled crop it is cleared
	 * with checkListening off.
	 */
	private RadioGroup platformGroup;

	/**
	 * The region captured as the share image on every share path.
	 */
	private FrameLayout captureLayout;

	/**
	 * From the "time" extra; dashes are shown as slashes.
	 */
	private String sessionTime;

	// 各种数据
	private int hitCount;
	/**
	 * Session values from the Intent, each defaulting to 0; the scores go to the chart as they
	 * are, while hit count, max speed and play time are scaled first in setRadarData.
	 */
	private int maxSpeed;
	private int confrontScore;
	private int responseScore;
	private int explosiveScore;

	private int enduranceScore;
	private int generalPerformance;
	/**
	 * Treated as seconds: it is divided by 3600 for hours, both on screen and on the chart.
	 */
	private long playTime;
	/**
	 * Axis labels in entry order; index i here names entry i in setRadarData, so both lists must
	 * change together.
	 */
	private String[] dimensionNames = { "综合表现指数", "挥拍次数", "最大拍速", "反应力指数",
			"爆发力指数", "耐力指数", "击球时间", "对抗指数" };

	/**
	 * 截取分享二维码布局
	 */
	private RelativeLayout qrLayout;

	/**
	 * Holds the invite QR bitmap drawn by createQrCode.
	 */
	private ImageView qrImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_session_new);

		// Extra keys are used exactly as the sender spells them, including "gerenalPerfer" and
		// "respose".
		generalPerformance = getIntent().getIntExtra("gerenalPerfer", 0);
		hitCount = getIntent().getIntExtra("count", 0);
		maxSpeed = getIntent().getIntExtra("mostRate", 0);
		responseScore = getIntent().getIntExtra("respose", 0);
		explosiveScore = getIntent().getIntExtra("erupt", 0);
		enduranceScore = getIntent().getIntExtra("endurance", 0);
		playTime = getIntent().getLongExtra("playTime", 0);
		confrontScore = getIntent().getIntExtra("confront", 0);
		sessionTime = getIntent().getStringExtra("time");

		// initViews writes these fields into the text views and the chart, so they must be read
		// first.
		initViews();
	}

	private CircleImageView avatarImage;

	private TextView nameText;

	/**
	 * 初始化View
	 */
	private void initViews() {
		// 二维码
		qrLayout = (RelativeLayout) findViewById(R.id.share_session_image_qr_layout);
		qrImage = (ImageView) findViewById(R.id.qr_decode_image);
		MyApplication app = MyApplication.getInstance();
		// The QR code is drawn only once the user config is loaded; a WriterException leaves the
		// image empty and is only printed.
		if (app.userConfig != null) {
			String inviteUrl = app.userConfig.errDesc.InviteQrUrl;
			try {
				Bitmap qrBitmap = createQrCode(inviteUrl, BarcodeFormat.QR_CODE);
				qrImage.setImageBitmap(qrBitmap);
			} catch (WriterException e) {
				e.printStackTrace();
			}
		}

		// INVISIBLE keeps the QR panel's space in the layout; the share paths make it VISIBLE just
		// before capturing.
		qrLayout.setVisibility(View.INVISIBLE);

		platformGroup = (RadioGroup) findViewById(R.id.activity_share_session_platform_group);
		platformGroup.setOnCheckedChangeListener(this);

		captureLayout = (FrameLayout) findViewById(R.id.share_session_image_capture_layout);
		RelativeLayout nameLayout = (RelativeLayout) findViewById(R.id.share_session_image_layout);
		avatarImage = (CircleImageView) findViewById(R.id.share_session_image_avatar_image);

		nameText = (TextView) findViewById(R.id.share_session_image_name_text);

		TextView scoreText = (TextView) findViewById(R.id.share_session_image_score_text);

		TextView confrontText = (TextView) findViewById(R.id.share_session_image_confront_score_text);

		TextView countText = (TextView) findViewById(R.id.share_session_image_hit_count_text);

		TextView playTimeText = (TextView) findViewById(R.id.share_session_image_play_time_text);
		TextView mostSpeedText = (TextView) findViewById(R.id.share_session_image_most_speed_text);

		TextView enduranceScoreText = (TextView) findViewById(R.id.share_session_image_endurance_score_text);
		TextView responseScoreText = (TextView) findViewById(R.id.share_session_image_response_score_text);
		TextView explosiveScoreText = (TextView) findViewById(R.id.share_session_image_explosive_score_text);

		timeText = (TextView) findViewById(R.id.share_session_image_time_text);

		timeText.setText(sessionTime.replace("-", "/"));
		scoreText.setText(String.valueOf(generalPerformance));
		confrontText.setText(String.valueOf(confrontScore));
		countText.setText(String.valueOf(hitCount));
		// Example: playTime 5400 shows as 1.5h.
		playTimeText.setText(String.valueOf(formatOneDecimal(playTime / 3600f))
				+ "h");
		mostSpeedText.setText(String.valueOf(maxSpeed) + "km/h");
		enduranceScoreText.setText(String.valueOf(enduranceScore));
		responseScoreText.setText(String.valueOf(responseScore));
		explosiveScoreText.setText(String.valueOf(explosiveScore));
		radarChart = (RadarChart) findViewById(R.id.share_session_image_radar_chart);

		final View chartHeight = findViewById(R.id.share_session_image_chart_height);

		shareButton = (ImageView) findViewById(R.id.share_session_image_share_button);

		shareButton.setOnClickListener(new ShareSessionCloseListener(this));

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);

		Display defaultDisplay = wm.getDefaultDisplay();
		screenWidth = defaultDisplay.getWidth();
		screenHeight = defaultDisplay.getHeight();

		ViewGroup.LayoutParams chartParams = nameLayout.getLayoutParams();
		// The score panel is made square at screen width minus 20dp; on a 1080x1920 screen where
		// 20dp is 60px it is 1020 by 1020.
		chartParams.width = screenWidth - DensityUtil.dip2px(this, 20);
		chartParams.height = screenWidth - DensityUtil.dip2px(this, 20);

		ViewGroup.LayoutParams heightParams = chartHeight.getLayoutParams();
		// The spacer takes half the height left over beyond the width, plus 5dp: (1920 - 1080) / 2
		// = 420, plus 15px at that density, gives 435.
		heightParams.height = ((screenHeight - screenWidth) / 2) + DensityUtil.dip2px(this, 5);

		String name = PreferenceUtils.getString(this,
				"currentUsername", "");
		String icon = PreferenceUtils.getString(this, "currentIcon", "");
		// An empty icon URL skips loading, so the avatar keeps its layout image.
		if (!TextUtils.isEmpty(icon)) {
			ImageLoader.getInstance().displayImage(icon, avatarImage);
		}

		nameText.setText(name + ResourceUtils.getResString(this, R.string.score));

		initChart();
	}

	private TextView timeText;

	/**
	 * Turned off around clearCheck so that resetting the group does not start another crop through
	 * the post-share case.
	 */
	private boolean checkListening = true;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Hidden first so the capture paths below leave the button out of the image.
		shareButton.setVisibility(View.INVISIBLE);
		switch (checkedId) {
		case R.id.activity_share_motion_check_qq_share:
			shareImageToPlatform(QQ.NAME);
			break;
		case R.id.activity_share_motion_check_wechat_share:
			shareCapturedViewToPlatform(Wechat.NAME);
			break;
		case R.id.activity_share_motion_check_wechat_moments_share:
			shareCapturedViewToPlatform(WechatMoments.NAME);
			break;
		case R.id.activity_share_session_post_share:
			if (checkListening) {
				cropShareImage();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Set by saveBitmap and read by cropShareImage as the crop input; shareImageToPlatform uses
	 * its own local File instead.
	 */
	private File shareFile;

	/**
	 * 截取固定分享信息内容为图片，然后分享出去，
	 * 并把分享控件隐藏。
	 * 
	 * @param platformName
	 */
	private void shareImageToPlatform(String platformName) {
		// The QR panel is shown and the platform row removed so the capture holds the code and not
		// the buttons.
		qrLayout.setVisibility(View.VISIBLE);
		platformGroup.setVisibility(View.GONE);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		shareButton.setVisibility(View.INVISIBLE);
		// A local File that shadows the field; the JPEG goes to AppConstants.shareImagePath and is
		// deleted first, so an old image cannot be shared if this capture fails.
		File shareFile = new File(AppConstants.shareImagePath);
		if (shareFile.exists()) {
			shareFile.delete();
		}
		shareFile.getParentFile().mkdirs();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(shareFile);
			Bitmap capturedBitmap = ProtocolUtils.getViewBitmap(captureLayout);
			capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			ProtocolUtils.close(fos);
		}
		// Since any earlier copy was deleted, the file exists only if this capture was written;
		// otherwise a toast reports the failure.
		if (shareFile.exists()) {
			oks.setImagePath(AppConstants.shareImagePath);
			oks.setDialogMode();
			oks.setPlatform(platformName);
			oks.show(getApplicationContext());
			ShareHelper.reset();
		} else {
			ToastUtils.showToast(this, R.string.capture_failed, Toast.LENGTH_SHORT);
		}
		shareButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化雷达图显示样式
	 */
	private void initChart() {
		// The empty description, faint web lines, hidden axis labels and disabled legend leave
		// only the filled data shape on the panel.
		radarChart.setDescription("");
		radarChart.setWebLineWidth(1f);
		radarChart.setWebLineWidthInner(0.75f);
		radarChart.setWebAlpha(100);
		radarChart.setWebColor(Color.parseColor("#77ffffff"));
		// Data is loaded before the axes are styled; the invalidate call in setRadarData triggers
		// the redraw.
		setRadarData();

		XAxis xAxis = radarChart.getXAxis();
		xAxis.setTextSize(15f);
		xAxis.setTextColor(Color.parseColor("#77ffffff"));
		xAxis.setDrawLabels(false);

		YAxis yAxis = radarChart.getYAxis();
		yAxis.setLabelCount(4);
		yAxis.setTextSize(20);
		// The value axis starts at zero, so a zero score sits at the centre.
		yAxis.setStartAtZero(true);
		yAxis.setDrawLabels(false);
		yAxis.setDrawAxisLine(false);

		Legend l = radarChart.getLegend();
		l.setPosition(LegendPosition.RIGHT_OF_CHART);
		l.setXEntrySpace(7f);
		l.setYEntrySpace(5f);
		l.setEnabled(false);

	}

	/**
	 * 截取指定的布局为图片，然后分享出去。
	 * 
	 * @param platformName
	 */
	private void shareCapturedViewToPlatform(String platformName) {

		// Same setup as the QQ path, but with an empty title, and capture and sharing are left to
		// ShareHelper.
		qrLayout.setVisibility(View.VISIBLE);
		platformGroup.setVisibility(View.GONE);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle("");
		
		ShareHelper.shareCapturedView(this, platformName, oks, captureLayout);
	}

	/**
	 * 设置雷达图数据
	 */
	private void setRadarData() {

		// Each entry's x index matches a label position in dimensionNames.
		ArrayList<Entry> datas = new ArrayList<Entry>();

		datas.add(new Entry(generalPerformance, 0));
		// Scaled so 2000 hits maps to 100; 1000 hits gives 50, and counts above 2000 go past 100.
		datas.add(new Entry((hitCount * 100.0f / 2000f), 1));
		// Scaled so 240 km/h maps to 100; 180 gives 75.
		datas.add(new Entry((maxSpeed * 100.0f / 240f), 2));
		datas.add(new Entry(responseScore, 3));
		datas.add(new Entry(explosiveScore, 4));
		datas.add(new Entry(enduranceScore, 5));
		// Hours times 100, halved, so 2 hours maps to 100; 3600 seconds gives 1 * 100 / 2 = 50.
		datas.add(new Entry(playTime / 3600f * 100 / 2, 6));
		datas.add(new Entry(confrontScore, 7));

		Log.e("ShareSessionAc"," setData---count="+(hitCount * 100.0f / 2000f)+"  mostRate="+(maxSpeed * 100.0f / 240f)+"  playTime="+(playTime / 3600 * 100 / 2));

		ArrayList<String> labels = new ArrayList<String>();
		// Labels are copied in array order so label i stays paired with entry i.
		int w = dimensionNames.length;
		for (int i = 0; i < w; i++) {
			labels.add(dimensionNames[i]);
		}

		RadarDataSet set1 = new RadarDataSet(datas, "Set 1");
		set1.setColor(Color.parseColor("#55009d95"));
		set1.setDrawFilled(true);
		set1.setLineWidth(2f);
		set1.setDrawValues(false);
		set1.setHighlightEnabled(false);

		RadarData data = new RadarData(labels, set1);
		data.setValueTextSize(12f);
		data.setValueTextColor(Color.parseColor("#77ffffff"));
		data.setDrawValues(false);
		data.setHighlightEnabled(false);

		radarChart.setData(data);
		// Rotation, selection and highlighting are off so the chart stays fixed; touches go to
		// ShareSessionTouchListener.
		radarChart.setRotationEnabled(false);
		radarChart.setSelected(false);
		radarChart.setHighlightEnabled(false);
		radarChart.setOnTouchListener(new ShareSessionTouchListener(this));
		radarChart.invalidate();
	}

	/**
	 * 裁剪分享图片
	 */
	private void cropShareImage() {
		// Hidden so the capture below leaves the button out.
		shareButton.setVisibility(View.INVISIBLE);
		// Copies the avatar's current params so only the margin changes.
		RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(
				avatarImage.getLayoutParams());
		// The margin is in pixels. The avatar is hidden for the crop capture and shown again only
		// on a cancelled crop or a failed save.
		avatarParams.setMargins(0, 20, 0, 0);
		avatarImage.setLayoutParams(avatarParams);
		avatarImage.setVisibility(View.INVISIBLE);

		Bitmap capturedBitmap = ProtocolUtils.getViewBitmap(captureLayout);
		// saveBitmap sets shareFile only when external storage is mounted and the save succeeds,
		// and the crop call below reads its path.
		saveBitmap(capturedBitmap);
		shareButton.setVisibility(View.VISIBLE);
		if (shareFile == null) {
			ToastUtils.showToast(this, R.string.capture_failed, Toast.LENGTH_SHORT);
			checkListening = false;
			platformGroup.clearCheck();
			checkListening = true;
			shareButton.setVisibility(View.VISIBLE);
			avatarImage.setVisibility(View.VISIBLE);
			return;
		}

		// Request code 1 is the code onActivityResult checks to know that the crop finished.
		CropImageActivity.startCrop(ShareSessionActivity.this, shareFile.getPath(), 1);
	}

	/**
	 * 生成二维码
	 * 
	 * @param url
	 *            要转换的字符串
	 * @param format
	 *            要生成的二维码的格式,支持如下:
	 *            AZTEC,CODABAR,CODE_39,DATA_MATRIX,EAN_13,ITF,MAXICODE
	 *            ,PDF_417,QR_CODE,RSS_14,RSS_EXPANDED,UPC_A,UPC_E,UPC_EAN_EXTENSION
	 * @throws WriterException
	 */
	public Bitmap createQrCode(String url, BarcodeFormat format)
			throws WriterException {
		// Encodes the string at a requested 400x400 with a UTF-8 hint so non-ASCII text in the URL
		// is kept.
		MultiFormatWriter writer = new MultiFormatWriter();
		Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
		// 指定字符编码为“utf-8”
		hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// 根据内容,格式,宽高,编码字符集创建BitMatrix，其中hst表示二维码的属性
		BitMatrix matrix = writer.encode(url, format, 400, 400,
				hst);

		int width = matrix.getWidth();
		int height = matrix.getHeight();

		// 二维矩阵转为一维像素数组，也就是一直横着排了
		int[] pixels = new int[width * height];

		// Flattens row by row: row i, column j goes to index i * width + j, so row 2, column 5 of
		// a 400-wide matrix is 805. Dark modules become black; the rest stay 0, which is fully
		// transparent in ARGB_8888.
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				if (matrix.get(j, i)) {
					pixels[i * width + j] = Color.BLACK;
				}
			}
		}
		// 使用像素数组，形成Bitmap,Bitmap.Config.ARGB_8888表示图片颜色格式。
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		// The stride equals the width because rows are packed with no padding.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * Writes the bitmap as PNG to myimage/share.jpg on external storage and sets shareFile; PNG
	 * ignores the quality value. When storage is not mounted nothing is written and shareFile
	 * keeps its old value; an IOException while writing or closing sets it to null.
	 */
	public void saveBitmap(Bitmap bitmap) {
		String cropStoragePath = "";
		String cropImageCacheName = "share.jpg";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			cropStoragePath = Environment.getExternalStorageDirectory()
					+ "/myimage/";
			shareFile = new File(cropStoragePath, cropImageCacheName);
			// An existing file is deleted; otherwise the parent folders are created, since a
			// missing file may mean a missing folder.
			if (shareFile.exists()) {
				shareFile.delete();
			} else {
				shareFile.getParentFile().mkdirs();
			}
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(shareFile);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.flush();
			} catch (IOException e) {
				e.printStackTrace();
				shareFile = null;
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
						shareFile = null;
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A finished crop (request 1, RESULT_OK) moves on to PostActivity0608 and closes this
		// page. Any other result resets the platform group with checkListening off and shows the
		// share button and avatar again, which cropShareImage had hidden.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			ShareHelper.reset();
			Intent intent = new Intent(this, PostActivity0608.class);
			startActivity(intent);
			finish();
		} else {

			checkListening = false;
			platformGroup.clearCheck();
			checkListening = true;

			shareButton.setVisibility(View.VISIBLE);
			avatarImage.setVisibility(View.VISIBLE);
		}

	}
}
