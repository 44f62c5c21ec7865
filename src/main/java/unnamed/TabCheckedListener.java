/*
 * Keeps MainActivity's five bottom tabs in step with the checked radio button. Each case records a
 * page index and marks exactly one tab view selected, the others unselected. onPageSelected is
 * then called with shareLayer and that index. The indexes are home 15, data 18, device 19, mine 16
 * and train 0.
 */
package unnamed;

import android.widget.RadioGroup;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;

public class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    public TabCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // An unmatched id leaves pageIndex unchanged, and onPageSelected still runs with the old
        // value.
        switch (checkedId) {
            case R.id.rb_home:
                this.activity.pageIndex = 15;
                MainActivity.getTabHome(this.activity).setSelected(true);
                MainActivity.getTabDevice(this.activity).setSelected(false);
                MainActivity.getTabTrain(this.activity).setSelected(false);
                MainActivity.getTabData(this.activity).setSelected(false);
                this.activity.tabMine.setSelected(false);
                break;
            case R.id.rb_data:
                this.activity.pageIndex = 18;
                MainActivity.getTabHome(this.activity).setSelected(false);
                MainActivity.getTabDevice(this.activity).setSelected(false);
                MainActivity.getTabTrain(this.activity).setSelected(false);
                MainActivity.getTabData(this.activity).setSelected(true);
                this.activity.tabMine.setSelected(false);
                break;
            case R.id.rb_device:
                this.activity.pageIndex = 19;
                MainActivity.getTabHome(this.activity).setSelected(false);
                MainActivity.getTabDevice(this.activity).setSelected(true);
                MainActivity.getTabTrain(this.activity).setSelected(false);
                MainActivity.getTabData(this.activity).setSelected(false);
                this.activity.tabMine.setSelected(false);
                // Only the device tab also calls showTrainIntro after updating the selection.
                MainActivity.showTrainIntro(this.activity);
                break;
            case R.id.rb_mine:
                this.activity.pageIndex = 16;
                // The mine tab measures the time since startTime, passes the difference as an int
                // to setPendingState, then restarts the interval. For example, startTime 1000 and
                // a current time of 4500 give 3500.
                this.activity.timestamp = TimeUtils.currentTime();
                MainActivity.setPendingState(this.activity, (int) (this.activity.timestamp - this.activity.startTime));
                this.activity.startTime = this.activity.timestamp;
                MainActivity.getTabHome(this.activity).setSelected(false);
                MainActivity.getTabDevice(this.activity).setSelected(false);
                MainActivity.getTabTrain(this.activity).setSelected(false);
                MainActivity.getTabData(this.activity).setSelected(false);
                this.activity.tabMine.setSelected(true);
                break;
            case R.id.rb_train:
                // Index 0 is the value MainShakeListener checks, so shaking opens sharing only
                // while the train tab is active.
                this.activity.pageIndex = 0;
                MainActivity.getTabHome(this.activity).setSelected(false);
                MainActivity.getTabDevice(this.activity).setSelected(false);
                MainActivity.getTabTrain(this.activity).setSelected(true);
                MainActivity.getTabData(this.activity).setSelected(false);
                this.activity.tabMine.setSelected(false);
                break;
        }
        this.activity.onPageSelected(this.activity.shareLayer, this.activity.pageIndex);
    }
}
