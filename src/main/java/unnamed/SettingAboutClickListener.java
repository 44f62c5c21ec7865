/*
 * Handles taps on the about list of the second settings screen, with behaviour that depends on the
 * region flags in the application object. Row 0 opens a web page whose address is chosen by
 * region. Row 1 opens feedback outside China and the invite page in China. Row 2 opens feedback in
 * China only. Row 3 unbinds the hardware. Rows 0 to 2 each log a MobclickAgent event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.FeedBackActivity;
import com.zalriro.flypowersmart.activity.SettingActivity2;
import com.zalriro.flypowersmart.activity.WebActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.umeng.analytics.MobclickAgent;

public class SettingAboutClickListener implements AdapterView.OnItemClickListener {

	final SettingActivity2 activity;

	public SettingAboutClickListener(SettingActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		switch(position) {
		case 0:
			intent = new Intent(activity, WebActivity.class);
			// The branch order checks China first, then Indonesia, and any other region falls to
			// the last branch.
			if(MyApplication.getInstance().isChinaCountry) {
				intent.putExtra("url", "http://www.vendor.example");
			} else if(MyApplication.getInstance().isIndonesia) {
				intent.putExtra("url", "http://www.vendor-intl.example");
			} else {
				intent.putExtra("url", "http://www.vendor-intl.example");
			}

			intent.putExtra("sign", "zalriro");
			intent.putExtra("title", ResourceUtils.getString(activity.getApplicationContext(),R.string.base_info_title));
			activity.startActivity(intent);
			MobclickAgent.onEvent(this.activity.getApplicationContext(), "AboutZalriro");
			break;
		case 1:
			if(!SettingActivity2.getApp(activity).isChinaCountry) {
				intent = new Intent(activity, FeedBackActivity.class);
				activity.startActivity(intent);
			} else {
				SettingActivity2.openInvitePageFor(activity);
			}

			MobclickAgent.onEvent(this.activity.getApplicationContext(), "InstallationShare");
			break;
		case 2:
			// Outside China this row opens nothing.
			if(SettingActivity2.getApp(activity).isChinaCountry) {
				intent = new Intent(activity, FeedBackActivity.class);
				activity.startActivity(intent);
			}

			// Logged in every region, even where this row opens no screen.
			MobclickAgent.onEvent(this.activity.getApplicationContext(), "Feedback");
			break;
		case 3:
			// Unbinds the hardware and records no analytics event.
			HardwareBinder.unbindHardware();
			break;
		default:
			break;
		}
	}

}
