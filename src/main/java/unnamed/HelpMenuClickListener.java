/*
 * Opens a help page for the tapped row of the settings help list, then records a matching
 * MobclickAgent event. Row 0 opens the quick-start screen, row 1 the installation guide, and row 2
 * an in-app web page. Any other row does nothing and logs nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.SettingActivity2;
import com.zalriro.flypowersmart.activity.WebActivity;
import com.zalriro.flypowersmart.pageactivity.AnzhuangActivity;
import com.zalriro.flypowersmart.pageactivity.RumenActivity;
import com.umeng.analytics.MobclickAgent;

public class HelpMenuClickListener implements AdapterView.OnItemClickListener {

	final SettingActivity2 activity;

	public HelpMenuClickListener(SettingActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		switch(position) {
		case 0:
			intent = new Intent(activity, RumenActivity.class);
			activity.startActivity(intent);
			MobclickAgent.onEvent(activity.getApplicationContext(), "QuickStart");
			break;
		case 1:
			intent = new Intent(activity, AnzhuangActivity.class);
			activity.startActivity(intent);
			MobclickAgent.onEvent(activity.getApplicationContext(), "Installation");
			break;
		case 2:
			// The web screen takes its page address, title and sign tag from these extras. The
			// title here comes from the FAQ string resource.
			intent = new Intent(activity, WebActivity.class);
			intent.putExtra("url", "http://mp.weixin.qq.com/s?__biz=MjM5NDY1NDQzOQ==&mid=240712048&idx=1&sn=9c72045438478a16e00e33441402dc2e&scene=18#wechat_redirect");
			intent.putExtra("title", activity.getString(R.string.activity_setting_faq));
			intent.putExtra("sign", "question");
			activity.startActivity(intent);
			MobclickAgent.onEvent(activity.getApplicationContext(), "FAQ");
			break;
		default:
			break;
		}
	}
}
