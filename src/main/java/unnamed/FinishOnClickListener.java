/*
 * Click listener that closes the share activity by calling finish on it, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.AthleticsShare;

public class FinishOnClickListener implements View.OnClickListener {
    final AthleticsShare activity;
    
    public FinishOnClickListener(AthleticsShare activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }

}
