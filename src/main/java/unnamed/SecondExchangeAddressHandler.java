/*
 * Handles the result of an address lookup for the exchange screen, keyed on message.what. A value
 * of -1 shows a network tip toast, and 0 shows a no-data toast. A value of 1 carries a JSON body
 * in obj; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.SecondExchangeActivity;
import com.zalriro.flypowersmart.beans.AddressBean;

public class SecondExchangeAddressHandler extends Handler {

    final SecondExchangeActivity activity;

    public SecondExchangeAddressHandler(SecondExchangeActivity activity) {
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
                Toast.makeText(this.activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.score_getAddress_noData), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // Parses the text in obj into an AddressBean with the screen's Gson and stores it.
                // Malformed JSON makes fromJson throw.
                SecondExchangeActivity.setAddress(activity, SecondExchangeActivity.getGson(activity).fromJson(message.obj.toString(), AddressBean.class));

                // Clears previously listed addresses so the view is rebuilt from the new bean
                // alone. The null check covers a list that was never created.
                if (SecondExchangeActivity.getAddressList(activity) != null) {
                    SecondExchangeActivity.getAddressList(activity).clear();
                }

                SecondExchangeActivity.showMessage(activity, SecondExchangeActivity.getAddress(activity).errDesc);
                SecondExchangeActivity.updateAddressView(activity);
                break;
            default:
                break;
        }
    }
}
