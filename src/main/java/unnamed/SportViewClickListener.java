/*
 * Click handler that runs the fragment's animation and update check on the view given at
 * construction, not on the view that was clicked.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.fragment.SportFragmentNew;

public class SportViewClickListener implements android.view.View.OnClickListener {

    private final View view;
    final SportFragmentNew fragment;

    public SportViewClickListener(SportFragmentNew sportFragmentNew, View view) {
        fragment = sportFragmentNew;
        this.view = view;
    }

    public void onClick(View view1) {
        fragment.animateAndCheckUpdate(view);
    }
}
