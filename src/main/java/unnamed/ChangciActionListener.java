/*
 * Refresh listener that resets the activity's refresh view, then reloads the history records and
 * sends pending uploads, in that order.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.ChangciHistoryRecordsActivity;

public class ChangciActionListener implements RefreshListener {
    final ChangciHistoryRecordsActivity activity;
    
    public ChangciActionListener(ChangciHistoryRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ChangciHistoryRecordsActivity.getRefreshView(activity).reset();
        ChangciHistoryRecordsActivity.reloadRecords(activity);
        ChangciHistoryRecordsActivity.uploadPending(activity);
    }
}
