package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalriro.flypowersmart.activity.DataWebActivity;

public class CloseOverlayClickListener
    implements android.view.View.OnClickListener
{

    public CloseOverlayClickListener(DataWebActivity param1)
    {
        activity = param1;
    }

    /**
     * Only the view with id 2131427460 hides the overlay; every other id returns. Each view starts
     * its exit animation and is then set to GONE (8).
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case 2131427460: 
            DataWebActivity.getSharePanel(activity).startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), 0x7f04001e));
            DataWebActivity.getSharePanel(activity).setVisibility(8);
            DataWebActivity.getShadeView(activity).startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), 0x7f040006));
            DataWebActivity.getShadeView(activity).setVisibility(8);
            break;
        }
    }

    final DataWebActivity activity;
}
