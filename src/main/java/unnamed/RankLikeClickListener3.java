/*
 * Likes the user held in the time-rank data when that user's likes view is tapped. The view is
 * made unclickable first, to block repeat taps. A POST then sends that user's ID as likeuid, using
 * the static cookie store from ProtocolUtils. RankLikeCallback handles the reply.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.adapter.RankAdapter0425;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class RankLikeClickListener3 implements View.OnClickListener {
    final RankAdapter0425 adapter;

    public RankLikeClickListener3(RankAdapter0425 rankAdapter0425) {
        adapter = rankAdapter0425;
    }

    @Override
    public void onClick(View v) {
        RankAdapter0425.getTimeLikes(adapter).setClickable(false);
        HttpUtils client = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("likeuid", RankAdapter0425.getTimeData(adapter).info.ID);
        client.configCookieStore(ProtocolUtils.cookieStore);
        client.send(HttpRequest.HttpMethod.POST, "http://appserv.example/SportController/addRankLike", params,
                new RankLikeCallback(this));
    }
}
