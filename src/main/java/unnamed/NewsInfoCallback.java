/*
 * Handles the news feed response for the exchange information screen. On success it parses the
 * JSON, appends the news rows to the host's lists and list adapter, and groups the rows by publish
 * time. On the first load it also builds the banner. On error it stops the refresh indicator 2
 * seconds later. All state lives in the host fragment and is reached through its static accessors.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.zalriro.flypowersmart.beans.NewsBeanNew;
import com.zalriro.flypowersmart.fragment.NewExchange_Information;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewsInfoCallback extends ResultHandler {
    final NewExchange_Information exchange;

    public NewsInfoCallback(NewExchange_Information exchange) {
        this.exchange = exchange;
    }

    @Override
    public void onError() {
        super.onError();
        // The Handler is bound to the calling thread's Looper, and the stop runs on that thread
        // after the delay.
        new Handler().postDelayed(new NewsInfoHideRunnable(this), 2000);
    }

    @Override
    public void onSuccess(String rcvMsg) {
        // The indicator and progress view are cleared before the result check. A reply that fails
        // the check still ends loading but leaves the content as it was.
        NewExchange_Information.getLoadingView(exchange).refreshFinished();
        NewExchange_Information.getProgressView(exchange).setVisibility(View.GONE);
        // This is a plain text match on the raw body; a reply without ret "0" written as a string
        // is never parsed.
        if (rcvMsg.contains("\"ret\":\"0\"")) {
            NewExchange_Information.setNewsBean(exchange, NewExchange_Information.getGson(exchange).fromJson(rcvMsg, NewsBeanNew.class));
            // Rows are appended, so items build up across pages.
            NewExchange_Information.getNewsItems(exchange).addAll(NewExchange_Information.getNewsBean(exchange).errDesc.newsList);
            // An empty banner list keeps the previous bannerInfoList, which
            // BannerItemClickListener reads by position.
            if (NewExchange_Information.getNewsBean(exchange).errDesc.bannerInfo.size() > 0) {
                exchange.bannerInfoList = NewExchange_Information.getNewsBean(exchange).errDesc.bannerInfo;
            }
            if (NewExchange_Information.getNewsBean(exchange).errDesc.newsList.size() > 0) {
                List<NewsBeanNew.NewsBeanNewData.newsListData> newsLists = NewExchange_Information.getNewsBean(exchange).errDesc.newsList;
                //adapter实现
                //先获取所有不重复的发布时间
                Map<String, String> titleIndex = new LinkedHashMap<String, String>();
                // titleIndex maps each new publish time to the ID of the first row in its run of
                // equal times. Runs are found by comparing each row against lastPublishTime, which
                // is seeded with the first row. For times A, A, B the map is {A: id0, B: id2} on
                // page 1 and {B: id2} on later pages, because the first run is marked only on page
                // 1.
                NewExchange_Information.setLastPublishTime(exchange, newsLists.get(0).PublishTime);
                if (NewExchange_Information.getPageIndex(exchange) == 1) {
                    titleIndex.put(newsLists.get(0).PublishTime, newsLists.get(0).ID);
                }
                for (int i = 0; i < newsLists.size(); i++) {
                    if (!NewExchange_Information.getLastPublishTime(exchange).contentEquals(
                            newsLists.get(i).PublishTime)) {
                        titleIndex.put(newsLists.get(i).PublishTime, newsLists.get(i).ID);
                        NewExchange_Information.setLastPublishTime(exchange, newsLists.get(i).PublishTime);
                    }
                }
                // The adapter is built and attached on the first non-empty page; later pages are
                // appended to it along with their own time markers.
                if (NewExchange_Information.getNewsAdapter(exchange) == null) {
                    NewExchange_Information.setNewsAdapter(exchange, new NewsAdapter(exchange.getActivity(), newsLists, titleIndex));
                    NewExchange_Information.getNewsListView(exchange).setAdapter(NewExchange_Information.getNewsAdapter(exchange));
                } else {
                    NewExchange_Information.getNewsAdapter(exchange).addItems(newsLists, titleIndex);
                }

                // Titles and URLs are appended in row order, in step with the adapter rows.
                for (int i = 0; i < NewExchange_Information.getNewsBean(exchange).errDesc.newsList.size(); i++) {
                    NewExchange_Information.getNewsTitles(exchange).add(NewExchange_Information.getNewsBean(exchange).errDesc.newsList.get(i).Title);
                    NewExchange_Information.getNewsUrls(exchange).add(NewExchange_Information.getNewsBean(exchange).errDesc.newsList.get(i).Url);
                }
                // Banner data is taken only from the first successful response that has news rows.
                // firstLoad is cleared even when that response had no banners, so later pages
                // never build the banner.
                if (NewExchange_Information.isFirstLoad(exchange)) {
                    //对图片的处理
                    if (NewExchange_Information.getNewsBean(exchange).errDesc.bannerInfo.size() > 0) {
                        for (int i = 0; i < NewExchange_Information.getNewsBean(exchange).errDesc.bannerInfo.size(); i++) {
                            // The icon list sets BannerPagerAdapter2's page count, so it is filled
                            // before initBanner runs.
                            NewExchange_Information.getBannerIcons(exchange).add(NewExchange_Information.getNewsBean(exchange).errDesc.bannerInfo.get(i).Icon);
                            NewExchange_Information.getBannerTitles(exchange).add(NewExchange_Information.getNewsBean(exchange).errDesc.bannerInfo.get(i).Title);
                            NewExchange_Information.getBannerUrls(exchange).add(NewExchange_Information.getNewsBean(exchange).errDesc.bannerInfo.get(i).Url);
                        }

                        NewExchange_Information.initBanner(exchange, NewExchange_Information.getNewsBean(exchange).errDesc.bannerInfo);
                    }
                    NewExchange_Information.setFirstLoad(exchange, false);
                }
                // Content becomes visible only once a response has news rows.
                NewExchange_Information.getContentLayout(exchange).setVisibility(View.VISIBLE);
            }
        }
    }
}
