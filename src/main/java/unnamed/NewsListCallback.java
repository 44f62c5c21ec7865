/*
 * Handles each news page response for NewsFragmentNew. Success hides the four progress views. When
 * the body holds "ret":"0", it parses the news bean, groups the items by publish time into a
 * period map, and creates or extends the list adapter. It also appends titles and URLs, and fills
 * the banner lists once. An error shows the error state two seconds later through
 * NewsRefreshRunnable2.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.zalriro.flypowersmart.beans.NewsBeanNew;
import com.zalriro.flypowersmart.fragment.NewsFragmentNew;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NewsListCallback extends ResultHandler {
  final NewsFragmentNew newsFragment;

  public NewsListCallback(NewsFragmentNew newsFragment) {
    this.newsFragment = newsFragment;
  }

  @Override
  public void onError() {
    super.onError();
    Handler handler = new Handler();
    handler.postDelayed(new NewsRefreshRunnable2(this), 2000);
  }

  @Override
  public void onSuccess(String data) {
    NewsFragmentNew.getLoadingStateView(newsFragment).showContent();
    NewsFragmentNew.getTopProgress0(newsFragment).setVisibility(View.GONE);
    NewsFragmentNew.getTopProgress1(newsFragment).setVisibility(View.GONE);
    NewsFragmentNew.getBottomProgress0(newsFragment).setVisibility(View.GONE);
    NewsFragmentNew.getBottomProgress1(newsFragment).setVisibility(View.GONE);
    // This is a plain substring test on the raw body. Any other ret value, or the same pair
    // written with spaces, changes nothing beyond hiding the progress views.
    if (data.contains("\"ret\":\"0\"")) {
      NewsFragmentNew.setTopNewsBean(
              newsFragment,
              NewsFragmentNew.getGson(newsFragment).fromJson(data, NewsBeanNew.class)
      );
      List<NewsBeanNew.NewsBeanNewData.bannerInfoData> slideInfo =
              new ArrayList<>();
      if (NewsFragmentNew.getTopNewsBean(newsFragment).errDesc.bannerInfo.size() > 0) {
        slideInfo = NewsFragmentNew.getTopNewsBean(newsFragment).errDesc.bannerInfo;
      }
      List<NewsBeanNew.NewsBeanNewData.newsListData> list = new ArrayList<>();
      if (NewsFragmentNew.getTopNewsBean(newsFragment).errDesc.newsList.size() > 0) {
        list = NewsFragmentNew.getTopNewsBean(newsFragment).errDesc.newsList;
        LinkedHashMap<String, String> periods = new LinkedHashMap<>();
        // The first item's time seeds the running title, so the loop only records a period when
        // the time changes. Example: times A, A, B, B, C give periods B and C, plus A on page 1. A
        // time that comes back later overwrites its ID but keeps its first position in the map.
        NewsFragmentNew.setSecondTitle(newsFragment, list.get(0).PublishTime);
        if (NewsFragmentNew.getPageIndex(newsFragment) == 1) {
          periods.put(list.get(0).PublishTime, list.get(0).ID);
        }
        for (int i = 0; i < list.size(); i++) {
          if (!NewsFragmentNew.getSecondTitle(newsFragment).contentEquals(list.get(i).PublishTime)) {
            periods.put(list.get(i).PublishTime, list.get(i).ID);
            NewsFragmentNew.setSecondTitle(newsFragment, list.get(i).PublishTime);
          }
        }

        // The adapter is built once, on the first page that has items. Later pages go through
        // addItems, so earlier items stay in the list.
        if (NewsFragmentNew.getTopResponse(newsFragment) == null) {
          NewsFragmentNew.setTopResponse(
                  newsFragment,
                  new NewsAdapter(newsFragment.getActivity(), list, periods)
          );
          NewsFragmentNew.getTopListView(newsFragment).setAdapter(
                  NewsFragmentNew.getTopResponse(newsFragment)
          );
        } else {
          NewsFragmentNew.getTopResponse(newsFragment).addItems(list, periods);
        }

        // Every item's title and URL are appended here, so these lists keep growing across pages
        // and are never reset in this method.
        for (int i = 0; i < NewsFragmentNew.getTopNewsBean(newsFragment).errDesc.newsList.size(); i++) {
          NewsFragmentNew.getTopItems(newsFragment).add(NewsFragmentNew.getTopNewsBean(newsFragment).errDesc.newsList.get(i).Title);
          NewsFragmentNew.getTopLinks(newsFragment).add(NewsFragmentNew.getTopNewsBean(newsFragment).errDesc.newsList.get(i).Url);
        }
        // The flag lets banners load only from the first response that reaches this point. It is
        // cleared even when there are no banners, so later pages never add any.
        if (NewsFragmentNew.isTopHasMore(newsFragment)) {
          if (NewsFragmentNew.getTopNewsBean(newsFragment).errDesc.bannerInfo.size() > 0) {
            for (int i = 0; i < NewsFragmentNew.getTopNewsBean(newsFragment).errDesc.bannerInfo.size(); i++) {
              NewsFragmentNew.getTopImageUrls(newsFragment).add(NewsFragmentNew.getTopNewsBean(newsFragment).errDesc.bannerInfo.get(i).Icon);
              NewsFragmentNew.getTopTitles(newsFragment).add(NewsFragmentNew.getTopNewsBean(newsFragment).errDesc.bannerInfo.get(i).Title);
              NewsFragmentNew.getTopSummaries(newsFragment).add(NewsFragmentNew.getTopNewsBean(newsFragment).errDesc.bannerInfo.get(i).Url);
            }
            // The page count equals the number of banner image URLs collected, and the pager is
            // built only after all three banner lists are filled.
            NewsFragmentNew.setTopPageCount(newsFragment, NewsFragmentNew.getTopImageUrls(newsFragment).size());
            newsFragment.initTopPager();
          }
          NewsFragmentNew.setTopHasMore(newsFragment, false);
        }
        NewsFragmentNew.getLoadingContainer(newsFragment).setVisibility(View.VISIBLE);
      }
    }
  }
}
