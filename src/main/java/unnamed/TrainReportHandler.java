/*
 * Handler for the training report screen. It reacts only to message code 1, by showing a tip
 * dialog and drawing three parts from the activity's fields; other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.TrainReportDetailActivity;

public class TrainReportHandler extends Handler {

    final TrainReportDetailActivity activity;

    public TrainReportHandler(TrainReportDetailActivity activity){

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 1:
                activity.showTips(activity.getString(R.string.tips_title),
                        activity.getString(R.string.part_tips2),
                        activity.getString(R.string.part_tips3));
                // The three part values are converted to floats, and each range ends at start plus
                // length: a firstStart of 10 and a firstLength of 5 give 10 to 15.
                activity.showParts(FloatUtils.toFloat(activity.firstPart),
                        FloatUtils.toFloat(activity.secondPart),
                        FloatUtils.toFloat(activity.thirdPart), activity.firstStart,
                        activity.firstStart+activity.firstLength, activity.secondStart,(activity.secondStart+activity.secondLength));
                break;
        }
    }
}
