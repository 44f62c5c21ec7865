/*
 * Shows a result frame posted to it. For a 20-byte frame it reveals the result view and prints two
 * values from the frame divided by 100. It then picks two descriptive strings by the band the
 * second value falls in. Frames of any other length are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.SwingWeightActivity;

public class SwingWeightHandler extends Handler {
    final SwingWeightActivity activity;

    public SwingWeightHandler(SwingWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        byte[] data = (byte[]) msg.obj;
        if (data.length == 20) {
            SwingWeightActivity.getRootView(activity).setVisibility(View.VISIBLE);
            // Bytes 12 and 13 give the first value, combined by the activity's combineBytes.
            int swingWeight = activity.combineBytes(data[12], data[13]);
            // Bytes 14 (high) and 15 (low) form a signed 16-bit value. Masking only the low byte
            // keeps its sign bits out of the high part. For example, bytes 0x21 and 0x34 give
            // 8500, which is shown as 85.0.
            int balance = (short) ((data[14] << 8) | (data[15] & 0xff));
            SwingWeightActivity.getResultOneView(activity).setText((swingWeight / 100.0) + "");
            SwingWeightActivity.getResultTwoView(activity).setText((String.valueOf(balance / 100.0)) + "");
            // Bands compare the value in whole units, not the raw one: below 84, then 84 to 87, then 88
            // and above.
            if (balance / 100 < 84) {
                SwingWeightActivity.getResultThreeView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(),R.string.active_batting));
                SwingWeightActivity.getResultFourView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(),R.string.beginner_training));
            } else if (83 < balance / 100 && balance / 100 < 88) {
                SwingWeightActivity.getResultThreeView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(),R.string.balance_batting));
                SwingWeightActivity.getResultFourView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(),R.string.normal_player_training));
            } else if (87 < balance / 100) {
                SwingWeightActivity.getResultThreeView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(),R.string.power_batting));
                SwingWeightActivity.getResultFourView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(),R.string.professional_player_training));
            }
        }
    }
}
