/*
 * When a RippleView finishes its ripple, starts the DeviceCotroller20160729 screen for a result
 * with request code 104, which Android delivers back to MainActivity's onActivityResult.
 */
package unnamed;

import android.content.Intent;

import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;
import com.zalriro.flypowersmart.views.RippleView;

public class OpenDeviceControllerListener implements OnRippleCompleteListener {
    final MainActivity activity;

    public OpenDeviceControllerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRipple(RippleView view) {
        Intent intent = new Intent(this.activity, DeviceCotroller20160729.class);
        this.activity.startActivityForResult(intent, 104);
    }
}
