/*
 * A Runnable that calls refreshComplete on StarListActivity's news list view when run, either
 * posted to a handler or run directly.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.StarListActivity;

/**
 * 刷新任务
 */
public class ListRefreshTask implements Runnable {
    final StarListActivity activity;

    public ListRefreshTask(StarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StarListActivity.getNewsListView(activity).refreshComplete();
    }
}
