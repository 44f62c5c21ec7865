/*
 * Shows one social post with its images, responses and likes, and lets the user comment, like,
 * follow the author and share. onCreate reads the post ID, sign and device from the intent, binds
 * the views, then requests the post detail. bindPostDetail fills the screen from a PostDetailBean.
 * Separate listener and callback classes reach this activity's private state through the static
 * bridge methods at the end. State they share includes postId, parentId, isFriend, shareFlag,
 * replyPrefix and the response list, and onClick reads all of them. A full-screen loading popup is
 * shown on the first window focus and again before each response is posted.
 */
package com.zalriro.flypowersmart.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.PostDetailBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.MeasureListView;
import com.zalriro.flypowersmart.views.NoScrollGridView;
import com.zalriro.flypowersmart.views.RippleView;
import com.zalriro.flypowersmart.views.loadingview.LoadingView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoGridAdapter;
import unnamed.CommentListAdapter;
import unnamed.ShareDialog2;
import unnamed.HttpHelper;
import unnamed.ListItem;
import unnamed.ResourceUtils;
import unnamed.Logger;
import unnamed.NumberUtils;
import unnamed.StatusBarHelper;
import unnamed.ProtocolUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import de.greenrobot.event.EventBus;
import unnamed.TopicDetailReplyClickListener;
import unnamed.TopicDetailImageClickListener;
import unnamed.TopicDetailFileClickListener;
import unnamed.TopicDetailUnfollowCallback;
import unnamed.TopicDetailFollowCallback;
import unnamed.TopicDetailActionCallback;
import unnamed.TopicDetailHideKeyboardListener;
import unnamed.TopicDetailLikeCallback;
import unnamed.TopicLikeCallback;
import unnamed.TopicCloseTouchListener;
import unnamed.NoOpTouchListener5;
import unnamed.TopicMenuClickListener;
import unnamed.LikeListClickListener;
import unnamed.TopicDetailRequestCallback;
import unnamed.PersonMainClickListener;
import unnamed.TopicRippleClickListener;
import unnamed.TopicImageClickListener;
import unnamed.LikeAvatarAdapter;

/**
 * Acts as its own click listener; onClick dispatches on the view ID for the back, send, follow,
 * like, input and share controls.
 */
public class TopicDetailActivity_New extends Activity implements View.OnClickListener {

	/**
	 * Lets onWindowFocusChanged show the loading popup only on the first focus gain, when the
	 * anchor view is attached to a window and showAtLocation can be called.
	 */
	private boolean firstFocus = true;
	/**
	 * Second photo grid, used only for five-image posts, where it holds the last three images.
	 */
	private NoScrollGridView imageGrid2;
	private Context context;
	private String postId;
	private TextView userNameView;
	private TextView createTimeView;
	private TextView positionView;
	private TextView contentView;
	private NoScrollGridView imageGrid;
	private TextView responseCountView;
	private TextView likeCountView;
	private TextView likeLabelView;
	private PopupWindow popupWindow;
	private LoadingView loadingView;
	private RippleView rippleLike;
	private HttpUtils httpUtils;
	/**
	 * Taken from the "sign" intent extra with default 0 and exposed through getSign.
	 */
	private int sign = 0;
	private TextView titleText;
	private ImageButton backButton;
	private String userId;
	private String userName;
	private String userIcon;
	private CircleImageView userIconView;
	/**
	 * Set through setIsFriend; on a follow click the value "1" sends addFriend and any other value
	 * sends delFriend.
	 */
	private String isFriend;
	private String device;
	/**
	 * Created in onCreate before any binding; bindPostDetail appends the post's file URLs, and the
	 * choose-photo click passes the list to the viewer.
	 */
	private ArrayList<String> photoUrls;
	/**
	 * Column count of the main photo grid, picked in bindPostDetail from the number of files.
	 */
	private int columnCount;
	private TextView brandView;
	/**
	 * onClick reads the author ID, post ID, user name, content and files from this bean for follow
	 * and share.
	 */
	public PostDetailBean postDetail;
	/**
	 * Caps the height of a single displayed image at three fifths of the screen width.
	 */
	private int maxImageHeight;
	private int screenWidth;
	RelativeLayout titleBar;
	LinearLayout inputBar;
	private RelativeLayout emptyResponseLayout;
	private ImageButton moreButton;
	private MeasureListView responseListView;
	private CommentListAdapter responseAdapter;
	private List<PostDetailBean.errDesc.Response> responseList = new ArrayList<PostDetailBean.errDesc.Response>();
	/**
	 * Sent unchanged as the parentID body field by sendResponse; empty until setParentId changes
	 * it.
	 */
	private String parentId = "";// 发送评论时的父id

	private Button sendButton;
	/**
	 * When the input contains "@" + replyPrefix + ":", the send click drops everything up to the
	 * first colon before posting.
	 */
	public String replyPrefix = "";
	private GridView likeGrid;
	private TextView likeCountText;
	private RelativeLayout shareLayout;
	private String shareUrl;
	private String shareTitle;
	private String shareContent;
	/**
	 * The share click does nothing until setShareFlag has set this to true.
	 */
	private boolean shareFlag = false;
	private ImageView singleImage;

	private ImageView tagImage;
	private ImageView moreImage;

	private EditText commentInput;

	/**
	 * Attached to the response list in initViews, so tapping a response row goes to this listener.
	 */
	AdapterView.OnItemClickListener itemClickListener = new TopicDetailReplyClickListener(
			TopicDetailActivity_New.this);

	/**
	 * Builds a new full-screen, focusable popup each call and centres it over the title text.
	 * popupWindow and loadingView are replaced every time, so the getters always return the most
	 * recent popup.
	 */
	private void showLoadingPopup() {
		View contentView = View.inflate(getApplicationContext(), R.layout.item_senf, null);
		loadingView = (LoadingView) contentView.findViewById(R.id.load_view);

		contentView.setOnTouchListener(new TopicCloseTouchListener(this));
		popupWindow = new PopupWindow(contentView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new NoOpTouchListener5(this));
		// An empty background drawable is set because, on older platform versions, a PopupWindow
		// without a background does not react to outside touches or the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(titleText, Gravity.CENTER, 0, 0);
		loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * Posts a like to the response endpoint with content "0" and both "like" and "type" set to
	 * type. The TextView is handed to the callback.
	 */
	private void sendLikeRequest(int type, TextView likeButton, String likeButtonId) {
		// 发送点赞请求
		RequestParams params = new RequestParams();
		params.addBodyParameter("postID", likeButtonId);
		params.addBodyParameter("content", "0");
		params.addBodyParameter("like", Integer.toString(type));
		params.addBodyParameter("type", Integer.toString(type));

		// A fresh HttpUtils is made per request and given the shared cookie store, so the request
		// carries the cookies held there.
		httpUtils = new HttpUtils();

		httpUtils.configCookieStore(ProtocolUtils.cookieStore);

		httpUtils.send(HttpMethod.POST, "https://api.example/SnsController/addResponse", params, new TopicDetailLikeCallback(this,
				likeButton));
	}

	/**
	 * Starts the photo viewer with the URL list under "urllist" and the start index under
	 * "position"; FLAG_ACTIVITY_NEW_TASK is set on the intent.
	 */
	private void openPhotoViewer(int position, ArrayList<String> photoUrlList) {
		Intent intent = new Intent(TopicDetailActivity_New.this, CheckPhotoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putStringArrayListExtra("urllist", photoUrlList);
		intent.putExtra("position", position);
		startActivity(intent);
	}

	/**
	 * Requires the activity to have a focused view, because the result of getCurrentFocus() is
	 * dereferenced without a check.
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
	}

	/**
	 * Removal sends only the post ID to the delete-like endpoint, again with a fresh HttpUtils and
	 * the shared cookie store.
	 */
	private void removeLikeRequest(TextView likeButton, String likeButtonId) {
		// 发送取消点赞请求
		RequestParams params = new RequestParams();
		params.addBodyParameter("postID", likeButtonId);

		httpUtils = new HttpUtils();

		httpUtils.configCookieStore(ProtocolUtils.cookieStore);

		httpUtils.send(HttpMethod.POST, "http://api.example/SnsController/deleteLike", params, new TopicLikeCallback(this,
				likeButton));
	}

	/**
	 * Reads the run of digits right after the first occurrence of key. For example,
	 * "p.jpg?width=640&height=480" with key "width=" gives "640", which is parsed to 640. If the
	 * key is absent, the result is 0.
	 */
	private static int parseUrlNumber(String url, String key) {
		int start = url.indexOf(key);
		if (start < 0) {
			return 0;
		}
		start += key.length();
		int end = start;
		while (end < url.length() && Character.isDigit(url.charAt(end))) {
			end++;
		}
		return NumberUtils.parseInt(url.substring(start, end));
	}

	/**
	 * Fills the header, photo layout, response list and liked-avatar strip from pd. It expects
	 * pd.errDesc, postDetail, File and likeCount to be non-null.
	 */
	private void bindPostDetail(PostDetailBean pd) {
		for (int j = 0; j < pd.errDesc.postDetail.File.size(); j++) {
			if (!photoUrls.contains(pd.errDesc.postDetail.File.get(j))) {
				photoUrls.addAll(pd.errDesc.postDetail.File);
			}
		}

		userId = pd.errDesc.postDetail.UserID;
		userName = pd.errDesc.postDetail.UserName;
		userIcon = pd.errDesc.postDetail.Icon;

		ImageLoader.getInstance().displayImage(userIcon, userIconView);
		userIconView.setOnClickListener(new PersonMainClickListener(this));

		userNameView.setText(userName);

		String timeValue = pd.errDesc.postDetail.CreateTime;

		// INVISIBLE rather than GONE, so the missing brand still keeps its space in the row.
		if (!TextUtils.isEmpty(pd.errDesc.postDetail.Brand)) {

			brandView.setText(pd.errDesc.postDetail.Brand);

		} else {
			brandView.setVisibility(View.INVISIBLE);
		}

		createTimeView.setText(timeValue);

		positionView.setText(pd.errDesc.postDetail.Position);

		if (TextUtils.isEmpty(pd.errDesc.postDetail.Content)) {
			contentView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.VISIBLE);

			contentView.setText(pd.errDesc.postDetail.Content);
		}

		// likeCount is a String shown as is; later it is compared with "0" to decide whether the
		// liked strip appears.
		likeCountView.setText(pd.errDesc.likeCount);

		// Only isLike "0" disables the like control; any other value, null included, enables it.
		if ("0".equalsIgnoreCase(pd.errDesc.isLike)) {
			likeCountView.setEnabled(false);
		} else {
			likeCountView.setEnabled(true);
		}

		rippleLike.setOnRippleCompleteListener(new TopicRippleClickListener(this, pd));

		responseCountView.setText(pd.errDesc.responseCount);

		// Column choice by file count: 1→1, 2→2, 3→3, 4→2 (a 2×2 block), 5→2 (the first row of a
		// split layout), 6 or more→3.
		if (pd.errDesc.postDetail.File.size() > 0) {
			switch (pd.errDesc.postDetail.File.size()) {
			case 1:
				columnCount = 1;
				break;
			case 2:
				columnCount = 2;
				break;
			case 3:
				columnCount = 3;
				break;
			case 4:
				columnCount = 2;
				break;
			case 5:
				columnCount = 2;
				break;
			case 6:
				columnCount = 3;
				break;
			default:
				columnCount = 3;
				break;
			}
			imageGrid.setNumColumns(columnCount);
			imageGrid.setHorizontalSpacing(10);
			imageGrid.setVerticalSpacing(10);
			// Each cell gets the full screen width divided by the columns, with the 10px spacing
			// not subtracted; for example, 1080 / 3 = 360.
			int columnWidth = screenWidth / columnCount;
			// A single image skips both grids and is shown in singleImage, with a placeholder
			// drawable until the loader replaces it.
			if (pd.errDesc.postDetail.File.size() == 1) {
				imageGrid2.setVisibility(View.GONE);
				imageGrid.setVisibility(View.GONE);

				singleImage.setImageResource(R.drawable.photo_default_icon);
				singleImage.setVisibility(View.VISIBLE);
				LayoutParams lp = singleImage.getLayoutParams();

				// image size is read from the "width=" and "height=" parts of the file URL
				int contentImageWidth = parseUrlNumber(pd.errDesc.postDetail.File.get(0), "width=");
				int contentImageHeight = parseUrlNumber(pd.errDesc.postDetail.File.get(0), "height=");

				lp.height = LayoutParams.WRAP_CONTENT;
				lp.width = LayoutParams.WRAP_CONTENT;
				// The width always ends up as the screen width; the WRAP_CONTENT above only stays
				// for the height when the URL gives no usable width.
				lp.width = screenWidth;

				// Height scales the URL's size to the screen width and is capped at
				// maxImageHeight. With screen 1080 (cap 648): 800×1200 gives 1200*1080/800 = 1620,
				// capped to 648; 1600×900 gives 607. The width > 0 check avoids dividing by zero.
				if (contentImageWidth > 0) {
					if (contentImageHeight * screenWidth / contentImageWidth > maxImageHeight) {
						lp.height = maxImageHeight;
					} else {
						lp.height = contentImageHeight * screenWidth / contentImageWidth;
					}
				}

				singleImage.setLayoutParams(lp);
				ImageLoader.getInstance().displayImage(pd.errDesc.postDetail.File.get(0), singleImage);

				singleImage.setOnClickListener(new TopicImageClickListener(this, pd));

			} else if (pd.errDesc.postDetail.File.size() == 5) {
				// Five images: the top grid shows files 0–1 in 2 columns, and the second grid
				// shows files 2–4 in 3 columns, each 1080 / 3 = 360 wide on a 1080 screen. The
				// second grid has its own click listener.
				int columnWidth2 = screenWidth / (columnCount + 1);
				imageGrid2.setVisibility(View.VISIBLE);
				imageGrid2.setNumColumns(columnCount + 1);
				imageGrid2.setHorizontalSpacing(10);
				imageGrid2.setVerticalSpacing(10);
				imageGrid.setAdapter(new PhotoGridAdapter(this, pd.errDesc.postDetail.File.subList(0, 2), columnWidth));
				imageGrid2.setAdapter(new PhotoGridAdapter(this, pd.errDesc.postDetail.File.subList(2, 5), columnWidth2));
				imageGrid2.setOnItemClickListener(new TopicDetailImageClickListener(this, pd));
			} else {
				// For 2–4 or 6 and more files, every file goes into the single main grid and the
				// second grid is hidden.
				imageGrid2.setVisibility(View.GONE);
				imageGrid.setAdapter(new PhotoGridAdapter(this, pd.errDesc.postDetail.File, columnWidth));
			}
			// Set whenever the post has files, including the single-image case where this grid is
			// hidden.
			imageGrid.setOnItemClickListener(new TopicDetailFileClickListener(this, pd));
		}

		// Replaces the field with the bean's own list reference; getResponseList returns this same
		// list to the callbacks.
		responseList = pd.errDesc.responseList;

		if (responseList == null || responseList.size() == 0) {
			emptyResponseLayout.setVisibility(View.VISIBLE);
		} else {
			emptyResponseLayout.setVisibility(View.GONE);

			responseAdapter = new CommentListAdapter(getApplicationContext(), pd.errDesc.responseList);
			responseListView.setAdapter(responseAdapter);

			// Both sizing passes run and compute the same sum; the second writes params.height
			// last, so its value is the one that stays.
			setListViewHeight(responseListView);
			setListViewHeightByChildren(responseListView);
		}

		// With no likes, the whole liked frame is hidden. Otherwise the avatars are bound and the
		// count is shown followed by a localized suffix.
		if (pd.errDesc.likeCount.equalsIgnoreCase("0")) {
			findViewById(R.id.liked_view_frame).setVisibility(View.GONE);
		} else {
			findViewById(R.id.liked_view_frame).setVisibility(View.VISIBLE);

			likeGrid.setAdapter(new LikeAvatarAdapter(this, pd));
			likeCountText.setText(new StringBuilder().append(pd.errDesc.likeCount)
					.append(getResources().getString(R.string.information_talent_ceru_good)).toString());
		}

	}

	@SuppressLint("ResourceAsColor")
	private void initViews() {
		emptyResponseLayout = (RelativeLayout) findViewById(R.id.layout_empty_response);
		inputBar = (LinearLayout) findViewById(R.id.input_bar);
		titleBar = (RelativeLayout) findViewById(R.id.title_bar);
		titleText = (TextView) findViewById(R.id.text_title_name);

		titleText.setText(getString(R.string.user_record_recoed));

		backButton = (ImageButton) findViewById(R.id.back);
		moreButton = (ImageButton) findViewById(R.id.btn_title_more);
		moreButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);

		commentInput = (EditText) findViewById(R.id.et_content);

		shareLayout = (RelativeLayout) findViewById(R.id.layoutbtn_title_share);
		// When the application's China flag is off, the share button is hidden, though its click
		// listener is still set below.
		if (!MyApplication.getInstance().isChinaCountry) {
			shareLayout.setVisibility(View.GONE);
		}
		shareLayout.setOnClickListener(this);

		sendButton = (Button) findViewById(R.id.send_button);

		screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

		// For example, a 1080px-wide screen gives a single-image height cap of 648.
		maxImageHeight = screenWidth * 3 / 5;

		sendButton.setOnClickListener(this);
		responseListView = (MeasureListView) findViewById(R.id.listview_response);
		responseListView.setOnItemClickListener(itemClickListener);

		// Applies the keyboard-hiding touch listener to the input bar and, recursively, to every
		// non-EditText view inside it.
		setupUI(findViewById(R.id.input_bar));

		userIconView = (CircleImageView) findViewById(R.id.imgbtn_topic_icon);
		userNameView = (TextView) findViewById(R.id.text_topic_name);
		brandView = (TextView) findViewById(R.id.text_brand_name);
		createTimeView = (TextView) findViewById(R.id.text_topic_time);
		positionView = (TextView) findViewById(R.id.text_buzz_position);
		contentView = (TextView) findViewById(R.id.text_echo_content);

		imageGrid = (NoScrollGridView) findViewById(R.id.gridview_photo);
		imageGrid2 = (NoScrollGridView) findViewById(R.id.gridview_photo2);

		responseCountView = (TextView) findViewById(R.id.text_count_reply);
		likeCountView = (TextView) findViewById(R.id.imgbtn_topic_reply);
		likeLabelView = (TextView) findViewById(R.id.text_count_like);
		rippleLike = (RippleView) findViewById(R.id.view_topic_reply);

		singleImage = (ImageView) findViewById(R.id.iv_content);

		tagImage = (ImageView) findViewById(R.id.iv_tag);

		moreImage = (ImageView) findViewById(R.id.ibtn_more);

		likeGrid = (GridView) findViewById(R.id.gridview_recently_liked);
		likeCountText = (TextView) findViewById(R.id.liked_view_count);
		Button allLikeButton = (Button) findViewById(R.id.rl_all);

		// The tag icon is always hidden and the more icon always shown, and the more icon opens
		// the menu listener.
		tagImage.setVisibility(View.GONE);
		moreImage.setVisibility(View.VISIBLE);

		moreImage.setOnClickListener(new TopicMenuClickListener(this));

		allLikeButton.setOnClickListener(new LikeListClickListener(this));

	}

	// 动态计算listview高度
	public static void setListViewHeightByChildren(ListView listView) {

		// The cast requires the list's adapter to be a CommentListAdapter; any other adapter type
		// throws ClassCastException here.
		CommentListAdapter mAdapter = (CommentListAdapter) listView.getAdapter();

		if (mAdapter == null) {
			return;
		}

		int totalHeight = 0;

		Logger.debug("len============", "" + mAdapter.getCount());

		int len = mAdapter.getCount();
		// Each row is built fresh with no convertView and measured unspecified. For example, three
		// 120px rows with a 2px divider give 360 + 2*2 = 364.
		for (int i = 0; i < len; i++) {
			View listItem = mAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Expects at least one row; with zero rows the divider term becomes negative. The callers
		// only call this for a non-empty list.
		totalHeight += (listView.getDividerHeight() * (mAdapter.getCount() - 1));

		params.height = totalHeight;

		Logger.debug("BasedOnChildren============", "" + params.height);

		listView.setLayoutParams(params);

	}

	/**
	 * Requests the post detail; TopicDetailRequestCallback receives the reply.
	 */
	private void loadPostDetail() {
		httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("postID", postId);

		// Language choice: "zh_cn" when the China flag is set, otherwise "indonesia" when the
		// Indonesia flag is set, otherwise "english".
		if (MyApplication.getInstance().isChinaCountry == true) {
			params.addBodyParameter("lang", "zh_cn");
		} else {
			if (MyApplication.getInstance().isIndonesia) {
				params.addBodyParameter("lang", "indonesia");
			} else {
				params.addBodyParameter("lang", "english");
			}
		}

		HttpHelper.postJsonWithParams("http://api.example/SnsController/getPostOf32", params,
				new TopicDetailRequestCallback(this));
	}

	/**
	 * Shows the loading popup first, then posts the response. isLike is 0 for a comment and 1 for
	 * the like button (with content "0"), and it is passed on to the callback.
	 */
	public void sendResponse(int isLike, String response) {
		showLoadingPopup();

		RequestParams params = new RequestParams();
		params.addBodyParameter("postID", postId);
		params.addBodyParameter("content", response);
		params.addBodyParameter("like", Integer.toString(isLike));
		params.addBodyParameter("type", Integer.toString(isLike));
		params.addBodyParameter("parentID", parentId);

		HttpHelper.postJsonWithParams("https://api.example/SnsController/addResponse", params,
				new TopicDetailActionCallback(this, isLike));
	}

	/**
	 * An EditText's text is an Editable, which is Spannable, so for any EditText the cursor is
	 * placed after the last character.
	 */
	public void moveCursorToEnd(EditText et) {
		CharSequence text = et.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	// 动态计算listview高度
	public void setListViewHeight(ListView listView) {
		// Same row-plus-divider sum as setListViewHeightByChildren, but it accepts any ListAdapter
		// and logs the running total after each row.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();

			Logger.debug("totalHeight============", "" + totalHeight);
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

		Logger.debug("params.height ============", "" + params.height);

		listView.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		String feedback;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.send_button:
			// The input is trimmed first, so text made only of whitespace counts as empty and
			// shows the toast.
			feedback = commentInput.getText().toString().trim();
			if (TextUtils.isEmpty(feedback)) {
				Toast.makeText(TopicDetailActivity_New.this, ResourceUtils.getString(getApplicationContext(), R.string.inputm_empty), Toast.LENGTH_SHORT).show();
			} else if (feedback.contains("@" + replyPrefix + ":")) {
				// Splits at the first colon only. With replyPrefix "Sam", the input "@Sam: hi"
				// gives ["@Sam", " hi"], so " hi" is sent; "@Sam:" alone leaves an empty second
				// part and shows the empty toast.
				String[] contents = feedback.split(":", 2);
				if (!contents[1].contentEquals("")) {
					sendResponse(0, contents[1]);
				} else {
					Toast.makeText(TopicDetailActivity_New.this, ResourceUtils.getString(getApplicationContext(), R.string.inputm_empty), Toast.LENGTH_SHORT).show();
				}
			} else {
				sendResponse(0, feedback);
			}
			break;
		case R.id.topic_detail_avatar:
		case R.id.topic_detail_name:
			// Opens the author's profile with the author's user ID under the "ID" extra.
			intent = new Intent(getApplicationContext(), PersonmainActiviity1.class);
			intent.putExtra("ID", userId);
			startActivity(intent);
			break;
		case R.id.ivbtn_choosephoto:
			// The viewer always opens at index 1 of photoUrls.
			openPhotoViewer(1, photoUrls);
			break;
		case R.id.topic_detail_follow:
			// isFriend "1" posts addFriend with the author's ID; anything else posts delFriend.
			if (isFriend.contentEquals("1")) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("userID", postDetail.errDesc.postDetail.UserID);
				HttpHelper.postJsonWithParams("https://api.example/SnsController/addFriend", params,
						new TopicDetailFollowCallback(
						this));
			} else {
				// 取消关注
				RequestParams params = new RequestParams();
				params.addBodyParameter("userID", postDetail.errDesc.postDetail.UserID);
				HttpHelper.postJsonWithParams("https://api.example/SnsController/delFriend", params,
						new TopicDetailUnfollowCallback(this));
			}
			break;
		case R.id.input_button:
			// Focus moves to the comment input before the soft keyboard is toggled, so typing
			// lands in it.
			commentInput.requestFocus();
			InputMethodManager manager = ((InputMethodManager) commentInput.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE));
			manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.topic_detail_like:
			// Liking goes through sendResponse, so it also shows the loading popup and sends an
			// empty parent ID unless one was set.
			sendResponse(1, "0");
			break;
		case R.id.layoutbtn_title_share:
			if (shareFlag) {
				// The share text is "name:content"; when the content is empty, a localized
				// placeholder takes its place, e.g. "Sam:" + placeholder. The image is the first
				// file, or "" when there are none.
				shareUrl = "http://api.example/Share/post/" + postDetail.errDesc.postDetail.ID + "?share=1";
				shareTitle = postDetail.errDesc.postDetail.UserName;
				if (postDetail.errDesc.postDetail.Content.contentEquals("")) {
					shareContent = shareTitle + ":"
							+ getApplicationContext().getString(R.string.friends_share_null_content);
				} else {
					shareContent = shareTitle + ":" + postDetail.errDesc.postDetail.Content;
				}
				String image = postDetail.errDesc.postDetail.File.size() > 0 ? postDetail.errDesc.postDetail.File
						.get(0) : "";
						ShareDialog2 dialog = new ShareDialog2(context, shareUrl, shareTitle, shareContent, image);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		// Order matters: the layout is set before initViews looks up views, photoUrls is created
		// before any binding can append to it, and the detail request goes last so that every view
		// exists by the time its reply is bound.
		super.onCreate(arg0);

		setContentView(R.layout.activity_topicdetail_new);
		StatusBarHelper.setStatusBarColor(true, false, this, R.color.color_statusbar);

		context = this;

		// The isRegistered check avoids registering the same subscriber twice; onDestroy removes
		// the registration.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		Intent intent = getIntent();
		postId = intent.getStringExtra("postID");
		sign = intent.getIntExtra("sign", 0);
		device = intent.getStringExtra("Device");
		photoUrls = new ArrayList<String>();

		initViews();

		loadPostDetail();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}

	/**
	 * Follows the EventBus convention where a method named onEventMainThread receives posted
	 * events on the main thread. Only an event with flags 62 and index 1 closes this screen; any
	 * other event is ignored.
	 */
	public void onEventMainThread(ListItem event) {
		if (event.flags == 62) {
			switch (event.index) {
			case 1:
				finish();
				break;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume for page tracking; onResume also logs the
		// "MomentsDetail" event each time the screen returns.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		MobclickAgent.onEvent(getApplicationContext(), "MomentsDetail");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Shown here rather than in onCreate because the popup needs titleText to be attached to a
		// window.
		if (firstFocus) {
			showLoadingPopup();
			firstFocus = false;
		}
	}

	// 监听软键盘的点击事件
	public void setupUI(View view) {

		// Set up touch listener for non-text box views to hide keyboard.
		if (!(view instanceof EditText)) {

			// EditText views are skipped so that touching the input does not trigger the
			// keyboard-hiding listener.
			view.setOnTouchListener(new TopicDetailHideKeyboardListener(this));

		}

		// If a layout container, iterate over children and seed recursion.
		if (view instanceof ViewGroup) {

			// Walks the whole subtree depth-first, so nested containers get the listener too.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

				View innerView = ((ViewGroup) view).getChildAt(i);

				setupUI(innerView);
			}
		}
	}

	/**
	 * Accessors for the callbacks and listeners of this screen.
	 */
	public static Context getContext(TopicDetailActivity_New activity) {
		return activity.context;
	}

	public static String getPostId(TopicDetailActivity_New activity) {
		return activity.postId;
	}

	public static String getUserId(TopicDetailActivity_New activity) {
		return activity.userId;
	}

	public static int getSign(TopicDetailActivity_New activity) {
		return activity.sign;
	}

	public static EditText getCommentInput(TopicDetailActivity_New activity) {
		return activity.commentInput;
	}

	public static TextView getLikeCountView(TopicDetailActivity_New activity) {
		return activity.likeCountView;
	}

	public static PopupWindow getPopupWindow(TopicDetailActivity_New activity) {
		return activity.popupWindow;
	}

	public static LoadingView getLoadingView(TopicDetailActivity_New activity) {
		return activity.loadingView;
	}

	public static List<PostDetailBean.errDesc.Response> getResponseList(TopicDetailActivity_New activity) {
		return activity.responseList;
	}

	public static void setIsFriend(TopicDetailActivity_New activity, String isFriend) {
		activity.isFriend = isFriend;
	}

	public static void setShareFlag(TopicDetailActivity_New activity, boolean shareFlag) {
		activity.shareFlag = shareFlag;
	}

	public static void setParentId(TopicDetailActivity_New activity, String parentId) {
		activity.parentId = parentId;
	}

	public static void bindPostDetail(TopicDetailActivity_New activity, PostDetailBean pd) {
		// Static bridge that lets callback classes bind a loaded bean into this activity's private
		// views.
		activity.bindPostDetail(pd);
	}

	public static void reloadPostDetail(TopicDetailActivity_New activity) {
		// Sends the detail request again, with the same post ID and language choice as on first
		// load.
		activity.loadPostDetail();
	}

	public static void openPhotos(TopicDetailActivity_New activity, int position, ArrayList<String> urls) {
		activity.openPhotoViewer(position, urls);
	}

	public static void sendLike(TopicDetailActivity_New activity, int type, TextView likeButton, String postId) {
		// Bridges to the like request; postId here is the ID sent in the request, which need not
		// be this screen's post.
		activity.sendLikeRequest(type, likeButton, postId);
	}

	public static void removeLike(TopicDetailActivity_New activity, TextView likeButton, String postId) {
		// Bridges to the like-removal request for the given post ID and button.
		activity.removeLikeRequest(likeButton, postId);
	}

}
