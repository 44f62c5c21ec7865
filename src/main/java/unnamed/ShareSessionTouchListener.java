/*
 * Receives touches on a share session view and returns false. The event is therefore not consumed,
 * and the view's normal handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.ShareSessionActivity;

public class ShareSessionTouchListener implements View.OnTouchListener {
    final ShareSessionActivity activity;

    public ShareSessionTouchListener(ShareSessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
