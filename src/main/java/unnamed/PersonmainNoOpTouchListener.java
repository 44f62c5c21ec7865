package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.PersonmainActiviity;

public class PersonmainNoOpTouchListener implements View.OnTouchListener {
	final PersonmainActiviity activity;

    public PersonmainNoOpTouchListener(PersonmainActiviity obj) {
        activity = obj;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        return false;
    }
}
