package unnamed;

import com.zalriro.flypowersmart.activity.PersonBadmintonCourseActivity;

/**
 * Handles a swipe refresh on the badminton course screen: it starts the refresh indicator, resets
 * paging to page one and reloads the courses at once, without the one-second delay of the
 * pull-down path.
 */
public class PersonBadmintonRefreshCallback implements RefreshListener {
    final PersonBadmintonCourseActivity activity;

    public PersonBadmintonRefreshCallback(PersonBadmintonCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        PersonBadmintonCourseActivity.getSwipeRefresh(activity).startRefreshing();
        PersonBadmintonCourseActivity.setCurrentPage(activity, 1);
        PersonBadmintonCourseActivity.loadCourses(activity);
    }
}
