package unnamed;

import com.zalriro.flypowersmart.R;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalriro.flypowersmart.activity.DataWebActivity;

public class CloseOverlayClickListener
    implements android.view.View.OnClickListener
{

    public CloseOverlayClickListener(DataWebActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Only the view with id share_layout hides the overlay; every other id returns. Each view starts
     * its exit animation and is then set to GONE.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case R.id.share_layout: 
            DataWebActivity.getSharePanel(activity).startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.roll_down));
            DataWebActivity.getSharePanel(activity).setVisibility(View.GONE);
            DataWebActivity.getShadeView(activity).startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_out));
            DataWebActivity.getShadeView(activity).setVisibility(View.GONE);
            break;
        }
    }

    final DataWebActivity activity;
}
