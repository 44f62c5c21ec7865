/*
 * Item-click listener for the history list that passes the clicked row to the activity's
 * selectItem.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.ChangciHistoryRecordsActivity;
import com.zalriro.flypowersmart.views.RefreshListView;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    final ChangciHistoryRecordsActivity activity;
    
    public ItemClickListener(ChangciHistoryRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
            long arg3) {
        // Clicks during a refresh are ignored; the position is shifted down by one before
        // selection, so position 1 selects item 0.
        if (!RefreshListView.isRefreshing) {
            ChangciHistoryRecordsActivity.selectItem(activity, arg2 - 1);
        }
    }

}
