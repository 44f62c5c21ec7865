/*
 * Handles the outcome of a compare request. On success it shows the content and passes the parsed
 * CompareBean to the activity's chart and list. On error it calls the parent handler first, then
 * shows the error state two seconds later through DismissDialogRunnable.
 */
package unnamed;

import android.view.View;
import android.os.Handler;

import com.zalriro.flypowersmart.activity.DataCompareAvctivity;
import com.zalriro.flypowersmart.beans.CompareBean;

public class CompareRequestCallback extends ResultHandler
{

    public CompareRequestCallback(DataCompareAvctivity activity)
    {
        this.activity = activity;
    }

    public void onError()
    {
        super.onError();
        (new Handler()).postDelayed(new DismissDialogRunnable(this), 2000L);
    }

    public void onSuccess(String result)
    {
        DataCompareAvctivity.getContentLayout(activity).setVisibility(View.VISIBLE);
        DataCompareAvctivity.getLoadingLayout(activity).showContent();
        Logger.debug("jordan0608", (new StringBuilder("Success=")).append(result).toString());
        CompareBean bean = (CompareBean)NumberUtils.fromJson(result, new CompareBean());
        // Only a non-null bean is drawn, but the content layout has already been made visible in
        // either case.
        if (bean != null)
        {
            DataCompareAvctivity.showCompareChart(activity, bean);
            DataCompareAvctivity.showCompareList(activity, bean);
        }
    }

    final DataCompareAvctivity activity;
}
