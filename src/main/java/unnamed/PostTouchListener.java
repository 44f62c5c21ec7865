/*
 * Touch listener that does nothing and returns false, so the event is not consumed and the view
 * still handles it normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;

public class PostTouchListener implements View.OnTouchListener {
    final PostActivity0608 activity;

    public PostTouchListener(PostActivity0608 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
