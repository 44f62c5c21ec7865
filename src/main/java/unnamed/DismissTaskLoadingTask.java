/*
 * Posted by TaskLoadCallback two seconds after a request error; it hides the task content layout
 * and switches the loading view to its failed state.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.SweatTaskActivity;

/**
 * task
 */
class DismissTaskLoadingTask implements Runnable {
    final TaskLoadCallback callback;
    DismissTaskLoadingTask(TaskLoadCallback callback) {
        this.callback = callback;
    }
    @Override
    public void run() {
        SweatTaskActivity.getContentLayout(callback.activity).setVisibility(View.GONE);
        SweatTaskActivity.getLoadingStateView(callback.activity).showFailed();
    }
}
