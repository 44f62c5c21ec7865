/*
 * Load listener for the training list. A pull-to-refresh reloads the fragment's data through
 * TrainingFragment20160729.loadDataFor, and a load-more request does nothing.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.TrainingFragment20160729;

public class TrainingRefreshListener implements LoadListener
{
    
    final TrainingFragment20160729 fragment;
    
    public TrainingRefreshListener(TrainingFragment20160729 fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh()
    {
        TrainingFragment20160729.loadDataFor(fragment);
    }
    
    @Override
    public void onLoadMore()
    {
        
    }
    
}
