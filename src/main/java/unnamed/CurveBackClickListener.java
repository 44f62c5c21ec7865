/*
 * On any click, calls the activity's goBack with the view stored by the constructor, not with the
 * view that was clicked.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.CurveActivity;

public class CurveBackClickListener
    implements android.view.View.OnClickListener
{

    public CurveBackClickListener(CurveActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    public void onClick(View view1)
    {
        activity.goBack(view);
    }

    final CurveActivity activity;
    private final View view;
}
