/*
 * Forwards each progress report to both tip views of the week target screen, right first, then
 * left, with the same fraction and height.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.WeekTargetActivity;

public class HeightChangeListener implements OnProgressListener {

    final WeekTargetActivity activity;

    public HeightChangeListener(WeekTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(float progress, int curHeight) {
        WeekTargetActivity.getRightTips(activity).setCurrentHeight(progress, curHeight);
        WeekTargetActivity.getLeftTips(activity).setCurrentHeight(progress, curHeight);
    }
}
