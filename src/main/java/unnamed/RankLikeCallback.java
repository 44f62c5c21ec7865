/*
 * Handles the server reply to a like on the time-rank likes view. On failure it logs the message
 * and makes the view clickable again. On success it shows the stored time-rank like count plus
 * one, so "7" becomes 8, and marks the view selected. It also keeps the view unclickable so the
 * like can't be sent again, and posts a ListItem event on the default EventBus.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.zalriro.flypowersmart.adapter.RankAdapter0425;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RankLikeCallback extends RequestCallBack<String> {
    final RankLikeClickListener3 listener;

    RankLikeCallback(RankLikeClickListener3 rankLikeClickListener3) {
        listener = rankLikeClickListener3;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Logger.log("jdoe", new StringBuilder("onFailure").append(s).toString());
        RankAdapter0425.getTimeLikes(listener.adapter).setClickable(true);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.log("jdoe", new StringBuilder("onSuccess").append(responseInfo.result).toString());
        RankAdapter0425.getTimeLikes(listener.adapter).setText(Integer.toString(Integer
                .parseInt(RankAdapter0425.getTimeData(listener.adapter).info.getLikes()) + 1));
        RankAdapter0425.getTimeLikes(listener.adapter).setSelected(true);
        RankAdapter0425.getTimeLikes(listener.adapter).setClickable(false);
        EventBus.getDefault().post(new ListItem("1", 1, 67));
    }
}
