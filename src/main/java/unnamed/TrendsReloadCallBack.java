/*
 * Handles a successful reload of trending news. The raw reply is logged, parsed with the
 * fragment's Gson and stored as the fragment's trending info. A non-empty reply replaces the
 * contents of the news list and, when an adapter exists, tells it to redraw.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.TrendingInfoBean;
import com.zalriro.flypowersmart.fragment.TrendsFragment;
import com.lidroid.xutils.util.LogUtils;

import java.util.Iterator;
import java.util.LinkedList;

public class TrendsReloadCallBack extends ResultHandler {
    final TrendsFragment fragment;

    public TrendsReloadCallBack(TrendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.w((new StringBuilder("=========result============")).append(result).toString());
        TrendsFragment.setTrendingInfo(fragment, TrendsFragment.getGson(fragment).fromJson(result, TrendingInfoBean.class));
        if (TrendsFragment.getTrendingInfo(fragment).errDesc.size() > 0) {
            LinkedList linkedList = new LinkedList();
            TrendingInfoBean.NewsData newsData;
            for (Iterator iterator = TrendsFragment.getTrendingInfo(fragment).errDesc.iterator(); iterator
                    .hasNext(); linkedList.add(newsData))
                newsData = (TrendingInfoBean.NewsData) iterator.next();
            // The list is cleared and refilled in place rather than replaced, so an adapter built
            // over it by TrendsStartCallBack sees the new items. An empty reply skips this step
            // and keeps the old items.
            TrendsFragment.getNewsList(fragment).clear();
            TrendsFragment.getNewsList(fragment).addAll(linkedList);
            if (fragment.adapter != null)
                fragment.adapter.notifyDataSetChanged();
        }
    }
}
