/*
 * Closes the sign-up screen by finishing SignActivityEn when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.SignActivityEn;

public class SignActivityEnCloseListener implements View.OnClickListener {
    final SignActivityEn activity;

    public SignActivityEnCloseListener(SignActivityEn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
