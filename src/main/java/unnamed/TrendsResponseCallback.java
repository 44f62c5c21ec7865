/*
 * Applies the trends response to the host's list: page 1 replaces the list and later pages append.
 * The adapter is created once and only notified after that. On error it stops the loading
 * indicator 2 seconds later, but only while the loaded flag is set.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.beans.TrendingInfoBean;
import com.zalriro.flypowersmart.fragment.NewExchange_Trends;

import java.util.LinkedList;
import java.util.List;

public class TrendsResponseCallback extends ResultHandler {
    final NewExchange_Trends trends;


    public TrendsResponseCallback(NewExchange_Trends trends) {
        this.trends = trends;
    }

    @Override
    public void onError() {
        // The loaded flag is cleared here, so a second error before it is set again schedules no
        // further stop.
        if (NewExchange_Trends.isLoaded(trends)) {
            NewExchange_Trends.setLoaded(trends, false);
            new Handler().postDelayed(new TrendsHideLoadingRunnable(this), 2000);
        }
        super.onError();
    }

    @Override
    public void onSuccess(String rcvMsg) {
        // Unlike the news callbacks, the body is parsed without a ret check.
        NewExchange_Trends.getLoadingView(trends).refreshFinished();
        trends.trendingInfo = NewExchange_Trends.getGson(trends).fromJson(rcvMsg, TrendingInfoBean.class);
        // An empty errDesc changes nothing, so a page-1 refresh with no rows keeps the old items
        // on screen.
        if (trends.trendingInfo.errDesc.size() > 0) {
            List list = new LinkedList<TrendingInfoBean.NewsData>();

            for (TrendingInfoBean.NewsData temp : trends.trendingInfo.errDesc
                    ) {
                list.add(temp);
            }

            // Page 1 is cleared first so a refresh does not duplicate rows; other pages append in
            // response order.
            if (NewExchange_Trends.getPageNumber(trends) == 1) {
                NewExchange_Trends.getNewsList(trends).clear();
                NewExchange_Trends.getNewsList(trends).addAll(list);
            } else {
                NewExchange_Trends.getNewsList(trends).addAll(list);
            }

            // Once it exists, the adapter is only notified; it was given the host's news list when
            // it was created.
            if (trends.adapter != null) {
                trends.adapter.notifyDataSetChanged();
            } else {
                trends.adapter = new NewsFeedAdapter(trends.getActivity(), NewExchange_Trends.getNewsList(trends), 4);
                NewExchange_Trends.getListView(trends).setAdapter(trends.adapter);
            }
        }
    }

}
