package unnamed;

import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.NewFriendActivity;
import com.zalriro.flypowersmart.beans.SearchFriendBean;

/**
 * Handles the friend search reply. It parses the JSON into a SearchFriendBean, stores it on the
 * activity, and shows its errDesc list in a new FriendsListAdapter on the list view. It reaches
 * the activity through the SearchFriendHandler that started the request.
 */
class SearchFriendCallback extends ResultHandler {
    final SearchFriendHandler handler;

    SearchFriendCallback(SearchFriendHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String result) {
        NewFriendActivity.setSearchResult(handler.activity, NewFriendActivity.getGson(handler.activity)
                .fromJson(result, SearchFriendBean.class));

        // An empty result also shows the no-find toast. Both branches set a new adapter, so an
        // empty search clears the old rows.
        if (NewFriendActivity.getSearchResult(handler.activity).errDesc.size() == 0) {
            Toast.makeText(handler.activity,
                    ResourceUtils.getString(handler.activity.getApplicationContext(), R.string.nofind),
                    Toast.LENGTH_SHORT).show();
            // The adapter is built with the application context, not the activity.
            NewFriendActivity.setFriendsAdapter(handler.activity, new FriendsListAdapter(handler.activity
                    .getApplicationContext(), NewFriendActivity.getSearchResult(handler.activity).errDesc));

            NewFriendActivity.getListView(handler.activity).setAdapter(NewFriendActivity.getAdapter(handler.activity));
        } else {
            NewFriendActivity.setFriendsAdapter(handler.activity, new FriendsListAdapter(handler.activity
                    .getApplicationContext(), NewFriendActivity.getSearchResult(handler.activity).errDesc));
            NewFriendActivity.getListView(handler.activity).setAdapter(NewFriendActivity.getAdapter(handler.activity));
        }
    }
}
