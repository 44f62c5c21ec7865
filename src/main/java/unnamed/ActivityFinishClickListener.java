/*
 * Closes the news detail screen when its view is clicked, by calling finish on the activity passed
 * to the constructor.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.NewsDetailActivity;

public class ActivityFinishClickListener implements View.OnClickListener {

    final NewsDetailActivity activity;

    public ActivityFinishClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
