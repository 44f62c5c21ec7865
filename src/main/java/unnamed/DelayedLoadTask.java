/*
 * Runnable posted by ChangciRefreshListener for today's date: it requests detail data for the
 * activity's current date with zeros for the two numeric arguments, then ends the list's refresh
 * state.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.ChangciHistoryRecordsActivity;

class DelayedLoadTask implements Runnable {
    final ChangciRefreshListener changciRefreshListener;
    
    DelayedLoadTask(ChangciRefreshListener changciRefreshListener) {
        this.changciRefreshListener = changciRefreshListener;
    }

    @Override
    public void run() {
        ChangciHistoryRecordsActivity.loadDetailData(changciRefreshListener.activity,
                ChangciHistoryRecordsActivity.getDate(changciRefreshListener.activity),0,0);
        ChangciHistoryRecordsActivity.getListView(changciRefreshListener.activity).onRefreshComplete();
    }
}
