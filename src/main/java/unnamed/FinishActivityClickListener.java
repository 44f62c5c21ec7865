/*
 * Click listener that closes the PersonmainActiviity1 it was built with, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.PersonmainActiviity1;

public class FinishActivityClickListener implements View.OnClickListener {
	final PersonmainActiviity1 activity;
  
    public FinishActivityClickListener(PersonmainActiviity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
