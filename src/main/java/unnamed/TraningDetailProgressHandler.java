/*
 * Handler that tracks video download progress on the training detail screen. Each message names a
 * video by what and carries arg1 and arg2. The first message for a video records it in the
 * database and in the activity's index list; later messages write arg2 into its progress slot. It
 * then sums all progress, updates the label and bar, and starts training when the sum equals the
 * total length.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.TraningDetailActivity;
import com.zalriro.flypowersmart.beans.ClassesListData;
import com.zalriro.flypowersmart.db.DataBaseUtils;

public class TraningDetailProgressHandler extends Handler {

    final TraningDetailActivity activity;

    public TraningDetailProgressHandler(TraningDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int index = msg.what; // 下载视频的Id
        final int cunrrentClass = msg.arg1;

        // A video's position in getClassIndexes matches its slot in getClassProgress. A first
        // message only registers the video, so its arg2 is not counted.
        if (!activity.getClassIndexes().contains(index)) {
            activity.setCurrentClass(new ClassesListData());
            activity.getCurrentClass().setVedioValume(Integer.toString(cunrrentClass));
            DataBaseUtils.updataTrainDetailClass(activity.getCurrentClass(),
                    Integer.toString(index), activity.getTrainId());
            activity.getClassIndexes().add(index);
        } else {
            for (int i = 0; i < activity.getClassIndexes().size(); i++) {
                if (activity.getClassIndexes().get(i) == index)
                    activity.getClassProgress()[i] = msg.arg2;
            }
        }
        long currentProgress = 0;
        for (int i = 0; i < activity.getClassProgress().length; i++) {
            currentProgress += activity.getClassProgress()[i];
        }

        activity.getActionText().setVisibility(View.GONE);
        activity.getLoadingLayout().setVisibility(View.VISIBLE);
        // Integer division rounds down to whole megabytes, so 5,767,168 bytes show as 5M.
        activity.getTimeLabel().setText(activity.getString(R.string.download) + " " +
                    currentProgress / 1024 / 1024 + "M" + "/"
                    + activity.getTotalLength() / 1024 / 1024 + "M");

        activity.getProgressDetail().setMaxCount(activity.getTotalLength());
        activity.getProgressDetail().setCurrentCount(currentProgress);

        // Equality must be exact; a sum that never matches the total leaves the loading layout
        // shown.
        if (activity.getTotalLength() == currentProgress) {
            activity.getActionText().setVisibility(View.VISIBLE);
            activity.getLoadingLayout().setVisibility(View.GONE);
            activity.startTrainingFrom();
        }
        super.handleMessage(msg);
    }
}
