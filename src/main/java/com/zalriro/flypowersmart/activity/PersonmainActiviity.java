/*
 * Shows another user's profile screen and lets the viewer add or remove that user as a friend.
 * onCreate reads the user's ID, name and icon URL from the Intent and binds the views. It then
 * queues a delayed runnable, and initData posts the profile request, whose UserInfoCallback6
 * receives this activity. The public static getters and setUserInfo let code outside the class,
 * given the activity, reach its private views and store the parsed UserInfoBean. A full-screen
 * loading popup opens on the first window focus, and onClick routes taps on the avatar, back
 * button, topic layout and friend button.
 */
package com.zalriro.flypowersmart.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.UserInfoBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.loadingview.LoadingView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.HttpHelper;
import unnamed.ResourceUtils;
import unnamed.ProtocolUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.PersonmainHideDialogRunnable;
import unnamed.UserInfoCallback6;
import unnamed.PersonmainTouchDismissListener;
import unnamed.PersonmainNoOpTouchListener;
import unnamed.FriendAddCallback;
import unnamed.FriendRemoveCallback;

public class PersonmainActiviity extends Activity implements OnClickListener {

	private TextView nameView;
	private ImageButton moreButton;
	private ImageView bgView;
	private TextView followView;
	private TextView sexView;
	private TextView ageView;
	private TextView levelView;
	private TextView nickView;
	private TextView historyView;
	private TextView focusView;
	private String iconUrl;
	private String userName;
	private CircleImageView avatarView;
	/**
	 * True from onCreate until the first onWindowFocusChanged, so the loading popup is built once
	 * per activity instance.
	 */
	private boolean firstFocus;
	private TextView friendButton;
	/**
	 * Compared with "1" in onClick to choose between the remove and add requests; this class never
	 * assigns it, so its value comes from code outside the class.
	 */
	public String friendStatus;

	private TextView titleView;

	private PopupWindow popupWindow;
	private HttpUtils httpUtils;
	private Gson gson;

	private TextView distanceView;

	private TextView timeView1;

	private TextView countView1;

	private TextView signView;

	private TextView postView;
	private UserInfoBean userInfo;
	private String userId;

	private LinearLayout topicLayout;

	private TextView nameBarView;

	/**
	 * Returns null until showLoadingPopup has run on the first window focus.
	 */
	public static PopupWindow getPopupWindow(PersonmainActiviity activity) {
		return activity.popupWindow;
	}

	LinearLayout headerLayout;

	RelativeLayout rootLayout;

	private LoadingView loadingView;

	private ImageButton backButton;

	/**
	 * Must run after setContentView, since every lookup searches the inflated activity_my_profile
	 * layout; only the avatar gets its click listener here, and the rest are wired in initData.
	 */
	private void initViews() {

		headerLayout = (LinearLayout) findViewById(R.id.headerLayout);

		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);

		nameBarView = (TextView) findViewById(R.id.name_txt);
		backButton = (ImageButton) findViewById(R.id.ib_back);
		moreButton = (ImageButton) findViewById(R.id.title_more_btn);
		avatarView = (CircleImageView) findViewById(R.id.personage_photo_img);
		avatarView.setOnClickListener(this);
		bgView = (ImageView) findViewById(R.id.personage_bg);
		nameView = (TextView) findViewById(R.id.personage_name_txt);
		followView = (TextView) findViewById(R.id.my_consult);
		focusView = (TextView) findViewById(R.id.my_hobby);
		// The view is cast to Button but kept in a TextView field, so only TextView methods are
		// used on it.
		friendButton = (Button) findViewById(R.id.id_add_friend_btn);
		sexView = (TextView) findViewById(R.id.hobby_sex);
		signView = (TextView) findViewById(R.id.signature_txt);
		postView = (TextView) findViewById(R.id.post_txt);
		nickView = (TextView) findViewById(R.id.nickname_txt);

		ageView = (TextView) findViewById(R.id.age_txt);
		levelView = (TextView) findViewById(R.id.id_personage_information_level);
		titleView = (TextView) findViewById(R.id.title_txt);

		historyView = (TextView) findViewById(R.id.play_historty_txt);
		timeView1 = (TextView) findViewById(R.id.time_txt1);
		countView1 = (TextView) findViewById(R.id.count_txt1);
		distanceView = (TextView) findViewById(R.id.distance_txt1);
		topicLayout = (LinearLayout) findViewById(R.id.topic_layout);

	}

	public static Gson getGson(PersonmainActiviity activity) {
		return activity.gson;
	}

	/**
	 * Each branch tests the id on its own rather than through else, so a click runs every branch
	 * whose id matches; since the ids differ, at most one acts.
	 */
	public void onClick(View v) {

		if (v.getId() == R.id.personage_photo_img) {

			showPhotos(photoList);

		}

		if (v.getId() == R.id.ib_back) {
			finish();

		}

		// userInfo is filled only through setUserInfo, so this branch reads Sex from whatever bean
		// was last stored there.
		if (v.getId() == R.id.topic_layout) {

			Intent intent2 = new Intent(getApplicationContext(),
					TopicActivity.class);
			intent2.putExtra("isOther", true);
			intent2.putExtra("Sex", userInfo.errDesc.Sex);
			intent2.putExtra("ID", userId);
			intent2.putExtra("UserName", userName);
			startActivity(intent2);

		}

		switch (v.getId()) {

		}

		if (v.getId() == R.id.id_add_friend_btn) {

			// Exactly "1" sends delFriend; any other value sends addFriend. Both post the viewed
			// user's ID as userID and hand this activity to the callback.
			if (friendStatus.contentEquals("1")) {

				RequestParams params = new RequestParams();
				params.addBodyParameter("userID", userId);
				httpUtils.configCookieStore(ProtocolUtils.cookieStore);
				HttpHelper.postJsonWithParams(
						"https://appserv.example/SnsController/delFriend", params,
						new FriendRemoveCallback(this));

				// The toast is shown as soon as the request is handed off, not from the callback,
				// so it appears before the server has answered.
				Toast toast = Toast.makeText(getApplicationContext(),
						ResourceUtils.getString(getApplicationContext(), R.string.friend_delete),
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

			} else {

				RequestParams params = new RequestParams();
				params.addBodyParameter("userID", userId);
				httpUtils.configCookieStore(ProtocolUtils.cookieStore);
				HttpHelper.postJsonWithParams(
						"https://appserv.example/SnsController/addFriend", params,
						new FriendAddCallback(this));

				Toast toast = Toast.makeText(getApplicationContext(),
						ResourceUtils.getString(getApplicationContext(), R.string.add_friend_success),
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

			}
		}

	}

	/**
	 * Holds the single icon URL added in onCreate and is the list handed to the photo viewer when
	 * the avatar is tapped.
	 */
	ArrayList<String> photoList = new ArrayList<String>();

	public static TextView getNameView(PersonmainActiviity activity) {
		return activity.nameView;
	}

	/**
	 * Stores the bean that the topic branch of onClick later reads.
	 */
	public static void setUserInfo(PersonmainActiviity activity,
			UserInfoBean userInfo) {
		activity.userInfo = userInfo;
	}

	public static TextView getDistanceView(PersonmainActiviity activity) {
		return activity.distanceView;
	}

	public static LoadingView getLoadingView(PersonmainActiviity activity) {
		return activity.loadingView;
	}

	@SuppressLint("ResourceAsColor")
	private void initData() {

		nameBarView.setText(ResourceUtils.getString(getApplicationContext(),R.string.others_info));
		backButton.setOnClickListener(this);

		moreButton.setVisibility(View.GONE);

		topicLayout.setOnClickListener(this);

		focusView.setOnClickListener(this);
		friendButton.setOnClickListener(this);

		httpUtils = new HttpUtils();

		gson = new Gson();

		// The avatar is drawn straight from the Intent's icon URL, before the profile response
		// arrives.
		ImageLoader.getInstance().displayImage(iconUrl, avatarView);

		// The profile request posts userId, a phone type and an app version, and its response goes
		// to UserInfoCallback6 with this activity.
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("phoneType", "1");
		params.addBodyParameter("version", "2.2.1");
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		HttpHelper.postJsonWithParams("https://appserv.example/SnsController/getUserSnsInfo",
				params, new UserInfoCallback6(this));

	}

	public static ImageView getBgView(PersonmainActiviity activity) {
		return activity.bgView;
	}

	// Full-screen popup that shows the loading animation while the profile loads
	private void showLoadingPopup() {

		View contentView = View.inflate(getApplicationContext(),
				R.layout.my_profile_loading_popup, null);
		// The LoadingView is kept in a field so getLoadingView can reach it from outside the
		// class.
		loadingView = (LoadingView) contentView.findViewById(R.id.loading_view);
		contentView.setOnTouchListener(new PersonmainTouchDismissListener(this));
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new PersonmainNoOpTouchListener(this));
		// A non-null background lets a PopupWindow react to the back key and outside touches on
		// older platform versions; the true flag above makes it focusable.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// nameBarView only supplies the window token; showAtLocation needs the activity window
		// attached, which is why this runs from onWindowFocusChanged rather than onCreate.
		popupWindow.showAtLocation(nameBarView, Gravity.CENTER, 0, 0);
		loadingView.setVisibility(View.VISIBLE);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_profile);

		Intent intent = getIntent();
		userId = intent.getStringExtra("ID");
		userName = intent.getStringExtra("UserName");
		iconUrl = intent.getStringExtra("Icon");
		// If the "Icon" extra is absent, a null entry is added and the list still has one element.
		photoList.add(iconUrl);

		initViews();
		firstFocus = true;

		// A Handler created on the main thread posts the runnable with this activity 10 * 1000 =
		// 10 000 ms later, whether or not the profile has loaded by then.
		new Handler().postDelayed(new PersonmainHideDialogRunnable(this), 10 * 1000);
		// initData comes after initViews because it sets listeners and text on the bound views.
		initData();

	}

	public static TextView getAgeView(PersonmainActiviity activity) {
		return activity.ageView;
	}

	public static TextView getPostView(PersonmainActiviity activity) {
		return activity.postView;
	}

	public static TextView getSexView(PersonmainActiviity activity) {
		return activity.sexView;
	}

	public static TextView getFollowView(PersonmainActiviity activity) {
		return activity.followView;
	}

	public static TextView getSignView(PersonmainActiviity activity) {
		return activity.signView;
	}

	public static TextView getTitleView(PersonmainActiviity activity) {
		return activity.titleView;
	}

	public static TextView getLevelView(PersonmainActiviity activity) {
		return activity.levelView;
	}

	public static TextView getNickView(PersonmainActiviity activity) {
		return activity.nickView;
	}

	public static TextView getHistoryView(PersonmainActiviity activity) {
		return activity.historyView;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Paired with MobclickAgent.onResume below so the analytics session tracks the time this
		// screen is visible.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public static TextView getTimeView(PersonmainActiviity activity) {
		return activity.timeView1;
	}

	public static TextView getCountView(PersonmainActiviity activity) {
		return activity.countView1;
	}

	public static UserInfoBean getUserInfo(PersonmainActiviity activity) {
		return activity.userInfo;
	}

	public static TextView getFriendButton(PersonmainActiviity activity) {
		return activity.friendButton;
	}

	public static String getUserName(PersonmainActiviity activity) {
		return activity.userName;
	}

	public static String getUserId(PersonmainActiviity activity) {
		return activity.userId;
	}

	public static TextView getFocusView(PersonmainActiviity activity) {
		return activity.focusView;
	}

	/**
	 * Opens CheckPhotoActivity with the URL list under "urllist" and a position of 1, with
	 * FLAG_ACTIVITY_NEW_TASK set on the Intent.
	 */
	private void showPhotos(ArrayList<String> url) {
		Intent intent = new Intent(PersonmainActiviity.this,
				CheckPhotoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		intent.putStringArrayListExtra("urllist", url);
		intent.putExtra("position", 1);

		startActivity(intent);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (firstFocus) {
			showLoadingPopup();
			firstFocus = false;
		}
	}

}
