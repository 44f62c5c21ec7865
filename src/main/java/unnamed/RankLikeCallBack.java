/*
 * Handles the reply to the rank like request sent by RankLikeClickListener2, reaching the adapter
 * through that listener. A failure makes the like view clickable again. A success shows the stored
 * like count plus one, marks the view selected, leaves it unclickable and posts a ListItem with
 * code 67 on the EventBus.
 */
package unnamed;

import de.greenrobot.event.EventBus;
import com.zalriro.flypowersmart.adapter.RankAdapter0425;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RankLikeCallBack extends RequestCallBack<String> {
     final RankLikeClickListener2 listener;

    RankLikeCallBack(RankLikeClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        Logger.log("devtag", "onFailure" + arg1);
        RankAdapter0425.getNumberLikes(listener.adapter).setClickable(true);
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        Logger.log("devtag", "onSuccess" + arg0.result);
        // getLikes() must hold a plain integer, or parseInt throws NumberFormatException.
        RankAdapter0425.getNumberLikes(listener.adapter).setText(Integer.toString(Integer.parseInt(RankAdapter0425.getNumberData(listener.adapter).info.getLikes()) + 1));
        RankAdapter0425.getNumberLikes(listener.adapter).setSelected(true);
        //数据没加
        RankAdapter0425.getNumberLikes(listener.adapter).setClickable(false);
        EventBus.getDefault().post(new ListItem("1", 1, 67));
    }
}
