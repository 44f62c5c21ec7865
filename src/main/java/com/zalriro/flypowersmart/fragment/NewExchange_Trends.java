/*
 * Shows a paged feed of posts fetched from the server, with pull-to-refresh, sharing and a detail
 * screen. onActivityCreated calls initViews, which registers with EventBus and wires the list and
 * loading views, and then loadPosts, which posts the page number and a language code.
 * TrendsResponseCallback receives the reply. The static accessors give the callback and listener
 * classes access to the private page number, loaded flag, news list, Gson, list and loading view.
 * The EventBus registration made in initViews is undone in onDestroyView, so the two calls must
 * stay paired. Events arrive as ListItem objects and as the "PostActivity" string that
 * NewExchangeFragment posts after a new post.
 */
package com.zalriro.flypowersmart.fragment;

import de.greenrobot.event.EventBus;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.TrendingInfoBean;
import com.zalriro.flypowersmart.beans.TrendingInfoBean.NewsData;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.LinkedList;
import java.util.List;

import unnamed.NewsFeedAdapter;
import unnamed.ShareDialog2;
import unnamed.TrendsLoadListener;
import unnamed.TrendsResponseCallback;
import unnamed.HttpHelper;
import unnamed.RefreshListener;
import unnamed.ListItem;
import unnamed.Logger;

public class NewExchange_Trends extends BaseFragment implements AdapterView.OnItemClickListener, RefreshListener {

    private RefreshListView listView;
    private LoadingStateView loadingView;

    private View rootView;

    /**
     * Public, and set to null in onDestroyView; the flag-23 handler checks for null before using
     * it.
     */
    public NewsFeedAdapter adapter;
    private HttpUtils httpUtils;
    private Gson gson;

    public TrendingInfoBean trendingInfo;
    /**
     * Rows from the list view are offset by one from this list, so click position 1 reads element
     * 0.
     */
    private List<TrendingInfoBean.NewsData> newsList = new LinkedList<TrendingInfoBean.NewsData>();

    private String shareContent;
    private String userName;
    private String shareUrl;

    /**
     * Page to request next; every reload path resets it to 1 before calling loadPosts.
     */
    private int pageNumber = 1;

    private boolean loaded;

    public NewExchange_Trends() {
    }

    public static int getPageNumber(NewExchange_Trends trends) {
        return trends.pageNumber;
    }

    public static void setPageNumber(NewExchange_Trends trends, int pageNumber) {
        trends.pageNumber = pageNumber;
    }

    public static void setLoaded(NewExchange_Trends trends, boolean loaded) {
        trends.loaded = loaded;
    }

    public static void triggerLoadPosts(NewExchange_Trends trends) {
        trends.loadPosts();
    }

    public static RefreshListView getListView(NewExchange_Trends trends) {
        return trends.listView;
    }

    public static boolean isLoaded(NewExchange_Trends trends) {
        return trends.loaded;
    }

    public static LoadingStateView getLoadingView(NewExchange_Trends trends) {
        return trends.loadingView;
    }

    public static Gson getGson(NewExchange_Trends trends) {
        return trends.gson;
    }

    public static List getNewsList(NewExchange_Trends trends) {
        return trends.newsList;
    }


    private void initViews() {

        // Registration happens once per view creation and must match the unregister in
        // onDestroyView; otherwise events keep arriving for a destroyed view.
        EventBus.getDefault().register(NewExchange_Trends.this);
        loaded = true;

        loadingView = (LoadingStateView) rootView
                .findViewById(R.id.loading_view);

        // The retry listener is this fragment, so a retry click runs onRefresh and reloads page 1.
        loadingView.setOnRetryClickListener(this);

        listView = (RefreshListView) rootView.findViewById(R.id.feed_list_view);
        listView.setOnItemClickListener(this);
        listView.setFastScrollEnabled(false);
        listView.setonRefreshListener(new TrendsLoadListener(this));
    }

    /**
     * Creates a new HttpUtils and Gson on each call. The language check goes in order, so when
     * both the China and Indonesia flags are true the request carries zh_cn.
     */
    private void loadPosts() {

        httpUtils = new HttpUtils();
        gson = new Gson();

        RequestParams params = new RequestParams();

        params.addBodyParameter("page", Integer.toString(pageNumber));
        if (MyApplication.getInstance().isChinaCountry) {
            params.addBodyParameter("lang", "zh_cn");
        } else if (MyApplication.getInstance().isIndonesia) {
            params.addBodyParameter("lang", "indonesia");
        } else {
            params.addBodyParameter("lang", "english");
        }
        HttpHelper.postJsonWithParams("http://appserv.example/SnsController/getPostListOfNew", params, new TrendsResponseCallback(this));
    }

    /**
     * Differs from onRefresh only in showing the list's own refreshing indicator instead of the
     * loading view.
     */
    private void reloadFromStart() {
        listView.showRefreshing();
        pageNumber = 1;
        loadPosts();
    }

    @Override
    public void onRefresh() {
        loadingView.showLoading();
        pageNumber = 1;
        loadPosts();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();
        loadPosts();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_feed_list_view, null, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        adapter = null;
        EventBus.getDefault().unregister(NewExchange_Trends.this);
        super.onDestroyView();
    }

    /**
     * Each flag gets its own if block and acts only on index 1. Flag 4 opens a share dialog, 23
     * scrolls to the top and 62, 64 or 65 reload from page 1; any other flag or index does
     * nothing.
     */
    public void onEventMainThread(ListItem listItem) {

        if (listItem.flags == 4) {
            switch (listItem.index) {

                case 1:
                    TrendingInfoBean.NewsData newsData = listItem.newsData;
                    if (newsData != null) {
                        shareUrl = "http://appserv.example/Share/post/" + newsData.ID
                                + "?share=1";
                        userName = newsData.UserName;

                        // A post with empty text is shared as the user name, a colon and the album
                        // string, for example "alice:" followed by that string.
                        if (newsData.Content.contentEquals("")) {
                            shareContent = userName + ":"
                                    + getActivity().getString(R.string.album);
                        } else {
                            shareContent = userName + ":" + newsData.Content;
                        }
                        String shareImageUrl = "";
                        // Only the first attached image is shared; a post with no images passes an
                        // empty string.
                        if (newsData.File.size() > 0) {
                            shareImageUrl = newsData.File.get(0);
                        }
                        ShareDialog2 shareDialog = new ShareDialog2(
                                getActivity(), shareUrl, userName,
                                shareContent, shareImageUrl);
                        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        shareDialog.show();
                    }
                    break;
                default:
                    break;

            }
        }

        if (listItem.flags == 23) {
            switch (listItem.index) {

                case 1:
                    Logger.log("===================", "标题双击");
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        listView.setSelection(0);
                    }
                    break;
                default:
                    break;

            }
        }

        if (listItem.flags == 62 || listItem.flags == 65 || listItem.flags == 64) {
            switch (listItem.index) {

                case 1:
                    reloadFromStart();
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * NewExchangeFragment sends this message after a successful post; the feed restarts at page 1
     * and scrolls to the top.
     */
    public void onEventMainThread(String message) {
        if (message.contentEquals("PostActivity")) {
            pageNumber = 1;
            loadPosts();
            listView.setSelection(0);  //listview 滚动到第一个
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Clicks are ignored while any RefreshListView is refreshing, because isRefreshing is
        // static and shared by all such lists.
        if (RefreshListView.isRefreshing == false) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), TopicDetailActivity_New.class);
            intent.putExtra("postID", newsList.get(position - 1).ID);
            intent.putExtra("ViewTimes", newsList.get(position - 1).ViewTimes);
            intent.putExtra("Device", newsList.get(position - 1).brand);
            startActivity(intent);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the loading animation when the fragment leaves the screen, so it is not left
        // running in the background.
        loadingView.stopLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
