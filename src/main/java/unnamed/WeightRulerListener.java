/*
 * Keeps SetUserWeight's chosen weight in step with the ruler wheel. Every value change passes the
 * new string straight to the activity, and scroll start and finish are ignored, so the activity
 * holds the last value reported.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.SetUserWeight;
import com.zalriro.flypowersmart.views.RulerWheel;

/**
 * 体重刻度尺的滑动监听
 */
public class WeightRulerListener implements RulerWheelChangeListener<String> {
    final SetUserWeight activity;

    public WeightRulerListener(SetUserWeight activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStarted(RulerWheel rulerWheel) {
    }

    @Override
    public void onValueChanged(RulerWheel wheel, String oldValue, String newValue) {
        SetUserWeight.setWeight(activity, newValue);
    }

    @Override
    public void onScrollFinished(RulerWheel rulerWheel) {
    }
}
