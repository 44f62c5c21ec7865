/*
 * Handles the server reply to a like sent from the kill-rank header. On failure it logs the
 * message and makes the likes view clickable again, which undoes the lock set by the click. On
 * success it shows the stored like count plus one, so "12" becomes 13, because the count comes
 * from the ranking loaded earlier and not from the reply. It then marks the view selected, leaves
 * it unclickable and posts a ListItem event on the default EventBus.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.zalriro.flypowersmart.adapter.RankAdapter0425;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class HeaderLikeCallback extends RequestCallBack<String> {
    final HeaderLikeClickListener listener;

    HeaderLikeCallback(HeaderLikeClickListener headerLikeClickListener) {
        listener = headerLikeClickListener;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Logger.log("jdoe", new StringBuilder("onFailure").append(s).toString());
        RankAdapter0425.getKillLikes(listener.owner.adapter).setClickable(true);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.log("jdoe", new StringBuilder("onSuccess").append(responseInfo.result).toString());
        RankAdapter0425.getKillLikes(listener.owner.adapter).setText(Integer.toString(Integer
                .parseInt(RankAdapter0425.getKillRankData(listener.owner.adapter)
                        .getErrDesc().getMy().getLikes()) + 1));
        RankAdapter0425.getKillLikes(listener.owner.adapter).setSelected(true);
        RankAdapter0425.getKillLikes(listener.owner.adapter).setClickable(false);
        EventBus.getDefault().post(new ListItem("1", 1, 67));
    }
}
