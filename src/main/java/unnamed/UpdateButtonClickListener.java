/*
 * Handles clicks on the update screen's button according to the activity's state. State 0 just
 * finishes. States 2 and 3 set result 100 and finish, with updateDone true or false respectively.
 * State 1 and any other value show an in-progress toast and keep the screen open.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;

public class UpdateButtonClickListener implements View.OnClickListener {
    final DeviceUpdateActivity activity;

    public UpdateButtonClickListener(DeviceUpdateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        switch(DeviceUpdateActivity.getState(activity)) {
        case 0:
            activity.finish();
            break;
        case 1:
            ToastUtils.showToast(DeviceUpdateActivity.getApp(activity), R.string.update_in_progress, Toast.LENGTH_SHORT);
            break;
        case 2:
            activity.setResult(100);
            DeviceUpdateActivity.getApp(activity).updateDone = true;
            activity.finish();
            break;
        // This case differs from state 2 only in setting updateDone to false.
        case 3:
            activity.setResult(100);
            DeviceUpdateActivity.getApp(activity).updateDone = false;
            activity.finish();
            break;
        default:
            ToastUtils.showToast(DeviceUpdateActivity.getApp(activity), R.string.update_in_progress, Toast.LENGTH_SHORT);
        }

    }
}
