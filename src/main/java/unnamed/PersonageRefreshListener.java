/*
 * Refresh handler for PersonageFragment that shows the loading state first and then reloads the
 * history data.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.PersonageFragment;

public class PersonageRefreshListener implements RefreshListener {
  final PersonageFragment personageFragment;

  public PersonageRefreshListener(PersonageFragment personageFragment) {
    this.personageFragment = personageFragment;
  }

  @Override
  public void onRefresh() {
    PersonageFragment.getLoadingState(personageFragment).showLoading();
    PersonageFragment.reloadHistory(personageFragment);
  }
}
