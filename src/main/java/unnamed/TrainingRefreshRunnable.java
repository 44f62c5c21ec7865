/*
 * Runnable that ends the refreshing state of the training fragment's list view by calling its
 * stopRefresh.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.TrainingFragment20160729;

public class  TrainingRefreshRunnable implements Runnable
{
    final TrainingFragment20160729 fragment;

    public TrainingRefreshRunnable(TrainingFragment20160729 fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void run()
    {
        TrainingFragment20160729.getListView(fragment).stopRefresh();
    }
}
