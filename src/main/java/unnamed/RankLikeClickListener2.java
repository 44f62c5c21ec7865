/*
 * Sends a rank like for the user held in the adapter's number data as a POST that carries the
 * ProtocolUtils cookie store, and hands the reply to RankLikeCallBack.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.adapter.RankAdapter0425;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class RankLikeClickListener2 implements View.OnClickListener {
     final RankAdapter0425 adapter;

    public RankLikeClickListener2(RankAdapter0425 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Disabled before sending so repeated taps don't send again; only the failure path makes
        // it clickable again.
        RankAdapter0425.getNumberLikes(adapter).setClickable(false);

        HttpUtils sender = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("likeuid", RankAdapter0425.getNumberData(adapter).info.ID);
        sender.configCookieStore(ProtocolUtils.cookieStore);
        sender.send(HttpRequest.HttpMethod.POST, "http://appserv.example/SportController/addRankLike", params, new RankLikeCallBack(this));
    }
}
