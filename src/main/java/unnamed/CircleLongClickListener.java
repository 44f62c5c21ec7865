/*
 * Long-press handler that opens the fragment's post editor.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.fragment.QuanziFragment;

public class CircleLongClickListener implements android.view.View.OnLongClickListener {

    final QuanziFragment fragment;

    public CircleLongClickListener(QuanziFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onLongClick(View v) {
        fragment.openPostEditor();
        // Returning false leaves the long press unconsumed, so the view may still handle it as a
        // click.
        return false;
    }
}
