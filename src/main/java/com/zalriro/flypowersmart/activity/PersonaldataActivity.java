/*
 * Shows a member's profile and lets them edit it, sync it with the server and send their
 * handedness to a connected Bluetooth device. onCreate builds the views and asks the server for
 * the profile; the response lands in userInfo, and applyUserInfo copies each field into a view and
 * into the matching private field. Edits come from dialogs and child activities whose listeners
 * write back through the static accessors at the end, so those fields are the shared state between
 * this class and its helpers. Saving compresses and uploads a newly cropped avatar when there is
 * one, otherwise it uploads the profile fields directly. Most edits only work once editable has
 * been set from outside.
 */
package com.zalriro.flypowersmart.activity;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.UserInfo;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.loadingview.LoadingView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.YearPickerDialog;
import unnamed.MessageDialog;
import unnamed.RollSelectorDialog;
import unnamed.ConfirmDialog3;
import unnamed.HttpApiImpl;
import unnamed.HttpApi;
import unnamed.HttpHelper;
import unnamed.BleBroadcastListener;
import unnamed.KeyboardUtils;
import unnamed.FileCopyUtils;
import unnamed.ResourceUtils;
import unnamed.Logger;
import unnamed.AppConstants;
import unnamed.PreferenceUtils;
import unnamed.NumberUtils;
import unnamed.StatusBarHelper;
import unnamed.ProtocolUtils;
import unnamed.AvatarDataHandler;
import unnamed.PersonalDataNoopTouchListener;
import unnamed.UserInfoCallback5;
import unnamed.PersonalDataMessageHandler;
import unnamed.PersonalDataLoadTask;
import unnamed.ValuePickCallback;
import unnamed.ValueSelectListener2;
import unnamed.PhotoPickActions;
import unnamed.PersonalDataUploadCallback;
import unnamed.PersonalDataTouchDismissListener;

/**
 * 个人资料界面
 */
public class PersonaldataActivity extends FragmentActivity implements
		View.OnClickListener, BleBroadcastListener {

	/**
	 * Local avatar file, decoded into the avatar view at startup when it exists; helpers read the
	 * path through getPhotoPath.
	 */
	private static final String photoPath = AppConstants.userPath
			+ "MyImg.jpg";
	/**
	 * Scratch file for the compressed avatar; uploadAvatar deletes and rewrites it on every save
	 * before posting it.
	 */
	private static final String cachePhotoPath = AppConstants.userPath
			+ "MyImgcache.jpg";

	/**
	 * Launch intent, captured in onCreate and handed to helpers through getIntent2.
	 */
	private Intent intent;
	/**
	 * 1 means right hand and 0 means left hand; it picks which of the two hand labels is
	 * highlighted and is sent as text on upload.
	 */
	private int handedness = 1;// 1 or 0
	/**
	 * Used to convert between a sport age in years and a starting year: with current year Y and a
	 * sport age of 3, uploadInfo sends Y-3.
	 */
	private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
	/**
	 * Single "yyyy-MM-dd" format, shared by the placeholder birthday, setBirthday, the birthday
	 * dialog and uploadInfo.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");

	private TextView nameText, signatureText,heightText, weightText, birthdayText,brandText,sexText,rightHandText,
	leftHandText,sportAgeText,bmiText,titleText,addressText;
	private ImageButton  backButton,saveButton;
	private CircleImageView avatarView;
	private RelativeLayout nicknameLayout, heightLayout,actionLayout,
	weightLayout, birthdayLayout,nameEditLayout,brandLayout,sportAgeLayout;
	private EditText nameEdit;
	private ImageView maleIcon, femaleIcon;
	private LinearLayout sexLayout;
	private LoadingView loadingView;

	public String iconUrl = "";
	private String userName;
	private String signature;
	private String birthday;
	private String brand,address;
	/**
	 * -1 means unknown: the view shows the default text, the picker starts at 0 and uploadInfo
	 * sends an empty starting year.
	 */
	private int sportAge = -1;
	/**
	 * Height in whole centimetres and weight in whole kilograms; both feed refreshBmi, and 0 in
	 * either means BMI is not shown.
	 */
	private int height;
	private int weight;
	/**
	 * 0 is female and 1 is male, as the server sends it.
	 */
	private int sex;
	/**
	 * These option lists and the map are only set and read by helpers through the accessors; this
	 * class never fills them itself.
	 */
	private List<String> secondOptions ;
	private List<String> firstOptions;
	private HashMap<String, Integer> optionsMap = new HashMap<String, Integer>();
	/**
	 * Starts false and is switched by setEditable; while false, taps on the avatar, signature, sex
	 * icons, height, weight, birthday, sport age, name and sync rows do nothing. Brand, handedness
	 * and the save button are not gated.
	 */
	private boolean editable = false;
	private PopupWindow popupWindow;
	/**
	 * Non-null only after a crop result; on save it makes the avatar go up first via uploadAvatar.
	 */
	private Bitmap uploadBitmap;
	private Bitmap avatarBitmap;
	/**
	 * Set in initViews; uploadInfo subtracts birthdayDate's year from it to store an age.
	 */
	protected Date currentDate;
	/**
	 * Holds a fixed placeholder until setBirthday parses a real date.
	 */
	private Date birthdayDate;
	private UserInfo userInfo;
	private String pendingName;
	/**
	 * Receives BLE data packets from onBroadcastHandled.
	 */
	private Handler handler;
	private MyApplication app;
	private HttpUtils httpUtils;
	private Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personaldata);
		StatusBarHelper.setup(true,false,this, R.color.repair);
		app = MyApplication.getInstance();
		initViews();
		// Views must exist before the profile request, because its response is written straight
		// into them.
		fetchUserInfo();
		// Created in onCreate, which runs before onResume registers this activity as the broadcast
		// listener, so onBroadcastHandled finds it non-null.
		handler = new AvatarDataHandler(this);
		intent = getIntent();
	}

	/**
	 * Binds every view, routes all tappable rows and icons to onClick, shows the cached avatar,
	 * and creates the HTTP and JSON helpers that the save path uses.
	 */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.head_text);
		backButton = (ImageButton) findViewById(R.id.head_back);
		saveButton = (ImageButton) findViewById(R.id.head_function);
		saveButton.setVisibility(View.VISIBLE);
		nameText = (TextView) findViewById(R.id.activity_personaldata_name);
		signatureText = (TextView) findViewById(R.id.activity_personaldata_signature);
		avatarView = (CircleImageView) findViewById(R.id.activity_personaldata_headImg);
		nameEditLayout = (RelativeLayout) findViewById(R.id.activity_personaldata_nameEdit_layout);
		nameEdit = (EditText) findViewById(R.id.activity_personaldata_nameEdit);
		nameEditLayout.setVisibility(View.GONE);// 默认不显示
		sexLayout = (LinearLayout) findViewById(R.id.activity_personaldata_sexselect_layout);
		maleIcon = (ImageView) findViewById(R.id.activity_personaldata_male_icon);
		femaleIcon = (ImageView) findViewById(R.id.activity_personaldata_female_icon);
		bmiText = (TextView) findViewById(R.id.activity_personaldata_bmi);
		nicknameLayout = (RelativeLayout) findViewById(R.id.activity_personaldata_nickname_layout);
		sexText = (TextView) findViewById(R.id.activity_personaldata_sex);
		heightLayout = (RelativeLayout) findViewById(R.id.activity_personaldata_height_layout);
		heightText = (TextView) findViewById(R.id.activity_personaldata_height);
		weightLayout = (RelativeLayout) findViewById(R.id.activity_personaldata_weight_layout);
		weightText = (TextView) findViewById(R.id.activity_personaldata_weight);
		birthdayLayout = (RelativeLayout) findViewById(R.id.activity_personaldata_birthday_layout);
		birthdayText = (TextView) findViewById(R.id.activity_personaldata_birthday);
		leftHandText = (TextView) findViewById(R.id.activity_personaldata_lefthand);
		rightHandText = (TextView) findViewById(R.id.activity_personaldata_righthand);
		sportAgeLayout = (RelativeLayout) findViewById(R.id.activity_personaldata_sportage_layout);
		brandText = (TextView) findViewById(R.id.acyivity_personaldata_brand);
		brandLayout = (RelativeLayout) findViewById(R.id.activity_personaldata_brand_layout);
		sportAgeText = (TextView) findViewById(R.id.acyivity_personaldata_sportage);
		actionLayout = (RelativeLayout)findViewById(R.id.activity_personaldata_action_layout);
		addressText = (TextView) findViewById(R.id.activity_personaldata_address);
		// Outside China the brand row is made invisible but still takes its space in the layout.
		if(!MyApplication.getInstance().isChinaCountry){
			findViewById(R.id.activity_personaldata_brand_layout_1).setVisibility(View.INVISIBLE);
		}
		titleText.setText(ResourceUtils.getString(getApplicationContext(), R.string.editdata));
		saveButton.setBackgroundResource(R.drawable.icon_checkmark);
		saveButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		heightLayout.setOnClickListener(this);
		weightLayout.setOnClickListener(this);
		nameEditLayout.setOnClickListener(this);
		nameText.setOnClickListener(this);
		signatureText.setOnClickListener(this);
		leftHandText.setOnClickListener(this);
		rightHandText.setOnClickListener(this);
		sportAgeLayout.setOnClickListener(this);
		brandLayout.setOnClickListener(this);
		actionLayout.setOnClickListener(this);
		maleIcon.setOnClickListener(this);
		femaleIcon.setOnClickListener(this);
		// The cached image shows until the server icon arrives and ImageLoader replaces it in
		// applyUserInfo.
		File photoFile = new File(photoPath);
		if (photoFile.exists()) {
			avatarBitmap = BitmapFactory.decodeFile(photoPath);
			avatarView.setImageBitmap(avatarBitmap);
		}
		// Gives birthdayDate a value so uploadInfo and the birthday picker work even when the
		// server has no birthday.
		try {
			birthdayDate = dateFormat.parse("1990-07-16");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		currentDate = new Date();
		httpUtils = new HttpUtils();
		gson = new Gson();
	}
	/**
	 * 获取用户资料
	 */
	private void fetchUserInfo() {
		gson = new Gson();
		HttpHelper.postJson("http://appserv.example/MemberController/getUserInfoOfNew", new UserInfoCallback5(this));
	}

	/**
	 * Needs userInfo and userInfo.errDesc to be set. Each server field is written both to its view
	 * and to the field that uploadInfo later sends; an empty value shows a default text and leaves
	 * the field as it was.
	 */
	private void applyUserInfo() {
		// A non-empty icon URL is stored in preferences and kept in iconUrl, so a later profile
		// upload sends the same icon back.
		if (!TextUtils.isEmpty(userInfo.errDesc.Icon)) {
			iconUrl = userInfo.errDesc.Icon;
			Log.e("PersonaldataActivity", "Icon=" + iconUrl);
			PreferenceUtils.put(this, "Icon", iconUrl);
			ImageLoader.getInstance().displayImage(userInfo.errDesc.Icon, avatarView);
		}
		if (TextUtils.isEmpty(userInfo.errDesc.UserName)) {
			nameText.setText(getResources().getString(R.string.nickname_default));
		} else {
			nameText.setText(userInfo.errDesc.UserName);
			userName = userInfo.errDesc.UserName;
		}
		if (TextUtils.isEmpty(userInfo.errDesc.Signature)) {
			signatureText.setText(getResources().getString(R.string.signture_default));
		} else {
			// In the Chinese region the signature is used as sent; elsewhere it goes through
			// NumberUtils.decode first.
			if(app.isChineseRegion()){
				    signature = userInfo.errDesc.Signature;
			}else{
				    signature = NumberUtils.decode(userInfo.errDesc.Signature);
			}
			signatureText.setText(signature);
		}
		
		// An empty sex counts as male; any non-zero number also displays as male, and a
		// non-numeric value throws NumberFormatException.
		if (TextUtils.isEmpty(userInfo.errDesc.Sex)) {
			sex = 1;
		} else {
			sex = Integer.parseInt(userInfo.errDesc.Sex);// 0-女性；1-男性[servers
															// 视为数字处理]
		}
		if (sex == 0) {
			sexText.setText(getResources().getString(R.string.sex_female));
		} else {
			sexText.setText(getResources().getString(R.string.sex_male));
		}
		// Height must be an integer string such as "170". Weight is parsed as a double and
		// truncated, so "65.8" is stored as 65 while the view still shows "65.8  kg".
		if (TextUtils.isEmpty(userInfo.errDesc.Height)) {
			heightText.setText(getResources().getString(R.string.deviceid_default));
		} else {
			heightText.setText(userInfo.errDesc.Height + "  cm");
			height = Integer.parseInt(userInfo.errDesc.Height);
			
		}
		if (TextUtils.isEmpty(userInfo.errDesc.Weight)) {
			weightText.setText(getResources().getString(R.string.deviceid_default));
		} else {
			weightText.setText(userInfo.errDesc.Weight + "  kg");
			weight = (int) Double.parseDouble(userInfo.errDesc.Weight);
		}
		// Runs after both height and weight are set, so the BMI uses the server values.
		refreshBmi();
		if (TextUtils.isEmpty(userInfo.errDesc.Birthday)) {
			birthdayText.setText(getResources().getString(R.string.deviceid_default));
		} else {
			birthdayText.setText(userInfo.errDesc.Birthday);
			birthday = userInfo.errDesc.Birthday;
		}
		if (TextUtils.isEmpty(userInfo.errDesc.Address)) {
			addressText.setText(getResources().getString(R.string.deviceid_default));
		} else {
			addressText.setText(userInfo.errDesc.Address);
			address = userInfo.errDesc.Address;
		}
		
		
		// The selected hand gets write_select_bg and the other gets gray_select; onClick uses the
		// same pairing.
		if (TextUtils.isEmpty(userInfo.errDesc.Hand)) {
			handedness = 1;
		} else {
			handedness = Integer.parseInt(userInfo.errDesc.Hand);// 0-左手；1-右手
		}
		if (handedness == 1) {
			leftHandText.setBackgroundResource(R.drawable.gray_select);
			rightHandText.setBackgroundResource(R.drawable.write_select_bg);
		} else {
			leftHandText.setBackgroundResource(R.drawable.write_select_bg);
			rightHandText.setBackgroundResource(R.drawable.gray_select);
		}
		// SportAge holds either a number of years (under 4 characters, "-1" meaning unknown) or a
		// starting year (4 or more characters). For a starting year Y0 in current year Y, the
		// result is Y-Y0; a future year or the current year both become 1.
		if (TextUtils.isEmpty(userInfo.errDesc.SportAge)) {
			sportAgeText.setText(getResources().getString(R.string.deviceid_default));
		} else {
			currentYear = Calendar.getInstance().get(Calendar.YEAR);
			int temp = Integer.parseInt(userInfo.errDesc.SportAge);
			if(userInfo.errDesc.SportAge.length() < 4){
				if(temp == -1){
					sportAge = -1;
					sportAgeText.setText(getResources().getString(R.string.deviceid_default));
				}else{
					sportAge = temp;
					sportAgeText.setText(sportAge + "  " + getResources().getString(R.string.sort_age_unit));
				}		
			}else{
					if (currentYear < temp) {
							sportAge = 1;
						}else {
							sportAge = currentYear - temp;
						}
						if (sportAge == 0) {
							sportAge = 1;
						}
						sportAgeText.setText(sportAge + "  " + getResources().getString(R.string.sort_age_unit));
			}


		}
		if (TextUtils.isEmpty(userInfo.errDesc.Brand)) {
			brandText.setText(getResources().getString(R.string.brand_default));
		} else {
			brandText.setText(userInfo.errDesc.Brand);
			brand = userInfo.errDesc.Brand;
		}
		Logger.i("PersonaldataActivity", "brandName=" + brand + "  signature=" + signature);
		// Only on China builds, the member is prompted when birthday, brand, sport age or address
		// is still missing.
		if ((TextUtils.isEmpty(birthday) || TextUtils.isEmpty(brand) || sportAge == -1 || TextUtils.isEmpty(address))
				&& app.isChinaCountry) {
		showMessageDialog(getResources().getString(R.string.tip), getResources().getString(R.string.user_info_not_complete));
		}
	}
	
	/**
	 * Builds a 20-byte packet: header 5F 60 10, then 16 payload bytes and a checksum. The payload
	 * starts with 00 for the left hand or 01 for the right, padded with 0x20. The checksum covers
	 * the first 19 bytes and goes in the last byte.
	 */
	public void sendSportCommand(final int handedness){
		byte[] handBytes = new byte[1];
		handBytes[0] = (byte) 0x01;
		// Left hand (0) gives a single zero byte and anything else gives 01; this replaces the
		// array set just above.
		handBytes = (handedness == 0 ? new byte[1] : new byte[]{(byte) 0x01});
		byte[] packet = new byte[19];
		packet[0] = 0x5F;
		packet[1] = 0x60;
		packet[2] = 0x10;
		for(int i = 0; i < 16; i++){
			if(i < handBytes.length){
				packet[i+3] = handBytes[i];
			}else{
				packet[i+3] = 0x20;
			}
		}
		byte[] command = new byte[20];
		for(int i = 0;i < packet.length;i++){
			command[i] = packet[i];
		}
		command[19] = ProtocolUtils.checksum(packet);
		PersonaldataActivity.this.sendBytes(command);
	}

	/**
	 * Started from the action row while editable; PersonalDataLoadTask does the work off this
	 * method.
	 */
	private void runSyncTask() {
		new PersonalDataLoadTask(this).execute();
	}

	/**
	 * Writes the displayed profile to preferences, then posts every field to the server, with
	 * PersonalDataMessageHandler receiving the reply.
	 */
	private void uploadInfo() {
		PreferenceUtils.put(this, "name", nameText.getText().toString());
		PreferenceUtils.put(this, "signture", signatureText.getText().toString());
		PreferenceUtils.put(this, "weight", weight);
		PreferenceUtils.put(this, "height", height);
		PreferenceUtils.put(this, "sex", sex);
		// 获取当前年份
		int year = currentDate.getYear();
		PreferenceUtils.put(this, "age", year - birthdayDate.getYear());
		PreferenceUtils.put(this, "birthday", dateFormat.format(birthdayDate));
		HttpApi httpApi = new HttpApiImpl();
		String year1 = "";
		// Converts years of sport back to a starting year; unknown (-1) stays an empty string.
		if(sportAge != -1){
			   year1 = (currentYear - sportAge)+"";
				LogUtils.w("====================="+year1);
		}
		// The name saved is whatever nameText shows, which the save click has already set from the
		// edit box or the server name.
		userName = nameText.getText().toString();
		// The birthday goes out empty while the birthday string is empty, even though birthdayDate
		// holds the placeholder.
		httpApi.saveUserInfo(userName,iconUrl, sex+"", TextUtils.isEmpty(birthday) ? "" : dateFormat.format(birthdayDate), height+"",weight+"", signature,address,handedness+"",
				brand,year1,new PersonalDataMessageHandler(this));
	}

	/**
	 * Shows a full-screen, focusable popup with the loading view over the title bar while saving.
	 * The popup and loading view are exposed through accessors.
	 */
	private void showLoadingPopup(View parent) {
		View layout = View.inflate(getApplicationContext(),
				R.layout.loadingpopupwindow, null);
		loadingView = (LoadingView) layout.findViewById(R.id.popupwindow_load);
		layout.setOnTouchListener(new PersonalDataTouchDismissListener(this));
		popupWindow = new PopupWindow(layout, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new PersonalDataNoopTouchListener(this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(titleText, Gravity.CENTER, 0, 0);
		loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * The RESULT_CANCELED check guards only the photo switch; the signature (102/100) and brand
	 * (101/99) results are handled separately below it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			// A camera result counts only with the custom code 88. Its "pictureURI" file is copied
			// into DCIM and cropped with request 2; if the copy returns null, a toast is shown
			// instead.
			case 0:// 拍照
				if (resultCode == 88) {
					Log.d(MyApplication.separator, "resultCode == 88");
					String path = data.getStringExtra("pictureURI");
					Log.d(MyApplication.separator, path);
					File picture = new File(path);
					File dir = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
					File fileName = new File(dir, "kulangxiaoyu.jpg");
					File localFile = FileCopyUtils.copyFile(picture, fileName);
					if (localFile != null) {
						CropImageActivity.start(this, localFile.getPath(),
								2);
					} else {
						Toast.makeText(getApplicationContext(), ResourceUtils.getString(getApplicationContext(), R.string.query_image_adress),
								Toast.LENGTH_SHORT).show();
					}
				}
				break;

			// A gallery result starts cropping on a fixed DCIM file, and only when external
			// storage is mounted.
			case 1:// 相册
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File dir = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
					File tempFile = new File(dir, "image.jpg");
					CropImageActivity.start(this, tempFile.getPath(),
							2);
				} else {
					Toast.makeText(getApplicationContext(), ResourceUtils.getString(getApplicationContext(), R.string.sd_card_status_error),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:// 裁剪
				// The cropped picture is read from the application's defaultAvatar. Setting
				// uploadBitmap here is what makes the next save upload an avatar.
				if (resultCode == RESULT_OK) {
					uploadBitmap = ((MyApplication) getApplication()).defaultAvatar;
					avatarView.setImageBitmap(uploadBitmap);
				}
				break;
			default:
				break;
			}
		}
		if (requestCode == 102 && resultCode == 100) {
			signature = data.getStringExtra("signature");
			if (TextUtils.isEmpty(signature)) {
				signatureText
						.setText(getResources().getString(R.string.signture_default));
			} else {
				signatureText.setText(signature);
			}
		}
		if (requestCode == 101 && resultCode == 99) {
			brand = data.getStringExtra("brand");
			if (TextUtils.isEmpty(brand)) {
				brandText
						.setText(getResources().getString(R.string.brand_default));
			} else {
				brandText.setText(brand);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back:
			finish();
			break;
		// Save is refused only when both the edit box and the name text are empty. An empty edit
		// box keeps the current name, or restores the server name when there is one.
		case R.id.head_function:
			if (TextUtils.isEmpty(nameEdit.getText().toString())
					&& TextUtils.isEmpty(nameText.getText().toString())) {
				Toast.makeText(this, ResourceUtils.getString(getApplicationContext(), R.string.nickname_cannot_null),
						Toast.LENGTH_SHORT).show();
				break;
			} else {
				userName = nameEdit.getText().toString();
				if (userName == null || "".equalsIgnoreCase(userName)) {
					if (userInfo != null && !TextUtils.isEmpty(userInfo.errDesc.UserName)) {
						nameText.setText(userInfo.errDesc.UserName);
					}
				} else {
					nameText.setText(userName);
				}

			}

			// upload info
			showLoadingPopup(v);
			// The avatar upload comes first when one is pending; uploadAvatar itself falls back to
			// uploadInfo if the compressed file could not be written.
			if (uploadBitmap != null) {
				uploadAvatar("http://appserv.example/MemberController/do_upload");
			} else {
				uploadInfo();// user's other information
			}

			nameText.setVisibility(View.VISIBLE);

			break;
		case R.id.activity_personaldata_headImg:// 头像
			if(editable){
				showAvatarDialog();
			}
			break;
		// This row opens the sex chooser: it shows the overlay with the sex icons and hides the
		// name edit box. The row is not gated, but the icons are.
		case R.id.activity_personaldata_nickname_layout:// 性别
			nameEditLayout.setVisibility(View.VISIBLE);
			sexLayout.setVisibility(View.VISIBLE);
			nameEdit.setVisibility(View.GONE);
			break;
		case R.id.activity_personaldata_signature:// 签名
			if(editable){
				SettingSignatureActivity.start(this, "signature", signature, 102);
			}
			break;
		case R.id.activity_personaldata_male_icon:
			if(editable){
				nameEditLayout.setVisibility(View.GONE);
				sex = 1;
				sexText.setText(getResources().getString(R.string.sex_male));
			}
			break;
		case R.id.activity_personaldata_female_icon:
			if(editable)
			{
				nameEditLayout.setVisibility(View.GONE);
				sex = 0;
				sexText.setText(getResources().getString(R.string.sex_female));
			}
			break;
		case R.id.activity_personaldata_height_layout:// 身高
			if(editable){
				// Type 0 is height, 1 is weight and 2 is birthday; "-1" fills the columns a type
				// does not use.
				showValueDialog(0,String.valueOf(height),"-1","-1");
			}
			break;
		case R.id.activity_personaldata_weight_layout:// 体重
			if(editable)
				showValueDialog(1,String.valueOf(weight),"-1","-1");
			break;
		case R.id.activity_personaldata_birthday_layout://出生年月
			if(editable)	{
				// Uses the server birthday when there is one, otherwise the placeholder; a
				// "yyyy-MM-dd" string splits into year, month and day columns.
				String birDate[] = (TextUtils.isEmpty(birthday) ? dateFormat.format(birthdayDate) : birthday).split("-");
				showValueDialog(2,birDate[0],birDate[1],birDate[2]);
			}
			break;
		case R.id.activity_personaldata_action_layout:
			if(editable )
			   runSyncTask();
			break;
		case R.id.activity_personaldata_lefthand:
			// When connected, sends command 0x10 with 0x00 for the left hand. The field and
			// highlight change even with no device connected, and none of this needs editable.
			if (MyApplication.getInstance().connection != null) {// 写左手
				MyApplication.getInstance().connection.writeCharacteristic(
						AppConstants.serviceUuid,
						AppConstants.writeUuid,
						ProtocolUtils.buildCommand(
								(byte) 0x10,
								(byte) 0x00));

			}
			handedness = 0;
			leftHandText.setBackgroundResource(R.drawable.write_select_bg);
			rightHandText.setBackgroundResource(R.drawable.gray_select);
			break;
		case R.id.activity_personaldata_righthand:
			if (MyApplication.getInstance().connection != null) {// 写右手
				MyApplication.getInstance().connection.writeCharacteristic(
						AppConstants.serviceUuid,
						AppConstants.writeUuid,
						ProtocolUtils.buildCommand(
								(byte) 0x10,
								(byte) 0x01));
			}
			handedness = 1;
			leftHandText.setBackgroundResource(R.drawable.gray_select);
			rightHandText.setBackgroundResource(R.drawable.write_select_bg);
			break;
		case R.id.activity_personaldata_sportage_layout:// 运动年龄
			if(editable){
				showSportAgeDialog();
			}
			break;
		case R.id.activity_personaldata_brand_layout:// 品牌
			// Brand editing opens with request 101 and is not gated by editable.
			SettingSignatureActivity.start(this, "brand", brand, 101);
			break;
		case R.id.activity_personaldata_name:// 昵称
			// Swaps the name text for the edit box, prefilled with the current name, and hides the
			// sex chooser that shares the overlay.
			if(editable){
				nameEdit.setText(nameText.getText().toString());
				nameText.setVisibility(View.INVISIBLE);
				KeyboardUtils.moveCursorToEnd(nameEdit);
					nameEditLayout.setVisibility(View.VISIBLE);
					nameEdit.setVisibility(View.VISIBLE);
					sexLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.activity_personaldata_nameEdit_layout:// 昵称编辑区
			// An empty edit box only shows a toast, but the overlay still closes and the old name
			// text comes back.
			if (TextUtils.isEmpty(nameEdit.getText().toString())) {
				Toast.makeText(this, ResourceUtils.getString(getApplicationContext(), R.string.nickname_cannot_null),
						Toast.LENGTH_SHORT).show();
			} else {
				userName = nameEdit.getText().toString();
				if (userName == null || "".equalsIgnoreCase(userName)) {
					nameText.setText(userInfo.errDesc.UserName);
				} else {
					nameText.setText(userName);
				}

			}
			KeyboardUtils.hideKeyboard(this);// 隐藏键盘
			nameEditLayout.setVisibility(View.GONE);
			nameText.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Writes the bytes to the device's write characteristic only while a connection exists;
	 * otherwise they are dropped silently.
	 */
	private void sendBytes(byte[] bytes) {
		if (app.connection != null) {
			StringBuffer sb2 = new StringBuffer();
			for(int i=0;i<bytes.length;i++){
				sb2.append(" " + String.format("%02X", bytes[i]));
			}
			app.connection.writeCharacteristic(
					AppConstants.serviceUuid,
					AppConstants.writeUuid, bytes);
		}
	}

	/**
	 * BMI is kilograms divided by metres squared, rounded half-up to one decimal. For example, 170
	 * cm and 65 kg give 65 / 1.7 / 1.7 = 22.49, shown as 22.5.
	 */
	private void refreshBmi() {
		float mBMI = 0;
		if (height == 0 || weight == 0) {
			bmiText.setText(getResources().getString(R.string.bmi_default));
		} else {
			float heightt = height / 100f;
			if (heightt != 0)
				mBMI = weight / heightt / heightt;
			// If the rounding throws, the unrounded value is shown.
			try {
				mBMI = (float) new BigDecimal(mBMI).setScale(1,
						BigDecimal.ROUND_HALF_UP).doubleValue();
			}catch (Exception e){
			}
			bmiText.setText(String.valueOf(mBMI));
		}
	}

    /**
     * ValueSelectListener2 gets the same type, so it knows which field the picked value belongs
     * to.
     */
    private void showValueDialog(int type,String defaults,String value1,String value2) {
    	new RollSelectorDialog(this, type,new ValueSelectListener2(this,type),defaults,value1,value2).show();
    }
    
	private void showMessageDialog(String title, String content) {
		new MessageDialog(this, title,content,null).show();
	}

	private void showSportAgeDialog() {
		// Unknown sport age (-1) opens the picker at 0; ValuePickCallback receives the picked
		// value.
		int mSportAge = sportAge == -1?0:sportAge;
		new YearPickerDialog(
				this,
				getResources().getString(R.string.sort_age_dialog_title),
				getResources().getString(R.string.sort_age_dialog_unit),
				mSportAge + "", new ValuePickCallback(this)).show();
	}

	/**
	 * PhotoPickActions starts the camera or the gallery, and their results come back to
	 * onActivityResult as request 0 or 1.
	 */
	private void showAvatarDialog() {
		new ConfirmDialog3(this, ResourceUtils.getString(getApplicationContext(), R.string.select_your_pictrue),
				new PhotoPickActions(this)).show();
	}

	/**
	 * Analytics pause and resume are paired with the activity lifecycle.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The activity registers itself as the BLE broadcast listener on every resume, whenever a
		// connection exists.
		if (app.connection != null) {
			app.connection.setBroadcastListener(
					PersonaldataActivity.this);
		}
		MobclickAgent.onResume(this);
	}

	/**
	 * Passes on only data-available broadcasts from the data characteristic; packets of 3 bytes or
	 * fewer are ignored, and longer ones go to handler.
	 */
	@Override
	public void onBroadcastHandled(Context mContext, Intent intent, String address,
			String charstericUuid) {
		if("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(intent.getAction())){
			if (intent.getStringExtra("com.rfstar.kevin.service.characteristic").contains(AppConstants.dataCharacteristic)) {
				byte[] passData = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
				if(passData.length > 3){
					Message msg = Message.obtain();
					msg.obj = passData;
					handler.sendMessage(msg);
				}
			}
		}
	}

	/**
	 * Compresses to JPEG starting at quality 80 and steps down by 10 while the result is over 50
	 * KB, trying 80, 70 and so on down to 10 at most, then writes the last result. A write failure
	 * deletes the file.
	 */
	public void saveCompressedBitmap(Bitmap bit,File f){
		try {
			f.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 80;
		bit.compress(Bitmap.CompressFormat.JPEG, options, baos);
		while (baos.toByteArray().length / 1024 > 50 && options > 10) {
			// 重置baos即清空baos
			baos.reset();
			options -= 10;
			// 每次都减少10
			bit.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			f.delete();
		} finally {
			ProtocolUtils.close(fos);
		}
	}
	/**
	 * Replaces the scratch file with a freshly compressed avatar. If no file exists afterwards,
	 * only the profile is uploaded. Otherwise the file is posted as "userfile", using the shared
	 * cookie store and a 30 second socket timeout, and PersonalDataUploadCallback handles the
	 * reply.
	 */
	public void uploadAvatar(String url){
		File f = new File(cachePhotoPath);
		if(f.exists()){
			f.delete();
		}
		saveCompressedBitmap(uploadBitmap,f);
		if (!f.exists()) {
			uploadInfo();
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("userfile",f);
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.configSoTimeout(30000);
		httpUtils.send(HttpMethod.POST,
				url,
				params, new PersonalDataUploadCallback(this));
	}

	// accessors of the helpers in unnamed (their calls name them)
	public static MyApplication getApp(PersonaldataActivity a) { return a.app; }
	public static Gson getGson(PersonaldataActivity a) { return a.gson; }
	public static Intent getIntent2(PersonaldataActivity a) { return a.intent; }
	public static String getPhotoPath() { return photoPath; }
	public static PopupWindow getPopupWindow(PersonaldataActivity a) { return a.popupWindow; }
	public static LoadingView getLoadingView(PersonaldataActivity a) { return a.loadingView; }
	public static CircleImageView getAvatarView(PersonaldataActivity a) { return a.avatarView; }
	public static Bitmap getAvatarBitmap(PersonaldataActivity a) { return a.avatarBitmap; }
	public static Bitmap getUploadBitmap(PersonaldataActivity a) { return a.uploadBitmap; }
	public static void setUserInfo(PersonaldataActivity a, UserInfo info) { a.userInfo = info; }
	public static void setEditable(PersonaldataActivity a, boolean b) { a.editable = b; }
	public static void uploadInfoFor(PersonaldataActivity a) { a.uploadInfo(); }
	public static void showMessage(PersonaldataActivity a, String title, String content) { a.showMessageDialog(title, content); }
	public static int getSex(PersonaldataActivity a) { return a.sex; }
	public static int getHandedness(PersonaldataActivity a) { return a.handedness; }
	public static String getPendingName(PersonaldataActivity a) { return a.pendingName; }
	public static void setPendingName(PersonaldataActivity a, String s) { a.pendingName = s; }
	public static TextView getSportAgeText(PersonaldataActivity a) { return a.sportAgeText; }
	public static void setSportAge(PersonaldataActivity a, int i) { a.sportAge = i; }
	public static String getAddress(PersonaldataActivity a) { return a.address; }
	public static void setAddress(PersonaldataActivity a, String s) { a.address = s; }
	public static TextView getAddressText(PersonaldataActivity a) { return a.addressText; }
	public static List<String> getFirstOptions(PersonaldataActivity a) { return a.firstOptions; }
	public static void setFirstOptions(PersonaldataActivity a, List<String> l) { a.firstOptions = l; }
	public static HashMap<String, Integer> getOptionsMap(PersonaldataActivity a) { return a.optionsMap; }
	public static void setOptionsMap(PersonaldataActivity a, HashMap<String, Integer> m) { a.optionsMap = m; }
	public static List<String> getSecondOptions(PersonaldataActivity a) { return a.secondOptions; }
	/**
	 * The raw list is assigned to the typed field without a check.
	 */
	@SuppressWarnings("unchecked")
	public static void setSecondOptions(PersonaldataActivity a, List l) { a.secondOptions = l; }
	public static TextView getHeightText(PersonaldataActivity a) { return a.heightText; }
	/**
	 * Setting height or weight recomputes the BMI right away, so the shown BMI follows the picker.
	 */
	public static void setHeight(PersonaldataActivity a, int h) { a.height = h; a.refreshBmi(); }
	public static TextView getWeightText(PersonaldataActivity a) { return a.weightText; }
	public static void setWeight(PersonaldataActivity a, int w) { a.weight = w; a.refreshBmi(); }
	public static TextView getBirthdayText(PersonaldataActivity a) { return a.birthdayText; }

	/** The picked birthday ("yyyy-MM-dd") is both shown and the one saved. */
	public static void setBirthday(PersonaldataActivity a, String date) {
		a.birthday = date;
		// If parsing fails, the birthday string is still updated but birthdayDate keeps its
		// earlier value, and that earlier date is what uploadInfo formats.
		try {
			a.birthdayDate = a.dateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/** Shows the member's info; the birthday that is saved again is the member's own. */
	public static void refreshUserInfo(PersonaldataActivity a) {
		// Re-parses the server birthday after applyUserInfo, so birthdayDate matches it rather
		// than the placeholder; with no birthday the placeholder stays.
		a.applyUserInfo();
		if (!TextUtils.isEmpty(a.birthday)) {
			setBirthday(a, a.birthday);
		}
	}
}
