/*
 * Refresh handler for PersonageFragment_0701 that switches its loading state view to the loading
 * display, then requests the sport info again.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.PersonageFragment_0701;

public class PersonageRefresh0701Listener implements RefreshListener {
  final PersonageFragment_0701 personageFragment0701;

  public PersonageRefresh0701Listener(PersonageFragment_0701 personageFragment0701) {
    this.personageFragment0701 = personageFragment0701;
  }

  @Override
  public void onRefresh() {
    PersonageFragment_0701.getLoadingState(personageFragment0701).showLoading();
    PersonageFragment_0701.reloadSportInfo(personageFragment0701);
  }
}
