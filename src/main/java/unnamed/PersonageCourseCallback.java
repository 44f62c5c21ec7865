/*
 * Handles the course info response for PersonageFragment. Success ends the first load and shows
 * content. With "ret":"0" it stores the parsed CourseInfoBean in the static courseInfo field,
 * refreshes user info, fades in the drag layout and posts two ListItem events. Otherwise it posts
 * one ListItem with -1.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.zalriro.flypowersmart.beans.CourseInfoBean;
import com.zalriro.flypowersmart.fragment.PersonageFragment;

public class PersonageCourseCallback extends ResultHandler {
  final PersonageFragment personageFragment;

  public PersonageCourseCallback(PersonageFragment personageFragment) {
    this.personageFragment = personageFragment;
  }

  @Override
  public void onError() {
    super.onError();
    // firstLoad is cleared here, so only a failure during the first load schedules the error view,
    // and later failures leave the screen as it is.
    if (personageFragment.firstLoad) {
      personageFragment.firstLoad = false;
      Handler handler = new Handler();
      handler.postDelayed(new PersonageCourseRunnable(this), 2000);
    }
  }

  @Override
  public void onSuccess(String data) {
    personageFragment.firstLoad = false;
    PersonageFragment.getLoadingState(personageFragment).showContent();
    if (data.contains("\"ret\":\"0\"")) {
      PersonageFragment.courseInfo = PersonageFragment.getGson(personageFragment).fromJson(data, CourseInfoBean.class);
      PersonageFragment.refreshUserInfo(personageFragment);
      AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
      // The fade length comes from the platform's short animation time resource.
      fadeIn.setDuration(PersonageFragment.getDragLayout(personageFragment).getResources()
              .getInteger(android.R.integer.config_shortAnimTime));
      PersonageFragment.getDragLayout(personageFragment).startAnimation(fadeIn);
      PersonageFragment.getDragLayout(personageFragment).setVisibility(View.VISIBLE);
      EventBus.getDefault().post(new ListItem(data, 1, 2));
      EventBus.getDefault().post(new ListItem(data, 1, 18));
    } else {
      EventBus.getDefault().post(new ListItem(data, -1, 2));
    }
  }
}
