package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.activity.NewFriendActivity;

/**
 * Runs a friend search when it gets a message whose obj is the nickname: it shows loading, then
 * posts the nickname to the search endpoint, and SearchFriendCallback handles the reply.
 */
public class SearchFriendHandler extends Handler {
    final NewFriendActivity activity;

    public SearchFriendHandler(NewFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        NewFriendActivity.showLoading(activity);
        // The shared cookie store from ProtocolUtils is attached first, so the request carries the
        // session's cookies.
        NewFriendActivity.getHttpUtils(activity)
                .configCookieStore(ProtocolUtils.cookieStore);
        // A non-String obj throws ClassCastException here.
        NewFriendActivity.getParams(activity).addBodyParameter("nickName",
                (String) msg.obj);
        HttpHelper.postJsonWithParams(
                "http://appserv.example/SnsController/searchFriend",
                NewFriendActivity.getParams(activity),
                new SearchFriendCallback(this));
    }
}
