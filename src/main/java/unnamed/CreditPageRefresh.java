/*
 * Runnable that passes the activity's web view and its current URL to the shared static
 * webCallback's onWebPageTitle.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.CreditActivity;

public class CreditPageRefresh implements Runnable{
	
	final CreditActivity activity;
	
	public CreditPageRefresh(CreditActivity activity){
		this.activity = activity;
	}
	
	public void run() {
		CreditActivity.webCallback.onWebPageTitle(activity.webView,
				activity.webView.getUrl());
	}
}
