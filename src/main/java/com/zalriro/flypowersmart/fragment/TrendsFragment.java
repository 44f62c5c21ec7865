/*
 * Loads the newest circle posts into a pull-to-refresh list, one page per request, in the language
 * set in MyApplication. Three entry points share request and differ only in page and callback.
 * loadFirst clears the list and asks for page 1, loadData asks for page 1 again without clearing,
 * and loadMore asks for the next page, but only once an adapter exists. Each reply goes to a
 * callback built with this fragment, which can reach the list and bean through the static
 * accessors. A tap opens the post's detail screen with its id, view count and device.
 */
package com.zalriro.flypowersmart.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.TrendingInfoBean;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.util.LinkedList;
import java.util.List;

import unnamed.HttpHelper;
import unnamed.ResultHandler;
import unnamed.TrendingNewsAdapter;
import unnamed.TrendsLoadCallback;
import unnamed.TrendsMoreCallBack;
import unnamed.TrendsRefreshListener;
import unnamed.TrendsReloadCallBack;
import unnamed.TrendsStartCallBack;

/**
 * The circle's trends tab (QuanziFragment): the newest posts, pulled down to reload, paged at the
 * end of the list; a post opens its detail.
 */
public class TrendsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	/**
	 * Public so classes built with this fragment can reach the list view and adapter directly.
	 */
	public RefreshListView listView;
	public TrendingNewsAdapter adapter;
	private LoadingStateView refreshView;
	private View rootView;
	private final Gson gson = new Gson();
	private TrendingInfoBean trendingInfo;
	/**
	 * A LinkedList: get(index) in onItemClick walks the nodes, so a tap costs time in proportion
	 * to the item's position.
	 */
	private final List<TrendingInfoBean.NewsData> newsList = new LinkedList<TrendingInfoBean.NewsData>();
	/**
	 * 1 after loadFirst and loadData, and raised before each loadMore, so two load-mores ask for
	 * pages 2 and 3.
	 */
	private int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_trends, null, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refreshView = (LoadingStateView) rootView.findViewById(R.id.trends_loading_view);
		refreshView.setOnRetryClickListener(new TrendsLoadCallback(this));
		listView = (RefreshListView) rootView.findViewById(R.id.trends_list_view);
		listView.setonRefreshListener(new TrendsRefreshListener(this));
		listView.setOnItemClickListener(this);
		refreshView.showLoading();
		loadFirst();
	}

	private void request(int pageNo, ResultHandler handler) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", Integer.toString(pageNo));
		// China is checked first, so if both flags are set the language sent is "zh_cn"; with
		// neither flag set it is "english".
		if (MyApplication.getInstance().isChinaCountry) {
			params.addBodyParameter("lang", "zh_cn");
		} else if (MyApplication.getInstance().isIndonesia) {
			params.addBodyParameter("lang", "indonesia");
		} else {
			params.addBodyParameter("lang", "english");
		}
		HttpHelper.postJsonWithParams("http://appserv.example/SnsController/getPostListOfNew", params, handler);
	}

	/** First load: builds the adapter. */
	private void loadFirst() {
		// Only the first load clears the list before asking for page 1.
		page = 1;
		newsList.clear();
		request(page, new TrendsStartCallBack(this));
	}

	/** Pull down: page 1 replaces the list. */
	public void loadData() {
		page = 1;
		// The list is not cleared here; it keeps its old items until the reply arrives.
		request(page, new TrendsReloadCallBack(this));
	}

	/** End of the list: the next page is appended. */
	private void loadMore() {
		// No paging before the first list is built: without an adapter the request is skipped and
		// page stays as it is.
		if (adapter == null) {
			return;
		}
		// Raised before sending, so the request asks for the page after the last one loaded.
		page++;
		request(page, new TrendsMoreCallBack(this));
	}

	/** After a new post: back to the top, reloaded. */
	public void refresh() {
		// listView is null before onActivityCreated; then nothing happens.
		if (listView != null) {
			listView.setSelection(0);
			loadData();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position 0 is the list's pull-down header
		int index = position - listView.getHeaderViewsCount();
		// With one header, position 0 gives -1 and is skipped, position 3 opens item 2, and
		// positions past the list, such as a footer, are skipped too.
		if (index < 0 || index >= newsList.size()) {
			return;
		}
		TrendingInfoBean.NewsData data = newsList.get(index);
		Intent intent = new Intent(getActivity(), TopicDetailActivity_New.class);
		// The detail screen gets the post's ID, view count and brand under the keys "postID",
		// "ViewTimes" and "Device".
		intent.putExtra("postID", data.ID);
		intent.putExtra("ViewTimes", data.ViewTimes);
		intent.putExtra("Device", data.brand);
		startActivity(intent);
	}

	public static LoadingStateView getRefreshView(TrendsFragment fragment) {
		return fragment.refreshView;
	}

	public static Gson getGson(TrendsFragment fragment) {
		return fragment.gson;
	}

	public static TrendingInfoBean getTrendingInfo(TrendsFragment fragment) {
		return fragment.trendingInfo;
	}

	public static void setTrendingInfo(TrendsFragment fragment, TrendingInfoBean info) {
		fragment.trendingInfo = info;
	}

	public static List<TrendingInfoBean.NewsData> getNewsList(TrendsFragment fragment) {
		return fragment.newsList;
	}

	public static Context getContext(TrendsFragment fragment) {
		return fragment.getActivity();
	}

	/**
	 * Lets outside code start over from page 1 with a cleared list.
	 */
	public static void loadNews(TrendsFragment fragment) {
		fragment.loadFirst();
	}

	/** The list reached its end: the next page. */
	public static void finishRefresh(TrendsFragment fragment) {
		fragment.loadMore();
	}
}
