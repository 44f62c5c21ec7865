/*
 * Shows one session's results from the intent's ChangCiData and lets the user share them: score,
 * batting count, level, grade, five sub-scores, duration, user name and avatar. onCreate picks a
 * layout, reads the extras, binds the views, fills them, then posts a ChangCiShareTask after 500
 * ms. A toggle button fans eight item layouts out on a circle or pulls them back, and isExpanded
 * records which state is shown. Each share choice in the radio group captures screenshotLayout as
 * a bitmap with the close button and title bar hidden, then hands it to OnekeyShare or to
 * PostActivity0608. The cached image for PostActivity0608 is deleted when that activity returns
 * with request code 100.
 */
package com.zalriro.flypowersmart.activity;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import com.zalriro.flypowersmart.beans.ChangCiData;
import com.zalriro.flypowersmart.model.ImageItem;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.ChangCiShareTask;
import unnamed.DensityUtil;
import unnamed.Logger;
import unnamed.AppConstants;
import unnamed.PreferenceUtils;
import unnamed.ShareHelper;
import unnamed.DateUtils;
import unnamed.ProtocolUtils;
import unnamed.ToastUtils;

public class ChangCiShareActivity extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	private RelativeLayout shareMenuLayout, screenshotLayout;
	private ImageButton closeButton;
	private RadioGroup platformRadioGroup;
	private RadioButton wechatButton;
	private RadioButton qqButton;
	private RadioButton momentsButton;
	private RadioButton postButton;
	private RelativeLayout toggleButton;
	private RelativeLayout itemAt5;
	private TextView itemAt5Label;
	private RelativeLayout itemAt4;
	private TextView itemAt4Label;
	private RelativeLayout itemAt3;
	private TextView itemAt3Label;
	private RelativeLayout itemAt2;
	private TextView itemAt2Label;
	private RelativeLayout itemAt1;
	private TextView itemAt1Label;
	private RelativeLayout itemAt6;
	private TextView itemAt6Label;
	private RelativeLayout itemAt7;
	private TextView itemAt7Label;
	private RelativeLayout itemAt8;
	private TextView itemAt8Label;
	/**
	 * True while the items are fanned out. hideItem and showItem read it before expandItems or
	 * collapseItems flip it, so it decides whether their animations hold their end state.
	 */
	private boolean isExpanded = false;
	// 展开item的半径
	private int radiusPx = 130;
	private Context activityContext;
	private String timeStamp;
	private int goal;
	private int sportTypeId;
	private TextView reactionText;
	private TextView explosiveText;
	private TextView confrontationText;
	private TextView enduranceText;
	private TextView goalText;
	private TextView levelText;
	private TextView durationText;
	private TextView gradeText;
	private TextView battingTimesText;
	private TextView userNameText;
	private TextView timeText;
	private TextView maxSpeedText;
	private ImageView expandIcon;
	private CircleImageView avatarView;
	private ChangCiData changCiData;
	/**
	 * Set by openPostWithImage to the cached JPEG and deleted in onActivityResult when the post
	 * screen returns; null until the first post share.
	 */
	private File shareImageFile;

	/**
	 * Encodes the image as JPEG at quality 90, then re-encodes while the result is over 500 KB, at
	 * 90 again, then 80, 70 and so on down to 10, keeping the last attempt. Example: 700 KB at 90,
	 * the first loop pass gives 700 KB again, and 450 KB at 80 ends the loop. The bytes are
	 * written to savedFile, which is returned even if opening or writing threw, since exceptions
	 * are only printed.
	 */
	public File compressBitmapToFile(Bitmap image, File savedFile) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 90, baos);
		int options = 90;
		// 循环判断如果压缩后图片是否大于500kb,大于继续压缩
		while (baos.toByteArray().length / 1024 > 500 && options > 0) {
			baos.reset();// 重置baos即让下一次的写入覆盖之前的数据
			// 这里压缩options%，把压缩后的数据储存到baos中
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;// 每次都减少10
		}
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(savedFile);
			try {
				fos.write(baos.toByteArray());
				fos.flush();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return savedFile;
	}

	@Override
	public void onClick(View v) {
		// The toggle switches between expandItems and collapseItems. Each item click only
		// re-enables its own label and never disables it. The sound effect after the switch plays
		// for every click.
		switch (v.getId()) {
		case R.id.ib_changci_share_title_bar_back:
			finish();
			break;
		case R.id.toggle_layout:
			if (isExpanded == true) {
				collapseItems();
			} else {
				expandItems();
			}
			break;
		case R.id.item5_layout:
			itemAt5Label.setEnabled(true);
			break;
		case R.id.item4_layout:
			itemAt4Label.setEnabled(true);
			break;
		case R.id.item3_layout:
			itemAt3Label.setEnabled(true);
			break;
		case R.id.item2_layout:
			itemAt2Label.setEnabled(true);
			break;
		case R.id.item1_layout:
			itemAt1Label.setEnabled(true);
			break;
		case R.id.item6_layout:
			itemAt6Label.setEnabled(true);
			break;
		case R.id.item7_layout:
			itemAt7Label.setEnabled(true);
			break;
		case R.id.item8_layout:
			itemAt8Label.setEnabled(true);
			break;
		default:
			break;
		}
		v.playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN);
	}

	/**
	 * Spins the expand icon and animates each item back to the centre, item 5 fastest at 400 ms
	 * and each later call 100 ms longer, up to 1100 ms. isExpanded is cleared only after these
	 * calls, so hideItem still reads true and builds animations that do not hold their end state;
	 * each item returns to its untransformed layout state when its animation ends.
	 */
	private void collapseItems() {
		rotateView(expandIcon, isExpanded);
		hideItem(itemAt5, 5, radiusPx, 400);
		hideItem(itemAt4, 4, radiusPx, 500);
		hideItem(itemAt3, 3, radiusPx, 600);
		hideItem(itemAt2, 2, radiusPx, 700);
		hideItem(itemAt1, 1, radiusPx, 800);
		hideItem(itemAt6, 6, radiusPx, 900);
		hideItem(itemAt7, 7, radiusPx, 1000);
		hideItem(itemAt8, 8, radiusPx, 1100);
		isExpanded = false;
	}

	/**
	 * 展开效果
	 */
	private void expandItems() {
		// isExpanded is still false here, so rotateView spins the icon -720° and showItem builds
		// fill-after animations that leave each item at its offset on the circle. The flag becomes
		// true only after all eight animations have started.
		rotateView(expandIcon, isExpanded);
		showItem(itemAt5, 5, radiusPx, 400);
		showItem(itemAt4, 4, radiusPx, 500);
		showItem(itemAt3, 3, radiusPx, 600);
		showItem(itemAt2, 2, radiusPx, 700);
		showItem(itemAt1, 1, radiusPx, 800);
		showItem(itemAt6, 6, radiusPx, 900);
		showItem(itemAt7, 7, radiusPx, 1000);
		showItem(itemAt8, 8, radiusPx, 1100);
		isExpanded = true;
	}

	/**
	 * Hide child item view
	 */
	@SuppressLint("NewApi")
	private final void hideItem(View v, int index, int radius, int duration) {
		float beginDegree = 0f;
		switch (index) {
		case 1:
			beginDegree += 0f;
			break;
		case 2:
			beginDegree += 45f;
			break;
		case 3:
			beginDegree += 90f;
			break;
		case 4:
			beginDegree += 135f;
			break;
		case 5:
			beginDegree += 180f;
			break;
		case 6:
			beginDegree += 225f;
			break;
		case 7:
			beginDegree += 270f;
			break;
		case 8:
			beginDegree += 315f;
			break;
		default:
			break;
		}
		float radian = (float) (beginDegree * Math.PI / 180);

		Float x = DensityUtil.dip2px(activityContext, radius)
				* (float) Math.sin(radian);
		Float y = DensityUtil.dip2px(activityContext, radius)
				* (float) Math.cos(radian);

		AnimationSet mAnimationSet = new AnimationSet(true);
		AlphaAnimation mAnimationAlpha = new AlphaAnimation(1.0f, 0.0f);

		TranslateAnimation mAnimationTranslate = new TranslateAnimation(
				x.floatValue(), 0f, y.floatValue(), 0f);
		ScaleAnimation mAnimationScale = new ScaleAnimation(1.0f, 0.0f, 1.0f,
				0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		RotateAnimation mAnimationRotate = new RotateAnimation(0.0f, 720F,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		mAnimationSet.setInterpolator(new AccelerateDecelerateInterpolator());
		mAnimationSet.setDuration(duration);
		mAnimationSet.setFillAfter(!isExpanded);
		mAnimationSet.addAnimation(mAnimationRotate);
		mAnimationSet.addAnimation(mAnimationAlpha);
		mAnimationSet.addAnimation(mAnimationScale);
		mAnimationSet.addAnimation(mAnimationTranslate);

		v.startAnimation(mAnimationSet);
	}

	/**
	 * Show child item view
	 */
	@SuppressLint("NewApi")
	private final void showItem(View v, int index, int radius, int duration) {
		float beginDegree = 0f;
		switch (index) {
		case 1:
			beginDegree += 0f;
			break;
		case 2:
			beginDegree += 45f;
			break;
		case 3:
			beginDegree += 90f;
			break;
		case 4:
			beginDegree += 135f;
			break;
		case 5:
			beginDegree += 180f;
			break;
		case 6:
			beginDegree += 225f;
			break;
		case 7:
			beginDegree += 270f;
			break;
		case 8:
			beginDegree += 315f;
			break;
		default:
			break;
		}

		float radian = (float) (beginDegree * Math.PI / 180);

		Float x = DensityUtil.dip2px(activityContext, radius)
				* (float) Math.sin(radian);
		Float y = DensityUtil.dip2px(activityContext, radius)
				* (float) Math.cos(radian);
		if (v.getVisibility() == View.GONE) {
			v.setVisibility(View.VISIBLE);
		}

		AnimationSet mAnimationSet = new AnimationSet(true);
		AlphaAnimation mAnimationAlpha = new AlphaAnimation(0.0f, 1.0f);

		TranslateAnimation mAnimationTranslate = new TranslateAnimation(0,
				x.floatValue(), 0, y.floatValue());
		ScaleAnimation mAnimationScale = new ScaleAnimation(0.0f, 1.0f, 0.0f,
				1.0F, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		RotateAnimation mAnimationRotate = new RotateAnimation(0.0f, 720F,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		mAnimationSet.setInterpolator(new AccelerateDecelerateInterpolator());
		mAnimationSet.setDuration(duration);
		mAnimationSet.setFillAfter(!isExpanded);
		mAnimationSet.addAnimation(mAnimationRotate);
		mAnimationSet.addAnimation(mAnimationAlpha);
		mAnimationSet.addAnimation(mAnimationScale);
		mAnimationSet.addAnimation(mAnimationTranslate);

		v.startAnimation(mAnimationSet);
	}

	/***
	 * 旋转视图
	 * 
	 * @param view
	 * @param isExpanded
	 *            是否展开
	 */
	@SuppressLint("NewApi")
	private void rotateView(View view, boolean isExpanded) {
		if (isExpanded) {
			RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 720.0F,
					Animation.RELATIVE_TO_SELF, 0.5F,
					Animation.RELATIVE_TO_SELF, 0.5F);
			rotateAnimation.setFillAfter(false);
			rotateAnimation.setDuration(400L);
			view.startAnimation(rotateAnimation);
		} else {
			RotateAnimation mAnimationRotate = new RotateAnimation(0f, -720f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			mAnimationRotate.setFillAfter(false);
			mAnimationRotate.setDuration(400L);
			view.startAnimation(mAnimationRotate);
		}
	}

	/**
	 * 启动展开动画
	 */
	public static void triggerExpand(ChangCiShareActivity activity) {
		activity.expandItems();
	}

	/**
	 * Must run after setContentView and before bindData, which writes into these views. The
	 * toggle, the eight items and the back button send clicks to onClick; the radio group sends
	 * selections to onCheckedChanged.
	 */
	private void bindViews() {
		toggleButton = (RelativeLayout) findViewById(R.id.toggle_layout);
		toggleButton.setOnClickListener(this);
		itemAt5 = (RelativeLayout) findViewById(R.id.item5_layout);
		itemAt5.setOnClickListener(this);

		itemAt4 = (RelativeLayout) findViewById(R.id.item4_layout);
		itemAt4.setOnClickListener(this);

		itemAt3 = (RelativeLayout) findViewById(R.id.item3_layout);
		itemAt3.setOnClickListener(this);

		itemAt2 = (RelativeLayout) findViewById(R.id.item2_layout);
		itemAt2.setOnClickListener(this);

		itemAt1 = (RelativeLayout) findViewById(R.id.item1_layout);
		itemAt1.setOnClickListener(this);

		itemAt6 = (RelativeLayout) findViewById(R.id.item6_layout);
		itemAt6.setOnClickListener(this);

		itemAt7 = (RelativeLayout) findViewById(R.id.item7_layout);
		itemAt7.setOnClickListener(this);

		itemAt8 = (RelativeLayout) findViewById(R.id.item8_layout);
		itemAt8.setOnClickListener(this);

		closeButton = (ImageButton) findViewById(R.id.ib_changci_share_title_bar_back);
		closeButton.setOnClickListener(this);

		shareMenuLayout = (RelativeLayout) findViewById(R.id.title_layout);

		platformRadioGroup = (RadioGroup) findViewById(R.id.share_platform_button_group);
		platformRadioGroup.setOnCheckedChangeListener(this);

		wechatButton = (RadioButton) findViewById(R.id.button_share_wechat);
		qqButton = (RadioButton) findViewById(R.id.button_share_qq);
		momentsButton = (RadioButton) findViewById(R.id.button_share_moment);
		postButton = (RadioButton) findViewById(R.id.button_share_post);

		screenshotLayout = (RelativeLayout) findViewById(R.id.screen_shot_layout);

		itemAt5Label = (TextView) findViewById(R.id.button_toggle_group_medical5_label);
		itemAt3Label = (TextView) findViewById(R.id.button_toggle_group_medical3_label);

		itemAt4Label = (TextView) findViewById(R.id.button_toggle_group_medical4_label);
		itemAt2Label = (TextView) findViewById(R.id.button_toggle_group_medical2_label);

		itemAt1Label = (TextView) findViewById(R.id.button_toggle_group_medical1_label);
		itemAt6Label = (TextView) findViewById(R.id.button_toggle_group_medical6_label);

		itemAt7Label = (TextView) findViewById(R.id.button_toggle_group_medical7_label);
		itemAt8Label = (TextView) findViewById(R.id.button_toggle_group_medical8_label);

		timeText = (TextView) findViewById(R.id.tv_changci_share_time);
		userNameText = (TextView) findViewById(R.id.tv_changci_share_user_name);
		battingTimesText = (TextView) findViewById(R.id.tv_changci_share_num_value);
		goalText = (TextView) findViewById(R.id.tv_changci_share_goal);
		levelText = (TextView) findViewById(R.id.tv_changci_share_level);
		enduranceText = (TextView) findViewById(R.id.tv_changci_share_grade1);
		maxSpeedText = (TextView) findViewById(R.id.tv_changci_share_grade2_ball_speed);
		reactionText = (TextView) findViewById(R.id.tv_changci_share_grade3);
		explosiveText = (TextView) findViewById(R.id.tv_changci_share_grade4);
		confrontationText = (TextView) findViewById(R.id.tv_changci_share_grade5);
		durationText = (TextView) findViewById(R.id.tv_changci_share_duration);
		gradeText = (TextView) findViewById(R.id.tv_changci_share_grade0);
		expandIcon = (ImageView) findViewById(R.id.expand_icon);
		avatarView = (CircleImageView) findViewById(R.id.iv_user_icon_changci_share);
	}

	/**
	 * Fills the views from changCiData and sportTypeId, both read in onCreate. timeStamp already
	 * ends in three spaces, which separate it from the formatted start time. Sport types 0, 1 and
	 * 2 pick the level text, and type 2 also resizes it; any other value leaves the layout's own
	 * text.
	 */
	private void bindData() {
		timeText.setText(timeStamp + DateUtils.formatTime(changCiData.startTime, false));
		userNameText.setText(PreferenceUtils.getString(activityContext,
				"currentUsername", ""));
		battingTimesText.setText(changCiData.battingTimes + "");
		goal = changCiData.goal;
		goalText.setText(goal + "");
		switch (sportTypeId) {
		case 0:
			levelText.setText(R.string.game_technical_static);
			break;
		case 1:
			levelText.setText(R.string.game_technique);
			break;
		case 2:
			levelText.setTextSize(DensityUtil.toScaledSize(activityContext,5));
			levelText.setText(R.string.game_physical_training);
			break;
		}

		enduranceText.setText(changCiData.enduranceGoal + "");
		maxSpeedText.setText(changCiData.maxSpeed + "");
		reactionText.setText(changCiData.reactionGoal + "");
		explosiveText.setText(changCiData.explosiveGoal + "");
		confrontationText.setText(changCiData.confrontationGoal + "");
		durationText.setText(DateUtils.formatDuration(changCiData.duration));
		// Tests run top to bottom and the first match wins. Goal 72 gives grade_4 and 92 gives
		// grade_6. 97 reaches the 85–100 test and gives grade_7. Anything below 40, or 100 and
		// above, falls through to grade_8.
		if (goal >= 40 && goal < 50) {
			gradeText.setText(R.string.grade_1);
		} else if (goal >= 50 && goal < 60) {
			gradeText.setText(R.string.grade_2);
		} else if (goal >= 60 && goal < 70) {
			gradeText.setText(R.string.grade_3);
		} else if (goal >= 70 && goal < 80) {
			gradeText.setText(R.string.grade_4);
		} else if (goal >= 80 && goal < 90) {
			gradeText.setText(R.string.grade_5);
		} else if (goal >= 90 && goal < 95) {
			gradeText.setText(R.string.grade_6);
		} else if (goal >= 85 && goal < 100) {
			gradeText.setText(R.string.grade_7);
		} else {
			gradeText.setText(R.string.grade_8);
		}
		// bind user icon
		ImageLoader.getInstance().displayImage(
				PreferenceUtils.getValue(activityContext, "currentIcon"),avatarView);
	}
	
	/**
	 * Deletes any old file at AppConstants.shareImagePath, creates its directory, and writes a
	 * quality-90 JPEG of screenshotLayout with the close button and title bar hidden. If the file
	 * exists afterwards, OnekeyShare opens in dialog mode for the named platform with that image
	 * and ShareHelper.finishShare runs; otherwise a screenshot-failed toast appears. The hidden
	 * views become visible again in both cases.
	 */
	private void shareToPlatform(String platformName) {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		closeButton.setVisibility(View.GONE);
		shareMenuLayout.setVisibility(View.GONE);
		File f = new File(AppConstants.shareImagePath);
		if (f.exists()) {
			f.delete();
		}
		f.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(f);
			Bitmap bitmap = ProtocolUtils.captureView(screenshotLayout);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (f.exists()) {
			oks.setImagePath(AppConstants.shareImagePath);
			oks.setDialogMode();
			oks.setPlatform(platformName);
			oks.show(getApplicationContext());
			ShareHelper.finishShare();
		} else {
			ToastUtils.showRes(this, R.string.screenshot_fail, Toast.LENGTH_SHORT);
		}
		closeButton.setVisibility(View.VISIBLE);
		shareMenuLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String phoneModel = Build.MODEL; 
		
		// Devices whose model string contains "HUAWEI" get the alternate layout; all others get
		// the standard one.
		if(phoneModel.contains("HUAWEI")){
			setContentView(R.layout.activity_changci_share_low_version);
		}else{
			setContentView(R.layout.activity_changci_share);
		}
		
		activityContext = this;
		// "changciInfo" carries the serialized session. "timeStemp" gets three spaces appended so
		// bindData can join it to the time. "sportTypeID" defaults to 0.
		changCiData = (ChangCiData) getIntent().getSerializableExtra(
				"changciInfo");
		timeStamp = getIntent().getStringExtra("timeStemp") + "   ";
		sportTypeId = getIntent().getIntExtra("sportTypeID", 0);
		bindViews();
		bindData();
		// Posted on this thread's Handler, so the task runs 500 ms after creation, after the views
		// have been bound and filled.
		new Handler().postDelayed(new ChangCiShareTask(this), 500);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 100 is the request code openPostWithImage uses for the post screen. Whatever the result
		// code, the cached image is deleted and ShareHelper.finishShare runs.
		case 100:
			if (shareImageFile != null) {
				shareImageFile.delete();
			}
			ShareHelper.finishShare();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause so Umeng records this page's session.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.button_share_wechat) {
			wechatButton.setChecked(false);
			shareTextToPlatform(Wechat.NAME);
		}
		if (checkedId == R.id.button_share_qq) {
			qqButton.setChecked(false);
			shareToPlatform(QQ.NAME);
		}
		if (checkedId == R.id.button_share_moment) {
			momentsButton.setChecked(false);
			shareTextToPlatform(WechatMoments.NAME);
		}
		if (checkedId == R.id.button_share_post) {
			postButton.setChecked(false);
			shareScreenshot();
		}
	}

	/**
	 * Sets the title and text, then hands OnekeyShare and screenshotLayout to
	 * ShareHelper.shareViewImage while the close button and title bar are hidden; they reappear as
	 * soon as that call returns.
	 */
	private void shareTextToPlatform(String platformName) {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(getString(R.string.share));
		closeButton.setVisibility(View.GONE);
		shareMenuLayout.setVisibility(View.GONE);
		oks.setText(getString(R.string.changci_share_text));
		ShareHelper.shareViewImage(activityContext, platformName,
				oks, this.screenshotLayout);
		closeButton.setVisibility(View.VISIBLE);
		shareMenuLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Captures screenshotLayout with the title bar and close button hidden, restores them, then
	 * saves the bitmap and opens the post screen with it.
	 */
	private void shareScreenshot() {
		shareMenuLayout.setVisibility(View.GONE);
		closeButton.setVisibility(View.GONE);
		Bitmap bitmap = ProtocolUtils.captureView(screenshotLayout);
		closeButton.setVisibility(View.VISIBLE);
		shareMenuLayout.setVisibility(View.VISIBLE);
		openPostWithImage(bitmap);
	}

	/**
	 * Always writes to the same cache file name, so each share overwrites the one before. The
	 * image is marked selected and appended to MyApplication's shared selectedImages and
	 * selectedImagePaths lists. PostActivity0608 then starts for request code 100 with an add
	 * limit of 8 and an empty title.
	 */
	private void openPostWithImage(Bitmap bitmap) {
		shareImageFile = new File(AppConstants.CACHE_DIR + "MyChangCiShareImgcache"
				+ ".jpg");
		// compressBitmapToFile opens the file directly, so the directory has to exist first.
		shareImageFile.getParentFile().mkdirs();
		shareImageFile = this.compressBitmapToFile(bitmap, shareImageFile);
		ImageItem image = new ImageItem();
		image.sourcePath = shareImageFile.getAbsolutePath();
		Logger.debug("dev0608", "image.sourcePath="+image.sourcePath);
		image.isSelected = true;
		MyApplication.getInstance().selectedImages.add(image);
		MyApplication.getInstance().selectedImagePaths.add(image.sourcePath);
		Intent postIntent = new Intent(this, PostActivity0608.class);
		postIntent.putExtra("can_add_image_size", 8);
		postIntent.putExtra("title", "");
		startActivityForResult(postIntent, 100);
	}
}
