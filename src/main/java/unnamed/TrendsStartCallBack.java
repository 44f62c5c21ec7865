package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.beans.TrendingInfoBean;
import com.zalriro.flypowersmart.fragment.TrendsFragment;

import java.util.Iterator;

/**
 * Handles the first load of trending news. An error runs the base handler, then shows the error
 * state 2000 ms later through TrendsDelayRunnable. On success, the refresh view shows content and
 * the reply is parsed and stored as the fragment's trending info. If it has items, they are
 * appended to the news list, and a new TrendingNewsAdapter over that list is set on the list view.
 */
public class TrendsStartCallBack extends ResultHandler {
    final TrendsFragment fragment;

    public TrendsStartCallBack(TrendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError() {
        super.onError();
        new Handler().postDelayed(new TrendsDelayRunnable(this), 2000);
    }

    @Override
    public void onSuccess(String result) {
        TrendsFragment.getRefreshView(fragment).showContent();
        TrendsFragment.setTrendingInfo(fragment, TrendsFragment.getGson(fragment).fromJson(result, TrendingInfoBean.class));
        // An empty reply leaves the content view showing without setting any adapter.
        if (TrendsFragment.getTrendingInfo(fragment).errDesc.size() > 0) {
            TrendingInfoBean.NewsData newsData;
            Iterator iterator = TrendsFragment.getTrendingInfo(fragment).errDesc.iterator();
            while (iterator.hasNext()) {
                newsData = (TrendingInfoBean.NewsData) iterator.next();
                TrendsFragment.getNewsList(fragment).add(newsData);
            }
            fragment.adapter = new TrendingNewsAdapter(TrendsFragment.getContext(fragment),
                    TrendsFragment.getNewsList(fragment));
            fragment.listView.setAdapter(fragment.adapter);
        }
    }
}
