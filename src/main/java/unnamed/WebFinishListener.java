package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.DataWebActivity;

public class WebFinishListener
    implements android.view.View.OnClickListener
{

    public WebFinishListener(DataWebActivity param1)
    {
        activity = param1;
    }

    /**
     * Closes the web screen on any click.
     */
    public void onClick(View view)
    {
        activity.finish();
    }

    final DataWebActivity activity;
}
