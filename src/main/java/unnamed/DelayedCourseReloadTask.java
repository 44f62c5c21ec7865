package unnamed;

import com.zalriro.flypowersmart.activity.PersonBadmintonCourseActivity;

/**
 * Posted two seconds after a failed course request, it tells the swipe-refresh view that the
 * refresh failed.
 */
class DelayedCourseReloadTask implements Runnable {
    final CourseInfoCallback owner;

    DelayedCourseReloadTask(CourseInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PersonBadmintonCourseActivity.getSwipeRefresh(owner.activity).refreshFailed();
    }
}
