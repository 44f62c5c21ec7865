package unnamed;

import com.zalriro.flypowersmart.beans.CourseInfoBean;
import com.zalriro.flypowersmart.fragment.PersonalFragment1;

/**
 * getWeekSportDurationHistory for PersonalFragment1: the member's info and totals on top, the
 * weeks of sport in the list.
 */
public class WeekSportHistoryCallback extends ResultHandler {

	final PersonalFragment1 fragment;

	public WeekSportHistoryCallback(PersonalFragment1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String result) {
		CourseInfoBean info = fragment.getGson().fromJson(result, CourseInfoBean.class);
		fragment.getLoadingView().showContent();
		if (info == null || info.errDesc == null) {
			return;
		}
		fragment.setCourseInfo(info);
		fragment.invokeBindUserInfo();
		fragment.getAdapter().setHistories(info.errDesc.history);
	}

	@Override
	public void onError() {
		super.onError();
		fragment.getLoadingView().showError();
	}
}
