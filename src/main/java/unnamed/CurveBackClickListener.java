package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.CurveActivity;

public class CurveBackClickListener
    implements android.view.View.OnClickListener
{

    public CurveBackClickListener(CurveActivity param1, View param2)
    {
        activity = param1;
        view = param2;
    }

    /**
     * Hands the view stored at construction to goBack; the clicked view argument is unused.
     */
    public void onClick(View view1)
    {
        activity.goBack(view);
    }

    final CurveActivity activity;
    private final View view;
}
