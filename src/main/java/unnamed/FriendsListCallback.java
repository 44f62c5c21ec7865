/*
 * Parses a friends-list JSON response with the supplied Gson, stores the bean on the activity and
 * shows its entries in the list view.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.FriendsListActivity;
import com.zalriro.flypowersmart.beans.FriendsListBean;
import com.google.gson.Gson;

public class FriendsListCallback extends ResultHandler {
	final FriendsListActivity activity;
	private final Gson gson;

	public FriendsListCallback(FriendsListActivity activity, Gson gson) {
		this.activity = activity;
		this.gson = gson;
	}

	@Override
	public void onSuccess(String result) {
		activity.friendsList = gson.fromJson(result, FriendsListBean.class);
		// The first response builds the adapter from the parsed list. Later responses reuse it and
		// only call notifyDataSetChanged.
		if (FriendsListActivity.getAdapter(activity) == null) {
			FriendsListActivity.setAdapter(
					activity,
					new FriendsAdapter2(activity.getApplicationContext(),
							activity.friendsList.errDesc));
		} else {
			FriendsListActivity.getAdapter(activity).notifyDataSetChanged();
		}
		// The adapter is set on the list view on every response, including when it is reused.
		FriendsListActivity.getListView(activity).setAdapter(
				FriendsListActivity.getAdapter(activity));
	}

}
