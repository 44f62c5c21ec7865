/*
 * Shows a pull-to-refresh list of users fetched from the server and opens a user's profile page
 * when a row is tapped. onCreate reads the forward extras, wires the views, then posts the
 * request. BeFriendsListCallback receives the reply together with this activity and a Gson
 * instance. The static accessors let outside code reach the adapter and list view. A pull refresh
 * runs BeFriendsRefreshTask one second later.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.BeFriendsListBean;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import unnamed.BeFriendsListCallback;
import unnamed.BeFriendsRefreshTask;
import unnamed.FriendsAdapter;
import unnamed.HttpHelper;
import unnamed.RefreshListener2;
import unnamed.ResourceUtils;

public class BeFriendsListActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, RefreshListener2 {
	private TextView titleView;// 标题
	private ImageButton backBtn;
	private ImageButton addBtn;
	private RefreshListView listView;// 列表
	private FriendsAdapter adapter; // 适配器
	private String selectedUserId, selectedUserName ,selectedIcon,forwardMsgId;
	public BeFriendsListBean listBean;
	private boolean forward=false;

	/**
	 * Static accessors let code that holds only the activity reference read or replace its private
	 * adapter and list view.
	 */
	public static FriendsAdapter getAdapter(BeFriendsListActivity activity) {
		return activity.adapter;
	}
	public static void setAdapter(BeFriendsListActivity activity, FriendsAdapter adapter) {
		activity.adapter = adapter;
	}
	public static RefreshListView getListView(BeFriendsListActivity activity) {
		return activity.listView;
	}
	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(ResourceUtils.getString(getApplicationContext(), R.string.befriend_list));
		backBtn = (ImageButton) findViewById(R.id.title_back);
		addBtn = (ImageButton) findViewById(R.id.title_add_ibt);
		backBtn.setOnClickListener(this);
		addBtn.setOnClickListener(this);
		addBtn.setVisibility(View.GONE);
		listView = (RefreshListView) findViewById(R.id.refresh_list);
		listView.setonRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	private void loadFriends() {
		// No request body is built here; the callback holds this activity and the Gson instance
		// for handling the reply.
		final String url = "http://appserv.example/SnsController/getBeFriend";
		final Gson gson = new Gson();
		final BeFriendsListCallback listCallback = new BeFriendsListCallback(this, gson);
		HttpHelper.postJson(url,listCallback);
	}
	@Override
	public void onRefresh() {
		// new Handler() binds to the calling thread's looper, so the task runs on that thread
		// after 1000 ms.
		new Handler().postDelayed(new BeFriendsRefreshTask(this), 1000);
	}

	/**
	 * Load-more requests are ignored.
	 */
	@Override
	public void onLoadMore() {
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_befriend);
		forwardMsgId=getIntent().getStringExtra("forward_msg_id");
	    // forward is false when the launching intent lacks the extra.
	    forward = getIntent().getBooleanExtra("forward", false);
		initViews();
		loadFriends();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast requires every row item to be BeFriendsListData.
		BeFriendsListBean.BeFriendsListData data = (BeFriendsListBean.BeFriendsListData) listView.getItemAtPosition(position);
		selectedUserId = data.UserID;
		selectedUserName = data.UserName;
		selectedIcon=data.Icon;
		// isRefreshing is static and shared by every RefreshListView. While it is set, a tap only
		// records the selection. Only the user id is passed on to the profile page.
		if (!RefreshListView.isRefreshing) {
			Intent intent = new Intent(this, PersonmainActiviity1.class);// 个人主页
			intent.putExtra("ID", selectedUserId);
			startActivity(intent);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
