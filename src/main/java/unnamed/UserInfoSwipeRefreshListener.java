/*
 * Swipe refresh handler that asks PersonageFragment_0701 to reload its sport info. Unlike
 * PersonageRefresh0701Listener, it leaves the loading state view unchanged.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalriro.flypowersmart.fragment.PersonageFragment_0701;

public class UserInfoSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final PersonageFragment_0701 personageFragment0701;

  public UserInfoSwipeRefreshListener(PersonageFragment_0701 personageFragment0701) {
    this.personageFragment0701 = personageFragment0701;
  }

  @Override
  public void onRefresh() {
    PersonageFragment_0701.reloadSportInfo(personageFragment0701);
  }
}
