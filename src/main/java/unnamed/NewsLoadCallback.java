/*
 * Handles the news list reply for StarListActivity. It parses the JSON with Gson, appends items,
 * titles and urls to the activity's lists, groups items by publish time for the adapter and fills
 * the banner lists once. Banner pages and list taps later index these lists by position, so the
 * appends must stay in response order.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.StarListActivity;
import com.zalriro.flypowersmart.beans.NewsBeanNew;
import com.zalriro.flypowersmart.beans.NewsBeanNew.NewsBeanNewData.newsListData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻列表请求数据
 */
public class NewsLoadCallback extends ResultHandler {
    final StarListActivity activity;

    public NewsLoadCallback(StarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        super.onError();
        // The hint flag is cleared here, so only the first error after it is set schedules the
        // failed state, two seconds later.
        if (StarListActivity.isErrorHintEnabled(activity)) {
            StarListActivity.setErrorHintEnabled(activity,false);
            Handler h = new Handler();
            h.postDelayed(new DismissDialogTask(this),2000);
        }
    }

    @Override
    public void onSuccess(String s) {
        // The loading view is marked successful even when the page is already closed, and
        // everything else is skipped in that case.
        StarListActivity.getLoadingView(activity).showSuccess();
        if( !StarListActivity.isPageClosed(activity) ) {
                  //取消等待框
            StarListActivity.getProgressView(activity).setVisibility(View.GONE);

                    // Success is a substring test on the raw reply, so any other ret leaves the
                    // lists and adapter untouched, with only the progress view hidden.
                    if (s.contains("\"ret\":\"0\"")) {//请求成功
                        StarListActivity.setNewsBean(activity, StarListActivity.getGson(activity).fromJson(s, NewsBeanNew.class)); //新闻
                        // Items are appended before the empty-page check below, so an empty page
                        // adds nothing and also skips the adapter and banner updates.
                        StarListActivity.getNewsItems(activity).addAll(StarListActivity.getNewsBean(activity).errDesc.newsList);
                        if( StarListActivity.getNewsBean(activity).errDesc.bannerInfo.size() > 0 ) {
                            // An empty bannerInfo keeps the previous bannerList.
                            activity.bannerList = StarListActivity.getNewsBean(activity).errDesc.bannerInfo;
                        }


                        List<newsListData> newsList = new ArrayList<NewsBeanNew.NewsBeanNewData.newsListData>();
                        if (StarListActivity.getNewsBean(activity).errDesc.newsList.size() > 0) {
                            newsList = StarListActivity.getNewsBean(activity).errDesc.newsList;

                            // Maps each publish time that starts a new run of equal times to the
                            // id of its first item, in insertion order. On page 1, times A,A,B,B,C
                            // give {A:id0, B:id2, C:id4}. On later pages the first item only seeds
                            // the comparison, so times D,D,E give {E:id2}.
                            Map<String, String> checkTime = new LinkedHashMap<String, String>();
                            StarListActivity.setLastPublishTime(activity,newsList.get(0).PublishTime);
                            if( StarListActivity.getPage(activity) == 1 ) {
                                checkTime.put(newsList.get(0).PublishTime, newsList.get(0).ID);
                            }
                            for (int i = 0; i < newsList.size(); i++) {

                                if( !StarListActivity.getLastPublishTime(activity).contentEquals(newsList.get(i).PublishTime) ) {
                                    // A time that comes back after a different one overwrites that
                                    // key's id but keeps its original place in the map.
                                    checkTime.put(newsList.get(i).PublishTime, newsList.get(i).ID);
                                    StarListActivity.setLastPublishTime(activity,newsList.get(i).PublishTime);
                                }
                            }




                            // The first non-empty page creates and attaches the adapter, and later
                            // pages add to it.
                            if( StarListActivity.getNewsAdapter(activity) == null ) {
                                StarListActivity.setNewsAdapter(activity,new NewsAdapter(activity.getApplicationContext(), newsList, checkTime));
                                StarListActivity.getNewsListView(activity).setAdapter(StarListActivity.getNewsAdapter(activity));

                            } else {
                                StarListActivity.getNewsAdapter(activity).addItems(newsList,checkTime);
                            }

                            for( int i = 0; i < StarListActivity.getNewsBean(activity).errDesc.newsList.size(); i++ ) {
                                StarListActivity.getNewsTitles(activity).add(StarListActivity.getNewsBean(activity).errDesc.newsList.get(i).Title);
                                StarListActivity.getNewsUrls(activity).add(StarListActivity.getNewsBean(activity).errDesc.newsList.get(i).Url);
                            }

                            // Banner lists are filled only on the first load, so later pages add
                            // no duplicates; the flag clears even when there are no banners.
                            if( StarListActivity.isFirstLoad(activity) ) {
                                if( StarListActivity.getNewsBean(activity).errDesc.bannerInfo.size() > 0 ) {
                                    for( int i = 0; i < StarListActivity.getNewsBean(activity).errDesc.bannerInfo.size(); i++ ) {
                                        StarListActivity.getBannerIcons(activity).add(StarListActivity.getNewsBean(activity).errDesc.bannerInfo.get(i).Icon);
                                        StarListActivity.getBannerTitles(activity).add(StarListActivity.getNewsBean(activity).errDesc.bannerInfo.get(i).Title);
                                        StarListActivity.getBannerUrls(activity).add(StarListActivity.getNewsBean(activity).errDesc.bannerInfo.get(i).Url);
                                    }
                                }
                                StarListActivity.setFirstLoad(activity,false);
                            }

                            StarListActivity.initBanner(activity);
                            StarListActivity.getContentView(activity).setVisibility(View.VISIBLE);

                        }
                    }



        }
    }
}
