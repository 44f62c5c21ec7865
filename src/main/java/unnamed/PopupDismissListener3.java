package unnamed;

import com.zalriro.flypowersmart.activity.CurveActivity;

public class PopupDismissListener3
    implements android.widget.PopupWindow.OnDismissListener
{

    public PopupDismissListener3(CurveActivity param1)
    {
        activity = param1;
    }

    /**
     * Every dismissal resets selectedIndex to -1, whatever closed the popup.
     */
    public void onDismiss()
    {
        activity.selectedIndex = -1;
    }

    final CurveActivity activity;
}
