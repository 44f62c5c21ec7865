package unnamed;

import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

class LikeCallback extends RequestCallBack<String> {
    final NewsFeedAdapter owner;

    LikeCallback(NewsFeedAdapter owner, TextView view, int position) {
        this.owner = owner;
        this.position = position;
    }
    

    private final int position;

    @Override
    public void onFailure(HttpException error, String msg) {
        owner.likeReady = true;
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        // Success means the raw body contains "ret":"0". Only then does this update the post and
        // redraw the list; any reply reopens likeReady.
        if (arg0.result.contains("\"ret\":\"0\"")) {
            owner.newsList.get(position).isLike = "1";
            // The stored count must parse as an integer. The new value is stored back into
            // newsList and the list is redrawn, so a recycled row is not touched.
            int likeData = Integer.parseInt(owner.newsList.get(position).responseLike) + 1;
            owner.newsList.get(position).responseLike = likeData
                    + "";
            // 友盟统计
            MobclickAgent.onEvent(owner.context,
                    "LikeCount");
            owner.notifyDataSetChanged();
        }
        owner.likeReady = true;

    }
}
