/*
 * Back button handler for the version-check screen: finishes the activity, then runs its static
 * afterFinish step on the same instance.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.VersioncheckActivity;

public class BackClickListener implements View.OnClickListener {

    final VersioncheckActivity activity;

    public BackClickListener(VersioncheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        VersioncheckActivity.afterFinish(activity);
    }

}
