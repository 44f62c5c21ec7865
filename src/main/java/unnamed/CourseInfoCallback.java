package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.activity.PersonBadmintonCourseActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.CourseInfoBean;
import com.google.gson.Gson;

/**
 * Handles the server reply for the badminton course history. It parses the JSON into a
 * CourseInfoBean, stores it on the activity, and then shows either the history or the empty-state
 * layout. On failure it waits two seconds and then marks the pull-to-refresh as failed through
 * DelayedCourseReloadTask.
 */
public class CourseInfoCallback extends ResultHandler {
    final PersonBadmintonCourseActivity activity;
    private final Gson gson;

    public CourseInfoCallback(PersonBadmintonCourseActivity activity, Gson gson) {
        this.activity = activity;
        this.gson = gson;
    }

    @Override
    public void onError() {
        super.onError();
        // The Handler binds to the calling thread's looper, so the delayed task runs on that
        // thread after 2000 ms.
        new Handler().postDelayed(
                new DelayedCourseReloadTask(this),
                2000);
    }

    @Override
    public void onSuccess(String result) {
        // For a null or empty reply, the empty layout is shown in China and hidden elsewhere
        // before parsing goes on.
        if (result == null || result.equals("")) {
            if (MyApplication.getInstance().isChinaCountry)
                PersonBadmintonCourseActivity.getEmptyLayout(activity).setLayoutVisible(true);
            else
                PersonBadmintonCourseActivity.getEmptyLayout(activity).setLayoutVisible(false);
        }

        // Refreshing stops before parsing, so the spinner ends even when the reply has no usable
        // data.
        PersonBadmintonCourseActivity.getSwipeRefresh(activity).stopRefreshing();
        PersonBadmintonCourseActivity.setCourseInfo(activity, gson.fromJson(result, CourseInfoBean.class));
        // A historyCount of "0" shows the empty layout; this does not stop the history check below
        // from running.
        if (PersonBadmintonCourseActivity.getCourseInfo(activity) != null
                && PersonBadmintonCourseActivity.getCourseInfo(activity).errDesc.historyCount
                .equals("0"))
            PersonBadmintonCourseActivity.getEmptyLayout(activity).setLayoutVisible(true);
        // With no parsed bean, or with a null or empty history, the empty layout is shown;
        // otherwise the history goes to showHistory.
        if (PersonBadmintonCourseActivity.getCourseInfo(activity) != null) {
            if (PersonBadmintonCourseActivity.getCourseInfo(activity).errDesc.history == null ||
                    PersonBadmintonCourseActivity.getCourseInfo(activity).errDesc.history.equals(""))
                PersonBadmintonCourseActivity.getEmptyLayout(activity).setLayoutVisible(true);
            else {

                activity.showHistory(PersonBadmintonCourseActivity.getCourseInfo(activity).errDesc.history);
            }
        } else {
            PersonBadmintonCourseActivity.getEmptyLayout(activity).setLayoutVisible(true);
        }
    }
}
