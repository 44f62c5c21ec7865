/*
 * Result callback for the daily task request in EveryDayTask. On error it schedules the loading
 * view's failed state two seconds later and then runs the base error handling. On success it
 * parses the JSON into a TaskBean, marks loading succeeded and writes four progress counters, each
 * against a fixed target.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.os.Handler;

import com.zalriro.flypowersmart.activity.EveryDayTask;
import com.zalriro.flypowersmart.beans.TaskBean;

public class TaskInfoCallback extends ResultHandler {
    final EveryDayTask activity;


    public TaskInfoCallback(EveryDayTask activity_) {
       this.activity = activity_;
    }

    @Override
    public void onError() {
        (new Handler()).postDelayed(new TaskRefreshTask(this), 2000L);
        super.onError();
    }

    @Override
    public void onSuccess(String json) {
        EveryDayTask.setTaskBean(activity, EveryDayTask.getGson(activity).fromJson(json, TaskBean.class));
        EveryDayTask.getLoadingView(activity).loadSucceeded();
        String prefix = activity.getString(R.string.task_progress_prefix);
        // Each label is the prefix plus the count over a fixed goal, so a BattingTimes of 7 shows
        // the prefix then 7/20. A null errDesc throws here.
        EveryDayTask.getSwingText(activity).setText(prefix + EveryDayTask.getTaskBean(activity).errDesc.BattingTimes + "/20");
        EveryDayTask.getShareText(activity).setText(prefix + EveryDayTask.getTaskBean(activity).errDesc.Share + "/2");
        EveryDayTask.getMomentText(activity).setText(prefix + EveryDayTask.getTaskBean(activity).errDesc.AddTalk + "/2");
        EveryDayTask.getCommentText(activity).setText(prefix + EveryDayTask.getTaskBean(activity).errDesc.AddResponse + "/5");
    }
}
