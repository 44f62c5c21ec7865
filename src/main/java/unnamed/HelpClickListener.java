/*
 * Click dispatcher for the help screen that picks an action by view id. Back closes and destroys
 * the activity, feedback opens the feedback popup, and tip opens WebActivity with a fixed url and
 * the app-name string as its title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.HelpActivity;
import com.zalriro.flypowersmart.activity.WebActivity;

public class HelpClickListener implements View.OnClickListener {

	final HelpActivity activity;

	public HelpClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_title_back: // 返回
			// finish is called before destroyActivity. Ids not listed here fall through and do
			// nothing.
			activity.finish();
			HelpActivity.destroyActivity(activity);
			break;

		case R.id.linearlayout_feedback: // 意见反馈
			HelpActivity.showFeedbackPopup(activity);
			break;

		case R.id.linearlayout_tip: // 使用提示
			Intent intent = new Intent(activity, WebActivity.class);
			intent.putExtra("url", "http://www.vendor.example");
			intent.putExtra("title", ResourceUtils.getString(
					activity.getApplicationContext(), R.string.str_zalriro));
			activity.startActivity(intent);
			break;
		}
	}
}
