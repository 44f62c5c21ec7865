/*
 * Lists the user's notification messages in a pull-to-refresh list, fetched page by page with a
 * POST request, and opens the related post when one is tapped. onCreate builds the list, sends the
 * first request, then sets up a hidden error view whose reload button goes to a separate listener.
 * The response, refresh and reload callbacks are separate classes that reach page, gson, the list
 * view, the error view and the loaded flag through the static accessors, and they can fill the
 * public messages list and adapter. Tapping an item first posts a read mark for that message, then
 * opens the detail screen.
 */
package com.zalriro.flypowersmart.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.MessageBean;
import com.zalriro.flypowersmart.beans.MessageBean.MessageData;
import com.zalriro.flypowersmart.views.FailLoadViewNew;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.HttpHelper;
import unnamed.InformAdapter;
import unnamed.InformCallback;
import unnamed.InformClickListener;
import unnamed.InformResponseCallback;
import unnamed.InformTextCallback;
import unnamed.Logger;
import unnamed.ResourceUtils;
import unnamed.StatusBarHelper;

@SuppressLint("SimpleDateFormat")
public class InformActivity extends Activity implements OnClickListener, OnItemClickListener {
	private RefreshListView listView;
	public InformAdapter adapter;

	@SuppressWarnings("unused")
	private ImageView backButton;
	private TextView titleText;

	public MessageBean message;
	/**
	 * Public formats for the callbacks: a full date-time pattern, and a shorter month-day-time
	 * pattern that uses Chinese unit characters.
	 */
	public SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	public SimpleDateFormat timeFormat = new SimpleDateFormat("M月dd日 HH:mm");

	public List<MessageData> messages = new ArrayList<MessageData>();
	/**
	 * Page number sent with each request, starting at 1; setPage lets the callbacks move or reset
	 * it.
	 */
	private int page = 1;
	private FailLoadViewNew failView;
	/**
	 * Set true at the end of onCreate, once the first request has been sent rather than answered;
	 * callbacks change it through setDataLoaded.
	 */
	private boolean dataLoaded;
	private Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_inform);
		StatusBarHelper.initStatusBar(true, false, this, R.color.topline);

		initViews();
		loadMessages();
		initFailView();

		dataLoaded = true;
	}

	/**
	 * 初始化加载数据错误视图
	 */
	private void initFailView() {
		failView = (FailLoadViewNew) findViewById(R.id.friend_wrong_load);
		failView.setVisible(false);
		failView.setLineOneText(getString(R.string.data_error));
		failView.setTopImageResoure(R.drawable.other_wrong_load);
		failView.setOnReloadClickListner(new InformClickListener(this));
	}

	private void initViews() {
		listView = (RefreshListView) findViewById(R.id.activity_inform_listv);
		listView.setOnItemClickListener(this);
		listView.setFastScrollEnabled(false);
		listView.setonRefreshListener(new InformCallback(this));

		backButton = (ImageView) findViewById(R.id.btn_backbtn);
		backButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.textviewID);
		titleText.setText(ResourceUtils.getString(InformActivity.this,
				R.string.inform_titleString));
	}

	private void loadMessages() {
		// A new Gson is created on each load, and the callbacks fetch it through getGson to parse
		// the reply.
		gson = new Gson();
		RequestParams params = new RequestParams();
		// type and state are always sent as 0; page carries the current page, e.g. "1" on the
		// first load.
		params.addBodyParameter("type", "0");
		params.addBodyParameter("state", "0");
		params.addBodyParameter("page", Integer.toString(page));

		HttpHelper.postJsonWithParams("http://appserv.example/SnsController/getMessage", params,
				new InformResponseCallback(this));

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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps are ignored while the shared RefreshListView flag says a refresh is running.
		if (!RefreshListView.isRefreshing) {
			// 先将消息标记为已读
			RequestParams params = new RequestParams();
			// Item positions run one ahead of message indexes, so position 1 maps to messages[0].
			params.addBodyParameter("id", messages.get(position - 1).ID);
			HttpHelper.postJsonWithParams("http://appserv.example/SnsController/readMessage", params,
					new InformTextCallback(this));

			// 再看帖子
			Intent intent = new Intent();
			intent.setClass(InformActivity.this, TopicDetailActivity_New.class);
			Logger.log("debug0901",
					"MainID=" + messages.get(position - 1).MainID);
			// The message's MainID is what the detail screen receives as postID.
			intent.putExtra("postID", messages.get(position - 1).MainID);
			startActivity(intent);

		}
	}

	/**
	 * Sends a request for whatever page is stored, so callers set page first through setPage.
	 */
	public static void reloadMessages(InformActivity activity) {
		activity.loadMessages();
	}

	public static void setPage(InformActivity activity, int page) {
		activity.page = page;
	}

	public static void setDataLoaded(InformActivity activity, boolean dataLoaded) {
		activity.dataLoaded = dataLoaded;
	}

	public static int getPage(InformActivity activity) {
		return activity.page;
	}

	public static RefreshListView getListView(InformActivity activity) {
		return activity.listView;
	}

	public static FailLoadViewNew getFailView(InformActivity activity) {
		return activity.failView;
	}

	public static Gson getGson(InformActivity activity) {
		return activity.gson;
	}

	public static boolean isDataLoaded(InformActivity activity) {
		return activity.dataLoaded;
	}

}
