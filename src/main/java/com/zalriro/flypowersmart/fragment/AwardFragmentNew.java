/*
 * onActivityCreated posts two requests, and the static helpers below let other classes read and
 * set the fragment's private state and run its redraws. buildMenu makes one row per entry of
 * MENU_TITLES and pairs each with the same index of taskItems. showTaskData clears taskItems so
 * the next buildMenu refills it from taskBean. refreshViews draws the points, prizes and banners,
 * then rebuilds the menu. Until taskBean is set, every menu row shows an empty progress.
 */
package com.zalriro.flypowersmart.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.PrizesBean;
import com.zalriro.flypowersmart.beans.TaskBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AwardMenuClickListener;
import unnamed.AwardPrizesCallback2;
import unnamed.AwardTaskCallback2;
import unnamed.BannerAdapter;
import unnamed.HttpHelper;
import unnamed.PrizeAdapter;

/**
 * 圈子的奖励页: the member's points, the banners, the menu of ways to earn points (sign-in, swings,
 * share, post, comment, rank, invite: each with today's progress and opening the screen that does
 * it) and the prizes for points.
 */
public class AwardFragmentNew extends BaseFragment {

	/**
	 * The order here must match the order in which buildMenu adds to taskItems, since row i takes
	 * taskItems.get(i). Both have seven entries.
	 */
	private static final int[] MENU_TITLES = { R.string.account_task_everyday_signin, R.string.account_task_hit_balling,
			R.string.account_task_share, R.string.account_task_talk, R.string.account_task_visit,
			R.string.account_task_rank, R.string.award_task_invite };

	private Context context;
	private Gson gson = new Gson();
	private TaskBean taskBean;
	private PrizesBean prizesBean;
	private List<PrizesBean.errDesc.Banner> bannerInfo;
	private List<PrizesBean.errDesc.Banner> bannerItems;
	private List<PrizesBean.errDesc.Prizes> prizes;
	/** Today's progress of each menu entry, "done/goal". */
	private List<String> taskItems = new ArrayList<String>();
	/** The menu rows (title, progress). */
	private List<Map<String, String>> menuItems = new ArrayList<Map<String, String>>();

	private TextView scoreText;
	private Gallery banner;
	private ListView menuList;
	private ListView prizeList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View rootView = inflater.inflate(R.layout.fragment_award_new, container, false);
		scoreText = (TextView) rootView.findViewById(R.id.glod_score_text);
		banner = (Gallery) rootView.findViewById(R.id.banner);
		menuList = (ListView) rootView.findViewById(R.id.glod_task_list);
		menuList.setOnItemClickListener(new AwardMenuClickListener(this));
		prizeList = (ListView) rootView.findViewById(R.id.glod_prize_list);
		buildMenu();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		HttpHelper.postJson("http://appserv.example/ScoreController/getMemberTaskFinished", new AwardTaskCallback2(this));
		HttpHelper.postJson("http://appserv.example/PrizeController/getPrizes", new AwardPrizesCallback2(this));
	}

	/** Rebuilds the menu rows; the progress comes from taskBean once it is loaded. */
	private void buildMenu() {
		// This fills only when the list is empty and taskBean is loaded, so a rebuild from
		// refreshViews keeps the progress already shown. Fresh data needs showTaskData, which
		// clears the list first.
		if (taskItems.isEmpty() && taskBean != null) {
			TaskBean.errDesc task = taskBean.errDesc;
			// Each goal is appended to the done count. For example, SignIn "1" gives "1/1" and
			// BattingTimes "12" gives "12/20". A null count shows as "null/…" through string
			// concatenation.
			taskItems.add(task.SignIn + "/1");
			taskItems.add(task.BattingTimes + "/20");
			taskItems.add(task.Share + "/2");
			taskItems.add(task.AddTalk + "/2");
			taskItems.add(task.AddResponse + "/5");
			taskItems.add(task.Rank + "/1");
			// Invite gets no goal and is shown as the raw value.
			taskItems.add(task.Invite);
		}
		// The rows are cleared first so repeated calls replace them instead of appending
		// duplicates.
		menuItems.clear();
		for (int i = 0; i < MENU_TITLES.length; i++) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("title", getString(MENU_TITLES[i]));
			// Before taskItems is filled, the index check gives every row an empty progress
			// instead of going out of range.
			row.put("count", i < taskItems.size() ? taskItems.get(i) : "");
			menuItems.add(row);
		}
		// A new adapter is set on each rebuild. simple_list_item_2 puts the title in text1 and the
		// progress in text2.
		menuList.setAdapter(new SimpleAdapter(context, menuItems, android.R.layout.simple_list_item_2,
				new String[] { "title", "count" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	private void showTaskData() {
		// taskBean must already be set, because its errDesc is read right after.
		taskItems.clear();
		scoreText.setText(taskBean.errDesc.Score);
		buildMenu();
	}

	private void refreshViews() {
		// prizesBean and prizes must be set first. The prize adapter gets the score so it can
		// compare it with each prize.
		scoreText.setText(prizesBean.errDesc.Score);
		prizeList.setAdapter(new PrizeAdapter(context, prizes, prizesBean.errDesc.Score));
		if (bannerInfo == null || bannerInfo.isEmpty()) {
			banner.setVisibility(View.GONE);
		} else {
			banner.setVisibility(View.VISIBLE);
			banner.setAdapter(new BannerAdapter(context, bannerInfo, bannerItems));
			// This uses the same centring as the old page. For example, with 5 banners, 1073741823
			// % 5 = 3, so the selection is 1073741820, which is banner 0.
			banner.setSelection(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % bannerInfo.size());
		}
		// The menu is rebuilt here too; since taskItems is kept when it is not empty, already
		// loaded progress stays on screen.
		buildMenu();
	}

	/**
	 * These static helpers take the fragment and read or write its private fields directly. None
	 * of them checks its input, and only showTaskData and refreshViews cause a redraw.
	 */
	public static Context getActivityContext(AwardFragmentNew fragment) {
		return fragment.context;
	}

	public static Gson getGson(AwardFragmentNew fragment) {
		return fragment.gson;
	}

	/**
	 * Setting taskBean alone changes nothing on screen. showTaskData must follow so that taskItems
	 * is refilled from it.
	 */
	public static void setTaskBean(AwardFragmentNew fragment, TaskBean taskBean) {
		fragment.taskBean = taskBean;
	}

	public static void showTaskData(AwardFragmentNew fragment) {
		fragment.showTaskData();
	}

	public static void setPrizesBean(AwardFragmentNew fragment, PrizesBean prizesBean) {
		fragment.prizesBean = prizesBean;
	}

	public static PrizesBean getPrizesBean(AwardFragmentNew fragment) {
		return fragment.prizesBean;
	}

	public static List<PrizesBean.errDesc.Banner> getBannerItems(AwardFragmentNew fragment) {
		return fragment.bannerItems;
	}

	/**
	 * This returns the fragment's own list, not a copy, so a caller's changes appear on the next
	 * buildMenu.
	 */
	public static List<String> getTaskItems(AwardFragmentNew fragment) {
		return fragment.taskItems;
	}

	/**
	 * This is the same live list the adapter was built on; the next buildMenu clears and refills
	 * it.
	 */
	public static List<Map<String, String>> getMenuItems(AwardFragmentNew fragment) {
		return fragment.menuItems;
	}

	public static void setBannerInfo(AwardFragmentNew fragment, List<PrizesBean.errDesc.Banner> bannerInfo) {
		fragment.bannerInfo = bannerInfo;
	}

	public static void setBannerItems(AwardFragmentNew fragment, List<PrizesBean.errDesc.Banner> bannerItems) {
		fragment.bannerItems = bannerItems;
	}

	public static void setPrizes(AwardFragmentNew fragment, List<PrizesBean.errDesc.Prizes> prizes) {
		fragment.prizes = prizes;
	}

	public static void refreshViews(AwardFragmentNew fragment) {
		fragment.refreshViews();
	}
}
