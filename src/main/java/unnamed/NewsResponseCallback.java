/*
 * Handles the bottom news response for the news screen. It hides all four progress views, parses
 * the JSON when ret is "0", and feeds the rows to a NewsRecordAdapter grouped by publish time.
 * Once, it also fills the bottom banner lists and pager, which the bottom banner click listeners
 * read by position. All state is in the host fragment, reached through static accessors, and
 * errors take ResultHandler's own onError.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.beans.NewsBeanNew;
import com.zalriro.flypowersmart.fragment.NewsFragmentNew;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewsResponseCallback extends ResultHandler {
    final NewsFragmentNew news;

    public NewsResponseCallback(NewsFragmentNew nfn) {
        this.news = nfn;
    }

    @Override
    public void onSuccess(String rcvMsg) {
        // The progress views are hidden first, whatever the result, so a failed reply still ends
        // the loading display.
        NewsFragmentNew.getTopProgress0(news).setVisibility(View.GONE);
        NewsFragmentNew.getTopProgress1(news).setVisibility(View.GONE);
        NewsFragmentNew.getBottomProgress0(news).setVisibility(View.GONE);
        NewsFragmentNew.getBottomProgress1(news).setVisibility(View.GONE);

        // This is a raw text match; the body is parsed only when it contains ret "0" written as a
        // string.
        if (rcvMsg.contains("\"ret\":\"0\"")) {
            NewsFragmentNew.setBottomNewsBean(news, NewsFragmentNew.getGson(news).fromJson(rcvMsg, NewsBeanNew.class));
            List<NewsBeanNew.NewsBeanNewData.bannerInfoData> bannerInfo = new ArrayList<NewsBeanNew.NewsBeanNewData.bannerInfoData>();

            if (NewsFragmentNew.getBottomNewsBean(news).errDesc.bannerInfo.size() > 0) {
                bannerInfo = NewsFragmentNew.getBottomNewsBean(news).errDesc.bannerInfo;
            }

            List<NewsBeanNew.NewsBeanNewData.newsListData> newsLists = new ArrayList<NewsBeanNew.NewsBeanNewData.newsListData>();
            if (NewsFragmentNew.getBottomNewsBean(news).errDesc.newsList.size() > 0) {
                newsLists = NewsFragmentNew.getBottomNewsBean(news).errDesc.newsList;
                //adapter实现
                //先获取所有不重复的发布时间
                Map<String, String> titleIndex = new LinkedHashMap<String, String>();
                // Uses the same grouping as the exchange screen. firstTitle is seeded with the
                // first row's time, and each change of publish time maps that time to the row's
                // ID. For times A, B, B the map is {A: id0, B: id1} on page 1 but {B: id1} on
                // later pages.
                NewsFragmentNew.setFirstTitle(news, newsLists.get(0).PublishTime);
                if (NewsFragmentNew.getPageIndex(news) == 1) {
                    titleIndex.put(newsLists.get(0).PublishTime, newsLists.get(0).ID);
                }
                for (int i = 0; i < newsLists.size(); i++) {
                    if (!NewsFragmentNew.getFirstTitle(news).contentEquals(newsLists.get(i).PublishTime)) {
                        titleIndex.put(newsLists.get(i).PublishTime, newsLists.get(i).ID);
                        NewsFragmentNew.setFirstTitle(news, newsLists.get(i).PublishTime);
                    }
                }

                // The adapter is created and attached once; later pages are appended to it along
                // with their markers.
                if (NewsFragmentNew.getBottomResponse(news) == null) {
                    NewsFragmentNew.setBottomResponse(news, new NewsRecordAdapter(news.getActivity(), newsLists, titleIndex));
                    NewsFragmentNew.getBottomListView(news).setAdapter(NewsFragmentNew.getBottomResponse(news));
                } else {
                    NewsFragmentNew.getBottomResponse(news).addItems(newsLists, titleIndex);
                }

                // Titles and URLs are appended in row order; NewsListItemClickListener reads them
                // with a one-row shift.
                for (int i = 0; i < NewsFragmentNew.getBottomNewsBean(news).errDesc.newsList.size(); i++) {
                    NewsFragmentNew.getBottomItems(news).add(NewsFragmentNew.getBottomNewsBean(news).errDesc.newsList.get(i).Title);
                    NewsFragmentNew.getBottomLinks(news).add(NewsFragmentNew.getBottomNewsBean(news).errDesc.newsList.get(i).Url);
                }
                // bottomHasMore works as a once-only gate. Banners are taken from the first
                // response with rows, and the flag is cleared even when that response had no
                // banners.
                if (NewsFragmentNew.isBottomHasMore(news)) {
                    //对图片的处理
                    if (NewsFragmentNew.getBottomNewsBean(news).errDesc.bannerInfo.size() > 0) {
                        for (int i = 0; i < NewsFragmentNew.getBottomNewsBean(news).errDesc.bannerInfo.size(); i++) {
                            NewsFragmentNew.getBottomImageUrls(news).add(NewsFragmentNew.getBottomNewsBean(news).errDesc.bannerInfo.get(i).Icon);
                            NewsFragmentNew.getBottomTitles(news).add(NewsFragmentNew.getBottomNewsBean(news).errDesc.bannerInfo.get(i).Title);
                            // bottomIds receives each banner's Url, which the click listeners
                            // append to the base address.
                            NewsFragmentNew.getBottomIds(news).add(NewsFragmentNew.getBottomNewsBean(news).errDesc.bannerInfo.get(i).Url);
                        }
                        // The page count equals the number of image URLs collected and is set
                        // before initBottomPager runs.
                        NewsFragmentNew.setBottomPageCount(news, NewsFragmentNew.getBottomImageUrls(news).size());
                        news.initBottomPager();
                    }
                    NewsFragmentNew.setBottomHasMore(news, false);
                }
            }
        }

    }

}
