/*
 * HTTP callback for the feedback submission that reports the outcome with a short toast. Any
 * response that reaches onSuccess counts as success whatever its body says; only calls routed to
 * onFailure show the failure message.
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.HelpActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class HelpRequestCallback extends RequestCallBack<String> {
	final HelpActivity activity;

	public HelpRequestCallback(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException httpexception, String s) {
		Toast.makeText(activity,
				ResourceUtils.getString(activity.getApplicationContext(),
						R.string.str_feedback_fail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseinfo) {
		Toast.makeText(activity,
				ResourceUtils.getString(activity.getApplicationContext(),
						R.string.str_feedback_success), Toast.LENGTH_SHORT).show();
	}
}
