/*
 * Click listener that closes the device controller screen.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;

public class CloseClickListener4 implements View.OnClickListener {
    final DeviceCotroller20160729 controller;

    public CloseClickListener4(DeviceCotroller20160729 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // finish() ends the controller activity, and the previous screen on the back stack shows
        // again.
        controller.finish();
    }
}
