/*
 * On refresh, puts the loading layout into its loading state before asking the activity to request
 * the compare data again.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.DataCompareAvctivity;

public class DataCompareRefreshCallback
    implements RefreshListener
{

    public DataCompareRefreshCallback(DataCompareAvctivity activity)
    {
        this.activity = activity;
    }

    public void onRefresh()
    {
        DataCompareAvctivity.getLoadingLayout(activity).showLoading();
        DataCompareAvctivity.requestCompareData(activity);
    }

    final DataCompareAvctivity activity;
}
