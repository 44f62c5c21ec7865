/*
 * Shows the user's friends in a pull-to-refresh list and opens a friend's page on tap. onCreate
 * reads the forwarding extras, binds the title bar and list, then posts a request for the friend
 * list. The callback for that request is built with this activity and a fresh Gson, and can set
 * the adapter and reach the list through the static accessors. A pull-down schedules
 * FriendsListRefreshTask one second later, and loading more does nothing.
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
import com.zalriro.flypowersmart.beans.FriendsListBean;
import com.zalriro.flypowersmart.beans.FriendsListBean.FriendsListData;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import unnamed.FriendsAdapter2;
import unnamed.FriendsListCallback;
import unnamed.FriendsListRefreshTask;
import unnamed.HttpHelper;
import unnamed.RefreshListener2;
import unnamed.ResourceUtils;

public class FriendsListActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, RefreshListener2 {

	
	
	private ImageButton backButton;
 	private TextView titleText;
 	private ImageButton rightButton;
	
	private RefreshListView friendsListView;
	public FriendsListBean friendsList;
	private FriendsAdapter2 adapter;
	
	/**
	 * Read from the launching intent, and false when the intent does not carry it.
	 */
	private boolean forward = false;
	private String forwardMsgId;
	
	private String friendId;
	private String friendName;
	private String friendIcon;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friendslist);
		forwardMsgId = getIntent().getStringExtra("forward_msg_id");
		forward = getIntent().getBooleanExtra("forward", false);
		initViews();
		loadFriends();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.textview_title);
		titleText.setText(ResourceUtils.getString(getApplicationContext(), R.string.friend_lsit));
		backButton = (ImageButton) findViewById(R.id.button_title_back);
		rightButton = (ImageButton) findViewById(R.id.imagebutton_title_right);
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		// The right button gets the click listener but is hidden, and onClick has no case for it.
		rightButton.setVisibility(View.GONE);
		
		friendsListView = (RefreshListView) findViewById(R.id.listview_friends_list);

		friendsListView.setonRefreshListener(this);// 注册下拉刷新数据的监听器
		friendsListView.setOnItemClickListener(this);
	}

	public static FriendsAdapter2 getAdapter(FriendsListActivity activity) {
		return activity.adapter;
	}
	
	public static void setAdapter(FriendsListActivity activity, FriendsAdapter2 adapter) {
		activity.adapter = adapter;
	}
	
	public static RefreshListView getListView(FriendsListActivity activity) {
		return activity.friendsListView;
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		// The Handler is bound to the calling thread's looper, and the task runs after a 1000 ms
		// delay.
		new Handler().postDelayed(new FriendsListRefreshTask(this), 1000);
	}

	// 上拉刷新
	@Override
	public void onLoadMore() {
		
	}
	
	/**
	 * 请求好友列表， 处理返回数据
	 */
	private void loadFriends() {
		Gson gson = new Gson();
		String url = "http://api.example/SnsController/getMyFriend";
		// A fresh Gson goes to the callback together with this activity, for parsing the reply.
		HttpHelper.postJson(url, new FriendsListCallback(this, gson));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.button_title_back:
			finish();
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The item is looked up through the list view, not the adapter, so the clicked
			// position maps correctly even if the list adds header rows.
			FriendsListData item = (FriendsListData) friendsListView.getItemAtPosition(position); 
			friendId = item.FriendID;
			friendName = item.UserName;
			friendIcon = item.Icon;

			
			// The friend's page opens only while RefreshListView's static scrolling flag is false.
			// A tap during a scroll still records the friend fields above but opens nothing.
			if(!RefreshListView.isScrolling){
				Intent intent = new Intent(this, PersonmainActiviity1.class);
				intent.putExtra("ID", friendId);
				startActivity(intent);
			}
	}
	/**
	 * Paired with onPause so the analytics agent can time this screen's session.
	 */
	@Override  
    public void onResume() {  
        super.onResume();  
        MobclickAgent.onResume(this);
    }  
      
    @Override  
    public void onPause() {  
        super.onPause();  
        MobclickAgent.onPause(this);
    }  
	
}
