/*
 * Handles the fragment's post-list reply. On success it parses the JSON into PushedBeans, merges
 * the posts into the fragment's shared list, and refreshes the adapter and banners. On error, if
 * the fragment is still flagged initialized, it clears the flag and schedules a reload. The page
 * number decides whether posts replace or extend the list.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.beans.PushedBeans;
import com.zalriro.flypowersmart.fragment.PushedFragment0608;

import java.util.LinkedList;
import java.util.List;

public class PushedListCallback extends ResultHandler {

    final PushedFragment0608 fragment;

    public PushedListCallback(PushedFragment0608 fragment) {
        this.fragment = fragment;
    }

    public void onError() {
        super.onError();
        // The flag is cleared before the retry is posted, so another error while it is false
        // schedules no further reload.
        if (PushedFragment0608.isInitialized(fragment)) {
            PushedFragment0608.setInitialized(fragment, false);
            Handler h = new Handler();
            h.postDelayed(new PostDelayedLoadTask(this), 2000L);
        }
    }

    public void onSuccess(String s) {
        PushedFragment0608.getLoadingView(fragment).finishLoading();
        
        fragment.pushedBeans = PushedFragment0608.getGson(fragment).fromJson(s, PushedBeans.class);

        if (fragment.pushedBeans.getErrDesc().getPostList().size() > 0) {
            List<PushedBeans.PushedData.PostListData> posts = new LinkedList<PushedBeans.PushedData.PostListData>();
            for (PushedBeans.PushedData.PostListData post:fragment.pushedBeans.getErrDesc().getPostList()) {
                posts.add(post);
            }
            // Page 1 replaces the list; later pages from onLoadMore append, e.g. page 2's posts go
            // after page 1's.
            if (PushedFragment0608.getPageNumber(fragment) == 1) {
                PushedFragment0608.getPostList(fragment).clear();
                PushedFragment0608.getPostList(fragment).addAll(posts);
            } else {
                PushedFragment0608.getPostList(fragment).addAll(posts);
            }
            if (fragment.postListAdapter != null) {
                fragment.postListAdapter.notifyDataSetChanged();
            } else {
                // The adapter is created once, on the first non-empty result, and bound to the
                // list view; later results only notify it.
                fragment.postListAdapter = new PostAdapter(fragment.getActivity(),PushedFragment0608.getPostList(fragment), 36);
                PushedFragment0608.getListView(fragment).setAdapter(fragment.postListAdapter);
            }
        }

        if (fragment.pushedBeans.getErrDesc().getBanner().size() > 0) {
            PushedFragment0608.setBannerList(fragment, fragment.pushedBeans.getErrDesc().getBanner());
            PushedFragment0608.updateBanner(fragment);
        }
    }
}
