/*
 * Handles the task-progress reply for SweatTaskActivity. On success it parses the reply into a
 * TaskBean and shows each task's count against its fixed target on seven rows; on error it shows
 * the failed state after a delay.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.SweatTaskActivity;
import com.zalriro.flypowersmart.beans.TaskBean;

/**
 * server listener
 */
public class TaskLoadCallback extends ResultHandler {
    final SweatTaskActivity activity;

    public TaskLoadCallback(SweatTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        super.onError();
        // The Handler binds to the calling thread's Looper, so this needs a thread that has one;
        // the failed state appears two seconds later.
        Handler h = new Handler();
        h.postDelayed(new DismissTaskLoadingTask(this),2000);
    }

    @Override
    public void onSuccess(String result) {
        SweatTaskActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
        SweatTaskActivity.getLoadingStateView(activity).showSuccess();
        // The reply is parsed without a ret check, so the rows show whatever errDesc holds.
        SweatTaskActivity.setTaskBean(activity,SweatTaskActivity.getGson(activity).fromJson(result, TaskBean.class));
        // Each row reads "count/target", with targets 1, 20, 2, 2, 5, 1 and 1, so a SignIn of 0
        // shows "0/1".
        SweatTaskActivity.getBaseLineView1(activity).setRightText(SweatTaskActivity.getTaskBean(activity).errDesc.SignIn+"/1");
        SweatTaskActivity.getBaseLineView2(activity).setRightText(SweatTaskActivity.getTaskBean(activity).errDesc.BattingTimes+"/20");
        SweatTaskActivity.getBaseLineView3(activity).setRightText(SweatTaskActivity.getTaskBean(activity).errDesc.Share+"/2");
        SweatTaskActivity.getBaseLineView4(activity).setRightText(SweatTaskActivity.getTaskBean(activity).errDesc.AddTalk+"/2");
        SweatTaskActivity.getBaseLineView5(activity).setRightText(SweatTaskActivity.getTaskBean(activity).errDesc.AddResponse+"/5");
        SweatTaskActivity.getBaseLineView6(activity).setRightText(SweatTaskActivity.getTaskBean(activity).errDesc.Rank+"/1");
        SweatTaskActivity.getBaseLineView7(activity).setRightText(SweatTaskActivity.getTaskBean(activity).errDesc.FirstLogin+"/1");


    }
}
