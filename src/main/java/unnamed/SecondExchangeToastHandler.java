/*
 * Maps message.what to a single short toast on the exchange screen. A value of -1 shows the
 * network tip, 0 the empty-address warning and 1 the missing-info warning. Other codes do nothing,
 * and no activity state changes, so this handler only reports problems to the user.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.SecondExchangeActivity;

public class SecondExchangeToastHandler extends Handler {

    final SecondExchangeActivity activity;

    public SecondExchangeToastHandler(SecondExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case -1:
                Toast.makeText(this.activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.score_exchange_intNetAddressTip), Toast.LENGTH_SHORT).show();
                break;
            case 0:
                Toast.makeText(this.activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.score_confirmAdress_addressNull), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(this.activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.score_confirmAdress_infoNull), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
