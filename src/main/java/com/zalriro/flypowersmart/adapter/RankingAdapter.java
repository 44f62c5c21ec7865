/*
 * Drives a two-page ranking pager: page 0 shows the duration ranking (type 2) and page 1 the count
 * ranking (type 0), and both are inflated from the same layout. Building a page binds its header
 * and list views, attaches helper listeners, and at once calls requestRanking, which posts the
 * type, class and page with a RankingLoadCallback. A response string is cut by splitResults into
 * the shared rawResults list, and updateRankingList turns those pieces into the user's own header
 * row plus the list of other users. The static accessors let the listener and callback classes
 * read and set private state such as the views and the requesting and hasMore flags.
 */
package com.zalriro.flypowersmart.adapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.CaloriMyBean;
import com.zalriro.flypowersmart.beans.CaloriMyBean.CaloriOhterBean;
import com.zalriro.flypowersmart.beans.NumberMyBean;
import com.zalriro.flypowersmart.beans.NumberMyBean.NumberOhterBean;
import com.zalriro.flypowersmart.beans.TimeMyBean;
import com.zalriro.flypowersmart.beans.TimeMyBean.TimeOhterBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.RankAdapter;
import unnamed.RankAdapter2;
import unnamed.RankingRefreshListener;
import unnamed.RankingItemClickListener;
import unnamed.RankingLoadCallback;
import unnamed.RankingPullListenerZero;
import unnamed.RankingOpenMainTabListener;
import unnamed.RankingItemClickListenerB;
import unnamed.RankingPullListenerTwo;
import unnamed.RankingOpenMainTabListenerB;
import unnamed.RankingRadioListener;
import unnamed.RankingRadioSortListener;
import unnamed.LikeRankAdapter;
import unnamed.HttpHelper;
import unnamed.ResourceUtils;
import unnamed.Logger;
import unnamed.PreferenceUtils;

public class RankingAdapter extends PagerAdapter {

	private Context context;
	private RefreshListView numberListView, caloriListView, timeListView;
	private RadioButton numberRadio, caloriRadio;
	private TextView numberRankView, numberUnitView, numberNameView,
			numberSignatureView, numberAddressView, caloriRankView,
			caloriUnitView, caloriNameView, caloriSignatureView,
			caloriAddressView, caloriCarolineView, timeRankView,
			timeUnitView, timeNameView, timeSignatureView, timeAddressView,
			timeDurationView, numberBattingTimesView;
	private RankAdapter2 numberAdapter;
	private RankAdapter caloriAdapter;
	private LikeRankAdapter timeAdapter;
	private CircleImageView numberIconView, caloriIconView, timeIconView;
	private LoadingStateView loadingStateView, timeLoadingStateView;

	private HttpUtils httpUtils;
	private RequestParams requestParams;
	private Gson gson;
	private NumberMyBean numberMyBean;
	private CaloriMyBean caloriMyBean;
	private TimeMyBean timeMyBean;
	// 次数排行榜类别
	private int numberClass = 2;
	// 热力值排行榜类别
	private int caloriClass = 2;
	// 累计时长排行榜类别
	private int timeClass = 2;
	// 解析JSON结果的存储
	public List<String> rawResults = new ArrayList<String>();
	// 次数他人排行榜
	public List<NumberOhterBean> numberOthers = new ArrayList<NumberOhterBean>();
	// 热力他人排行榜
	public List<CaloriOhterBean> caloriOthers = new ArrayList<CaloriOhterBean>();
	// 时间他人排行榜
	public List<TimeOhterBean> timeOthers = new ArrayList<TimeOhterBean>();

	/**
	 * Looked up only on the count page, so it is null until position 1 has been built; it starts
	 * hidden there.
	 */
	private View emptyLayout;
	/**
	 * Changed only through setRequesting; the helper classes read it back with isRequesting.
	 */
	private boolean requesting = false;
	private int currentPage = 0;
	/**
	 * Set to true in the constructor and afterwards changed only through setHasMore.
	 */
	private boolean hasMore;

	/**
	 * Only creates the HTTP and JSON helpers; no views exist until instantiateItem binds a page.
	 */
	public RankingAdapter(Context context) {
		this.context = context;
		httpUtils = new HttpUtils();
		requestParams = new RequestParams();
		gson = new Gson();
		hasMore = true;
	}

	/**
	 * bindLoadingView is called only from bindNumberView, so this returns the count page's loading
	 * view, which is null before that page is built.
	 */
	public static LoadingStateView getLoadingStateView(RankingAdapter adapter) {
		return adapter.loadingStateView;
	}

	/** The loading view of the page that shows the given ranking type (2: the duration page). */
	public static LoadingStateView getLoadingStateView(RankingAdapter adapter, int type) {
		// Every type other than 2, including 0 and 1, gets the count page's view, matching the
		// views that requestRanking shows.
		return type == 2 ? adapter.timeLoadingStateView : adapter.loadingStateView;
	}

	public static void setNumberClass(RankingAdapter adapter, int numberClass) {
		adapter.numberClass = numberClass;
	}

	public static void parseRankingJsonFor(RankingAdapter adapter, String result,
			int index) {
		// Starts the recursive split at the given numbered key; splitResults describes the order
		// in which pieces land in rawResults.
		adapter.splitResults(result, index);
	}

	public static void setRequesting(RankingAdapter adapter, boolean requesting) {
		adapter.requesting = requesting;
	}

	public static Context getContext(RankingAdapter adapter) {
		return adapter.context;
	}

	public static void setTimeClass(RankingAdapter adapter, int timeClass) {
		adapter.timeClass = timeClass;
	}

	public static void setHasMore(RankingAdapter adapter, boolean hasMore) {
		adapter.hasMore = hasMore;
	}

	public static RefreshListView getNumberList(RankingAdapter adapter) {
		return adapter.numberListView;
	}

	public static void updateRankingListFor(RankingAdapter adapter, int type) {
		adapter.updateRankingList(type);
	}

	public static RefreshListView getTimeList(RankingAdapter adapter) {
		return adapter.timeListView;
	}

	public static boolean hasMoreData(RankingAdapter adapter) {
		return adapter.hasMore;
	}

	public static boolean isRequesting(RankingAdapter adapter) {
		return adapter.requesting;
	}

	public static View getEmptyLayout(RankingAdapter adapter) {
		return adapter.emptyLayout;
	}

	public void setCurrentPage(int page) {
		currentPage = page;
	}

	/**
	 * 绑定loadingView
	 */
	private void bindLoadingView(View view) {
		// Both pages inflate the same layout, so each page has its own view with this id; the one
		// stored here belongs to whichever page calls this method.
		loadingStateView = (LoadingStateView) view
				.findViewById(R.id.loading_stateview);
		loadingStateView.setOnRetryClickListener(new RankingRefreshListener(
				this));
	}

	/**
	 * 按"my"及序号键拆分服务器返回的字符串，依次存入rawResults
	 * （"my"对应的部分在前，其后为各序号之前的片段）
	 */
	private void splitResults(String result, int index) {
		// Key for the numbered entry being searched for, e.g. index 1 gives the quoted "1"
		// followed by a colon.
		String key = "\"" + Integer.toString(index) + "\":";
		// Trace for a body shaped {"0":A,"1":B,"my":M…} from index 0: the text after "my": (minus
		// its last two characters) is added first; the prefix is then split on "0": leaving a lone
		// "{" that becomes an empty string, then on "1": giving A with its trailing comma cut,
		// then B, which has no "2": key. rawResults becomes [my, "", A, B], which is why
		// updateRankingList uses index 0 and skips index 1.
		if (result.contains("\"my\":")) {
			String[] parts = result.split("\"my\":");
			rawResults.add(parts[1].substring(0, parts[1].length() - 2));
			splitResults(parts[0], index);
		} else {
			String[] parts = result.split(key);
			// No match, or more than one, ends the recursion; the final character of the remaining
			// text is dropped.
			if (parts.length != 2) {
				rawResults.add(parts[0].substring(0, parts[0].length() - 1));
			} else {
				rawResults.add(parts[0].substring(0, parts[0].length() - 1));
				// Continues with the text after this key, now looking for the next number.
				splitResults(parts[1], index + 1);
			}
		}
	}

	/**
	 * 根据类别请求排行榜数据
	 * 
	 * @param type
	 *            排行类别(0次数，1热力，2时间)
	 */
	public void requestRanking(int type) {
		// Stays empty for a type other than 0, 1 or 2; in that case no loading view is shown but
		// the request is still sent.
		String typeClass = "";
		if (type == 0) {
			// 次数排行榜
			loadingStateView.showLoading();
			typeClass = String.valueOf(numberClass);
		} else if (type == 1) {
			// 热力排行榜
			loadingStateView.showLoading();
			typeClass = String.valueOf(caloriClass);
		} else if (type == 2) {
			// 时间排行榜
			timeLoadingStateView.showLoading();
			typeClass = String.valueOf(timeClass);
		}

		// Built fresh on each call, so body parameters from an earlier request are not resent.
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", String.valueOf(type));// 排行榜类别
		params.addBodyParameter("class", typeClass);
		// 排行榜页数
		params.addBodyParameter("page", String.valueOf("0"));
		// The response goes to RankingLoadCallback, which is given this adapter and the type.
		HttpHelper.postJsonWithParams(
				"http://appserv.example/SportController/getRankByType",
				params, new RankingLoadCallback(this, type));
	}

	/**
	 * 解析JSON结果，并根据GSon解析成JavaBeans，然后显示在各自数据源中
	 * 
	 * @param type
	 *            0次数，1热力值，2时间
	 */
	private void updateRankingList(int type) {
		// Only the list for the requested type is cleared, so the other page keeps its entries.
		if (type == 0) {
			numberOthers.clear();
		} else if (type == 1) {
			caloriOthers.clear();
		} else if (type == 2) {
			timeOthers.clear();
		}
		if (gson == null) {
			gson = new Gson();
		}
		// Walks every stored piece in splitResults order: index 0 is the user's own entry, index 1
		// (the text before the first numbered key) is skipped, and indexes 2 and up are other
		// users.
		for (int i = 0; i < rawResults.size(); i++) {
			if (i == 0) {
				if (type == 0) {
					numberMyBean = gson.fromJson(rawResults.get(i),
							NumberMyBean.class);
					numberRankView.setText(numberMyBean.rank);
					numberUnitView.setText(ResourceUtils.getString(context,
							R.string.ci));
					numberNameView.setText(numberMyBean.info.UserName);
					numberSignatureView.setText(numberMyBean.info.Signature);
					numberAddressView.setText(numberMyBean.info.Address);
					numberBattingTimesView
							.setText(numberMyBean.info.BattingTimes);
					// The rank is hidden only when the count text is exactly "0"; any other text,
					// such as "00", leaves it visible.
					if (numberMyBean.info.BattingTimes.contentEquals("0")) {
						numberRankView.setVisibility(View.INVISIBLE);
					} else {
						numberRankView.setVisibility(View.VISIBLE);
					}
					Logger.log(
							"CHANG",
							numberMyBean.rank + ";" + numberMyBean.info.UserName
									+ ";" + numberMyBean.info.BattingTimes);
					// Universal Image Loader fetches and shows the icon into the circular avatar
					// without blocking this method.
					ImageLoader.getInstance().displayImage(numberMyBean.info.Icon, numberIconView);
					// All three types write the icon under the same preference key, so the value
					// from the last parsed ranking is the one kept.
					PreferenceUtils.putString(context, "myselfid",
							numberMyBean.info.Icon);
				} else if (type == 1) {
					caloriMyBean = gson.fromJson(rawResults.get(i),
							CaloriMyBean.class);
					caloriRankView.setText(caloriMyBean.rank);
					caloriUnitView.setText("Cal");
					caloriNameView.setText(caloriMyBean.info.UserName);
					caloriSignatureView.setText(caloriMyBean.info.Signature);
					caloriAddressView.setText(caloriMyBean.info.Address);
					caloriCarolineView.setText(caloriMyBean.info.Caroline);
					ImageLoader.getInstance().displayImage(caloriMyBean.info.Icon, caloriIconView);
					PreferenceUtils.putString(context, "myselfid",
							caloriMyBean.info.Icon);
				} else if (type == 2) {
					timeMyBean = gson.fromJson(rawResults.get(i),
							TimeMyBean.class);
					timeRankView.setText(timeMyBean.rank);
					timeUnitView.setText("h");
					timeNameView.setText(timeMyBean.info.UserName);
					timeSignatureView.setText(timeMyBean.info.Signature);
					timeAddressView.setText(timeMyBean.info.Address);
					timeDurationView.setText(timeMyBean.info.Duration);
					// Same rule as the count header: the rank is hidden only when Duration is
					// exactly the text "0.0".
					if (timeMyBean.info.Duration.contentEquals("0.0")) {
						timeRankView.setVisibility(View.INVISIBLE);
					} else {
						timeRankView.setVisibility(View.VISIBLE);
					}
					Logger.log(
							"CHANG",
							"TIME=" + timeMyBean.rank + ";"
									+ timeMyBean.info.UserName + ";"
									+ timeMyBean.info.Duration);
					ImageLoader.getInstance().displayImage(timeMyBean.info.Icon, timeIconView);
					PreferenceUtils.putString(context, "myselfid",
							timeMyBean.info.Icon);
				}
			} else if (i > 1) {
				if (type == 0) {
					NumberOhterBean numberOhterBean = gson.fromJson(
							rawResults.get(i), NumberOhterBean.class);
					numberOthers.add(numberOhterBean);
				} else if (type == 1) {
					CaloriOhterBean caloriOhterBean = gson.fromJson(
							rawResults.get(i), CaloriOhterBean.class);
					caloriOthers.add(caloriOhterBean);
				} else if (type == 2) {
					TimeOhterBean timeOhterBean = gson.fromJson(
							rawResults.get(i), TimeOhterBean.class);
					timeOthers.add(timeOhterBean);
				}
			}
		}

		// The list gets this page's adapter again before its data is replaced, then
		// onRefreshComplete ends the list's refresh state.
		if (type == 0) {
			numberListView.setAdapter(numberAdapter);
			numberAdapter.setData(numberOthers);
			numberListView.onRefreshComplete();
		} else if (type == 1) {
			caloriListView.setAdapter(caloriAdapter);
			caloriAdapter.setData(caloriOthers);
			caloriListView.onRefreshComplete();
		} else if (type == 2) {
			timeListView.setAdapter(timeAdapter);
			timeAdapter.setItems(timeOthers);
			timeListView.onRefreshComplete();
		}
	}

	/**
	 * 初始化次数排行榜的视图
	 */
	private void bindNumberView(View parent) {
		View rootView = parent;
		// 绑定loadingLayout
		bindLoadingView(rootView);
		emptyLayout = parent.findViewById(R.id.rank_empty_layout);
		// Starts hidden; later visibility is left to code that reaches it through getEmptyLayout.
		emptyLayout.setVisibility(View.GONE);
		RadioGroup rankRadioGroup = (RadioGroup) rootView
				.findViewById(R.id.RadioGroup);
		// The category group and its three buttons are hidden on this page, yet a change listener
		// is still attached to the group below.
		rankRadioGroup.setVisibility(View.GONE);
		numberRadio = (RadioButton) rootView.findViewById(R.id.RadioButton01);
		numberRadio.setVisibility(View.GONE);
		RadioButton numberTime = (RadioButton) rootView
				.findViewById(R.id.RadioButton03);
		numberTime.setVisibility(View.GONE);
		RadioButton numberLove = (RadioButton) rootView
				.findViewById(R.id.RadioButton02);
		numberLove.setVisibility(View.GONE);
		((TextView) parent.findViewById(R.id.rank_empty_layout)
				.findViewById(R.id.ranking_my_rank)).setVisibility(View.GONE);
		((TextView) parent.findViewById(R.id.rank_empty_layout)
				.findViewById(R.id.ranking_unit)).setVisibility(View.GONE);
		numberRankView = (TextView) rootView.findViewById(R.id.ranking_rank);
		numberUnitView = (TextView) rootView.findViewById(R.id.ranking_count);
		numberIconView = (CircleImageView) rootView
				.findViewById(R.id.ranking_myhead);
		numberNameView = (TextView) rootView.findViewById(R.id.ranking_name);
		numberSignatureView = (TextView) rootView
				.findViewById(R.id.ranking_signature);
		numberAddressView = (TextView) rootView
				.findViewById(R.id.ranking_address);
		numberBattingTimesView = (TextView) rootView
				.findViewById(R.id.ranking_my_masterID);
		numberListView = (RefreshListView) rootView
				.findViewById(R.id.ranking_lv);
		// Created once and reused whenever the pager rebuilds this page, so it keeps showing the
		// same numberOthers list.
		if (numberAdapter == null) {
			numberAdapter = new RankAdapter2(context, numberOthers);
		}
		numberListView.setAdapter(numberAdapter);
		numberListView.setonRefreshListener(new RankingPullListenerZero(this));
		numberIconView.setOnClickListener(new RankingOpenMainTabListener(this));
		numberListView.setOnItemClickListener(new RankingItemClickListenerB(
				this));
		rankRadioGroup
				.setOnCheckedChangeListener(new RankingRadioListener(this));

		// The group listener is already attached, so checking this button may notify
		// RankingRadioListener before requestRanking(0) runs.
		numberTime.setChecked(true);
		// Loads the count ranking as soon as the page is built.
		requestRanking(0);
	}

	/**
	 * 初始化时间排行榜的视图
	 */
	@SuppressLint("ResourceAsColor")
	private void bindTimeView(View parent) {
		View rootView = parent;
		// Kept apart from loadingStateView because this page's inflated layout has its own loading
		// view under the same id.
		timeLoadingStateView = (LoadingStateView) rootView.findViewById(R.id.loading_stateview);
		timeLoadingStateView.setOnRetryClickListener(new RankingRefreshListener(this));
		RadioGroup rankRadioGroup = (RadioGroup) rootView
				.findViewById(R.id.RadioGroup);
		rankRadioGroup.setVisibility(View.GONE);
		((TextView) parent.findViewById(R.id.rank_empty_layout)
				.findViewById(R.id.ranking_my_rank)).setVisibility(View.GONE);
		((TextView) parent.findViewById(R.id.rank_empty_layout)
				.findViewById(R.id.ranking_unit)).setVisibility(View.GONE);
		caloriRadio = (RadioButton) rootView.findViewById(R.id.RadioButton01);
		RadioButton timeTimeRadio = (RadioButton) rootView
				.findViewById(R.id.RadioButton03);
		RadioButton timeLoveRadio = (RadioButton) rootView
				.findViewById(R.id.RadioButton02);
		timeRankView = (TextView) rootView.findViewById(R.id.ranking_rank);
		timeRankView.setTextColor(context.getResources().getColor(
				R.color.global_bg_color));
		timeUnitView = (TextView) rootView.findViewById(R.id.ranking_count);
		timeIconView = (CircleImageView) rootView
				.findViewById(R.id.ranking_myhead);
		timeNameView = (TextView) rootView.findViewById(R.id.ranking_name);
		timeSignatureView = (TextView) rootView
				.findViewById(R.id.ranking_signature);
		timeAddressView = (TextView) rootView.findViewById(R.id.ranking_address);
		timeDurationView = (TextView) rootView
				.findViewById(R.id.ranking_my_masterID);
		timeListView = (RefreshListView) rootView.findViewById(R.id.ranking_lv);
		// Unlike the count page, a new adapter is made each time this page is built, over the same
		// timeOthers list.
		timeAdapter = new LikeRankAdapter(context, timeOthers);
		timeListView.setAdapter(timeAdapter);
		timeListView.setonRefreshListener(new RankingPullListenerTwo(this));
		rankRadioGroup
				.setOnCheckedChangeListener(new RankingRadioSortListener(this));
		// The sort listener is attached first, so this check may notify it before
		// requestRanking(2).
		timeTimeRadio.setChecked(true);
		timeIconView.setOnClickListener(new RankingOpenMainTabListenerB(this));
		timeListView.setOnItemClickListener(new RankingItemClickListener(this));
		requestRanking(2);
	}

	@Override
	public int getCount() {
		// Position 0 is the duration page and position 1 the count page.
		return 2;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page's root view itself, so an identity check is enough.
		return arg0 == arg1;
	}

	/**
	 * ViewPager滑动后，将view进行销毁
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Views and adapters held in fields are not cleared here; the next instantiateItem for the
		// position binds them again.
		container.removeView((View) object);
	}

	/**
	 * 根据滑动的位置，进行实例化自定义的View视图
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Both positions inflate the same layout and differ only in how it is bound.
		View view = View.inflate(context, R.layout.layout_ranking_lv_fr, null);
		if (position == 0) {
			bindTimeView(view);
		} else if (position == 1) {
			bindNumberView(view);
		}
		((ViewPager) container).addView(view);
		return view;
	}
}
