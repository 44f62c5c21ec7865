/*
 * Opens the in-app web page for buying a device when the view is clicked. It picks one of two
 * store addresses from the application's isChinaCountry flag and logs an analytics event
 * afterward.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MyDeviceActivity;
import com.zalriro.flypowersmart.activity.WebActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.umeng.analytics.MobclickAgent;

public class BuyDeviceClickListener implements View.OnClickListener {
    final MyDeviceActivity activity;

    public BuyDeviceClickListener(MyDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), WebActivity.class);
        if (!MyApplication.getInstance().isChinaCountry) {
            intent.putExtra("url", "http://www.shop-asia.example");
        } else {
            intent.putExtra("url", "http://appserv.vendor.example/WebViewController/inviteCodeJD");
        }
        // Three extras go to WebActivity: the address chosen above, the localized buy_device
        // title, and the fixed sign value "buy".
        intent.putExtra("title", this.activity.getString(R.string.buy_device));
        intent.putExtra("sign", "buy");
        this.activity.startActivity(intent);
        // The event is sent after startActivity returns, so it counts each tap.
        MobclickAgent.onEvent(this.activity.getApplicationContext(), "BuyDevice");
    }
}
