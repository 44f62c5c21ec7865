/*
 * Final step of the profile setup, where the user picks an avatar and types a name; once both pass
 * the checks, the avatar is uploaded. On the matching bus events, the profile stored by the
 * earlier screens is saved and a login follows. Picking goes through an image chooser (request 0),
 * a copy into the public DCIM folder and a crop screen (request 2). The crop result bitmap is read
 * from MyApplication. Bus events are received only between onResume and onPause.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import Collector.ActivityCollector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.CropImageActivity;
import com.zalriro.flypowersmart.activity.ImageChooseActivity_new;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.CircleImageView;

import java.io.File;

import unnamed.LoginController;
import unnamed.FileCopyUtils;
import unnamed.ListItem;
import unnamed.ResourceUtils;
import unnamed.Logger;
import unnamed.NetworkHelper;
import unnamed.PreferenceUtils;
import de.greenrobot.event.EventBus;
import unnamed.ZalriroApi;

public class SetNameAndIcon extends Activity implements OnClickListener {

	private CircleImageView mAvatarView;

	private EditText mNameInput;

	private Button mNextBtn;

	/**
	 * Set only after a successful crop. Null means no avatar yet, which blocks the Next button.
	 */
	private Bitmap mUserIconBmp;

	private LoginController presenter;
	private int handType;
	private int sex;
	private String height;
	private String weight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_name_icon);

		presenter = new LoginController(getApplicationContext(), this,
				getApplication());

		bindViews();

		ActivityCollector.AddActivity(this);
	}

	private void bindViews() {
		mAvatarView = (CircleImageView) findViewById(R.id.iv_photo);
		mNextBtn = (Button) findViewById(R.id.btn_next);
		mNameInput = (EditText) findViewById(R.id.et_name);

		mAvatarView.setOnClickListener(this);
		mNextBtn.setOnClickListener(this);
	}

	/**
	 * Reads the values stored by the earlier setup screens, falling back to hand 1, sex 1, height
	 * "170" and weight "60". It also copies sex and a whole-number weight under the keys "sex" and
	 * "weight".
	 */
	private void loadUserSettings() {
		handType = PreferenceUtils.getInt(getApplicationContext(), "MyUesdHand", 1);
		sex = PreferenceUtils.getInt(getApplicationContext(), "MySex", 1);
		height = PreferenceUtils.getString(getApplicationContext(), "MyHeight", "170");
		weight = PreferenceUtils.getString(getApplicationContext(), "MyWeight", "60");
		// Truncates toward zero, so "72.9" becomes 72. A stored value that is not a number makes
		// parseDouble throw.
		int weightValue = (int) Double.parseDouble(weight);
		
		PreferenceUtils.putInt(getApplicationContext(), "sex", sex);
		Logger.debug("profile0608", "MyWeight="+weightValue);
		PreferenceUtils.putInt(getApplicationContext(), "weight", weightValue);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result from either request is dropped before the request code is checked.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		// 通过相册形式获取头像图片
		case 0:
			// The chooser reports a picked file with result code 88 and passes its path in the
			// "pictureURI" extra.
			if (resultCode == 88) {
				String photoPath = data.getStringExtra("pictureURI");

				File photoFile = new File(photoPath);
				File outputFile = new File(
						Environment
								.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
						"sample_avatar.jpg");

				// A null return means the copy failed; an error toast is shown instead of the crop
				// screen.
				File copyed = FileCopyUtils.copyFile(photoFile, outputFile);

				if (copyed != null) {
					CropImageActivity.startCropImage(this, copyed.getPath(), 2);
				} else {
					Toast.makeText(
							getApplicationContext(),
							ResourceUtils.getString(getApplicationContext(),
									R.string.edit_pic_error), Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;

		case 2:
			if (resultCode == RESULT_OK) {
				// The cropped bitmap is taken from the application's defaultAvatar field, not from
				// the result Intent.
				mUserIconBmp = ((MyApplication) getApplication()).defaultAvatar;
				mAvatarView.setImageBitmap(mUserIconBmp);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			// Checks run in order: network, then avatar and name present, then the name pattern.
			// Only when all pass is the avatar uploaded; the profile save itself happens in
			// onEventMainThread.
			if (NetworkHelper.isNetworkAvailable(this) != true) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.network_is_not_connected),
						Toast.LENGTH_SHORT).show();
			} else if (mUserIconBmp == null || 
					mNameInput.getText().toString().trim().isEmpty()) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.upload_head_and_name),
						Toast.LENGTH_SHORT).show();
			} else if (!isValidName(mNameInput.getText().toString().trim())) {
				Toast.makeText(getApplicationContext(), getString(R.string.name_illegality), Toast.LENGTH_SHORT).show();
			} else {
				ZalriroApi.uploadHeadIcon(mUserIconBmp);
			}
			break;

		case R.id.iv_photo:
			Intent pictureIntent = new Intent(this, ImageChooseActivity_new.class);
			pictureIntent.putExtra("classtype", "SetNameAndIcon");
			startActivityForResult(pictureIntent, 0);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		ActivityCollector.removeActivity(this);
		super.onDestroy();
	}

	/**
	 * Flags 25 with index 1 reloads the stored profile, saves the trimmed name under
	 * "currentUsername" and sends it with the profile to saveUser. Flags 26 with index 1 starts
	 * the login. Every other combination is ignored.
	 */
	public void onEventMainThread(ListItem event) {
		int type = event.flags;
		switch (type) {
		case 25:
			int category = event.index;
			switch (category) {
			case 1:
				String msg = event.text;
				Logger.debug("profile0608", msg);
				loadUserSettings();
				PreferenceUtils.putString(getApplicationContext(), "currentUsername", mNameInput.getText().toString().trim());
				ZalriroApi.saveUser(mNameInput.getText().toString().trim(), handType, sex, height, weight);

				break;

			default:
				break;
			}

			break;
		case 26:
			switch (event.index) {
			case 1:
				presenter.login();
				break;

			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		// Registering before super.onResume and unregistering in onPause means events posted while
		// the screen is not in the foreground never reach this activity.
		EventBus.getDefault().register(this);
		super.onResume();
	}
	/**
	 * 判断昵称  只能是汉字、英文字母、数字和下划线
	 */
	private boolean isValidName(String str) {
		String regEx = "^[a-zA-Z0-9_\u4e00-\u9fa5]+$";
		return str.matches(regEx);
	}
}
