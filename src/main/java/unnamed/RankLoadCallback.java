/*
 * Fills the kill-rank screen from a loaded ranking reply. On success it posts a ListItem event and
 * parses the JSON into a killRankBean stored on the adapter. It then copies the member's own entry
 * into the header views, sets up the like button, passes the rank list to the list adapter and
 * ends loading and refresh. On error it posts the same event at once and, two seconds later, runs
 * RankHideLoadingTask. All view and data access goes through RankAdapter0425's static accessors,
 * so this callback keeps no state of its own besides the adapter.
 */
package unnamed;

import android.view.View;
import com.nostra13.universalimageloader.core.ImageLoader;
import de.greenrobot.event.EventBus;

import android.os.Handler;

import com.zalriro.flypowersmart.adapter.RankAdapter0425;
import com.zalriro.flypowersmart.beans.killRankBean;

public class RankLoadCallback extends ResultHandler {
    final RankAdapter0425 adapter;

    public RankLoadCallback(RankAdapter0425 rankAdapter0425) {
        adapter = rankAdapter0425;
    }

    @Override
    public void onError() {
        super.onError();
        // new Handler() binds to the calling thread's looper, so the delayed task runs on the
        // thread that reported the error.
        new Handler().postDelayed(new RankHideLoadingTask(this), 2000L);
        EventBus.getDefault().post(new ListItem("1", 1, 19));
    }

    @Override
    public void onSuccess(String result) {
        EventBus.getDefault().post(new ListItem("1", 1, 19));
        // Gson returns null for an empty reply body. That skips every update below and leaves the
        // loading view and refresh state unchanged.
        RankAdapter0425.setKillRankData(adapter, RankAdapter0425.getGson(adapter).fromJson(result, killRankBean.class));
        if (RankAdapter0425.getKillRankData(adapter) != null) {
            RankAdapter0425.getKillRank(adapter).setText(RankAdapter0425.getKillRankData(adapter).getErrDesc().getMy().getNo());
            ImageLoader.getInstance().displayImage(RankAdapter0425.getKillRankData(adapter).getErrDesc().getMy().getIcon(), RankAdapter0425
                    .getKillAvatar(adapter));
            RankAdapter0425.getKillName(adapter).setText(RankAdapter0425.getKillRankData(adapter).getErrDesc().getMy().getUserName());
            RankAdapter0425.getKillSignature(adapter).setText(RankAdapter0425.getKillRankData(adapter).getErrDesc().getMy().getSignature());
            RankAdapter0425.getKillAddress(adapter).setText(RankAdapter0425.getKillRankData(adapter).getErrDesc().getMy().getAddress());
            RankAdapter0425.getKillDuration(adapter).setText(RankAdapter0425.getKillRankData(adapter)
                    .getErrDesc().getMy().getSmashSpeed());
            Logger.log("jdoe", new StringBuilder("getLikes").append(RankAdapter0425.getKillRankData(adapter).getErrDesc().getMy().getLikes()).toString());
            RankAdapter0425.getKillLikes(adapter).setText(RankAdapter0425.getKillRankData(adapter).getErrDesc().getMy().getLikes());
            Logger.log("jdoe", new StringBuilder("getIsLike").append(RankAdapter0425.getKillRankData(adapter)
                    .getErrDesc().getMy().getIsLike()).toString());
            // A like flag containing "0" counts as not yet liked: the view is unselected and gets
            // a new HeaderLikeClickListener. Any other flag shows the view as selected, and no
            // listener is set here.
            if (RankAdapter0425.getKillRankData(adapter).getErrDesc().getMy().getIsLike().contains("0")) {
                RankAdapter0425.getKillLikes(adapter).setSelected(false);
                RankAdapter0425.getKillLikes(adapter).setOnClickListener(new HeaderLikeClickListener(this));
            } else {
                RankAdapter0425.getKillLikes(adapter).setSelected(true);
            }
            // The rank list is stored on the adapter before it is handed to the list adapter.
            adapter.killItems = RankAdapter0425.getKillRankData(adapter).getErrDesc().getRankList();
            // The list adapter is attached before its data is set, then loading is hidden and the
            // layout shown.
            RankAdapter0425.getKillList(adapter).setAdapter(RankAdapter0425.getKillAdapter(adapter));
            RankAdapter0425.getKillAdapter(adapter).setData(adapter.killItems);
            RankAdapter0425.getKillLoadingState(adapter).hideLoading();
            RankAdapter0425.getKillLayout(adapter).setVisibility(View.VISIBLE);
            RankAdapter0425.getKillList(adapter).finishRefresh();
            // A smash speed of exactly "0" hides the rank with INVISIBLE, which keeps its
            // space in the layout.
            if (RankAdapter0425.getKillRankData(adapter).getErrDesc().getMy().getSmashSpeed().contentEquals("0")) {
                RankAdapter0425.getKillRank(adapter).setVisibility(View.INVISIBLE);
            } else {
                RankAdapter0425.getKillRank(adapter).setVisibility(View.VISIBLE);
            }
        }
    }
}
