/*
 * Shows a swing's motion-check results and shares them to QQ, QZone, WeChat or WeChat Moments
 * through OnekeyShare. onCreate sets the layout and binds the views in initViews. It then reads
 * speed, radian and force from the launching Intent, and updateValues writes them and the values
 * derived from them into the text views. Picking a platform in platformGroup opens a share dialog
 * that captures either shareView or shareLayout, depending on shareLayoutMode at that moment. The
 * static getters and setter expose private views and that flag to outside code that holds an
 * instance; the style listener is built with this instance.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import unnamed.AppConstants;
import unnamed.ShareMotionCheckRadioListener;

/**
 * 分享动作识别数据
 */

public class ShareMotioncheckActivity extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	// 展示图片和文字分享样式
	private RadioGroup styleGroup;

	// 关闭分享
	private ImageButton closeButton;

	// QQ空间分享平台
	private RadioButton qzoneButton;
	// QQ、微信和微信朋友圈分享平台
	private RadioButton qqButton, wechatButton, wechatMomentsButton;
	// 分享数据布局
	private View shareView;

	// 分享东西布局
	private LinearLayout shareLayout;

	// 分享图片
	private ImageView shareImage;

	// 分享平台
	RadioGroup platformGroup;

	// 应用
	private MyApplication app;

	// 用户头像
	private CircleImageView avatarImage;

	// 动作等级
	private TextView levelText;
	// 挥拍速度
	private TextView speedText;
	// logo
	private ImageView logoImage;
	/**
	 * Set in onCreate from the Intent; speed defaults to 0, and radian and force default to 1 when
	 * their extra is missing.
	 */
	private int speed;
	private int radian;
	private int force;

	/**
	 * Bound in initViews; updateValues fills them with radian, force, a distance derived from
	 * speed and a force-to-radian ratio.
	 */
	private TextView radianText;
	private TextView forceText;
	private TextView distanceText;
	private TextView ratioText;

	/**
	 * Shows the same speed number as speedText, in a second view of the layout.
	 */
	private TextView speedValueText;


	/**
	 * 为true时分享shareLayout，为false时分享shareView
	 * 初始化为false
	 */
	private boolean shareLayoutMode = false;

	/**
	 * 获取分享数据布局
	 */
	public static View getShareView(ShareMotioncheckActivity shareActivity) {
		// Static accessor so code outside the class that is given the activity can reach this
		// private view.
		return shareActivity.shareView;
	}

   /**
    * 设置需要显示的字体内容
    */
	private void updateValues(){
		// Must run after initViews, because every TextView written here stays null until it is
		// bound there.
		speedText.setText(Integer.toString(speed));
        speedValueText.setText(Integer.toString(speed));
            // Level bands are 1–100 begin, 101–200 hight and 201–400 stronger; a speed of 0, a
            // negative speed or one above 400 matches no band and leaves the level text as the
            // layout set it.
            if(speed > 0 && speed <= 100){
            	levelText.setText(R.string.begin);
            }else  if(100 < speed && speed <= 200){
            	levelText.setText(R.string.hight);
            }else  if(200 < speed && speed <= 400){
            	levelText.setText(R.string.stronger);
            }

		radianText.setText(Integer.toString(radian));
		forceText.setText(Integer.toString(force));
		// Integer math multiplies before it divides, so the result truncates: speed 175 gives
		// 175*800 = 140000, then 140000/350 = 400.
		distanceText.setText(Integer.toString(speed*800/350));
		// Guards the division; when radian is 0 the ratio text keeps its layout value. Example:
		// force 3 and radian 4 give 600/4 = 150.
		if(radian!=0) {
			ratioText.setText(Integer.toString(force * 200 / radian));
		}
	}

	/**
	 * 设置shareLayoutMode
	 */
	public static void setShareLayoutMode(
			ShareMotioncheckActivity shareActivity, boolean value) {
		shareActivity.shareLayoutMode = value;
	}


	/**
	 * Builds a fresh OnekeyShare on each call and opens it straight on the named platform in
	 * dialog mode; the content captured follows shareLayoutMode as it is at call time, so anything
	 * that toggles the flag must do so before a platform is picked.
	 */
	private void shareToPlatform(String paltformName) {

		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(getString(R.string.share_title));
		if (shareLayoutMode) {
			oks.setViewToShare(shareLayout);
		} else {
			oks.setViewToShare(shareView);
		}
		oks.setText(getString(R.string.share_content));
		oks.setDialogMode();
		oks.setPlatform(paltformName);
		oks.show(getApplicationContext());
	}

	/**
	 * 获取分享布局
	 */
	public static LinearLayout getShareLayout(
			ShareMotioncheckActivity shareActivity) {
		return shareActivity.shareLayout;
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
      
		shareLayout = (LinearLayout) findViewById(R.id.activity_share_session_share_layout);
        speedValueText = (TextView)findViewById(R.id.activity_share_motion_check_realTimeSpeed);
		shareView = findViewById(R.id.activity_share_motion_check_share_view);
		styleGroup = (RadioGroup) findViewById(R.id.activity_share_motion_check_style_group);
		// The default style is checked before styleChangeListener is attached below, so this first
		// selection does not reach that listener.
		styleGroup.check(R.id.activity_share_motion_check_text_style);

		shareImage = (ImageView) findViewById(R.id.activity_share_motion_check_share_image);

		closeButton = (ImageButton) findViewById(R.id.activity_share_motion_check_close_button);
		qzoneButton = (RadioButton) findViewById(R.id.activity_share_motion_check_qzone_share);
		qqButton = (RadioButton) findViewById(R.id.activity_share_motion_check_qq_share);
		wechatButton = (RadioButton) findViewById(R.id.activity_share_motion_check_wechat_share);
		wechatMomentsButton = (RadioButton) findViewById(R.id.activity_share_motion_check_wechat_moments_share);

		platformGroup = (RadioGroup) findViewById(R.id.activity_share_session_platform_group);

		levelText = (TextView) findViewById(R.id.activity_share_motion_check_level);
		speedText = (TextView) findViewById(R.id.activity_share_motion_check_speed);
		logoImage = (ImageView) findViewById(R.id.activity_share_motion_check_logo);

		radianText = (TextView) findViewById(R.id.radian);
		forceText = (TextView) findViewById(R.id.force);
		distanceText = (TextView) findViewById(R.id.distance);
		ratioText = (TextView) findViewById(R.id.ratio);
		//显示用户的头像
		avatarImage = (CircleImageView) findViewById(R.id.activity_share_motion_check_avatar);

		// The avatar file is optional; without it the CircleImageView keeps the image from its
		// layout.
		if (new File(AppConstants.myImagePath).exists()) {
			Bitmap bitmapAvatar = BitmapFactory.decodeFile(AppConstants.myImagePath);
			avatarImage.setImageBitmap(bitmapAvatar);
		}

		platformGroup.setOnCheckedChangeListener(this);
		closeButton.setOnClickListener(this);
		styleGroup.setOnCheckedChangeListener(styleChangeListener);

	}

	/**
	 * 获取图片显示部分
	 */
	public static ImageView getShareImage(
			ShareMotioncheckActivity shareActivity) {
		return shareActivity.shareImage;
	}

	/**
	 * 获得应用MyApplication
	 */
	public static MyApplication getApp(ShareMotioncheckActivity shareActivity) {
		return shareActivity.app;
	}

	/**
	 * 文字和图片分享转换监听
	 */
	RadioGroup.OnCheckedChangeListener styleChangeListener = new ShareMotionCheckRadioListener(
			this);

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 取消选中后分享到对应平台
		if (checkedId == R.id.activity_share_motion_check_qq_share) {
			// The platform buttons act as one-shot actions: each branch clears its button's
			// checked state, then opens the share dialog for that platform.
			qqButton.setChecked(false);
			shareToPlatform(QQ.NAME);
		}
		if (checkedId == R.id.activity_share_motion_check_qzone_share) {
			qzoneButton.setChecked(false);
			shareToPlatform(QZone.NAME);
		}
		if (checkedId == R.id.activity_share_motion_check_wechat_share) {
			wechatButton.setChecked(false);
			shareToPlatform(Wechat.NAME);
		}
		if (checkedId == R.id.activity_share_motion_check_wechat_moments_share) {
			wechatMomentsButton.setChecked(false);
			shareToPlatform(WechatMoments.NAME);
		}
	}

	// 关闭本页面
	@Override
	public void onClick(View v) {
		// Only the close button is registered with this listener, in initViews.
		switch (v.getId()) {
		case R.id.activity_share_motion_check_close_button:
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before initViews looks up views by id.
		setContentView(R.layout.activity_share_motion_check);
		app = (MyApplication) this.getApplication();

		initViews();
		Intent intent = getIntent();
		// The keys differ in case ("speed", "Radian", "Force"), so a sender must use exactly these
		// names or the defaults apply.
		speed = intent.getIntExtra("speed", 0);
		radian = intent.getIntExtra("Radian",1);
		force = intent.getIntExtra("Force",1);
		updateValues();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses and resumes are reported to the Umeng analytics agent, paired across onPause and
		// onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
