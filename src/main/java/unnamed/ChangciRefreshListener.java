/*
 * Pull-to-refresh listener for the history list; load-more does nothing.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.activity.ChangciHistoryRecordsActivity;

public class ChangciRefreshListener implements RefreshListener2 {
    final ChangciHistoryRecordsActivity activity;
    
    public ChangciRefreshListener(ChangciHistoryRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // For today's date it reloads detail data after one second; for other dates it only closes
        // the refresh indicator after one second.
        if (DateUtils.isToday(ChangciHistoryRecordsActivity.getDate(activity))) {
            new Handler().postDelayed(new DelayedLoadTask(this), 1000);
        } else {
            new Handler().postDelayed(new ReloadTask(this), 1000);
        }
    }

    @Override
    public void onLoadMore() {
    }
}
