/*
 * Handles each page of the gossip news response and its failure. On success it hides loading and
 * then, only when the JSON carries ret "0", parses it, appends the page to the fragment's news,
 * title and URL lists, builds date headers and feeds the list adapter, creating it on the first
 * page with items. Banner data is copied into the banner lists only on the first load. On error it
 * posts a delayed switch to the load-failed view.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.zalriro.flypowersmart.beans.NewsBeanNew;
import com.zalriro.flypowersmart.fragment.NewExchange_Gosiip;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GosiipNewsCallback extends ResultHandler {

    final NewExchange_Gosiip gosiip;

    public GosiipNewsCallback(NewExchange_Gosiip gosiip) {

        this.gosiip = gosiip;
    }

    @Override
    public void onSuccess(String result) {
        // A response that arrives after the view is gone is dropped, and loading is not hidden for it.
        if (NewExchange_Gosiip.isClosed(gosiip)) return;
        // Loading is hidden before the ret check, so a response with any other ret still clears
        // the spinner but changes no data.
        NewExchange_Gosiip.getRefreshHelper(gosiip).hideLoading();
        NewExchange_Gosiip.getLoadingView(gosiip).setVisibility(View.GONE);
        if (result.contains("\"ret\":\"0\"")) {
            NewExchange_Gosiip.setNewsBean(gosiip, NewExchange_Gosiip.getGson(gosiip).fromJson(result, NewsBeanNew.class));
            // Items are appended, never replaced, so a position in the news list matches the same
            // position in the title and URL lists filled below.
            NewExchange_Gosiip.getNewsList(gosiip).addAll(NewExchange_Gosiip.getNewsBean(gosiip).errDesc.newsList);

            if (NewExchange_Gosiip.getNewsBean(gosiip).errDesc.bannerInfo.size() > 0) {
                // bannerInfo is replaced only when the new page carries banners, so a page with no
                // banners keeps the previous ones.
                gosiip.bannerInfo = NewExchange_Gosiip.getNewsBean(gosiip).errDesc.bannerInfo;
            }
            List<NewsBeanNew.NewsBeanNewData.newsListData> items = new ArrayList<>();

            if (NewExchange_Gosiip.getNewsBean(gosiip).errDesc.newsList.size() > 0) {
                List<NewsBeanNew.NewsBeanNewData.newsListData> listData = NewExchange_Gosiip.getNewsBean(gosiip).errDesc.newsList;
//                获取时间
                Map<String, String> dateMap = new LinkedHashMap<>();
                // dateMap maps each new PublishTime to the ID of the first item with that time, in
                // page order. Times A, A, B on page 1 give {A: first id, B: third id}.
                // On later pages lastPublishTime still holds the previous page's last time, so the
                // first item gets an entry only when its time differs.
                if (NewExchange_Gosiip.getPageIndex(gosiip) == 1) {
                    NewExchange_Gosiip.setLastPublishTime(gosiip, listData.get(0).PublishTime);
                    dateMap.put(listData.get(0).PublishTime, listData.get(0).ID);
                }
                for (int i = 0; i < listData.size(); i++) {
                    if (!NewExchange_Gosiip.getLastPublishTime(gosiip).contentEquals(listData.get(i).PublishTime)) {
                        dateMap.put(listData.get(i).PublishTime, listData.get(i).ID);
                        NewExchange_Gosiip.setLastPublishTime(gosiip, listData.get(i).PublishTime);
                    }
                }

                // The first page with items creates the adapter and attaches it to the list; later
                // pages add their items and date headers to that same adapter.
                if (NewExchange_Gosiip.getNewsAdapter(gosiip) == null) {
                    NewExchange_Gosiip.setNewsAdapter(gosiip, new NewsAdapter(gosiip.getActivity(), listData, dateMap));
                    NewExchange_Gosiip.getListView(gosiip).setAdapter(NewExchange_Gosiip.getNewsAdapter(gosiip));
                } else {
                    NewExchange_Gosiip.getNewsAdapter(gosiip).addItems(listData, dateMap);
                }
                for (int i = 0; i < NewExchange_Gosiip.getNewsBean(gosiip).errDesc.newsList.size(); i++) {

                    NewExchange_Gosiip.getTitleList(gosiip).add(NewExchange_Gosiip.getNewsBean(gosiip).errDesc.newsList.get(i).Title);
                    NewExchange_Gosiip.getUrlList(gosiip).add(NewExchange_Gosiip.getNewsBean(gosiip).errDesc.newsList.get(i).Url);
                }
                // Banner icons, titles and URLs are filled once, on the first load, so later pages
                // do not add duplicate banner pages; firstLoad is then cleared even when no
                // banners came.
                if (NewExchange_Gosiip.isFirstLoad(gosiip)) {
                    if (NewExchange_Gosiip.getNewsBean(gosiip).errDesc.bannerInfo.size() > 0) {
                        for (int i = 0; i < NewExchange_Gosiip.getNewsBean(gosiip).errDesc.bannerInfo.size(); i++) {
                            NewExchange_Gosiip.getBannerIcons(gosiip).add(NewExchange_Gosiip.getNewsBean(gosiip).errDesc.bannerInfo.get(i).Icon);
                            NewExchange_Gosiip.getBannerTitles(gosiip).add(NewExchange_Gosiip.getNewsBean(gosiip).errDesc.bannerInfo.get(i).Title);
                            NewExchange_Gosiip.getBannerUrls(gosiip).add(NewExchange_Gosiip.getNewsBean(gosiip).errDesc.bannerInfo.get(i).Url);
                        }
                    }
                    NewExchange_Gosiip.setFirstLoad(gosiip, false);
                }
                NewExchange_Gosiip.refreshViews(gosiip);
                NewExchange_Gosiip.getEmptyView(gosiip).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError() {
        super.onError();
        // After the base error handling, the failed state is shown 2000 ms later through a Handler
        // bound to the current thread's looper.
        new Handler().postDelayed(new GosiipRetryRunnable(this), 2000);
    }

}
