/*
 * Touch listener for the personal data screen that returns false, so events stay unconsumed and
 * the view's normal touch and click handling runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.PersonaldataActivity;

public class PersonalDataNoopTouchListener implements View.OnTouchListener {
    final PersonaldataActivity activity;

    public PersonalDataNoopTouchListener(PersonaldataActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
