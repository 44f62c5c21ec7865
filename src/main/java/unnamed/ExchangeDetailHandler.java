/*
 * Turns the results of an order detail request, delivered as messages, into updates on
 * ExchangeDetailActivity. A what of 0 or -1 shows an empty-record or load-failed toast. A what of
 * 1 logs the raw text, parses it as an OrderDetailBean, stores it on the activity and refreshes
 * the screen. Other what values are ignored.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.ExchangeDetailActivity;
import com.zalriro.flypowersmart.beans.OrderDetailBean;

public class ExchangeDetailHandler extends Handler {
    final ExchangeDetailActivity activity;

    public ExchangeDetailHandler(ExchangeDetailActivity activity) {
      this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            case 0:
                Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.record_empty), Toast.LENGTH_SHORT).show();
                break;
            case -1:
                Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.record_load_failed), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Logger.info("======================", "收货信息=" + message.obj.toString());
                // obj must be non-null JSON, and malformed text makes Gson throw before
                // refreshData runs.
                ExchangeDetailActivity.setOrderDetail(activity, ExchangeDetailActivity.getGson(activity).fromJson(message.obj.toString(), OrderDetailBean.class));
                ExchangeDetailActivity.refreshData(activity);
        }
    }
}
