/*
 * Forwards each click to CurveActivity.goBack and passes the view saved at construction; the
 * clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.CurveActivity;

public class CurveBackListener
    implements android.view.View.OnClickListener
{

    public CurveBackListener(CurveActivity activity, View view)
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
