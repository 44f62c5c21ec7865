/*
 * Press-and-hold control. On ACTION_DOWN it starts the count timer. On ACTION_UP a hold that
 * reached 1500 shows the final progress, hides the frame layout, shows both side labels and starts
 * the slide-out. Every release then cancels the timer task and sets the count and progress to 0.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.RealTimeActivity_20160801;

public class RealTimeTouchListener implements View.OnTouchListener {
    final RealTimeActivity_20160801 activity;

    public RealTimeTouchListener(RealTimeActivity_20160801 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Actions other than ACTION_DOWN and ACTION_UP are consumed without effect.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                RealTimeActivity_20160801.triggerCountTimer(activity);
                break;
            case MotionEvent.ACTION_UP:
                // Example: 100 ticks of 15 give exactly 1500, which passes this >= test even
                // though RealTimeTickHandler cancels only above 1500.
                if (RealTimeActivity_20160801.getPendingCount(activity) >= 1500) {
                    RealTimeActivity_20160801.setSeekBarProgress(activity, RealTimeActivity_20160801.getPendingCount(activity));
                    activity.frameLayout.setVisibility(View.GONE);
                    RealTimeActivity_20160801.getLeftLabel(activity).setVisibility(View.VISIBLE);
                    RealTimeActivity_20160801.getRightLabel(activity).setVisibility(View.VISIBLE);
                    RealTimeActivity_20160801.triggerSlideOut(activity);
                }
                RealTimeActivity_20160801.getTimerTask(activity).cancel();
                RealTimeActivity_20160801.setPendingCount(activity, 0);
                RealTimeActivity_20160801.setSeekBarProgress(activity, 0);
                break;
        }
        return true;
    }
}
