/*
 * Opens the in-app web page for buying a device from the badminton course screen and records an
 * analytics event for the click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.PersonBadmintonCourseActivity;
import com.zalriro.flypowersmart.activity.WebActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.umeng.analytics.MobclickAgent;

public class BuyDeviceClickListener2 implements View.OnClickListener {
    final PersonBadmintonCourseActivity activity;

    public BuyDeviceClickListener2(PersonBadmintonCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent buy = new Intent(activity, WebActivity.class);
        // The country flag on the application singleton picks one of two fixed store addresses;
        // every other extra is the same either way.
        if (!MyApplication.getInstance().isChinaCountry)
            buy.putExtra("url", "http://www.store-asia.example");
        else
            buy.putExtra("url",
                    "http://appserv.example/WebViewController/inviteCodeJD");
        buy.putExtra("title", activity.getString(R.string.buy));
        // The fixed "sign" value and the localized title reach WebActivity together with the URL.
        buy.putExtra("sign", "buy");
        activity.startActivity(buy);
        MobclickAgent.onEvent(activity, "BuyDevice");

    }
}
