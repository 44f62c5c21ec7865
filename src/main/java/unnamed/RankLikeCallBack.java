package unnamed;

import de.greenrobot.event.EventBus;
import com.zalriro.flypowersmart.adapter.RankAdapter0425;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RankLikeCallBack extends RequestCallBack<String> {
     final RankLikeClickListener2 adapter1;

    RankLikeCallBack(RankLikeClickListener2 adapter1) {
        this.adapter1 = adapter1;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        Logger.log("devtag", "onFailure" + arg1);
        // Re-enabled so the user can try again.
        RankAdapter0425.getNumberLikes(adapter1.adapter).setClickable(true);
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        Logger.log("devtag", "onSuccess" + arg0.result);
        // Shows the stored likes plus one, e.g. "12" becomes "13". The stored value itself stays
        // unchanged, and a non-numeric value throws NumberFormatException.
        RankAdapter0425.getNumberLikes(adapter1.adapter).setText(Integer.toString(Integer.parseInt(RankAdapter0425.getNumberData(adapter1.adapter).info.getLikes()) + 1));
        RankAdapter0425.getNumberLikes(adapter1.adapter).setSelected(true);
        //数据没加
        RankAdapter0425.getNumberLikes(adapter1.adapter).setClickable(false);
        EventBus.getDefault().post(new ListItem("1", 1, 67));
    }
}
