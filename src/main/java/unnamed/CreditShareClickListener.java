/*
 * On click, sends the activity's current share URL, image, title and description to the static
 * webCallback; when no callback is registered the click does nothing.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.CreditActivity;

/**
 * 单击触发分享监听器
 */
public class CreditShareClickListener implements View.OnClickListener {
	
	final CreditActivity activity;
	
	public CreditShareClickListener(CreditActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if(CreditActivity.webCallback != null){
		CreditActivity.webCallback.onWebShare(activity.webView, activity.shareUrl, activity.shareImage, activity.shareTitle, activity.shareDesc);
		}
	}
}
