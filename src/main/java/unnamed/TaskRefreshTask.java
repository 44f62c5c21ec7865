package unnamed;

import com.zalriro.flypowersmart.activity.EveryDayTask;

class TaskRefreshTask implements Runnable {
    final TaskInfoCallback task;
    TaskRefreshTask(TaskInfoCallback task) {
       this.task = task;
    }

    /**
     * Runs 2 s after a task-info error and switches the loading view to failed.
     */
    public void run() {
        EveryDayTask.getLoadingView(task.activity).loadFailed();
    }
}
