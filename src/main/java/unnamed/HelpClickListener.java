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
		// Clicks from view ids not listed below do nothing.
		switch (v.getId()) {
		case R.id.helpHome:
			// finish() runs before destroyActivity.
			activity.finish();
			HelpActivity.destroyActivity(activity);
			break;

		case R.id.makeSuggestion:
			HelpActivity.showFeedbackPopup(activity);
			break;

		case R.id.addmeItem:
			Intent intent = new Intent(activity, WebActivity.class);
			// Opens the web page in WebActivity, passing the "url" and "title" extras.
			intent.putExtra("url", "http://www.vendor.example");
			intent.putExtra("title", ResourceUtils.getString(
					activity.getApplicationContext(), R.string.str_zalriro));
			activity.startActivity(intent);
			break;
		}
	}
}
