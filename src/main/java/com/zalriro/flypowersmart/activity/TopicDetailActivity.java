/*
 * Shows one post with its author, text, photos, like and reply counts and comment list, and lets
 * the user like, reply, follow and open photos. onCreate reads the post id and sign from the
 * Intent, creates the shared photoUrls list, binds the views and posts a request for the post; the
 * response handler gets this activity, and the static helpers near the fields give outside code
 * access to private state and to bindPostDetail and loadPostDetail. The first window focus change
 * opens a full-screen loading popup, and sendResponse opens a fresh one for each like or reply.
 * Touches outside text boxes hide the keyboard through listeners set up recursively by setupUI.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.PostDetailBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.NoScrollGridView;
import com.zalriro.flypowersmart.views.loadingview.LoadingView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.CommentListAdapter;
import unnamed.DensityUtil;
import unnamed.HttpHelper;
import unnamed.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.PhotoGridAdapter;
import unnamed.ResourceUtils;
import unnamed.TopicActionCallback;
import unnamed.TopicDetailCommentCallback;
import unnamed.TopicDetailHideKeyboardTouchListener;
import unnamed.TopicDetailItemClickListener;
import unnamed.TopicDetailNoOpTouchListener;
import unnamed.TopicDetailTouchDismissListener;
import unnamed.TopicGridAdapter;
import unnamed.UnfollowCallback;
import unnamed.FollowCallback;

public class TopicDetailActivity extends Activity implements
		View.OnClickListener {

	LinearLayout rootLayout;

	private PopupWindow loadingPopup;

	RelativeLayout headerLayout;
	private ImageButton backButton;
	private TextView titleView;
	private ImageButton moreButton;

	private RelativeLayout userLayout;
	private CircleImageView avatarView;
	private Button friendButton;
	private TextView userNameView;
	private TextView positionView;
	private TextView createTimeView;

	private TextView contentView;

	private ImageView singlePhotoView;

	private NoScrollGridView photoGridView;

	private TextView replyCountView;
	private TextView likeCountView;
	private ListView responseListView;

	private EditText inputEditText;
	private ImageButton sendButton;

	private CommentListAdapter responseAdapter;

	private Context activityContext;

	private PhotoGridAdapter photoAdapter;

	private HttpUtils httpUtils;

	private String postId;
	private String userId;
	private String userName;
	private String userIcon;

	/**
	 * True until the first onWindowFocusChanged call, which clears it so that the initial loading
	 * popup appears only once per activity instance.
	 */
	private boolean popupShownOnFocus = true;

	/**
	 * Taken from the "sign" Intent extra (0 when absent) and only read through getSign; nothing in
	 * this class acts on it.
	 */
	private int sign = 0;
	private int screenWidth;

	private LoadingView loadingView;

	/**
	 * Same list object that initViews hands to PhotoGridAdapter, so URLs added in bindPostDetail
	 * reach the grid after notifyDataSetChanged; it must exist before initViews runs.
	 */
	private ArrayList<String> photoUrls;

	/**
	 * Starts null and is assigned only through the static setFriendFlag; onClick reads it for the
	 * follow button, so it must be set before that button is tapped.
	 */
	private String friendFlag;

	/**
	 * Public and not assigned in this class; the follow button branch reads the author id from it,
	 * so outside code must fill it first.
	 */
	public PostDetailBean postDetail;

	/**
	 * The static accessors and invokers below take an instance and return or change its private
	 * members, for code outside this class that holds the activity.
	 */
	public static PopupWindow getLoadingPopup(TopicDetailActivity topicdetailactivity) {
		return topicdetailactivity.loadingPopup;
	}

	/**
	 * Displays a popup window covering entire screen with a loading view.
	 */
	private void showLoadingPopup() {
		// Each call inflates a new view and builds a new PopupWindow, overwriting loadingPopup and
		// loadingView, so the getters return the popup opened most recently.
		View popupView = View.inflate(getApplicationContext(),
				R.layout.popup_loading, null);
		loadingView = (LoadingView) popupView.findViewById(R.id.load_view);
		popupView.setOnTouchListener(new TopicDetailTouchDismissListener(this));
		// MATCH_PARENT in both directions with focusable true makes the popup cover the whole
		// screen and take input while it is open.
		loadingPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		loadingPopup.setTouchable(true);
		loadingPopup.setTouchInterceptor(new TopicDetailNoOpTouchListener(
				this));
		loadingPopup.setBackgroundDrawable(new BitmapDrawable());
		// Anchored to titleView only to get a window token; Gravity.CENTER with zero offsets
		// places it relative to the whole window.
		loadingPopup.showAtLocation(titleView, Gravity.CENTER, 0, 0);
	}

	/**
	 * Opens CheckPhotoActivity to show a list of photos.
	 * 
	 * @param position
	 * @param photoUrlList
	 */
	private void openPhotoPreview(int position,
			ArrayList<String> photoUrlList) {
		Intent intent = new Intent(TopicDetailActivity.this,
				CheckPhotoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putStringArrayListExtra("urllist", photoUrlList);
		intent.putExtra("position", position);
		startActivity(intent);
	}

	/**
	 * Hides keyboard.
	 * 
	 * @param activity
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getWindowToken(), 0);
	}

	/**
	 * Fits height of a ListView so as to avoid scrolling.
	 * 
	 * @param listView
	 */
	public static void fitListViewHeight(ListView listView) {
		// The cast means this only works for lists backed by CommentListAdapter; a list with no
		// adapter is left unchanged.
		CommentListAdapter responseAdapter = (CommentListAdapter) listView
				.getAdapter();
		if (responseAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = responseAdapter.getCount(); i < len; i++) {
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
			// regardless of the list's width.
			View listItem = responseAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows, e.g. three rows of 100 px with a 2 px
		// divider give 300 + 2 * 2 = 304; an empty adapter gives 0 because of Math.max.
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(0, responseAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	public static void invokeOpenPhotoPreview(TopicDetailActivity topicdetailactivity,
			int position, ArrayList photoUrlList) {
		topicdetailactivity.openPhotoPreview(position, photoUrlList);
	}

	public static void invokeBindPostDetail(TopicDetailActivity topicdetailactivity,
			PostDetailBean bean) {
		topicdetailactivity.bindPostDetail(bean);
	}

	public static void setFriendFlag(TopicDetailActivity topicdetailactivity,
			String friendFlag) {
		topicdetailactivity.friendFlag = friendFlag;
	}

	public static LoadingView getLoadingView(TopicDetailActivity topicdetailactivity) {
		return topicdetailactivity.loadingView;
	}

	public static ArrayList getPhotoUrls(TopicDetailActivity topicdetailactivity) {
		return topicdetailactivity.photoUrls;
	}

	private void bindPostDetail(PostDetailBean bean) {
		// All fields come from bean.errDesc.postDetail, so a response with a null errDesc or
		// postDetail fails here before any view is filled.
		ImageLoader.getInstance().displayImage(bean.errDesc.postDetail.Icon, avatarView);
		// Compares each incoming file URL against the list; on a URL not yet present the whole
		// File list is appended.
		for (int i = 0; i < bean.errDesc.postDetail.File.size(); i++) {
			if (!photoUrls.contains(bean.errDesc.postDetail.File.get(i))) {
				photoUrls.addAll(bean.errDesc.postDetail.File);
			}
		}
		userNameView.setText(bean.errDesc.postDetail.UserName);
		userId = bean.errDesc.postDetail.UserID;
		userName = bean.errDesc.postDetail.UserName;
		userIcon = bean.errDesc.postDetail.Icon;
		positionView.setText(bean.errDesc.postDetail.Position);
		createTimeView.setText(bean.errDesc.postDetail.CreateTime);
		contentView.setText(bean.errDesc.postDetail.Content);

		// "1" switches the button to the mutual-follow label and "3" hides it while keeping its
		// space; any other value leaves the button as laid out.
		if (bean.errDesc.isFriend.contentEquals("1")) {
			friendButton.setText(getString(R.string.each_other_concern));
		} else if (bean.errDesc.isFriend.contentEquals("3")) {
			friendButton.setVisibility(View.INVISIBLE);
		}

		// Shows a single scaled image if there is only one photo.
		// Shows grid view if there are multiple photos.
		if (photoUrls.size() == 1) {
			Logger.debug("Sam---TopicalDetailActivity", "iconlList.get(0)=="+photoUrls.get(0));
			TopicGridAdapter mAdapter = new TopicGridAdapter(this);
			// Two numbers parsed from the photo URL by TopicGridAdapter serve as the image height
			// and width for sizing the single-photo view.
			float imageHeight = mAdapter.parseLastNumber(photoUrls.get(0));
			float imageWidth = mAdapter.parseSecondNumber(photoUrls.get(0));

			// Wide or square images fill the screen width minus dip2px(100) and keep their aspect
			// ratio. For example, on a 1080 px screen where dip2px(100) is 300, a 1600 by 1200
			// image gets width 780 and height 1200 / (1600 / 780), about 585.
			float dispWidth = screenWidth - DensityUtil.dip2px(this, 100.0F);
			float dispHeight;

			if (imageWidth >= imageHeight) {
				dispHeight = imageHeight / (imageWidth / dispWidth);
			} else {
				// Tall images are fixed at dip2px(300) high and scaled in width; a 600 by 1200
				// image gets width dip2px(600 / (1200 / 300)) = dip2px(150).
				dispWidth = DensityUtil.dip2px(this, imageWidth / (imageHeight / 300.0F));
				dispHeight = DensityUtil.dip2px(this, 300.0F);
			}

			ViewGroup.LayoutParams params = singlePhotoView
					.getLayoutParams();

			// The width and height are written into the view's existing LayoutParams object, which
			// is then used for the next layout pass.
			params.width = (int) dispWidth;
			params.height = (int) dispHeight;

			ImageLoader.getInstance().displayImage(photoUrls.get(0), singlePhotoView);
			singlePhotoView.setVisibility(View.VISIBLE);
			photoGridView.setVisibility(View.GONE);
		} else {
			// Zero or several photos use the grid; with zero photos the grid stays visible but has
			// no items.
			photoAdapter.notifyDataSetChanged();
			photoGridView.setVisibility(View.VISIBLE);
			singlePhotoView.setVisibility(View.GONE);
		}

		// Like button is unclickable if user has already liked it.
		if (bean.errDesc.isLike.contentEquals("1")) {
			Drawable drawableLeft = getResources().getDrawable(
					R.drawable.selector_like_down);
			// setCompoundDrawables draws using the drawable's current bounds, so bounds are set
			// from its minimum size first; without them the icon would not appear.
			drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
					drawableLeft.getMinimumHeight());
			likeCountView.setCompoundDrawables(drawableLeft, null, null, null);
			likeCountView.setClickable(false);
		}

		likeCountView.setText(bean.errDesc.likeCount);
		replyCountView.setText(bean.errDesc.responseCount);

		// Each bind creates a new adapter over the response list, and the list is then stretched
		// to show every row inside the scrolling page.
		responseAdapter = new CommentListAdapter(getApplicationContext(),
				bean.errDesc.responseList);
		responseListView.setAdapter(responseAdapter);
		fitListViewHeight(responseListView);
	}

	/**
	 * Initializes views.
	 */
	private void initViews() {
		rootLayout = (LinearLayout) findViewById(R.id.root_layout);

		headerLayout = (RelativeLayout) findViewById(R.id.rl_head);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(getString(R.string.post_details));
		backButton = (ImageButton) findViewById(R.id.imb_title_back);
		moreButton = (ImageButton) findViewById(R.id.imb_title_more);
		moreButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);

		userLayout = (RelativeLayout) findViewById(R.id.user_layout);
		avatarView = (CircleImageView) findViewById(R.id.image_icon);
		avatarView.setOnClickListener(this);
		friendButton = (Button) findViewById(R.id.btn_attention);
		friendButton.setOnClickListener(this);
		userNameView = (TextView) findViewById(R.id.tv_user_name);
		positionView = (TextView) findViewById(R.id.tv_user_position);
		createTimeView = (TextView) findViewById(R.id.tv_upload_time);
		contentView = (TextView) findViewById(R.id.tv_content);
		singlePhotoView = (ImageView) findViewById(R.id.image_photo);
		singlePhotoView.setOnClickListener(this);
		likeCountView = (TextView) findViewById(R.id.tv_like);
		replyCountView = (TextView) findViewById(R.id.tv_response);
		inputEditText = (EditText) findViewById(R.id.send);
		sendButton = (ImageButton) findViewById(R.id.imb_send);
		photoGridView = (NoScrollGridView) findViewById(R.id.photo_grid);
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// screenWidth is stored here for later use in bindPostDetail to size the single photo.
		screenWidth  = wm.getDefaultDisplay().getWidth();
		
		// Three columns share the width left after dip2px(95); for example, 1080 px with
		// dip2px(95) = 285 gives 265 per column, and the adapter gets 265 minus dip2px(6), i.e.
		// 247 when that is 18.
		int itemWidth = (screenWidth-DensityUtil.dip2px(this, 95.0F))/3;

		// Sets background transparent to avoid highlight on tap.
		photoGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		photoAdapter = new PhotoGridAdapter(this, photoUrls,
				itemWidth
						- DensityUtil.dip2px(this, 6.0F));
		photoGridView.setAdapter(photoAdapter);
		photoGridView.setOnItemClickListener(new TopicDetailItemClickListener(
				this));

		sendButton.setOnClickListener(this);
		userLayout.setOnClickListener(this);
		replyCountView.setOnClickListener(this);
		likeCountView.setOnClickListener(this);

		responseListView = (ListView) findViewById(R.id.response_list);
		// Runs after every view above has its click listeners, and attaches keyboard-hiding touch
		// listeners across the whole tree under root_layout.
		setupUI(findViewById(R.id.root_layout));
	}

	private void loadPostDetail() {
		httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The response goes to TopicDetailCommentCallback with this activity; reloadPostDetail
		// repeats the same request later.
		params.addBodyParameter("postID", postId);
		HttpHelper.postJsonWithParams("http://appserv.sns.example/SnsController/getPostOf32", params,
				new TopicDetailCommentCallback(this));
	}

	public static int getSign(TopicDetailActivity topicdetailactivity) {
		return topicdetailactivity.sign;
	}

	public static EditText getInputEditText(TopicDetailActivity topicdetailactivity) {
		return topicdetailactivity.inputEditText;
	}

	public static Button getFriendButton(TopicDetailActivity topicdetailactivity) {
		return topicdetailactivity.friendButton;
	}

	public static void reloadPostDetail(TopicDetailActivity topicdetailactivity) {
		topicdetailactivity.loadPostDetail();
	}

	public static Context getActivityContext(TopicDetailActivity topicdetailactivity) {
		return topicdetailactivity.activityContext;
	}

	/**
	 * Sends a response.
	 * 
	 * @param like
	 * @param content
	 */
	public void sendResponse(int like, String content) {
		// Opens a loading popup before the request; closing it is left to TopicActionCallback,
		// which also receives the like flag so it can tell a like from a reply.
		showLoadingPopup();
		RequestParams params = new RequestParams();
		params.addBodyParameter("postID", postId);
		params.addBodyParameter("content", content);
		// The same like value is sent as both "like" and "type": 1 for a like, 0 for a text reply.
		params.addBodyParameter("like", Integer.toString(like));
		params.addBodyParameter("type", Integer.toString(like));
		HttpHelper.postJsonWithParams("https://appserv.sns.example/SnsController/addResponse", params,
				new TopicActionCallback(this, like));
	}

	public static TextView getLikeCountView(TopicDetailActivity topicdetailactivity) {
		return topicdetailactivity.likeCountView;
	}

	/**
	 * Responds to click events.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imb_title_back:
			finish();
			break;
		// Tapping the avatar and tapping the user row both open the author's profile with the
		// author's UserID from the last bind.
		case R.id.image_icon:
			Intent intenthome1 = new Intent(getApplicationContext(),
					PersonmainActiviity1.class);
			intenthome1.putExtra("ID", userId);
			startActivity(intenthome1);
			break;
		case R.id.user_layout:
			Intent intenthome = new Intent(getApplicationContext(),
					PersonmainActiviity1.class);
			intenthome.putExtra("ID", userId);
			startActivity(intenthome);
			break;
		case R.id.btn_attention:// 关注
			// Picks the endpoint from friendFlag and posts the author id taken from postDetail;
			// each branch has its own callback class.
			if(friendFlag.contentEquals("1")){
				RequestParams params = new RequestParams();
				params.addBodyParameter("userID", postDetail.errDesc.postDetail.UserID);//关注的ID
				HttpHelper.postJsonWithParams("https://appserv.sns.example/SnsController/addFriend",
						params, new UnfollowCallback(this));
			}else{
				RequestParams params = new RequestParams();
				params.addBodyParameter("userID", postDetail.errDesc.postDetail.UserID);
				HttpHelper.postJsonWithParams("https://appserv.sns.example/SnsController/delFriend",
						params, new FollowCallback(this));
			}
			break;
		case R.id.imb_send:
			// Text that is empty after trimming is not sent and a toast is shown instead;
			// otherwise the trimmed text is posted as a reply with like set to 0.
			if (!TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
				sendResponse(0, inputEditText.getText().toString().trim());
			} else {
				Toast.makeText(
						this,
						ResourceUtils.getString(getApplicationContext(),
								R.string.prompt_input_empty), Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.image_photo:
			openPhotoPreview(1, photoUrls);
			break;
		case R.id.tv_like:
			// A like is sent as a response with like set to 1 and the fixed content "0";
			// bindPostDetail makes this view unclickable once the post is liked.
			sendResponse(1, "0");
			break;
		case R.id.tv_response:
			// Focuses the reply box and toggles the soft keyboard, so a second tap on the reply
			// count can hide it again.
			inputEditText.requestFocus();
			InputMethodManager imm = (InputMethodManager) inputEditText
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_detail);

		// Stored for getActivityContext, so outside code gets the activity rather than the
		// application context.
		activityContext = this;

		Intent intent = getIntent();
		postId = intent.getStringExtra("postID");
		sign = intent.getIntExtra("sign", 0);

		// Created before initViews because the photo adapter keeps this exact list.
		photoUrls = new ArrayList<String>();
		initViews();
		loadPostDetail();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Every onPause and onResume is paired with the matching MobclickAgent call for session
		// tracking.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Shows loading popup after the window has focus, so that the popup can be
	 * shown on top of the window.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Calls after the first one, whether gaining or losing focus, do nothing here.
		if (popupShownOnFocus) {
			showLoadingPopup();
			popupShownOnFocus = false;
		}
	}

	/**
	 * Hides keyboard if user clicks on other areas.
	 * 
	 * @param view
	 */
	public void setupUI(View view) {
		// Set up touch listener for non-text box views to hide keyboard.
		if (!(view instanceof EditText)) {
			// Containers also get the listener, so touches on empty layout space hide the keyboard
			// too; EditText views are skipped so tapping the reply box keeps the keyboard open.
			view.setOnTouchListener(new TopicDetailHideKeyboardTouchListener(
					this));
		}

		//If a layout container, iterate over children and seed recursion.
		if (view instanceof ViewGroup) {
			// Child EditTexts are still recursed into, but they only get a listener if they hold
			// children that are not EditTexts.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View innerView = ((ViewGroup) view).getChildAt(i);
				setupUI(innerView);
			}
		}
	}

}
