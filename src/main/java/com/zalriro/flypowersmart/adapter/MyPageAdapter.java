/*
 * Runs a three-page profile pager in which only page 1 gets a filled layout. Creating page 1 shows
 * the cached name, signature, rank and re-rank days from preferences and opens a full-screen
 * popup. It also posts ranking, user-info and post-list requests, each with a callback object that
 * receives this adapter and reaches its private state through the static accessors. parseData cuts
 * a response into postList, and refreshData binds it: entry 0 becomes the host profile and avatar,
 * and entries from index 2 become guests. Page 0 yields no view, and page 2 gets an empty guest
 * layout.
 */
package com.zalriro.flypowersmart.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.PersonmainActiviity1;
import com.zalriro.flypowersmart.beans.NewsBean.NewsData;
import com.zalriro.flypowersmart.beans.PostBean;
import com.zalriro.flypowersmart.beans.UserInfoBean;
import com.zalriro.flypowersmart.beans.guestBean;
import com.zalriro.flypowersmart.beans.hostBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.GuestAdapter;
import unnamed.IconDownloadCallBack;
import unnamed.LoginCallBack;
import unnamed.MainTabClickListener;
import unnamed.DismissOnTouchListener;
import unnamed.NoOpTouchListener;
import unnamed.PostListCallBack;
import unnamed.PreferenceUtils;
import unnamed.ProtocolUtils;
import unnamed.RefreshListener2;
import unnamed.UserInfoCallBack;

public class MyPageAdapter extends PagerAdapter implements
		OnItemClickListener, RefreshListener2 {
	/**
	 * Raw JSON fragments cut out by parseItems, read back by index in bindHostData.
	 */
	public List<String> postList = new ArrayList<String>();
	/**
	 * Backs guestAdapter; bindHostData appends to it and onItemClick reads it with an offset of
	 * one.
	 */
	public List<guestBean> guestList = new ArrayList<guestBean>();
	private CircleImageView avatarView;

	private UserInfoBean userInfo;
	List<Bitmap> bitmapList = new ArrayList<Bitmap>();
	private RefreshListView listView;
	private GuestAdapter guestAdapter;
	private TextView nameView;
	private String userName;
	public Context context;

	private boolean isLoading = false;
	private hostBean hostInfo;
	private TextView signatureView;
	private TextView rankView;
	private HttpUtils utils;
	private Gson gson;
	/**
	 * Decoded avatar kept so later binds reuse it instead of decoding the file again.
	 */
	public Bitmap avatarBitmap;
	/**
	 * Full-screen popup opened while the header loads; bindHostData dismisses it once it binds a
	 * guest.
	 */
	private PopupWindow popupWindow;
	int pageIndex = 1;
	private int postCount = 0;
	private boolean hasMoreData = true;
	private int maxItems = 5;
	private ArrayList<PostBean.TopicData> topicList;
	/**
	 * Used only by loadPosts; initHeader and loadRanking build their own local RequestParams.
	 */
	private RequestParams params;
	protected ArrayList<NewsData> newsList = new ArrayList<NewsData>();
	int startPage = 1;
	private boolean firstLoad = true;
	int count = 0;

	private TextView rankDaysView;

	public MyPageAdapter(Context context) {
		this.context = context;
		utils = new HttpUtils();
		params = new RequestParams();
		gson = new Gson();
		topicList = new ArrayList<PostBean.TopicData>();
	}



	private void initGuestView(View view) {
	}

	/**
	 * Recursively cuts a response string into fragments. A "my" entry is taken from after its key
	 * with the last two characters dropped; numbered keys from i upward are split one by one, and
	 * each preceding piece loses its last character. Example: parseItems on {"1":A,"my":H}} with i
	 * = 1 adds "H", then splits {"1":A, on "1": and adds "" from "{", then finds no "2" key in A,
	 * and adds "A", giving ["H", "", "A"]. This matches bindHostData taking index 0 as host and
	 * skipping index 1. A piece too short for its trim makes substring throw.
	 */
	private void parseItems(String json, int i) {
		String key = "\"" + Integer.toString(i) + "\"" + ":";
		if (json.contains("\"my\":")) {
			String[] split = json.split("\"my\":");
			LogUtils.i(split[1].substring(0, split[1].length() - 2)); // 解析得到一段json数据
			postList.add(split[1].substring(0, split[1].length() - 2));
			parseItems(split[0], i); // 接着递归解析前面的数据
		} else {
			String[] split2 = json.split(key);
			// One piece means the key is absent and the rest is the last fragment; more than two
			// pieces keep only the first and end the recursion.
			if (split2.length != 2) {

				LogUtils.i(split2[0].substring(0, split2[0].length() - 1)); // 解析得到一段json数据
				postList.add(split2[0].substring(0, split2[0].length() - 1));
			} else {
				LogUtils.i(split2[0].substring(0, split2[0].length() - 1)); // 解析得到一段json数据
				postList.add(split2[0].substring(0, split2[0].length() - 1));
				parseItems(split2[1], i + 1); // 接着递归解析后面的数据
			}
		}
	}

	/**
	 * Every view bindHostData writes to is looked up here, so the header must be built before
	 * refreshData runs.
	 */
	private void initHeader(View view) {
		loadRanking();
		listView = (RefreshListView) view.findViewById(R.id.lv_main_person);
		listView.setonRefreshListener(this);

		if (guestAdapter == null) {
			guestAdapter = new GuestAdapter(context, guestList);
		}
		rankDaysView = (TextView) view.findViewById(R.id.tv_my_rerank_days);
		// Cached values show first, with defaults of 7 days, an empty name and signature, and rank
		// 1, until the user-info response replaces them.
		rankDaysView.setText(PreferenceUtils.getString(context, "reRank", "7")+"天");
		


		
		nameView = (TextView) view.findViewById(R.id.tv_main_person_name);
		nameView.setText(PreferenceUtils.getString(context, "name", ""));
		userName = PreferenceUtils.getString(context, "name", "");



		signatureView = (TextView) view
				.findViewById(R.id.tv_main_person_signature);
		signatureView.setHeight(115);
		signatureView.setText(PreferenceUtils.getString(context, "signture", ""));
		// The popup is anchored to the signature view; in this class, only bindHostData binding a
		// guest closes it.
		showPopup(signatureView);




		rankView = (TextView) view.findViewById(R.id.tv_main_person_rank);
		rankView.setText(PreferenceUtils.getString(context, "rank", "1"));

		avatarView = (CircleImageView) view
				.findViewById(R.id.civ_main_avatar_icon);
		avatarView.setOnClickListener(new MainTabClickListener(this));


		// These replace the client and parser from the constructor after loadRanking has already
		// sent through the old client.
		utils = new HttpUtils();
		gson = new Gson();

		// 用户名
		RequestParams params = new RequestParams();
		params.addBodyParameter("UserName", userName);

		// Every request here uses ProtocolUtils.cookieStore, so all of them carry the same
		// cookies.
		utils.configCookieStore(ProtocolUtils.cookieStore);

		utils.send(HttpMethod.POST, "https://appserv.example/SnsController/getUserSnsInfo",
				params, new UserInfoCallBack(this));
		listView.setAdapter(guestAdapter);
		listView.setOnItemClickListener(this);
	}

	// 弹出全屏的PopupWindow
	private void showPopup(View rootView) {
		View view = View.inflate(context.getApplicationContext(), R.layout.item_my_page, null);
		view.setOnTouchListener(new DismissOnTouchListener(this));
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new NoOpTouchListener(this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
	}
	
	
	/**
	 * Asks for ranking type 0, page 0; onRefresh sends this same request again.
	 */
	private void loadRanking() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", "0");
		params.addBodyParameter("page", "0");

		utils.configCookieStore(ProtocolUtils.cookieStore);

		utils.send(HttpMethod.POST, "http://appserv.example/SportController/getRanking", params,
				new LoginCallBack(this));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// Position 0 adds nothing and returns null as its key.
		View view = null;
		switch (position) {
		case 0:
			break;
		case 1:

			view = View.inflate(context, R.layout.page_main_person, null);
			container.addView(view);
			initHeader(view);
			loadPosts();
			break;
		case 2:
			view = View.inflate(context, R.layout.page_guest_person, null);
			container.addView(view);
			initGuestView(view);

			break;

		default:
			break;
		}

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int i, long l) {

		// Taps are ignored while the shared RefreshListView.isRefreshing flag is set.
		if (!RefreshListView.isRefreshing) {
			Intent intent = new Intent(context, PersonmainActiviity1.class);
			// List position i maps to guestList index i - 1, so position 1 opens the first guest,
			// whose ID is passed under the "ID" extra.
			intent.putExtra("ID", (guestList.get(i - 1)).ID);
			context.startActivity(intent);
		}

	}

	@Override
	public void onRefresh() {
		// 重新请求排名数据
		loadRanking();
	}

	/**
	 * Loading more does nothing; only pull-to-refresh sends a request.
	 */
	@Override
	public void onLoadMore() {
	}

	private void loadPosts() {
		LogUtils.i("pageindex:"+ pageIndex);
		params.addBodyParameter("page", Integer.toString(pageIndex));
		utils.configCookieStore(ProtocolUtils.cookieStore);

		utils.send(HttpMethod.POST, "http://appserv.example/SnsController/getPostListOfNew",
				params, new PostListCallBack(this));

	}

	/**
	 * Static accessors let the callback classes, which hold this adapter, read and set its private
	 * fields and call parseItems and bindHostData.
	 */
	public static Gson getGson(MyPageAdapter adapter) {
		return adapter.gson;
	}
	public static void setUserInfo(MyPageAdapter adapter, UserInfoBean userInfo) {
		adapter.userInfo = userInfo;
	}
	public static void parseData(MyPageAdapter adapter, String json,int i) {
		adapter.parseItems(json,i);
	}
	public static void setTopicList(MyPageAdapter adapter, ArrayList topicList) {
		adapter.topicList = topicList;
	}
	public static ArrayList getTopicList(MyPageAdapter adapter) {
		return adapter.topicList;
	}
	public static PopupWindow getPopupWindow(MyPageAdapter adapter) {
		return adapter.popupWindow;
	}
	public static UserInfoBean getUserInfo(MyPageAdapter adapter) {
		return adapter.userInfo;
	}
	public static CircleImageView getAvatarView(MyPageAdapter adapter) {
		return adapter.avatarView;
	}
	public static void refreshData(MyPageAdapter adapter) {
		adapter.bindHostData();
		
	}

	public static hostBean getHostInfo(MyPageAdapter adapter) {
		return adapter.hostInfo;
	}

	
	/**
	 * Walks the whole postList on each call: entry 0 is parsed as hostBean and written to the
	 * header views and preferences, entry 1 is skipped, and each later entry is parsed as
	 * guestBean and appended to guestList.
	 */
	private void bindHostData() {
		if(gson == null) {
			gson = new Gson();
		}
		for (int i = 0; i < postList.size(); i++) {
			if (i == 0) {
				hostInfo = gson.fromJson(postList.get(i), hostBean.class);
				rankDaysView.setText(hostInfo.reRank+"天");
				PreferenceUtils.put(context, "reRank", hostInfo.reRank);
				nameView.setText(hostInfo.info.UserName);
				signatureView.setText(hostInfo.info.Signature);
				// Name and signature are cached only when both are non-null, though the views are
				// set either way.
				if(hostInfo.info.UserName != null && hostInfo.info.Signature != null) {
					PreferenceUtils.put(context, "name",hostInfo.info.UserName);
					PreferenceUtils.put(context, "signture",hostInfo.info.Signature);
				}

				rankView.setText(hostInfo.rank);
				PreferenceUtils.put(context, "rank",hostInfo.rank);
				PreferenceUtils.put(context, "myselfid",hostInfo.info.ID);

				// 设置头像
				File f = new File(AppConstants.myImagePath);
				// Avatar cases, with the saved "iconurl" defaulting to "url": file present with
				// the same URL decodes the file once and then reuses avatarBitmap. File present
				// with a changed URL is deleted, and the check below downloads again. File missing
				// with the same URL downloads here, and file missing with a changed URL downloads
				// below. Each case starts at most one download.
				if (f.exists()) {//文件存在
					String savedIconUrl = PreferenceUtils.getString(context, "iconurl", "url");
					if(savedIconUrl.contentEquals(hostInfo.info.Icon)) {
						//如果是同一url
						if(avatarBitmap == null) {
							avatarBitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
							avatarView.setImageBitmap(avatarBitmap);
						}
						else {
							LogUtils.i("从内存中读");
							avatarView.setImageBitmap(avatarBitmap);
						}
					}
					else {
						f.delete();
						
					}
				}
				else if (PreferenceUtils.getString(context, "iconurl", "url").contentEquals(hostInfo.info.Icon)) {
					downloadAvatar();
				}
				//存进文件
				if(!PreferenceUtils.getString(context, "iconurl", "url").contentEquals(hostInfo.info.Icon)) {
					downloadAvatar();
				}
				
			} else if (i >1) {
				// Index 1 matches neither branch and is ignored.
				guestBean guestDetailforPost = gson.fromJson(postList.get(i),
						guestBean.class);
				guestList.add(guestDetailforPost);

				// Adapter refresh, popup dismissal and ending the pull-to-refresh all run once for
				// each guest entry.
				guestAdapter.notifyDataSetChanged();
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				listView.onRefreshComplete();
				LogUtils.i("`````````````"  + guestList.size());
			}
		}

		
	}
	
	// 下载头像
	private void downloadAvatar() {
		// 从网络服务器下载头像文件
		utils.download(hostInfo.info.Icon,
				AppConstants.myImagePath, true, new IconDownloadCallBack(this));
	}




}
