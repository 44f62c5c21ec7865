/*
 * Handles the results of the exchange record request for ExchangeRecordActivity. For 0 and -1 it
 * shows a toast. While the activity's initialized flag is set, it also clears the flag and
 * schedules a task two seconds later that shows the error state and fails the loading view. For 1
 * it parses obj into an OrdersBean and takes its exchange and lottery lists. It then schedules the
 * empty state when both lists are empty or marks loading succeeded, and in either case sets a new
 * OrdersAdapter on the list view.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.ExchangeRecordActivity;
import com.zalriro.flypowersmart.beans.OrdersBean;

public class ExchangeRecordHandler extends Handler {

    final ExchangeRecordActivity activity;
    public ExchangeRecordHandler(ExchangeRecordActivity activity) {
        this.activity =activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            case 0:
                // The flag is cleared first, so only one delayed task is posted for a run of
                // failures until the flag is set again.
                if(ExchangeRecordActivity.isInitialized(activity)) {
                    ExchangeRecordActivity.setInitialized(activity, false);
                    (new Handler()).postDelayed(new ExchangeRecordDelayedReloadTask(this), 2000L);
                }

                Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.record_empty), Toast.LENGTH_SHORT).show();
                break;
            case -1:
                if(ExchangeRecordActivity.isInitialized(activity)) {
                    ExchangeRecordActivity.setInitialized(activity, false);
                    (new Handler()).postDelayed(new ExchangeRecordDelayedRefreshTask(this), 2000L);
                }

                Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.record_load_failed), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                ExchangeRecordActivity.setOrdersBean(activity,ExchangeRecordActivity.getGson(activity).fromJson(message.obj.toString(), OrdersBean.class));
                Log.d("===================", message.obj.toString());
                // At most one old list is cleared: the lottery list is cleared only when the
                // exchange list is null.
                if(ExchangeRecordActivity.getExchangeList(activity) != null) {
                    ExchangeRecordActivity.getExchangeList(activity).clear();
                } else if(ExchangeRecordActivity.getLotteryList(activity) != null) {
                    ExchangeRecordActivity.getLotteryList(activity).clear();
                }

                // Both lists come from errDesc, so a response with a null errDesc throws here, and
                // a null list throws at the size check below.
                ExchangeRecordActivity.setExchangeList(activity, ExchangeRecordActivity.getOrdersBean(activity).errDesc.ExchangeList);
                ExchangeRecordActivity.setLotteryList(activity, ExchangeRecordActivity.getOrdersBean(activity).errDesc.LotteryList);
                // Example: 0 exchange and 0 lottery entries post the empty-state task after two
                // seconds, while 1 exchange and 0 lottery entries mark loading succeeded at once.
                if(ExchangeRecordActivity.getExchangeList(activity).size() <= 0 && ExchangeRecordActivity.getLotteryList(activity).size() <= 0) {
                    (new Handler()).postDelayed(new ExchangeRecordRefreshTask(this), 2000L);
                } else {
                    ExchangeRecordActivity.getLoadingView(activity).loadSucceeded();
                }

                // The adapter is built on the first load. Later loads rebuild it over the
                // newly parsed lists.
                if(ExchangeRecordActivity.getAdapter(activity) == null) {
                    ExchangeRecordActivity.setAdapter(activity,new OrdersAdapter(activity, ExchangeRecordActivity.getExchangeList(activity), ExchangeRecordActivity.getLotteryList(activity)));
                    ExchangeRecordActivity.getListView(activity).setAdapter(ExchangeRecordActivity.getAdapter(activity));
                } else {
                    ExchangeRecordActivity.setAdapter(activity,new OrdersAdapter(activity, ExchangeRecordActivity.getExchangeList(activity), ExchangeRecordActivity.getLotteryList(activity)));
                    ExchangeRecordActivity.getListView(activity).setAdapter(ExchangeRecordActivity.getAdapter(activity));
                }
        }

    }
}
