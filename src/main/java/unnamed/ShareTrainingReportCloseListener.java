/*
 * Closes the training report share screen by finishing its activity when the attached view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.ShareTrainningReportActivity;

public class ShareTrainingReportCloseListener implements View.OnClickListener {
    final ShareTrainningReportActivity activity;

    public ShareTrainingReportCloseListener(ShareTrainningReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
