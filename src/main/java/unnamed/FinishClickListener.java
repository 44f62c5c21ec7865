/*
 * Closes the compare screen by finishing DataCompareAvctivity on any click of the view it is
 * attached to.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.DataCompareAvctivity;

public class FinishClickListener
    implements android.view.View.OnClickListener
{

    public FinishClickListener(DataCompareAvctivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }

    final DataCompareAvctivity activity;
}
