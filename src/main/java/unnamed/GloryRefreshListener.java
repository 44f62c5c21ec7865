/*
 * Refresh handler that shows the Personage_Glod loading view, then starts the task list request
 * followed by the prizes request.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.Personage_Glod;

public class GloryRefreshListener implements RefreshListener {
  final Personage_Glod personageGlod;

  public GloryRefreshListener(Personage_Glod personageGlod) {
    this.personageGlod = personageGlod;
  }

  @Override
  public void onRefresh() {
    personageGlod.getLoadingView().showLoading();
    personageGlod.invokeLoadTaskList();
    personageGlod.invokeLoadPrizes();
  }
}
