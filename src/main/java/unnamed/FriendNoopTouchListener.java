package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.NewFriendActivity;

/**
 * Touch listener for the new friend screen that handles nothing itself.
 */
public class FriendNoopTouchListener implements View.OnTouchListener {
    final NewFriendActivity activity;

    public FriendNoopTouchListener(NewFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
