/*
 * Closes the share session screen by finishing its activity when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.ShareSessionActivity;

public class ShareSessionCloseListener implements View.OnClickListener {
    final ShareSessionActivity activity;

    public ShareSessionCloseListener(ShareSessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
