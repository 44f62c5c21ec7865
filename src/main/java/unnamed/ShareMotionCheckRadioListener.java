/*
 * Switches the share screen between two layouts when the radio selection changes. Choosing
 * rb_share_long turns the long layout mode on, hides the share view and shows the share layout. It
 * also fills that layout's image with the screenshot held by the app object. Any other choice
 * turns the mode off and reverses the two visibilities.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.ShareMotioncheckActivity;

public class ShareMotionCheckRadioListener implements RadioGroup.OnCheckedChangeListener {
    final ShareMotioncheckActivity activity;

    public ShareMotionCheckRadioListener(ShareMotioncheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rb_share_long)
        {
            ShareMotioncheckActivity.setShareLayoutMode(activity, true);
            ShareMotioncheckActivity.getShareView(activity).setVisibility(View.GONE);
            ShareMotioncheckActivity.getShareLayout(activity).setVisibility(View.VISIBLE);
            ShareMotioncheckActivity.getShareImage(activity).setImageBitmap(ShareMotioncheckActivity.getApp(activity).screenshot);

        }
        else {
            // This branch is also reached when the selection is cleared, because RadioGroup then
            // reports -1.
            ShareMotioncheckActivity.setShareLayoutMode(activity, false);
            ShareMotioncheckActivity.getShareView(activity).setVisibility(View.VISIBLE);
            ShareMotioncheckActivity.getShareLayout(activity).setVisibility(View.GONE);
        }
    }
}
