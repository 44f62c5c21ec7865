package unnamed;

import com.zalriro.flypowersmart.activity.PersonBadmintonCourseActivity;

/**
 * Runs one second after a pull-down refresh: it ends the list's loading state, resets paging to
 * the first page, then asks the activity to load courses again.
 */
class DelayedCourseLoadTask implements Runnable {
    final CourseLoadListenerImpl owner;

    DelayedCourseLoadTask(CourseLoadListenerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PersonBadmintonCourseActivity.getCourseList(owner.activity).finishLoading();
        PersonBadmintonCourseActivity.setCurrentPage(owner.activity, 1);
        PersonBadmintonCourseActivity.loadCourses(owner.activity);
    }
}
