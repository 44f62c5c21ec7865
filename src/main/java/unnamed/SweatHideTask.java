/*
 * Runnable that shows the sweat screen's failure state and removes the prize grid from the layout.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.MySweatActivity;

class SweatHideTask implements Runnable {
    final SweatDataCallback task;

    SweatHideTask(SweatDataCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        MySweatActivity.getLoadingView(task.activity).showFailure();
        MySweatActivity.getPrizeGrid(task.activity).setVisibility(View.GONE);
    }
}
