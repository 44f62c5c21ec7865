/*
 * Lists the users who liked a post, reusing the notification layout and paging them with a POST
 * request keyed by the post id from the intent. The title shows the like count from the caller
 * followed by a localized label. A refresh listener and a response handler, both separate classes,
 * call back through reloadLikes, getListView and getGson. They can also use the public users list,
 * adapter and page field.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.LikelistBean.UserData;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpHelper;
import unnamed.LikelistAdapter;
import unnamed.LikelistRefreshListener;
import unnamed.LikelistResponseHandler;
import unnamed.ResourceUtils;

/**
 * 列出帖子的点赞用户
 */
public class LikelistActivity extends Activity implements OnClickListener {

	private RefreshListView listView;
	public LikelistAdapter adapter;

	@SuppressWarnings("unused")
	private ImageView backButton;
	private TextView countText;

	public List<UserData> users = new ArrayList<UserData>();
	private String postId;
	private String likeCount;
	/**
	 * Never given a start value, so it is 0 and the first request sends page "0", unlike
	 * InformActivity, which starts at 1.
	 */
	public int page;
	private Gson gson;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inform);

		Intent intent = getIntent();
		postId = intent.getStringExtra("postID");
		// Kept as text only for the title; if the extra is absent, the title begins with "null".
		likeCount = intent.getStringExtra("likecount");

		initViews();
		loadLikeList();
	}

	private void initViews() {
		listView = (RefreshListView) findViewById(R.id.activity_inform_listv);
		listView.setFastScrollEnabled(false);
		listView.setonRefreshListener(new LikelistRefreshListener(this));

		backButton = (ImageView) findViewById(R.id.btn_backbtn);
		backButton.setOnClickListener(this);

		countText = (TextView) findViewById(R.id.textviewID);
		countText.setText(likeCount
				+ ResourceUtils.getString(LikelistActivity.this, R.string.post_like));
	}

	private void loadLikeList() {
		gson = new Gson();
		RequestParams params = new RequestParams();
		params.addBodyParameter("postID", postId);
		// The language follows the application's country flag: zh-cn when it is true, english
		// otherwise.
		params.addBodyParameter("lang", MyApplication.getInstance().isChinaCountry?"zh-cn":"english");
		params.addBodyParameter("page", Integer.toString(page));

		HttpHelper.postJsonWithParams("http://appserv.example/SnsController/getLikeListByPostID", params,
				new LikelistResponseHandler(this));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_backbtn:
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Requests the stored page again with the same post id and a fresh Gson.
	 */
	public static void reloadLikes(LikelistActivity activity) {
		activity.loadLikeList();
	}

	public static RefreshListView getListView(LikelistActivity activity) {
		return activity.listView;
	}

	public static Gson getGson(LikelistActivity activity) {
		return activity.gson;
	}
}
