/*
 * Handles a successful load-more of trending news. The reply is parsed with the fragment's Gson
 * and stored as the fragment's trending info. If it holds any items, they are copied into a
 * temporary list, appended after the existing news, and the adapter is told to redraw. An empty
 * reply leaves the list and adapter untouched.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.TrendingInfoBean;
import com.zalriro.flypowersmart.fragment.TrendsFragment;

import java.util.Iterator;
import java.util.LinkedList;

public class TrendsMoreCallBack extends ResultHandler {
    final TrendsFragment fragment;

    public TrendsMoreCallBack(TrendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        TrendsFragment.setTrendingInfo(fragment, TrendsFragment.getGson(fragment).fromJson(result, TrendingInfoBean.class));
        if (TrendsFragment.getTrendingInfo(fragment).errDesc.size() > 0) {
            LinkedList linkedList = new LinkedList();
            TrendingInfoBean.NewsData newsData;
            for (Iterator iterator = TrendsFragment.getTrendingInfo(fragment).errDesc.iterator(); iterator
                    .hasNext(); linkedList.add(newsData))
                newsData = (TrendingInfoBean.NewsData) iterator.next();
            TrendsFragment.getNewsList(fragment).addAll(TrendsFragment.getNewsList(fragment).size(), linkedList);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
