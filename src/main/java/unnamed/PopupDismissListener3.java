/*
 * Resets the activity's selectedIndex to -1 whenever the popup window it is registered on is
 * dismissed, whatever caused the dismissal.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.CurveActivity;

public class PopupDismissListener3
    implements android.widget.PopupWindow.OnDismissListener
{

    public PopupDismissListener3(CurveActivity activity)
    {
        this.activity = activity;
    }

    public void onDismiss()
    {
        activity.selectedIndex = -1;
    }

    final CurveActivity activity;
}
