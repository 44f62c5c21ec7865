/*
 * Runnable that sets one view to GONE, so taking it out of the layout can be posted to run later.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.ChangNote;

public class HideViewTask implements Runnable {
    final ChangNote activity;
    private final View view;
    
    public HideViewTask(ChangNote activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }

}
