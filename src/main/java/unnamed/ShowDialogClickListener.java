/*
 * Ripple click listener for the training screen. It opens the action setting screen through
 * ActivityNavigator, passing the fragment's hosting activity.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.TrainingFragment20160729;
import com.zalriro.flypowersmart.views.RippleView;

public class ShowDialogClickListener implements OnRippleClickListener
{
    
    final TrainingFragment20160729 fragment;
    
    public ShowDialogClickListener(TrainingFragment20160729 fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onRipple(RippleView v)
    {
        ActivityNavigator.startActionSetting(fragment.getActivity());
    }
    
}
