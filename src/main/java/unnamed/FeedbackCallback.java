/*
 * HTTP callback for a feedback submission from FeedBackActivity. A failure shows a toast and
 * leaves the activity open, and a success shows a thank-you toast and finishes the activity.
 * Neither branch reads the response body or the error details.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.FeedBackActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

  public class  FeedbackCallback extends RequestCallBack<String> {
    final FeedBackActivity activity;
    public FeedbackCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    public void onFailure(HttpException exception, String message) {
        Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.feedback_send_failed), Toast.LENGTH_SHORT).show();
    }

    public void onSuccess(ResponseInfo<String> info) {
        Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.feedback_thanks), Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
