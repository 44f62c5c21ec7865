/*
 * Click handler that captures the main activity's root layout as an image, stores it on the
 * application singleton, then opens the picture selector.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.fragment.QuanziFragment;

public class CircleShareClickListener implements android.view.View.OnClickListener {

    final QuanziFragment fragment;

    public CircleShareClickListener(QuanziFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // The cast requires the fragment to be hosted by MainActivity; any other host throws
        // ClassCastException.
        MainActivity activity = (MainActivity) fragment.getActivity();
        MyApplication.getInstance().screenshot = ProtocolUtils.captureView(activity.rootLayout);
        fragment.openPictureSelector();
    }
}
