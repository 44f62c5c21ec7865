/*
 * Runs two seconds after a first-load failure in PersonageCourseCallback and switches the
 * PersonageFragment loading state to its error view.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.PersonageFragment;

class PersonageCourseRunnable implements Runnable {
  final PersonageCourseCallback callback;

  PersonageCourseRunnable(PersonageCourseCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    PersonageFragment.getLoadingState(callback.personageFragment).showError();
  }
}
