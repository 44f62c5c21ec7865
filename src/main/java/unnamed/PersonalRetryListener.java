package unnamed;

import com.zalriro.flypowersmart.fragment.PersonalFragment1;

/** Retry of PersonalFragment1's loading view: shows the loading state and loads the weeks again. */
public class PersonalRetryListener implements RefreshListener {

	final PersonalFragment1 fragment;

	public PersonalRetryListener(PersonalFragment1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.getLoadingView().showLoading();
		fragment.invokeLoadWeekSportHistory();
	}
}
