/*
 * Shows the outcome of a sign attempt, posted as a message whose what field is 1, 0 or -1. A 1
 * shows the success message, stores today's date, switches the sign button to its off image and
 * sets result code 100 on the activity. A 0 or -1 only shows an error message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.SignActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SignHandler extends Handler {
    final SignActivity activity;

    public SignHandler(SignActivity activity) {
        this.activity = activity;
    }


    /**
     * Stores the current date as a yyyy-MM-dd string under the key haveQianDao. The date is
     * formatted in the device's default time zone.
     */
    private void saveSignDate() {
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);
        PreferenceUtils.putString(activity.getApplicationContext(),
                "haveQianDao",
                dateString);

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other what value is ignored.
        switch (msg.what) {
            case 1:
                Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.token_success), Toast.LENGTH_SHORT).show();
                saveSignDate();
                SignActivity.getSignButton(activity).setBackgroundResource(R.drawable.qiandaooff);
                activity.setResult(100);
                break;
            case -1:
                Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(),R.string.token_errorretry), Toast.LENGTH_SHORT).show();
                break;
            case 0:
                Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(),R.string.token_error), Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
