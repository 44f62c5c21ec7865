/*
 * Hides the share overlay on any click. The share panel rolls down and the shade fades out, each
 * then set to GONE, and the rootLayout that ShareClickListener3 shows is hidden too. Unlike the
 * close listener, it does not check which view was clicked.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalriro.flypowersmart.activity.DataWebActivity;

public class OverlayDismissListener
    implements android.view.View.OnClickListener
{

    public OverlayDismissListener(DataWebActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        DataWebActivity.getSharePanel(activity).startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.roll_down));
        DataWebActivity.getSharePanel(activity).setVisibility(View.GONE);
        DataWebActivity.getShadeView(activity).startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_out));
        DataWebActivity.getShadeView(activity).setVisibility(View.GONE);
        activity.rootLayout.setVisibility(View.GONE);
    }

    final DataWebActivity activity;
}
