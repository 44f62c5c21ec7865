/*
 * Ignores the clicked view and calls MyUnity.closeUnity on the MyUnity passed in at construction.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.MyUnity;

public class UnityClickListener implements View.OnClickListener {
    final MyUnity unity;

    public UnityClickListener(MyUnity unity) {
        this.unity = unity;
    }

    @Override
    public void onClick(View v) {
        MyUnity.closeUnity(unity);
    }
}
