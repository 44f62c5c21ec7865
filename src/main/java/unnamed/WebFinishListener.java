/*
 * Finishes DataWebActivity on any click, which closes the web screen.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.DataWebActivity;

public class WebFinishListener
    implements android.view.View.OnClickListener
{

    public WebFinishListener(DataWebActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }

    final DataWebActivity activity;
}
