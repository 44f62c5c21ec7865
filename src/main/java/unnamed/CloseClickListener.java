/*
 * Click handler that closes the training history screen by finishing its activity, with no checks
 * and no other state.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.TrainingHistoryActivity;

public class CloseClickListener implements View.OnClickListener {

    final TrainingHistoryActivity activity;

    public CloseClickListener(TrainingHistoryActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
