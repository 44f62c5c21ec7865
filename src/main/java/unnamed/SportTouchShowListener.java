/*
 * Touch listener that, on any touch, flags a pending refresh and shows the given image, without
 * consuming the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zalriro.flypowersmart.fragment.SportFragmentNew;

public class SportTouchShowListener implements android.view.View.OnTouchListener {

    private final ImageView imageView;
    final SportFragmentNew fragment;

    public SportTouchShowListener(SportFragmentNew sportFragmentNew, ImageView imageview) {
        fragment = sportFragmentNew;
        imageView = imageview;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        // This flag stops message 1010 in SportFragmentHandler from dismissing the popup and
        // starting the update check.
        SportFragmentNew.setRefreshPending(fragment, true);
        imageView.setVisibility(View.VISIBLE);
        return false;
    }
}
