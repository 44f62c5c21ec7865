/*
 * Runnable that reloads the history records and then sends pending uploads, the same steps
 * ChangciActionListener runs but without its reset of the refresh view.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.ChangciHistoryRecordsActivity;

public class ChangciRefreshTask implements Runnable {
    final ChangciHistoryRecordsActivity activity;

    public ChangciRefreshTask(ChangciHistoryRecordsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        ChangciHistoryRecordsActivity.reloadRecords(activity);
        ChangciHistoryRecordsActivity.uploadPending(activity);
    }
    
}
