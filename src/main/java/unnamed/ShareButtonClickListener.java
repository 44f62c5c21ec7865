package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.DataWebActivity;

/**
 * Share button of the web page's title bar: takes the page's link, share title and share text,
 * and slides up the share bar over the shade (a platform choice then shares them).
 */
public class ShareButtonClickListener implements View.OnClickListener {
	final DataWebActivity activity;
	private final String url;
	private final String title;
	private final String text;

	public ShareButtonClickListener(DataWebActivity activity, String url, String title, String text) {
		this.activity = activity;
		this.url = url;
		this.title = title;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		DataWebActivity.setShareUrl(activity, url);
		DataWebActivity.setShareTitle(activity, title);
		DataWebActivity.setShareText(activity, text);
		activity.rootLayout.setVisibility(View.VISIBLE);
		DataWebActivity.getShareLayout(activity).setVisibility(View.VISIBLE);
		DataWebActivity.getShareLayout(activity).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
		DataWebActivity.getShareGroup(activity).setVisibility(View.VISIBLE);
		DataWebActivity.getShareGroup(activity).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.roll_up));
	}
}
