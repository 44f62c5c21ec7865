/*
 * Turns the results of an address request, delivered as Handler messages, into updates on
 * FirstExchangeActivity. A what of 0 or -1 shows an empty-record or load-failed toast. A what of 1
 * parses obj as an AddressBean, replaces the activity's address list with its errDesc and fills
 * the address form. Other what values are ignored.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.FirstExchangeActivity;
import com.zalriro.flypowersmart.beans.AddressBean;

 public class AddressHandler extends Handler {

    final FirstExchangeActivity  activity;

     public AddressHandler(FirstExchangeActivity activity) {
         this.activity =activity;
     }

     public void handleMessage(Message message) {
         super.handleMessage(message);
         switch(message.what) {
         case 0:
             Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.record_empty), Toast.LENGTH_SHORT).show();
             break;
         case -1:
             Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.record_load_failed), Toast.LENGTH_SHORT).show();
             break;
         case 1:
             // obj must be non-null JSON text for AddressBean, since toString() is called on it
             // directly.
             FirstExchangeActivity.setAddress(activity,FirstExchangeActivity.getGson(activity).fromJson(message.obj.toString(), AddressBean.class));
             if(FirstExchangeActivity.getAddressList(activity) != null) {
                 FirstExchangeActivity.getAddressList(activity).clear();
             }

             FirstExchangeActivity.setAddressList(activity, FirstExchangeActivity.getAddress(activity).errDesc);
             FirstExchangeActivity.fillAddressForm(activity);
         }

     }
 }
