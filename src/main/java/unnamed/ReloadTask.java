/*
 * Runnable posted by ChangciRefreshListener for dates other than today: it only ends the list's
 * refresh state and loads nothing.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.ChangciHistoryRecordsActivity;

class ReloadTask implements Runnable {
    final ChangciRefreshListener changciRefreshListener;
    
    ReloadTask(ChangciRefreshListener changciRefreshListener) {
        this.changciRefreshListener = changciRefreshListener;
    }

    @Override
    public void run() {
        ChangciHistoryRecordsActivity.getListView(changciRefreshListener.activity).onRefreshComplete();
    }
}
