package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.activity.PersonBadmintonCourseActivity;

/**
 * Answers a pull-down refresh of the course list by reloading page one after a one-second delay;
 * load-more requests are ignored.
 */
public class CourseLoadListenerImpl implements RefreshListener2 {
    final PersonBadmintonCourseActivity activity;

    public CourseLoadListenerImpl(PersonBadmintonCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The delayed task reaches the activity through this listener's field.
        new Handler().postDelayed(new DelayedCourseLoadTask(this), 1000);
    }

    @Override
    public void onLoadMore() {
    }
}
