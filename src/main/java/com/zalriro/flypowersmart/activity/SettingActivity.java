package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;

import unnamed.AppConstants;
import unnamed.ProtocolUtils;
import unnamed.ResourceUtils;
import unnamed.SettingBackListener;
import unnamed.SettingDismissListener;
import unnamed.SettingItemClickListener;
import unnamed.SettingSyncTask;
import unnamed.SettingTouchListener;
import unnamed.SettingsListAdapter;

/**
 * 设置 (the older list): the settings rows (SettingsListAdapter, the app version in the last row);
 * a row opens help, personal data or swing weight, or asks the racket to back up and sync its
 * data. The question is a popup; confirming sends the racket the frame of the step in state
 * (4 back up, 5 sync) and, a moment later, the sync command.
 */
public class SettingActivity extends Activity implements View.OnClickListener {

	/** The racket step the popup's confirm sends: 4 or 5. */
	public int state;
	private MyApplication app;
	private PopupWindow popupWindow;
	private View popupView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_list);
		app = MyApplication.getInstance();
		((TextView) findViewById(R.id.tv_title)).setText(ResourceUtils.getString(this, R.string.settingString));
		findViewById(R.id.iv_back).setOnClickListener(this);
		ListView list = (ListView) findViewById(R.id.lv_setting);
		list.setAdapter(new SettingsListAdapter(this, versionName()));
		list.setOnItemClickListener(new SettingItemClickListener(this));
	}

	private String versionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	private void showPopup(String title, String content, boolean hasEdit) {
		popupView = View.inflate(this, R.layout.popwindow_share, null);
		popupView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
		TextView titleView = (TextView) popupView.findViewById(R.id.titleView);
		TextView textView = (TextView) popupView.findViewById(R.id.contentView);
		if (!title.isEmpty()) {
			titleView.setText(title);
		}
		if (hasEdit) {
			textView.setVisibility(View.GONE);
		} else {
			popupView.findViewById(R.id.productCodeEdit).setVisibility(View.GONE);
			textView.setText(content);
		}
		popupView.findViewById(R.id.yesBtn).setOnClickListener(this);
		popupView.findViewById(R.id.noBtn).setOnClickListener(new SettingBackListener(this, popupView));
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchInterceptor(new SettingTouchListener(this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation((View) findViewById(R.id.lv_setting), Gravity.START, 0, 0);
	}

	/** Plays the popup's exit animation; the popup closes when it ends. */
	public void goBack(View view) {
		Animation out = AnimationUtils.loadAnimation(this, R.anim.shake_out);
		out.setAnimationListener(new SettingDismissListener(this));
		view.startAnimation(out);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
			return;
		}
		// the popup's confirm: the frame of this step, then the sync command
		if ((state == 4 || state == 5) && app.connection != null) {
			byte[] frame = new byte[20];
			frame[0] = (byte) 0x5F;
			frame[1] = (byte) 0x60;
			frame[2] = (byte) 0xA5;
			frame[3] = (byte) state;
			byte[] body = new byte[19];
			System.arraycopy(frame, 0, body, 0, 19);
			frame[19] = ProtocolUtils.checksum(body);
			app.connection.writeCharacteristic(AppConstants.writeServiceUuid, AppConstants.writeUuid, frame);
			new Handler().postDelayed(new SettingSyncTask(this), 3000);
		} else if (state == 4 || state == 5) {
			Toast.makeText(this, ResourceUtils.getString(this, R.string.pleaseConnectZalriro), Toast.LENGTH_SHORT).show();
		}
		goBack(popupView);
	}

	public static MyApplication getApp(SettingActivity activity) {
		return activity.app;
	}

	public static void showPopup(SettingActivity activity, String title, String content, boolean hasEdit) {
		activity.showPopup(title, content, hasEdit);
	}

	public static PopupWindow getPopupWindow(SettingActivity activity) {
		return activity.popupWindow;
	}
}
