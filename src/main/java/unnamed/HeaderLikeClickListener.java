/*
 * Sends a like for the current member when the kill-rank header's likes view is tapped. The view
 * is locked first, so further taps do nothing while the POST is in flight. HeaderLikeCallback
 * unlocks the view only on failure. The client uses the static cookie store from ProtocolUtils, so
 * it sends the cookies held there.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.adapter.RankAdapter0425;
import com.zalriro.flypowersmart.app.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Sends a like from the kill-rank header; likeuid is taken from the static
 * MyApplication.currentMemberId.
 */
class HeaderLikeClickListener implements View.OnClickListener {
    final RankLoadCallback owner;

    HeaderLikeClickListener(RankLoadCallback rankLoadCallback) {
        owner = rankLoadCallback;
    }

    @Override
    public void onClick(View v) {
        RankAdapter0425.getKillLikes(owner.adapter).setClickable(false);
        HttpUtils client = new HttpUtils();
        RequestParams params = new RequestParams();
        MyApplication.getInstance();
        params.addBodyParameter("likeuid", MyApplication.currentMemberId);
        client.configCookieStore(ProtocolUtils.cookieStore);
        client.send(HttpRequest.HttpMethod.POST, "http://appserv.example/SportController/addRankLike", params,
                new HeaderLikeCallback(this));
    }
}
