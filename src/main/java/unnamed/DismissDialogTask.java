/*
 * Posted by NewsLoadCallback two seconds after the first request error; it switches the news
 * loading view to its failed state.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.StarListActivity;

/**
 * 延时更新加载状态
 */
class DismissDialogTask implements Runnable {
    final NewsLoadCallback callback;

    DismissDialogTask(NewsLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        StarListActivity.getLoadingView(callback.activity).showFailed();
    }
}
