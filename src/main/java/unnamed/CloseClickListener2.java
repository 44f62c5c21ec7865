/*
 * Click listener that closes MyDeviceActivity by calling finish on it; it does nothing else with
 * the view.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.MyDeviceActivity;

public class CloseClickListener2 implements View.OnClickListener {
    final MyDeviceActivity activity;

    public CloseClickListener2(MyDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
