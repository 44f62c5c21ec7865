/*
 * Refresh listener for the pushed fragment: a refresh posts DelayedRestartTask after one second,
 * and load-more requests the next page.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.fragment.PushedFragment0608;

public class TimedPromptCallback implements RefreshListener2 {

    final PushedFragment0608 fragment;

    public TimedPromptCallback(PushedFragment0608 fragment) {
        this.fragment = fragment;
    }

    public void onRefresh() {
        Handler h = new Handler();
        h.postDelayed(new DelayedRestartTask(this), 1000L);
    }

    public void onLoadMore() {
        // The page is bumped before requestPosts, so PushedListCallback appends; e.g. 1 becomes 2.
        PushedFragment0608.setPageNumber(fragment, PushedFragment0608.getPageNumber(fragment) + 1);
        PushedFragment0608.requestPosts(fragment);
        fragment.handler.removeCallbacks(fragment.autoScrollTask);
    }
}
