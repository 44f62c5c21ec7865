/*
 * Handles the reply to a course-info request for PersonmainActiviity1. Every success first hides
 * the loading view. A reply whose text contains "ret":"0" is parsed into activity.courseInfo, the
 * user info is refreshed, the drag-top layout fades in, and a ListItem carrying the raw reply with
 * flag 1 is posted on the default EventBus. Any other reply posts the same event with flag -1. An
 * error shows the error state two seconds later.
 */
package unnamed;

import android.view.View;
import de.greenrobot.event.EventBus;

import android.os.Handler;
import android.view.animation.AlphaAnimation;

import com.zalriro.flypowersmart.activity.PersonmainActiviity1;
import com.zalriro.flypowersmart.beans.CourseInfoBean;

public class CourseInfoCallback2 extends ResultHandler {
    final PersonmainActiviity1 activity;
  
    public CourseInfoCallback2(PersonmainActiviity1 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError() {
    	(new Handler()).postDelayed(new DelayedLoadRunnable(this), 2000L);
        super.onError();
    }

    @Override
    public void onSuccess(String result) {
    	PersonmainActiviity1.getLoadingStateView(activity).hideLoading();
        // The success test is a plain substring match on the raw JSON text, so it holds only when
        // ret is written as the quoted string "0" with no spaces around the colon.
        if (result.contains("\"ret\":\"0\"")) {
            activity.courseInfo = PersonmainActiviity1.getGson(activity).fromJson(result, com.zalriro.flypowersmart.beans.CourseInfoBean.class);
            PersonmainActiviity1.refreshUserInfo(activity);
            AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
            fadeIn.setDuration(activity.getResources().getInteger(android.R.integer.config_shortAnimTime));
            PersonmainActiviity1.getDragTopLayout(activity).startAnimation(fadeIn);
            PersonmainActiviity1.getDragTopLayout(activity).setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new ListItem(result, 1, 2));
        }
        else {
            EventBus.getDefault().post(new ListItem(result, -1, 2));
        }
    }
}
