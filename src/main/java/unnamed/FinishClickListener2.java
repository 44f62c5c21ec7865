/*
 * Click listener that closes ModifyDeviceNameActivity by calling finish, leaving any text typed in
 * the name field unsent.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.ModifyDeviceNameActivity;

public class FinishClickListener2 implements View.OnClickListener {
    final ModifyDeviceNameActivity activity;

    public FinishClickListener2(ModifyDeviceNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
