/*
 * Deferred task that NewsShareJsBridge.jumpInvite posts through the activity's handler; it shows
 * layoutRoot and the share panels, plays their enter animations with the bridge's context, and
 * stores the invite data on the activity.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newsShareActivity;

class ShowInviteRunnable implements Runnable {
	final NewsShareJsBridge holder;
	private final String shareTitle;
	private final String shareUrl;
	private final String shareId;
	
	/**
	 * jumpInvite passes its arguments as (title, info, id), so shareUrl here holds the page's info
	 * text.
	 */
	ShowInviteRunnable(NewsShareJsBridge holder, String shareTitle, String shareUrl, String shareId) {
		this.holder = holder;
		this.shareTitle = shareTitle;
		this.shareUrl = shareUrl;
		this.shareId = shareId;
	}
	
	@Override
	public void run() {
		holder.activity.layoutRoot.setVisibility(View.VISIBLE);
		newsShareActivity.getPlatformGroup(holder.activity).setVisibility(View.VISIBLE);
		newsShareActivity.getShareLayout(holder.activity).setVisibility(View.VISIBLE);
		newsShareActivity.getShareLayout(holder.activity).startAnimation(
				AnimationUtils.loadAnimation(holder.context, R.anim.cchs_bl));
		newsShareActivity.getPlatformGroup(holder.activity).startAnimation(
				AnimationUtils.loadAnimation(holder.context, R.anim.slide_in_from_right));
		newsShareActivity.setShareTag(holder.activity, shareTitle);
		newsShareActivity.setShareDescription(holder.activity, shareUrl);
		// The id joined by a hyphen to a fixed literal becomes the share title, as in
		// NewsShareShowListener.
		newsShareActivity.setShareTitle(holder.activity, shareId + "-" + "ceshi");
	}
}
