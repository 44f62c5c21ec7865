/*
 * Backs a three-page ViewPager of rankings: page 0 shows a smash-speed ranking, and pages 1 and 2
 * show rankings requested with type 0 and type 2. Every page is inflated from the same layout.
 * instantiateItem binds that page's views and posts its request. A rank-by-type response is cut
 * into segments in rawPages by parseRankByTypeJson, and fillRankData then turns them into the
 * header and list of the page. The pages share one Gson instance, the selected classId and the
 * rawPages list. The static helpers at the bottom expose this private state to the listener and
 * callback objects built here.
 */
package com.zalriro.flypowersmart.adapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.NumberMyBean;
import com.zalriro.flypowersmart.beans.TimeMyBean;
import com.zalriro.flypowersmart.beans.killRankBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.RankAdapter2;
import unnamed.RankLoadListener;
import unnamed.RankRefreshListener;
import unnamed.RankTabClickListener;
import unnamed.RankItemClickListener;
import unnamed.RankRequestCallback;
import unnamed.RankLikeClickListener2;
import unnamed.RankLikeClickListener3;
import unnamed.RankLoadCallback;
import unnamed.RankPullListenerTwo;
import unnamed.RankItemClickListener2;
import unnamed.RankOpenMainTabListener;
import unnamed.RankRetryListener;
import unnamed.RankPullListenerZero;
import unnamed.RankItemClickListenerB;
import unnamed.RankOpenMainTabListenerB;
import unnamed.RankRefreshListener2;
import unnamed.LikeRankAdapter;
import unnamed.RankListAdapter;
import unnamed.HttpHelper;
import unnamed.ResourceUtils;

/**
 * Holds one set of view fields per page, so creating a page again overwrites that page's fields
 * with the newly inflated views.
 */
public class RankAdapter0425 extends PagerAdapter {

	private Context context;
	private String[] titles;

	/**
	 * Entry 0 is the user's own record and entry 1 is the text before the first page key, which is
	 * skipped. Entries from 2 on are list rows.
	 */
	public List<String> rawPages = new ArrayList<>();

	/** 杀球数据 */
	private LoadingStateView killLoadingState;
	private RefreshListView killList;
	private LinearLayout killLayout;

	private TextView killRank;
	private TextView killName;
	private TextView killAddress;
	private TextView killSignature;
	private TextView killDuration;
	private CircleImageView killAvatar;
	private TextView killLikes;

	private TextView killUnit;

	/**
	 * The same list object is handed to each RankListAdapter built in initKillPage.
	 */
	public List<killRankBean.RankData.RankListData> killItems = new ArrayList<>();
	private killRankBean killRankData;
	/**
	 * Created lazily by requestSmashSpeedRank or fillRankData, so it is null until one of them has
	 * run.
	 */
	private Gson gson;
	private RankListAdapter killAdapter;

	/** 击球次数数据 */
	public List<NumberMyBean.NumberOhterBean> numberItems = new ArrayList<>();

	private LoadingStateView numberLoadingState;
	private RefreshListView numberList;
	/**
	 * Built once and reused when page 1 is created again; it shares numberItems with fillRankData.
	 */
	private RankAdapter2 numberAdapter;
	private LinearLayout numberLayout;
	private TextView numberRank;
	private TextView numberName;
	private TextView numberAddress;
	private TextView numberSignature;
	private TextView numberBattingTimes;
	private CircleImageView numberAvatar;

	private TextView numberUnit;
	private TextView numberLikes;

	private NumberMyBean numberData;

	/** 最长时长数据 */
	public List<TimeMyBean.TimeOhterBean> timeItems = new ArrayList<>();

	private LinearLayout timeLayout;
	private TextView timeRank;
	private RefreshListView timeList;
	private LikeRankAdapter timeAdapter;
	private TextView timeName;
	private TextView timeAddress;
	private TextView timeSignature;
	private TextView timeDuration;
	private TextView timeUnit;
	private CircleImageView timeAvatar;
	private TextView timeLikes;
	private LoadingStateView timeLoadingState;
	private TimeMyBean timeData;

	/** 当前页 */
	private int currentPage = 0;

	/** 选择的classId */
	private int classId = 0;

	private boolean loading = false;

	public RankAdapter0425(Context context, String[] titles) {
		this.context = context;
		this.titles = titles;
	}

	/**
	 * 调用Rank数据
	 * 
	 * @param type
	 *            击球次数：0 最长时间：2
	 */
	private void requestRankByType(int type) {
		// Resolves the class parameter for this type, then posts the request.
		String classId = holeClassId(type);
		requestRankByType(type, classId);
	}
	
	/**
	 * 处理classId
	 * @param type 队列类型
	 * @return classId
	 */
	private String holeClassId(int type) {
		// For type 0 or 2 the selected classId is returned as text, e.g. classId 5 gives "5"; any
		// other type returns the empty string.
		String classId = "";
		
		if (type == 0) {
			classId = String.valueOf(this.classId);
		} else if (type == 2) {
			classId = String.valueOf(this.classId);
		}
		
		return classId;
	}
	
	private void requestRankByType(int type, final String classId) {
		// The form body carries type, class and a fixed page "0"; RankRequestCallback receives
		// this adapter and the type.
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", String.valueOf(type));
		params.addBodyParameter("class", classId);
		params.addBodyParameter("page", "0");

		HttpHelper.postJsonWithParams("http://appserv.example/SportController/getRankByType", params,
				new RankRequestCallback(this, type));
	}

	/**
	 * 将返回的JSON按"my"和页码键拆分成多段，依次存入rawPages
	 */
	private void parseRankByTypeJson(String re, int pageIndex) {

		// Page keys look like "0":, "1": and so on, and pageIndex picks the one that splits this
		// pass. Example: for {"0":{a},"1":{b},"my":M and pageIndex 0, the result in rawPages is [M
		// without its last two characters, "", {a}, {b}].
		String pageKey = "\"" + Integer.toString(pageIndex) + "\":";

		if (re.contains("\"my\":")) {

			String[] splitMy = re.split("\"my\":");

			// The own-record segment is added before recursing, so it lands at index 0 ahead of
			// every page segment; its last two characters are dropped.
			rawPages.add(splitMy[1].substring(0, splitMy[1].length() - 2));

			// The part before "my": no longer contains the marker, so recursion continues in the
			// page-key branch with the same pageIndex. In the example that part is
			// {"0":{a},"1":{b},.
			parseRankByTypeJson(splitMy[0], pageIndex);

		} else {

			String[] split = re.split(pageKey);

			// Any part count other than two (key absent, or present more than once) ends the
			// recursion after storing the first part without its last character. In the example,
			// {b}, with no "2": key gives {b}.
			if (split.length != 2) {
				rawPages.add(split[0].substring(0, split[0].length() - 1));
				return;
			} else {
				// The first part loses its last character: in the example "{" becomes "" (the
				// skipped entry 1), and {a}, becomes {a}. The rest is searched for the next key.
				rawPages.add(split[0].substring(0, split[0].length() - 1));
				parseRankByTypeJson(split[1], pageIndex + 1);
			}
		}
	}

	/**
	 * rawPages第0段为自己的数据，第1段跳过，之后为排行列表数据
	 */
	private void fillRankData(int type) {
		// For a type other than 0 or 2, nothing is parsed and no view changes.
		if (type == 0) {
			numberItems.clear();
		} else if (type == 2) {
			timeItems.clear();
		}

		if (gson == null) {
			gson = new Gson();
		}

		// The page's views must already be bound by initNumberPage or initTimePage, since they are
		// used without null checks.
		for (int i = 0; i < rawPages.size(); i++) {
			if (i == 0) {
				if (type == 0) {
					numberData = gson.fromJson(rawPages.get(i) ,
							NumberMyBean.class);
					// Index 0 feeds the header views with the user's own rank, profile fields and
					// like count.
					numberRank.setText(numberData.rank);
					numberUnit.setText(ResourceUtils.getString(context, R.string.unit_chi));
					numberName.setText(numberData.info.UserName);
					numberAddress.setText(numberData.info.Address);
					numberSignature.setText(numberData.info.Signature);
					numberBattingTimes.setText(numberData.info.BattingTimes);
					// A count of exactly "0" hides the rank but keeps its space (INVISIBLE, not
					// GONE).
					if (numberData.info.BattingTimes.contentEquals("0")) {
						numberRank.setVisibility(View.INVISIBLE);

					} else {
						numberRank.setVisibility(View.VISIBLE);
					}
					ImageLoader.getInstance().displayImage(
							numberData.info.Icon, numberAvatar);
					numberLikes.setText(numberData.info.getLikes());
					
					// Any "0" in the like flag shows the like view unselected and attaches a click
					// handler. When already liked, the view is selected and no handler is attached
					// here.
					if (numberData.info.getIsLike().contains("0")) {
						numberLikes.setSelected(false);
						numberLikes.setOnClickListener(new RankLikeClickListener2(
								this));
					} else {
						numberLikes.setSelected(true);
					}
				} else if (type == 2) {
					timeData = gson.fromJson(rawPages.get(i) ,
							TimeMyBean.class);
					timeRank.setText(timeData.rank);
					timeName.setText(timeData.info.UserName);
					timeAddress.setText(timeData.info.Address);
					timeSignature.setText(timeData.info.Signature);
					timeDuration.setText(timeData.info.Duration);
					// A zero duration may arrive as "0.0" or "0", and either one hides the rank.
					if (timeData.info.Duration.contentEquals("0.0")
							|| timeData.info.Duration.contentEquals("0")) {
						timeRank.setVisibility(View.INVISIBLE);
					} else {
						timeRank.setVisibility(View.VISIBLE);
					}
					ImageLoader.getInstance().displayImage(
							timeData.info.Icon, timeAvatar);
					timeLikes.setText(timeData.info.getLikes());
					if (timeData.info.getIsLike().contains("0")) {
						timeLikes.setSelected(false);
						timeLikes
								.setOnClickListener(new RankLikeClickListener3(
										this));
					} else {
						timeLikes.setSelected(true);
					}
				}

			} else if (i > 1) {
				// Index 1 is passed over; from index 2 on, each segment becomes one row bean of
				// the page's type.
				if (type == 0) {
					NumberMyBean.NumberOhterBean data = gson.fromJson(
							rawPages.get(i), NumberMyBean.NumberOhterBean.class);
					numberItems.add(data);
				} else if (type == 2) {
					TimeMyBean.TimeOhterBean data = gson.fromJson(
							rawPages.get(i), TimeMyBean.TimeOhterBean.class);
					timeItems.add(data);
				}
			}
		}

		// The adapter is reattached and given the refilled list, then the list's refresh state is
		// ended.
		if (type == 0) {
			numberList.setAdapter(numberAdapter);
			numberAdapter.setData(numberItems);
			numberList.onRefreshComplete();
		} else if (type == 2) {
			timeList.setAdapter(timeAdapter);
			timeAdapter.setItems(timeItems);
			timeList.onRefreshComplete();
		}

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing a page also stops its loading indicator; position 0 is the speed page, 1 the
		// type-0 page, 2 the type-2 page.
		container.removeView((View) object);
		switch (position) {
		case 0:
			killLoadingState.stopLoading();
			break;
		case 1:
			numberLoadingState.stopLoading();
			break;
		case 2:
			timeLoadingState.stopLoading();
			break;
		}
	}

	@Override
	public int getCount() {
		// The page count is fixed, so titles must have at least three entries for getPageTitle.
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// All pages inflate rank_item and look up the same ids; the position only decides which
		// field set receives the views and which request starts.
		View view = View.inflate(context, R.layout.rank_item, null);
		switch (position) {
		case 0:
			initKillPage(view);
			break;

		case 1:
			initNumberPage(view);
			break;

		case 2:
			initTimePage(view);
			break;

		}

		((ViewPager) container).addView(view);

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the inflated view itself as the page key, so identity comparison
		// is enough.
		return view == object;
	}

	private void initKillPage(View view) {

		// The retry listener and the other listeners each receive this adapter, so they reach its
		// state through the static helpers below.
		killLoadingState = (LoadingStateView) view
				.findViewById(R.id.lsv_rank_item);
		killLoadingState.setOnRetryClickListener(new RankRefreshListener2(this));

		killLayout = (LinearLayout) view.findViewById(R.id.ll_kill_data);
		killRank = (TextView) view.findViewById(R.id.tv_rank);
		killName = (TextView) view.findViewById(R.id.tv_rank_user_name);
		killAddress = (TextView) view.findViewById(R.id.tv_rank_address);
		killSignature = (TextView) view.findViewById(R.id.tv_rank_signature);
		killDuration = (TextView) view.findViewById(R.id.tv_rank_content_val);
		killList = (RefreshListView) view.findViewById(R.id.rank_list);
		killUnit = (TextView) view.findViewById(R.id.tv_rank_duration);
		killLikes = (TextView) view.findViewById(R.id.tv_kill_likes);
		
		// The unit label depends on the application-wide isIndonesia flag.
		if (MyApplication.getInstance().isIndonesia) {
			killUnit.setText("Km/jam");
		} else {
			killUnit.setText("Km/h");
		}
		killAvatar = (CircleImageView) view
				.findViewById(R.id.civ_rank_user_avatar);

		// A new adapter is built every time this page is created, unlike the other two pages,
		// which reuse theirs.
		killAdapter = new RankListAdapter(context,
				killItems);
		killList.setAdapter(killAdapter);

		killList.setonRefreshListener(new RankRefreshListener(this));

		killAvatar.setOnClickListener(new RankTabClickListener(this));

		killList.setOnItemClickListener(new RankItemClickListener(this));

		// The request is posted as soon as the views are bound, so this page reloads each time it
		// is instantiated.
		requestSmashSpeedRank();
	}
	

	private void requestSmashSpeedRank() {
		if(gson == null) {
			gson = new Gson();
		}
		
		RequestParams params = new RequestParams();
		// Only class is sent, read from the selected classId at call time.
		params.addBodyParameter("class", String.valueOf(classId));
		HttpHelper.postJsonWithParams("http://appserv.example/SportController/getSmashSpeedRank", params,
				new RankLoadCallback(this));
	}

	private void initNumberPage(View view) {
		numberLoadingState = (LoadingStateView) view
				.findViewById(R.id.lsv_rank_item);
		numberLoadingState
				.setOnRetryClickListener(new RankRetryListener(this));

		RelativeLayout rl_data = (RelativeLayout) view
				.findViewById(R.id.rl_rank_data);
		numberLayout = (LinearLayout) view.findViewById(R.id.ll_kill_data);
		numberRank = (TextView) view.findViewById(R.id.tv_rank);
		numberName = (TextView) view.findViewById(R.id.tv_rank_user_name);
		numberAddress = (TextView) view.findViewById(R.id.tv_rank_address);
		numberSignature = (TextView) view.findViewById(R.id.tv_rank_signature);
		numberBattingTimes = (TextView) view
				.findViewById(R.id.tv_rank_content_val);
		numberList = (RefreshListView) view.findViewById(R.id.rank_list);
		numberUnit = (TextView) view.findViewById(R.id.tv_rank_duration);
		numberAvatar = (CircleImageView) view
				.findViewById(R.id.civ_rank_user_avatar);
		numberLikes = (TextView) view.findViewById(R.id.tv_kill_likes);

		// Kept across page re-creation; the list it wraps is cleared and refilled by fillRankData.
		if (numberAdapter == null) {
			numberAdapter = new RankAdapter2(context,
					numberItems);
		}
		numberList.setAdapter(numberAdapter);

		numberList.setonRefreshListener(new RankPullListenerZero(this));

		numberList.setOnItemClickListener(new RankItemClickListenerB(this));

		numberAvatar.setOnClickListener(new RankOpenMainTabListenerB(this));

		currentPage = 0;

		// Type 0 resolves its class parameter through holeClassId from the current classId.
		requestRankByType(0);
	}

	private void initTimePage(View view) {

		timeLoadingState = (LoadingStateView) view
				.findViewById(R.id.lsv_rank_item);
		timeLoadingState.setOnRetryClickListener(new RankLoadListener(this));

		timeLayout = (LinearLayout) view.findViewById(R.id.ll_kill_data);
		timeRank = (TextView) view.findViewById(R.id.tv_rank);
		timeName = (TextView) view.findViewById(R.id.tv_rank_user_name);
		timeAddress = (TextView) view.findViewById(R.id.tv_rank_address);
		timeSignature = (TextView) view.findViewById(R.id.tv_rank_signature);
		timeDuration = (TextView) view.findViewById(R.id.tv_rank_content_val);
		timeList = (RefreshListView) view.findViewById(R.id.rank_list);
		timeUnit = (TextView) view.findViewById(R.id.tv_rank_duration);
		timeAvatar = (CircleImageView) view
				.findViewById(R.id.civ_rank_user_avatar);
		timeLikes = (TextView) view.findViewById(R.id.tv_kill_likes);

		// Reused like numberAdapter, wrapping timeItems.
		if (timeAdapter == null) {
			timeAdapter = new LikeRankAdapter(context,
					timeItems);
		}
		
		// Only the Indonesian case sets the unit text; otherwise it keeps the layout's value.
		if (MyApplication.getInstance().isIndonesia) {
			timeUnit.setText("jam");
		}

		timeList.setAdapter(timeAdapter);

		timeList.setonRefreshListener(new RankPullListenerTwo(this));

		timeList.setOnItemClickListener(new RankItemClickListener2(this));

		timeAvatar.setOnClickListener(new RankOpenMainTabListener(this));

		// Set to this page's index before the type-2 request is posted.
		currentPage = 2;

		requestRankByType(2);
	}

	public void refreshLoadingStates() {
		// Each check covers a page that has not been created yet and still has null fields.
		if (killLoadingState != null)
			killLoadingState.stopLoading();
		if (numberLoadingState != null)
			numberLoadingState.stopLoading();
		if (timeLoadingState != null)
			timeLoadingState.stopLoading();
	}

	/**
	 * 选择Class
	 * 
	 * @param classId
	 *            选择的classId
	 * @param currentTabIndex
	 *            当前页
	 */
	public void switchRanking(int classId, int currentTabIndex) {
		// classId is stored first so the requests below send the new value. Tab 0 fetches the
		// speed ranking and type 0; tabs 1 and 2 fetch all three; any other index only stores
		// classId.
		this.classId = classId;
		switch (currentTabIndex) {
		case 0:
			requestSmashSpeedRank();
			requestRankByType(0);
			break;
		case 1:
			requestSmashSpeedRank();
			requestRankByType(0);
			requestRankByType(2);
			break;
		case 2:
			requestSmashSpeedRank();
			requestRankByType(0);
			requestRankByType(2);
			break;
		}
		this.notifyDataSetChanged();
	}

	/** 供各监听器和回调类访问的方法 */

	public static LoadingStateView getTimeLoadingState(RankAdapter0425 adapter) {
		// These static helpers give the listener and callback classes access to private state.
		// Each view getter returns null until its page has been instantiated.
		return adapter.timeLoadingState;
	}

	public static void requestRankFor(RankAdapter0425 adapter, int type) {
		// Goes through holeClassId, so only types 0 and 2 send the selected class.
		adapter.requestRankByType(type);
	}

	public static void setKillRankData(RankAdapter0425 adapter, killRankBean bean) {
		// Stores the bean so getKillRankData can return it later.
		adapter.killRankData = bean;
	}

	public static void parseRankJson(RankAdapter0425 adapter, String re, int pageIndex) {
		// Appends to rawPages; a whole response needs pageIndex 0, because the first key searched
		// for is "0":.
		adapter.parseRankByTypeJson(re, pageIndex);
	}

	public static RefreshListView getTimeList(RankAdapter0425 adapter) {
		return adapter.timeList;
	}

	public static void fillRankFor(RankAdapter0425 adapter, int type) {
		// Reads whatever rawPages holds, using the index layout described at that field.
		adapter.fillRankData(type);
	}

	public static Context getContext(RankAdapter0425 adapter) {
		return adapter.context;
	}

	public static LoadingStateView getNumberLoadingState(RankAdapter0425 adapter) {
		return adapter.numberLoadingState;
	}

	public static RefreshListView getNumberList(RankAdapter0425 adapter) {
		return adapter.numberList;
	}

	public static LoadingStateView getKillLoadingState(RankAdapter0425 adapter) {
		return adapter.killLoadingState;
	}

	public static void requestSmashSpeedRankFor(RankAdapter0425 adapter) {
		adapter.requestSmashSpeedRank();
	}

	public static RefreshListView getKillList(RankAdapter0425 adapter) {
		return adapter.killList;
	}

	public static LinearLayout getNumberLayout(RankAdapter0425 adapter) {
		return adapter.numberLayout;
	}

	public static LinearLayout getTimeLayout(RankAdapter0425 adapter) {
		return adapter.timeLayout;
	}

	public static TextView getNumberLikes(RankAdapter0425 adapter) {
		return adapter.numberLikes;
	}

	public static NumberMyBean getNumberData(RankAdapter0425 adapter) {
		return adapter.numberData;
	}

	public static TextView getTimeLikes(RankAdapter0425 adapter) {
		return adapter.timeLikes;
	}

	public static TimeMyBean getTimeData(RankAdapter0425 adapter) {
		return adapter.timeData;
	}

	public static LinearLayout getKillLayout(RankAdapter0425 adapter) {
		return adapter.killLayout;
	}

	public static Gson getGson(RankAdapter0425 adapter) {
		// May return null before requestSmashSpeedRank or fillRankData has created the instance.
		return adapter.gson;
	}

	public static killRankBean getKillRankData(RankAdapter0425 adapter) {
		return adapter.killRankData;
	}

	public static TextView getKillRank(RankAdapter0425 adapter) {
		return adapter.killRank;
	}

	public static CircleImageView getKillAvatar(RankAdapter0425 adapter) {
		return adapter.killAvatar;
	}

	public static TextView getKillName(RankAdapter0425 adapter) {
		return adapter.killName;
	}

	public static TextView getKillSignature(RankAdapter0425 adapter) {
		return adapter.killSignature;
	}

	public static TextView getKillAddress(RankAdapter0425 adapter) {
		return adapter.killAddress;
	}

	public static TextView getKillDuration(RankAdapter0425 adapter) {
		return adapter.killDuration;
	}

	public static TextView getKillLikes(RankAdapter0425 adapter) {
		return adapter.killLikes;
	}

	public static RankListAdapter getKillAdapter(RankAdapter0425 adapter) {
		// Returns the adapter built by the most recent initKillPage call.
		return adapter.killAdapter;
	}

}
