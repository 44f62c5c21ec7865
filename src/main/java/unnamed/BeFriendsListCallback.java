/*
 * Success handler for a friends-list request: it parses the JSON reply into the activity's
 * listBean, creates or refreshes the list adapter, and binds that adapter to the activity's list
 * view.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.BeFriendsListActivity;
import com.zalriro.flypowersmart.beans.BeFriendsListBean;
import com.google.gson.Gson;

public class BeFriendsListCallback extends ResultHandler {
    final BeFriendsListActivity activity;
    private final Gson gson;
    
    public BeFriendsListCallback(BeFriendsListActivity activity, Gson gson) {
        this.activity = activity;
        this.gson = gson;
    }


    @Override
    public void onSuccess(String json) {
        activity.listBean = gson.fromJson(json, BeFriendsListBean.class);
        // The adapter is built once, from listBean.errDesc; on later replies the existing adapter
        // is only told that its data changed.
        if (BeFriendsListActivity.getAdapter(activity) == null) {
            BeFriendsListActivity.setAdapter(activity, new FriendsAdapter(
                    activity.getApplicationContext(), activity.listBean.errDesc));
        } else {
            BeFriendsListActivity.getAdapter(activity).notifyDataSetChanged();
        }
        BeFriendsListActivity.getListView(activity).setAdapter(BeFriendsListActivity.getAdapter(activity));
    }
}
