/*
 * Builds a scrolling information screen from one JSON response: an image banner that advances on
 * its own with a row of indicator dots, a live-video card, and three news entries and three
 * star-news entries. In onActivityCreated the fragment registers with EventBus, binds its views
 * and asks the API helper to fetch the list. The result comes back later as a ListItem event on
 * the main thread. A success is parsed with Gson into newsData and passed to the banner, live and
 * list binders in that order. Clicks on cards and links open detail, list or video screens from
 * newsData, and onRefresh and onDestroyView reset the state that a second load depends on.
 */
package com.zalriro.flypowersmart.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import de.greenrobot.event.EventBus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.MoreVedioActivity;
import com.zalriro.flypowersmart.activity.newactivity.NewsListActivity;
import com.zalriro.flypowersmart.activity.newactivity.StarListActivity;
import com.zalriro.flypowersmart.activity.newactivity.VideoDemoActivity;
import com.zalriro.flypowersmart.activity.newsShareActivity;
import com.zalriro.flypowersmart.adapter.ViewPagerAdapter0608;
import com.zalriro.flypowersmart.beans.NewsList0608;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;

import unnamed.BannerAutoScrollRunnable;
import unnamed.BannerTouchListener;
import unnamed.ExchangeHideLoadingRunnable;
import unnamed.RefreshListener;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.NetworkHelper;
import unnamed.ZalriroApi;

/**
 * 资讯界面：Banner、直播、新闻和星打圈
 */
public class NewExchange_information_0608 extends BaseFragment implements
        OnPageChangeListener, OnClickListener, RefreshListener {
	/**
	 * Fragments need a public no-argument constructor, because the framework uses it to re-create
	 * the fragment from saved state.
	 */
	public NewExchange_information_0608() {
    }
    // 声明控件
    private RelativeLayout starLayout2;
    private RelativeLayout starLayout3;
    private RelativeLayout starLayout1;
    private RelativeLayout liveLayout;
    private RelativeLayout liveInfoLayout;
    private RelativeLayout newsLayout1;
    private RelativeLayout newsLayout2;
    private RelativeLayout newsLayout3;

    private ViewPager bannerPager;
    private LinearLayout dotsLayout;
    private ScrollView scrollView;
    private ImageView liveBannerImage;
    private ImageView newsImage1;
    private ImageView newsImage2;
    private ImageView newsImage3;
    private ImageView starImage1;
    private ImageView starImage2;
    private ImageView starImage3;

    private TextView liveStateText;
    private TextView newsListLink;
    private TextView starListLink;
    private TextView moreVideoLink;
    private TextView liveTitleText;
    private TextView liveDateText;
    private TextView newsTitle1;
    private TextView newsTitle2;
    private TextView newsTitle3;
    private TextView newsSource1;
    private TextView newsSource2;
    private TextView newsSource3;
    private TextView newsTime1;
    private TextView newsTime2;
    private TextView newsTime3;
    private TextView starTitle1;
    private TextView starTitle2;
    private TextView starTitle3;
    private TextView starSource1;
    private TextView starSource2;
    private TextView starSource3;
    private TextView starTime1;
    private TextView starTime2;
    private TextView starTime3;
    private LoadingStateView loadingView;
    /**
     * Set in onCreateView and read by bindViews, which relies on onCreateView having run before
     * onActivityCreated.
     */
    private View rootView;
    // 声明变量
    private Context context;
    /**
     * Null until onActivityCreated. It carries the delayed banner runnable posted by setupBanner,
     * and onDestroyView removes that runnable from it.
     */
    public Handler handler = null;
    /**
     * Null until the first successful event, then replaced by each later success. The click
     * handlers check it for null so a tap made before data arrives does nothing.
     */
    private NewsList0608 newsData;
    /**
     * Stops a second successful load, such as after onRefresh, from adding another set of dots to
     * the same layout. onDestroyView resets it because the next view starts with an empty dot
     * layout.
     */
    private boolean dotsAdded = false;
    /**
     * Limits the delayed failure handling to the first failure after the view is set up or a
     * refresh starts.
     */
    private boolean firstLoad;
    /**
     * A new instance is made for each successful response rather than being reused.
     */
    private Gson gson;
    /**
     * Banner position used for auto-scrolling. It is read and written only through the static
     * accessors at the end of the class, and reset to 0 when the view is destroyed.
     */
    private int bannerIndex = 0;

    /**
     * Order matters here. The context and handler must exist before any response is bound, and the
     * views must be bound before requestData, because the response handler writes straight into
     * them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering before requestData means a subscriber already exists when the response event
        // is posted.
        EventBus.getDefault().register(this);
        context = getActivity();
        handler = new Handler();
        firstLoad = true;
        bindViews();
        requestData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // With a null parent and attach set to false, the layout_ attributes on the layout's root
        // element are not applied against the container.
        rootView = inflater.inflate(R.layout.fragment_information_0608, null,
                false);
        return rootView;
    }

    /**
     * Shows the loading state again and re-arms firstLoad, so a failure of this refresh also
     * schedules the delayed failure handling.
     */
    @Override
    public void onRefresh() {
        loadingView.showLoading();
        firstLoad = true;
        requestData();
    }

    /**
     * Tears down what onActivityCreated and setupBanner started, so no event or banner tick
     * reaches a view that is being destroyed.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Removes only the pending banner posts on this handler. The failure runnable is posted on
        // a separate Handler in onEventMainThread and is not removed here.
        handler.removeCallbacks(bannerRunnable);
        bannerIndex = 0;
        dotsAdded = false;
        super.onDestroyView();
    }

    /**
     * Needs newsData with a banner list. Each call builds a new adapter from that list, starts at
     * page 0 and schedules the first auto-advance.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void setupBanner() {
        ViewPagerAdapter0608 adapter = new ViewPagerAdapter0608(getActivity(),
                newsData.getErrDesc().getBannerInfo());
        adapter.notifyDataSetChanged();
        bannerPager.setAdapter(adapter);
        bannerPager.setOnPageChangeListener(this);
        bannerPager.setCurrentItem(0);
        // The first automatic page change happens 3000 ms after binding.
        handler.postDelayed(bannerRunnable, 3000L);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        // One shared params object gives every dot a 10 px left margin; LayoutParams margins are
        // in pixels, not dp.
        params.setMargins(10, 0, 0, 0);
        // One dot is made per banner entry, for example four entries give four dots. Because of
        // the flag, a later success keeps the existing dots even if the banner count has changed.
        if (!dotsAdded) {

            for (int i = 0; i < newsData.getErrDesc().getBannerInfo().size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setBackground(getResources().getDrawable(
                        R.drawable.coolng_shape_selected_dots));
                imageView.setLayoutParams(params);
                dotsLayout.addView(imageView);
            }
            dotsAdded = true;
        }
        // Page 0 is current after setCurrentItem(0), so its dot is marked. The pressed state
        // serves as the selected marker, and updateDotIndicator toggles it.
        if (dotsLayout.getChildCount() > 0 && null != dotsLayout.getChildAt(0)) {
            dotsLayout.getChildAt(0).setPressed(true);
        }
    }

    // Banner 自动轮播
    Runnable bannerRunnable = new BannerAutoScrollRunnable(this);

    /**
     * The loop stops at the smaller of the banner count and the dot count. Example: with three
     * dots and position 1, dots 0 and 2 are unpressed and dot 1 is pressed. With position 5,
     * neither branch runs, so every dot keeps its state.
     */
    private void updateDotIndicator(int currentPos) {
        for (int i = 0; i < newsData.getErrDesc().getBannerInfo().size()
                && i < dotsLayout.getChildCount(); i++) {
            if (i == currentPos && dotsLayout.getChildCount() > currentPos) {
                dotsLayout.getChildAt(i).setPressed(true);
            } else if (dotsLayout.getChildCount() > currentPos) {
                dotsLayout.getChildAt(i).setPressed(false);
            }
        }
    }

    /**
     * A null live banner hides both live layouts. No branch sets them visible again, so they stay
     * gone for the rest of this view even if a later response has a live banner.
     */
    private void bindLiveBanner() {
        if (newsData.getErrDesc().getLiveBanner() != null) {
            // 绑定数据
            ImageLoader.getInstance().displayImage(
                    newsData.getErrDesc().getLiveBanner().getBanner(),
                    liveBannerImage);
            liveTitleText.setText(newsData.getErrDesc().getLiveBanner()
                    .getTitle());
            liveDateText.setText(newsData.getErrDesc().getLiveBanner()
                    .getDate());
            // The video state arrives as a string and is parsed to an int, which throws
            // NumberFormatException if it is not numeric. Values 0, 1 and 2 pick the going, over
            // and update texts; any other value leaves the previous text in place.
            switch (Integer.parseInt(newsData.getErrDesc().getLiveBanner()
                    .getVideoState())) {
            case 0:
                liveStateText.setText(getString(R.string.live_going));
                break;
            case 1:
                liveStateText.setText(getString(R.string.live_over));
                break;
            case 2:
                liveStateText.setText(getString(R.string.live_update));
                break;
            default:
                break;
            }
        } else {
            liveLayout.setVisibility(View.GONE);
            liveInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills three fixed slots from the news list and three from the star-news list. Each list must
     * have at least three entries, or get(index) throws IndexOutOfBoundsException; entries after
     * the third are ignored.
     */
    private void bindNewsList() {
        // 绑定图片
        ImageLoader
                .getInstance()
                .displayImage(newsData.getErrDesc().getNewsList().get(0).getNewsIcon(),
                        newsImage1);
        ImageLoader
                .getInstance()
                .displayImage(newsData.getErrDesc().getNewsList().get(1).getNewsIcon(),
                        newsImage2);
        ImageLoader
                .getInstance()
                .displayImage(newsData.getErrDesc().getNewsList().get(2).getNewsIcon(),
                        newsImage3);
        // 绑定标题
        newsTitle1.setText(newsData.getErrDesc().getNewsList().get(0)
                .getTitle());
        newsTitle2.setText(newsData.getErrDesc().getNewsList().get(1)
                .getTitle());
        newsTitle3.setText(newsData.getErrDesc().getNewsList().get(2)
                .getTitle());
        // 绑定内容来源
        newsSource1.setText("By "
                + newsData.getErrDesc().getNewsList().get(0).getFrom() + "|"
                + newsData.getErrDesc().getNewsList().get(0).getPublishTime());
        newsSource2.setText("By "
                + newsData.getErrDesc().getNewsList().get(1).getFrom() + "|"
                + newsData.getErrDesc().getNewsList().get(1).getPublishTime());
        newsSource3.setText("By "
                + newsData.getErrDesc().getNewsList().get(2).getFrom() + "|"
                + newsData.getErrDesc().getNewsList().get(2).getPublishTime());
        // 绑定次数
        newsTime1.setText(getString(R.string.times) + " "
                + newsData.getErrDesc().getNewsList().get(0).getTimes());
        newsTime2.setText(getString(R.string.times) + " "
                + newsData.getErrDesc().getNewsList().get(1).getTimes());
        newsTime3.setText(getString(R.string.times) + " "
                + newsData.getErrDesc().getNewsList().get(2).getTimes());
        // 绑定图片
        ImageLoader.getInstance().displayImage(
                newsData.getErrDesc().getStarNews().get(0).getNewsIcon(),
                starImage1);
        ImageLoader.getInstance().displayImage(
                newsData.getErrDesc().getStarNews().get(1).getNewsIcon(),
                starImage2);
        ImageLoader.getInstance().displayImage(
                newsData.getErrDesc().getStarNews().get(2).getNewsIcon(),
                starImage3);
        // 绑定标题
        starTitle1.setText(newsData.getErrDesc().getStarNews().get(0)
                .getTitle());
        starTitle2.setText(newsData.getErrDesc().getStarNews().get(1)
                .getTitle());
        starTitle3.setText(newsData.getErrDesc().getStarNews().get(2)
                .getTitle());
        // 绑定内容来源
        starSource1.setText("By "
                + newsData.getErrDesc().getStarNews().get(0).getFrom() + "|"
                + newsData.getErrDesc().getStarNews().get(0).getPublishTime());
        starSource2.setText("By "
                + newsData.getErrDesc().getStarNews().get(1).getFrom() + "|"
                + newsData.getErrDesc().getStarNews().get(1).getPublishTime());
        starSource3.setText("By "
                + newsData.getErrDesc().getStarNews().get(2).getFrom() + "|"
                + newsData.getErrDesc().getStarNews().get(2).getPublishTime());
        // 绑定次数
        starTime1.setText(getString(R.string.times) + " "
                + newsData.getErrDesc().getStarNews().get(0).getTimes());
        starTime2.setText(getString(R.string.times) + " "
                + newsData.getErrDesc().getStarNews().get(1).getTimes());
        starTime3.setText(getString(R.string.times) + " "
                + newsData.getErrDesc().getStarNews().get(2).getTimes());
    }

    /**
     * Only starts the fetch. The response is not returned here; it arrives as a ListItem event
     * handled by onEventMainThread.
     */
    private void requestData() {
        ZalriroApi.fetchNewsList();
    }

    /**
     * 事件处理
     * 
     * @param event
     */
    public void onEventMainThread(ListItem event) {
        // Only events of type 30 are handled here. Index 1 carries the JSON body in event.text;
        // index 0 takes the failure branch; any other index is ignored.
        if (event.flags == 30)
            switch (event.index) {
            case 1:
                // The success view is shown before parsing and binding, so an exception in a
                // binder happens with the content state already showing.
                loadingView.showSuccess();
                gson = new Gson();
                newsData = gson.fromJson(event.text,
                        NewsList0608.class);
                // Logs the full response body under the info0608 tag.
                Logger.debug("info0608", "onsuccess=" + event.text);
                // The binders all read the newsData just parsed, so they must run after fromJson.
                setupBanner();
                bindLiveBanner();
                bindNewsList();
                break;
            case 0:
                // Only the first failure after onActivityCreated or onRefresh schedules
                // ExchangeHideLoadingRunnable, 2 s later; later failures do nothing here. The
                // Handler is created on the main thread, since this method runs there.
                if (firstLoad) {
                    firstLoad = false;
                    new Handler().postDelayed(
                            new ExchangeHideLoadingRunnable(this), 2000);
                }
                break;
            }
    }

    /** 绑定控件 */
    private void bindViews() {
        // 显示加载和失败状态的界面
        loadingView = (LoadingStateView) rootView
                .findViewById(R.id.loadingStateView);
        // The argument passed is this fragment, which implements both OnClickListener and
        // RefreshListener.
        loadingView.setOnRetryClickListener(this);
        // 直播状态
        liveStateText = (TextView) rootView.findViewById(R.id.tv_live_state);
        // 直播图片的界面
        liveLayout = (RelativeLayout) rootView.findViewById(R.id.rl_live);
        // 直播信息的界面
        liveInfoLayout = (RelativeLayout) rootView
                .findViewById(R.id.rl_live_info);
        // 第一条新闻的布局
        newsLayout1 = (RelativeLayout) rootView
                .findViewById(R.id.rl_news_info_1);
        // 第二条新闻的布局
        newsLayout2 = (RelativeLayout) rootView
                .findViewById(R.id.rl_news_info_2);
        // 第三条新闻的布局
        newsLayout3 = (RelativeLayout) rootView
                .findViewById(R.id.rl_news_info_3);
        // 第一条星打圈的布局
        starLayout1 = (RelativeLayout) rootView
                .findViewById(R.id.rl_star_news_info_1);
        // 第二条星打圈的布局
        starLayout2 = (RelativeLayout) rootView
                .findViewById(R.id.rl_star_news_info_2);
        // 第三条星打圈的布局
        starLayout3 = (RelativeLayout) rootView
                .findViewById(R.id.rl_star_news_info_3);
        // 显示Banner的滚动条
        bannerPager = (ViewPager) rootView.findViewById(R.id.banner);
        // Banner的下标
        dotsLayout = (LinearLayout) rootView.findViewById(R.id.ll_dots);
        // 主滚动条
        scrollView = (ScrollView) rootView.findViewById(R.id.sv_information);
        // 直播的照片
        liveBannerImage = (ImageView) rootView.findViewById(R.id.iv_live);
        // 新闻列表点击链接
        newsListLink = (TextView) rootView.findViewById(R.id.tv_news_list_link);
        // 星打圈列表点击链接
        starListLink = (TextView) rootView.findViewById(R.id.tv_news_star_link);
        // 视频更多点击链接
        moreVideoLink = (TextView) rootView.findViewById(R.id.tv_more_video);
        // 直播标题
        liveTitleText = (TextView) rootView.findViewById(R.id.tv_live_title);
        // 直播时间
        liveDateText = (TextView) rootView.findViewById(R.id.tv_live_date);
        // 第一张新闻的图片
        newsImage1 = (ImageView) rootView.findViewById(R.id.iv_news_info_cover1);
        // 第二张新闻的图片
        newsImage2 = (ImageView) rootView.findViewById(R.id.iv_news_info_cover2);
        // 第三张新闻的图片
        newsImage3 = (ImageView) rootView.findViewById(R.id.iv_news_info_cover3);
        // 第一张的新闻标题
        newsTitle1 = (TextView) rootView
                .findViewById(R.id.tv_news_info_title_1);
        // 第二张的新闻标题
        newsTitle2 = (TextView) rootView
                .findViewById(R.id.tv_news_info_title_2);
        // 第三张的新闻标题
        newsTitle3 = (TextView) rootView
                .findViewById(R.id.tv_news_info_title_3);
        // 第一张的新闻来源
        newsSource1 = (TextView) rootView
                .findViewById(R.id.tv_news_info_source_1);
        // 第二张的新闻来源
        newsSource2 = (TextView) rootView
                .findViewById(R.id.tv_news_info_source_2);
        // 第三张的新闻来源
        newsSource3 = (TextView) rootView
                .findViewById(R.id.tv_news_info_source_3);
        // 第一张的新闻次数
        newsTime1 = (TextView) rootView.findViewById(R.id.tv_news_info_time_1);
        // 第二张的新闻次数
        newsTime2 = (TextView) rootView.findViewById(R.id.tv_news_info_time_2);
        // 第三张的新闻次数
        newsTime3 = (TextView) rootView.findViewById(R.id.tv_news_info_time_3);
        // 星打圈的第一张图片
        starImage1 = (ImageView) rootView.findViewById(R.id.iv_star_news_cover1);
        // 星打圈的第二张图片
        starImage2 = (ImageView) rootView.findViewById(R.id.iv_star_news_cover2);
        // 星打圈的第三张图片
        starImage3 = (ImageView) rootView.findViewById(R.id.iv_star_news_cover3);
        // 星打圈的第一张新闻标题
        starTitle1 = (TextView) rootView
                .findViewById(R.id.tv_star_news_info_title_1);
        // 星打圈的第二张新闻标题
        starTitle2 = (TextView) rootView
                .findViewById(R.id.tv_star_news_info_title_2);
        // 星打圈的第三张新闻标题
        starTitle3 = (TextView) rootView
                .findViewById(R.id.tv_star_news_info_title_3);
        // 星打圈的第一张新闻来源
        starSource1 = (TextView) rootView
                .findViewById(R.id.tv_star_news_info_source_1);
        // 星打圈的第二张新闻来源
        starSource2 = (TextView) rootView
                .findViewById(R.id.tv_star_news_info_source_2);
        // 星打圈的第三张新闻来源
        starSource3 = (TextView) rootView
                .findViewById(R.id.tv_star_news_info_source_3);
        // 星打圈的第一张新闻次数
        starTime1 = (TextView) rootView
                .findViewById(R.id.tv_star_news_info_time_1);
        // 星打圈的第二张新闻次数
        starTime2 = (TextView) rootView
                .findViewById(R.id.tv_star_news_info_time_2);
        // 星打圈的第三张新闻次数
        starTime3 = (TextView) rootView
                .findViewById(R.id.tv_star_news_info_time_3);
        // 设置监听
        scrollView.setOnTouchListener(new BannerTouchListener(this));
        // Every clickable view shares this fragment as its listener, and onClick tells them apart
        // by view id.
        liveBannerImage.setOnClickListener(this);
        newsLayout1.setOnClickListener(this);
        newsLayout2.setOnClickListener(this);
        newsLayout3.setOnClickListener(this);
        starLayout1.setOnClickListener(this);
        starLayout2.setOnClickListener(this);
        starLayout3.setOnClickListener(this);
        newsListLink.setOnClickListener(this);
        starListLink.setOnClickListener(this);
        moreVideoLink.setOnClickListener(this);
    }

    /**
     * Dispatches on view id. The links and the more-video label open their screens without data,
     * while the live card and the six entry rows need newsData to be loaded.
     */
    @Override
    public void onClick(View view) {
        Intent intent = null;
        int viewId = view.getId();
        switch (viewId) {
        case R.id.tv_more_video:
            intent = new Intent(getContext(), MoreVedioActivity.class);
            startActivity(intent);
            break;
        case R.id.iv_live:
            // The live card acts only after data has loaded. A URL that passes isValidUrl opens
            // the video screen and reports a view by the live banner's ID; otherwise a short toast
            // is shown.
            if (newsData != null) {
                if (NetworkHelper.isValidUrl(newsData.getErrDesc().getLiveBanner()
                        .getUrl())) {
                    intent = new Intent(getContext(), VideoDemoActivity.class);
                    // The video screen reads the address from the extra named VEDIOURL, spelled as
                    // it stands.
                    intent.putExtra("VEDIOURL", newsData.getErrDesc()
                            .getLiveBanner().getUrl());
                    startActivity(intent);
                    ZalriroApi.viewTimes(newsData.getErrDesc().getLiveBanner()
                            .getID());
                } else {
                    Toast.makeText(getActivity(), "直播已结束！", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        // Rows 1 to 3 map to list indices 0 to 2, matching the slots that bindNewsList filled.
        case R.id.rl_news_info_1:
            openNewsDetail(0);
            break;
        case R.id.rl_news_info_2:
            openNewsDetail(1);
            break;
        case R.id.rl_news_info_3:
            openNewsDetail(2);
            break;
        // Star rows use the same 0 to 2 mapping into the star-news list.
        case R.id.rl_star_news_info_1:
            openStarNewsDetail(0);
            break;
        case R.id.rl_star_news_info_2:
            openStarNewsDetail(1);
            break;
        case R.id.rl_star_news_info_3:
            openStarNewsDetail(2);
            break;
        case R.id.tv_news_list_link:
            intent = new Intent(getContext(), NewsListActivity.class);
            startActivity(intent);
            break;
        case R.id.tv_news_star_link:
            intent = new Intent(getContext(), StarListActivity.class);
            startActivity(intent);
            break;
        }
    }

    /**
     * Mirrors openNewsDetail but reads the star-news list. The index must be below that list's
     * size, and the relative URL from the entry is prefixed with a fixed server address to make
     * the content link.
     */
    private void openStarNewsDetail(int index) {
        if (newsData != null) {
            String title1 = newsData.getErrDesc().getStarNews().get(index)
                    .getTitle();
            String newsUrl1 = "http://appserv.newsapp.example/"
                    + newsData.getErrDesc().getStarNews().get(index).getUrl();
            // The share screen gets the page title, content URL, share title, description, icon
            // and news ID under fixed extra keys.
            Intent intent1 = new Intent(context, newsShareActivity.class);
            intent1.putExtra("title", getString(R.string.news_information));// 页面title
            intent1.putExtra("url", newsUrl1);// 内容URL
            intent1.putExtra("sharetitle", title1);
            intent1.putExtra("sharedescribeS", newsData.getErrDesc()
                    .getStarNews().get(index).getDescribe());
            intent1.putExtra("file", newsData.getErrDesc().getStarNews()
                    .get(index).getNewsIcon());
            intent1.putExtra("newsId", newsData.getErrDesc().getStarNews()
                    .get(index).getID());
            startActivity(intent1);
        }
    }

    /**
     * 打开新闻详情界面
     * 
     * @param index
     */
    private void openNewsDetail(int index) {
        // The extras here are the same as in openStarNewsDetail, taken from the news list instead.
        if (newsData != null) {
            String title1 = newsData.getErrDesc().getNewsList().get(index)
                    .getTitle();
            // The entry's URL is relative, so the fixed server prefix turns it into the full link
            // the share screen loads.
            String newsUrl1 = "http://appserv.newsapp.example/"
                    + newsData.getErrDesc().getNewsList().get(index).getUrl();
            Intent intent1 = new Intent(context, newsShareActivity.class);
            intent1.putExtra("title", getString(R.string.news_information));// 页面title
            intent1.putExtra("url", newsUrl1);// 内容URL
            intent1.putExtra("sharetitle", title1);
            intent1.putExtra("sharedescribeS", newsData.getErrDesc()
                    .getNewsList().get(index).getDescribe());
            intent1.putExtra("file",
                    newsData.getErrDesc().getNewsList().get(index)
                            .getNewsIcon());
            intent1.putExtra("newsId", newsData.getErrDesc().getNewsList()
                    .get(index).getID());
            startActivity(intent1);
        }
    }

    /**
     * Left empty; the interface requires it, and only onPageSelected is used.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Runs for swipes and for page changes made by setCurrentItem, so the dots follow both.
     */
    @Override
    public void onPageSelected(int position) {
        // 修改下标样式
        updateDotIndicator(position);
    }

    /**
     * Stops the loading indicator while the fragment is paused. The banner runnable and the
     * EventBus registration are left in place until onDestroyView.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtils.w("onpause");
        loadingView.stopLoading();
    }

    /**
     * The static accessors take the instance explicitly, giving code outside the class read and
     * write access to its private banner index and read access to the pager, loading view and
     * parsed data.
     */
    public static int getBannerIndex(NewExchange_information_0608 aClass) {
        return aClass.bannerIndex;
    }

    public static NewsList0608 getNewsData(NewExchange_information_0608 newExchange_information_0608) {
        return newExchange_information_0608.newsData;
    }

    /**
     * Writes the banner position consulted by later reads through getBannerIndex; onDestroyView
     * sets it back to 0.
     */
    public static void setBannerIndex(NewExchange_information_0608 newExchange_information_0608,
            int i) {
        newExchange_information_0608.bannerIndex=i;
    }

    public static ViewPager getBannerPager(NewExchange_information_0608 newExchange_information_0608) {
        return newExchange_information_0608.bannerPager;
    }

    /**
     * Returns the loading view, which is null until bindViews has run.
     */
    public static LoadingStateView getLoadingView(NewExchange_information_0608 newExchange_information_0608) {
        return newExchange_information_0608.loadingView;
    }
}
