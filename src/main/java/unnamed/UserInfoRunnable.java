/*
 * Delayed error step for UserInfoCallback2 that switches the PersonageFragment_0701 loading state
 * view to its error display.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.PersonageFragment_0701;

class UserInfoRunnable implements Runnable {
  final UserInfoCallback2 callback;

  UserInfoRunnable(UserInfoCallback2 userInfoCallback) {
    callback = userInfoCallback;
  }

  @Override
  public void run() {
    PersonageFragment_0701.getLoadingState(callback.personageFragment0701).showError();
  }
}
