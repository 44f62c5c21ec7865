/*
 * Handles the user info response for PersonageFragment_0701. Success clears canRefresh, shows
 * content and stops the spinner. With "ret":"0" it stores the parsed bean in the static userInfo
 * field, rebinds the views, sets up the pager and posts two ListItem events. Otherwise it posts
 * one ListItem with -1.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.os.Handler;

import com.zalriro.flypowersmart.beans.UserInfoFragmentBean;
import com.zalriro.flypowersmart.fragment.PersonageFragment_0701;

public class UserInfoCallback2 extends ResultHandler {
  final PersonageFragment_0701 personageFragment0701;

  public UserInfoCallback2(PersonageFragment_0701 personageFragment0701) {
    this.personageFragment0701 = personageFragment0701;
  }

  @Override
  public void onError() {
    super.onError();
    // Only an error while canRefresh is still set schedules the error view, and clearing the flag
    // makes that happen at most once. The spinner is stopped on every error.
    if (PersonageFragment_0701.canRefresh(personageFragment0701)) {
      PersonageFragment_0701.setCanRefresh(personageFragment0701, false);
      Handler handler = new Handler();
      handler.postDelayed(new UserInfoRunnable(this), 2000);
    }
    PersonageFragment_0701.getRefreshLayout(personageFragment0701).setRefreshing(false);
  }

  @Override
  public void onSuccess(String data) {
    PersonageFragment_0701.setCanRefresh(personageFragment0701, false);
    PersonageFragment_0701.getLoadingState(personageFragment0701).showContent();
    PersonageFragment_0701.getRefreshLayout(personageFragment0701).setRefreshing(false);
    if (data.contains("\"ret\":\"0\"")) {
      PersonageFragment_0701.userInfo = PersonageFragment_0701.getGson(personageFragment0701).fromJson(data, UserInfoFragmentBean.class);
      PersonageFragment_0701.rebindUserInfo(personageFragment0701);
      PersonageFragment_0701.setupViewPagerStatic(personageFragment0701);
      EventBus.getDefault().post(new ListItem(data, 1, 2));
      EventBus.getDefault().post(new ListItem(data, 1, 18));
    } else {
      EventBus.getDefault().post(new ListItem(data, -1, 2));
    }
  }
}
