/*
 * Handles the JSON response for one page of posts in the waterfall list. On success it clears the
 * loading flags and indicator, then parses the body with the activity's Gson when it reports ret
 * "0". On a refresh it replaces the adapter's topics before adding the new ones. The page number
 * fixed at construction decides whether items go in as the first page or are appended.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.WarterFallActivity;
import com.zalriro.flypowersmart.beans.PostBean;
import com.zalriro.flypowersmart.views.StaggeredGridView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class PostListCallback extends RequestCallBack<String> {

    /**
     * Page this request asked for; 1 is the first page, which also ends a pull refresh.
     */
    private final int page;
    final WarterFallActivity activity;

    public PostListCallback(WarterFallActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Failure only stops the refresh animation; the list contents stay as they were.
        WarterFallActivity.getRefreshView(activity).stopRefresh();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.i(responseInfo.result);
        StaggeredGridView.isLoading = false;
        WarterFallActivity.getLoadingView(activity).setVisibility(View.GONE);
        activity.loading = false;
        // Plain substring match on the raw body: a body with any other ret value, or with spaces
        // around the colon, is not parsed.
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            PostBean bean = WarterFallActivity.getGson(activity).fromJson(responseInfo.result, PostBean.class);
            // An empty page leaves the items untouched.
            if (bean.errDesc.size() > 0) {
                // Old topics are cleared only once new items have arrived, so an empty refresh
                // keeps showing the previous list.
                if (WarterFallActivity.isRefreshing(activity)) {
                    WarterFallActivity.getAdapter(activity).clearTopics();
                    WarterFallActivity.setRefreshing(activity, false);
                }
                // Page 1 goes through addTopics and ends the refresh; later pages are appended
                // and mark more as available.
                if (this.page == 1) {
                    WarterFallActivity.getAdapter(activity).addTopics(bean.errDesc);
                    WarterFallActivity.getRefreshView(activity).stopRefresh();
                } else {
                    WarterFallActivity.setHasMore(activity, true);
                    WarterFallActivity.getAdapter(activity).appendTopics(bean.errDesc);
                }
                WarterFallActivity.getAdapter(activity).notifyDataSetChanged();
            }
        }
        // A refresh of page 1 that brought no items still ends the refresh.
        if (this.page == 1 && WarterFallActivity.isRefreshing(activity)) {
            WarterFallActivity.setRefreshing(activity, false);
            WarterFallActivity.getRefreshView(activity).stopRefresh();
        }
    }
}
