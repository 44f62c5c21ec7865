/*
 * Handles notice-list responses. An error shows the fail view. A success parses the JSON into a
 * message bean, merges its items into the activity's list and refreshes the adapter or creates it.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.InformActivity;
import com.zalriro.flypowersmart.beans.MessageBean;

public class InformResponseCallback extends ResultHandler {
	final InformActivity activity;

	public InformResponseCallback(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError() {
		super.onError();
		Logger.debug("devtag0901", "通知失败=");
		InformActivity.getFailView(activity).setVisible(true);
	}

	@Override
	public void onSuccess(String result) {
		Logger.debug("devtag0901", "result=" + result);

		InformActivity.getFailView(activity).setVisible(false);
		activity.message = InformActivity.getGson(activity).fromJson(result,
				MessageBean.class);
		// Page 1 replaces the list and later pages append. For example, a refresh after three
		// loaded pages keeps only page 1's items.
		if (InformActivity.getPage(activity) == 1) {
			activity.messages.clear();
			activity.messages.addAll(activity.message.errDesc);
		} else {
			activity.messages.addAll(activity.message.errDesc);
		}

		if (activity.messages != null && activity.messages.size() > 0) {
			InformActivity.getFailView(activity).setVisible(false);
			InformActivity.setDataLoaded(activity, false);
		} else if (InformActivity.isDataLoaded(activity)) {
			InformActivity.setDataLoaded(activity, false);
			InformActivity.getFailView(activity).setVisible(true);
			InformActivity.getFailView(activity).setLineOneText(
					activity.getString(R.string.no_inform));
			InformActivity.getFailView(activity).setTopImageResoure(
					R.drawable.nofriend_icon);
			InformActivity.getFailView(activity).setLineTwoTextVis(false);
		}

		// The adapter is created and attached once, on the first success, and only notified after
		// that.
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.adapter = new InformAdapter(activity);
			InformActivity.getListView(activity).setAdapter(activity.adapter);
		}
	}
}
