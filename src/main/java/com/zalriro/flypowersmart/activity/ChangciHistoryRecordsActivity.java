/*
 * onCreate shows the day (taken from the extra, or today) and posts a refresh task 300 ms later.
 * Loading a day goes through loadDetailData, which reads the local JSON cache and shows it at
 * once, then asks the server when there is no cache or when fromServer forces it. setDesc takes
 * the server's record, keeps whichever of the two records has more strokes, and flags the day for
 * upload when the local one is larger; uploadPending then posts the local record. buildSessions
 * turns the current record into the list that SessionAdapter shows, and the static wrappers give
 * outside listener and callback classes access to the private state.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.ChangCiBean;
import com.zalriro.flypowersmart.beans.ChangCiData;
import com.zalriro.flypowersmart.beans.Data;
import com.zalriro.flypowersmart.beans.DetailDataBean;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import unnamed.AppConstants;
import unnamed.ChangciActionListener;
import unnamed.ChangciRefreshListener;
import unnamed.ChangciRefreshTask;
import unnamed.ChangciTouchListener;
import unnamed.DateUtils;
import unnamed.DetailDataCallback;
import unnamed.HttpHelper;
import unnamed.ItemClickListener;
import unnamed.PopupDismissListener2;
import unnamed.PopupToggleClickListener;
import unnamed.PreferenceUtils;
import unnamed.ProtocolUtils;
import unnamed.SessionAdapter;
import unnamed.UploadFailureCallback;

/**
 * 场次记录：一天的挥拍明细（本地缓存 日期.zalriro，没有时向服务器要）按间隔超过 120 秒切成场次（至少 50 拍），
 * 列出每场的时间、综合指数、时长和最快球速；点一场打开场次分享卡片。标题上的日期弹出有记录的日期可换一天。
 * 本地记录比服务器多时记下待上传，之后上传。Extra "date" (yyyy-MM-dd)，缺省为今天。
 */
public class ChangciHistoryRecordsActivity extends Activity implements View.OnClickListener {

	private static final String DETAIL_URL = "http://appserv.example/SportController/getSportDetailTotal";
	private static final String UPLOAD_URL = "https://appserv.example/SportController/addSportDetailTotal";

	private final Gson gson = new Gson();
	/**
	 * The day being shown, in yyyy-MM-dd form; it also names the cache file and the pending-upload
	 * key, and setDesc drops replies for any other day.
	 */
	private String date;
	/**
	 * The record the list is built from; it is null when there is no cache for the day and no
	 * server reply has arrived yet.
	 */
	private DetailDataBean currentRecord;
	/**
	 * The sessions last built from currentRecord; selectItem indexes into this list, so it must
	 * match what the adapter shows.
	 */
	private ChangCiBean sessions;
	private TextView dateText;
	private RefreshListView listView;
	private LoadingStateView refreshView;
	private PopupWindow popupWindow;
	private View popupContent;
	private ArrayAdapter<String> dateAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changci_history_records);
		date = getIntent().getStringExtra("date");
		if (date == null) {
			date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		}
		findViewById(R.id.ib_changci_history_back).setOnClickListener(this);
		dateText = (TextView) findViewById(R.id.tv_changci_history_date);
		dateText.setText(date);
		dateText.setOnTouchListener(new ChangciTouchListener(this, dateText));
		refreshView = (LoadingStateView) findViewById(R.id.lsv_changci_history);
		refreshView.setOnRetryClickListener(new ChangciActionListener(this));
		listView = (RefreshListView) findViewById(R.id.lv_changci_history);
		listView.setonRefreshListener(new ChangciRefreshListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		popupWindow = buildPopup();
		// The first load is left to a task posted 300 ms after creation rather than run inside
		// onCreate.
		new Handler().postDelayed(new ChangciRefreshTask(this), 300);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ib_changci_history_back) {
			finish();
		}
	}

	/** 有明细缓存的日期，新的在前 */
	private PopupWindow buildPopup() {
		dateAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		ListView dates = new ListView(this);
		dates.setBackgroundColor(Color.parseColor("#2e2a4a"));
		dates.setAdapter(dateAdapter);
		dates.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				togglePopup(dateText, popupWindow);
				// loadDetailData runs before uploadPending, so currentRecord and pendingKey
				// already refer to the picked day when the upload check happens.
				loadDetailData(dateAdapter.getItem(position), 0, 0);
				uploadPending();
			}
		});
		popupContent = dates;
		popupContent.setOnClickListener(new PopupToggleClickListener(this, dateText));
		return new PopupWindow(dates, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
	}

	private void togglePopup(View anchor, PopupWindow window) {
		// While the popup is showing, a tap only starts the out animation; its listener is given
		// the window, so the dismissal waits for the animation.
		if (window.isShowing()) {
			Animation out = AnimationUtils.loadAnimation(this, R.anim.popmenu_out_anim);
			out.setAnimationListener(new PopupDismissListener2(this, window));
			popupContent.startAnimation(out);
			return;
		}
		// The list is rebuilt on every opening, so dates cached since the last opening also
		// appear.
		dateAdapter.clear();
		// File.list returns null when the folder is missing or unreadable, and the popup then
		// opens empty.
		String[] names = new File(AppConstants.dataPath).list();
		if (names != null) {
			// Because the names start with yyyy-MM-dd, reverse string order puts the newest day
			// first.
			Arrays.sort(names, Collections.reverseOrder());
			for (String name : names) {
				if (name.endsWith(".zalriro")) {
					// Strips the 8-character suffix and keeps the date part that loadDetailData
					// expects.
					dateAdapter.add(name.substring(0, name.length() - ".zalriro".length()));
				}
			}
		}
		window.showAsDropDown(anchor);
		popupContent.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popmenu_in_anim));
	}

	private DetailDataBean readLocal(String day) {
		File file = new File(AppConstants.dataPath + day + ".zalriro");
		if (!file.exists()) {
			return null;
		}
		// The whole file is parsed as one DetailDataBean in JSON.
		return gson.fromJson(ProtocolUtils.readString(file.getAbsolutePath()), DetailDataBean.class);
	}

	/**
	 * 显示某天的场次：有本地记录就用，没有（或 fromServer 非 0）时向服务器要，回复经 setDesc 进来。
	 * selection 是显示后滚到的场次。
	 */
	private void loadDetailData(String day, int selection, int fromServer) {
		date = day;
		// The screen switches to the new day and shows the cached sessions before any network
		// call, so the list is not blank while it waits.
		dateText.setText(day);
		currentRecord = readLocal(day);
		showSessions(selection);
		// A non-zero fromServer asks the server even when a cache exists; reloadRecords passes 0,
		// so a cached day makes no request.
		if (currentRecord == null || fromServer != 0) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("date", day);
			HttpHelper.postJsonWithParams(DETAIL_URL, params, new DetailDataCallback(this));
		}
	}

	private static int strokes(DetailDataBean record) {
		// A null-safe stroke count, used only to compare the local record with the server's.
		return record == null || record.Data == null ? 0 : record.Data.size();
	}

	/** 服务器上的明细：拍数多于本地的替换本地；本地多的记为待上传 */
	private void setDesc(DetailDataBean detail) {
		// A reply for a day that is no longer shown is dropped, so a slow answer cannot replace a
		// newer choice.
		if (!date.equals(detail.Date)) {
			return;
		}
		// Equal counts change nothing. For example, server 120 and local 80 lets the server record
		// win, while server 80 and local 120 sets the upload flag.
		if (strokes(detail) > strokes(currentRecord)) {
			currentRecord = detail;
		} else if (strokes(currentRecord) > strokes(detail)) {
			PreferenceUtils.putBoolean(this, pendingKey(), true);
		}
		// Always redraws from the top, because the set of sessions may have changed.
		showSessions(0);
	}

	private String pendingKey() {
		// One flag per day, so pending uploads for different days stay independent.
		return "changci_upload_" + date;
	}

	private void showSessions(int selection) {
		sessions = buildSessions(currentRecord);
		listView.setAdapter(new SessionAdapter(this, sessions));
		// A day with no record, or with no run of 50 strokes, shows the error state instead of an
		// empty list.
		if (sessions.dataList.isEmpty()) {
			refreshView.showError();
		} else {
			refreshView.showContent();
			// Clamps the wanted position to the last session; for example, selection 5 with 3
			// sessions selects index 2.
			listView.setSelection(Math.min(selection, sessions.dataList.size() - 1));
		}
	}

	private void uploadPending() {
		String key = pendingKey();
		// Nothing is sent unless there is a record and the flag for this day is set.
		if (currentRecord == null || !PreferenceUtils.getBoolean(this, key, false)) {
			return;
		}
		HttpUtils http = new HttpUtils();
		// Uses the shared cookie store from ProtocolUtils, so this request carries the same
		// cookies as the app's other calls.
		http.configCookieStore(ProtocolUtils.cookieStore);
		RequestParams params = new RequestParams();
		// The upload field holds a JSON array, so the single record is wrapped in brackets.
		params.addBodyParameter("data", "[" + gson.toJson(currentRecord) + "]");
		http.send(HttpRequest.HttpMethod.POST, UPLOAD_URL, params, new UploadFailureCallback(this, key));
	}

	private void selectItem(int position) {
		// Ignores clicks that arrive before the first build and any position outside the session
		// list.
		if (sessions == null || position < 0 || position >= sessions.dataList.size()) {
			return;
		}
		ChangCiData data = sessions.dataList.get(position);
		Intent intent = new Intent(this, ChangCiShareActivity.class);
		intent.putExtra("changciInfo", data);
		intent.putExtra("timeStemp", date);
		// The sport type passed to the share page is derived from this session's koushaNum and
		// tiaoqiuNum.
		intent.putExtra("sportTypeID", ProtocolUtils.getSportType(data.koushaNum, data.tiaoqiuNum));
		startActivity(intent);
	}

	/**
	 * 按时间排序后，相邻两拍间隔超过 120 秒处分场，不足 50 拍的不算一场；指数与场次页的算法相同
	 * （各项限制在 40..100）。
	 */
	static ChangCiBean buildSessions(DetailDataBean record) {
		ChangCiBean bean = new ChangCiBean();
		bean.dataList = new ArrayList<ChangCiData>();
		// Without a record the result is an empty list with no date set.
		if (record == null || record.Data == null) {
			return bean;
		}
		bean.date = record.Date;
		// Sorts a copy, so the order inside the cached record is left unchanged.
		List<Data> all = new ArrayList<Data>(record.Data);
		Collections.sort(all, new Comparator<Data>() {
			@Override
			public int compare(Data a, Data b) {
				return Long.compare(DateUtils.parseTime(a.Time), DateUtils.parseTime(b.Time));
			}
		});
		int start = 0;
		// Running i up to size closes the final run as well. For example, with 60 strokes and a
		// gap of more than 120 after stroke 30, both runs have 30 strokes and are dropped; with
		// the gap after stroke 55, the first run of 55 becomes a session.
		for (int i = 1; i <= all.size(); i++) {
			if (i == all.size() || DateUtils.parseTime(all.get(i).Time) - DateUtils.parseTime(all.get(i - 1).Time) > 120) {
				if (i - start >= 50) {
					bean.dataList.add(toSession(all.subList(start, i)));
				}
				// start moves on even when a run is dropped, so a short run never merges with the
				// next one.
				start = i;
			}
		}
		return bean;
	}

	private static ChangCiData toSession(List<Data> list) {
		ChangCiData d = new ChangCiData();
		d.battingTimes = list.size();
		d.startTime = DateUtils.parseTime(list.get(0).Time);
		d.endTime = DateUtils.parseTime(list.get(list.size() - 1).Time);
		// When every stroke shares one time, the duration is 0; the float division below then
		// gives infinity, which casts to Integer.MAX_VALUE and clamps to 100.
		d.duration = d.endTime - d.startTime;
		d.timeList = new ArrayList<Long>();
		double speedSum = 0, forceSum = 0;
		int forceCount = 0;
		for (Data item : list) {
			// Speed must parse as an integer, or the NumberFormatException ends the whole build.
			int speed = Integer.parseInt(item.Speed);
			d.maxSpeed = Math.max(d.maxSpeed, speed);
			speedSum += speed;
			d.timeList.add(DateUtils.parseTime(item.Time));
			if ("4".equals(item.Type)) {
				d.koushaNum++;
				// Only type "4" strokes feed the force average, each at a tenth of its stored
				// Force.
				forceSum += Double.parseDouble(item.Force) / 10;
				forceCount++;
			} else if ("5".equals(item.Type)) {
				d.pingdangNum++;
			} else if ("6".equals(item.Type)) {
				d.tiaoqiuNum++;
			} else if ("7".equals(item.Type)) {
				d.gaoyuanNum++;
			} else if ("8".equals(item.Type)) {
				d.pingchouNum++;
			} else if ("9".equals(item.Type)) {
				d.cuoqiuNum++;
			}
		}
		// Worked example: maxSpeed 192 gives 80; 100 strokes over 400 gives 500*0.25=125, clamped
		// to 100; an average force of 8 gives 58; an average speed of 110 gives 70; the overall
		// goal is 0.25*308=77.
		d.explosiveGoal = clamp((int) (d.maxSpeed / 2.4f));
		d.confrontationGoal = clamp((int) (500 * ((float) list.size() / d.duration)));
		// Without any type "4" strokes the average is taken as -1, which gives 4 and clamps to 40.
		d.enduranceGoal = clamp((int) (6 * (forceCount == 0 ? -1 : forceSum / forceCount) + 10));
		d.reactionGoal = clamp((int) (speedSum / list.size() - 40));
		d.goal = (int) (0.25 * (d.explosiveGoal + d.confrontationGoal + d.reactionGoal + d.enduranceGoal));
		return d;
	}

	private static int clamp(int goal) {
		return Math.max(40, Math.min(100, goal));
	}

	/**
	 * The static accessors and wrappers from here on expose private fields and methods to the
	 * separate listener and callback classes.
	 */
	public static Gson getGson(ChangciHistoryRecordsActivity activity) {
		return activity.gson;
	}

	public static DetailDataBean getCurrentRecord(ChangciHistoryRecordsActivity activity) {
		return activity.currentRecord;
	}

	public static void setDesc(ChangciHistoryRecordsActivity activity, DetailDataBean detail) {
		activity.setDesc(detail);
	}

	public static void uploadPending(ChangciHistoryRecordsActivity activity) {
		activity.uploadPending();
	}

	public static void reloadRecords(ChangciHistoryRecordsActivity activity) {
		activity.loadDetailData(activity.date, 0, 0);
	}

	public static void loadDetailData(ChangciHistoryRecordsActivity activity, String day, int selection, int fromServer) {
		activity.loadDetailData(day, selection, fromServer);
	}

	public static String getDate(ChangciHistoryRecordsActivity activity) {
		return activity.date;
	}

	public static RefreshListView getListView(ChangciHistoryRecordsActivity activity) {
		return activity.listView;
	}

	public static LoadingStateView getRefreshView(ChangciHistoryRecordsActivity activity) {
		return activity.refreshView;
	}

	public static PopupWindow getPopupWindow(ChangciHistoryRecordsActivity activity) {
		return activity.popupWindow;
	}

	public static void togglePopup(ChangciHistoryRecordsActivity activity, View anchor, PopupWindow window) {
		activity.togglePopup(anchor, window);
	}

	public static void selectItem(ChangciHistoryRecordsActivity activity, int position) {
		activity.selectItem(position);
	}

	public static Context getContext(ChangciHistoryRecordsActivity activity) {
		return activity;
	}
}
