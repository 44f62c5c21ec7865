/*
 * Click handler that closes the web page screen by finishing its activity, with no other work.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.WebActivity;

public class CloseClickListener3 implements View.OnClickListener {

    final WebActivity activity;

    public CloseClickListener3(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();

    }
}
