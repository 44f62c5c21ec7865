/*
 * Runnable that hides the training history screen's loading view and changes no other state.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.TrainingHistoryActivity;

public class TrainingHistoryLoadRunnable implements Runnable {

    final TrainingHistoryActivity activity;

    public TrainingHistoryLoadRunnable(TrainingHistoryActivity activity){

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getLoadingView().hideLoading();
    }
}
