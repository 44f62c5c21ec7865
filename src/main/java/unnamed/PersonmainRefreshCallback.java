/*
 * Refresh listener for PersonmainActiviity1 that shows the loading state and then asks the
 * activity to reload sport data, so the loading state is visible before the reload starts.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.PersonmainActiviity1;

public class PersonmainRefreshCallback implements RefreshListener {
    final PersonmainActiviity1 activity;

    public PersonmainRefreshCallback(PersonmainActiviity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    	PersonmainActiviity1.getLoadingStateView(activity).showLoading();
        PersonmainActiviity1.refreshSportData(activity);
    }

}
