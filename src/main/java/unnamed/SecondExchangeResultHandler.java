/*
 * Shows the outcome of a score exchange request, chosen by message.what. A value of -1 gives the
 * network tip toast, 0 the exchange-failed toast and 1 a success toast. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.SecondExchangeActivity;

public class SecondExchangeResultHandler extends Handler {

    final SecondExchangeActivity activity;

    public SecondExchangeResultHandler(SecondExchangeActivity activity) {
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
                Toast.makeText(this.activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.score_exchange_fail),Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // On success, obj holds the text passed to showMessage, and it is shown before the
                // success toast. A null obj would throw at toString.
                SecondExchangeActivity.showMessage(activity,message.obj.toString());
                Toast.makeText(this.activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.score_exchange_success), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
