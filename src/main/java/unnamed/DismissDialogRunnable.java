/*
 * Switches the compare screen's loading layout to its error state; CompareRequestCallback.onError
 * posts it two seconds after a failure.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.DataCompareAvctivity;

class DismissDialogRunnable
    implements Runnable
{

    DismissDialogRunnable(CompareRequestCallback owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        DataCompareAvctivity.getLoadingLayout(owner.activity).showError();
    }

    final CompareRequestCallback owner;
}
