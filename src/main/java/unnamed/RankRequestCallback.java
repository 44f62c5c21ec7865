/*
 * Handles a rank request's reply for one of two views of RankAdapter0425, chosen by type: 0 drives
 * the number layout and list, and 2 drives the time layout and list. Either outcome first posts a
 * ListItem with code 19. On error, a stop runnable for that view runs 2000 ms later; on success
 * the loading state starts, the layout shows, and the reply is parsed and filled into the matching
 * view. Other types only post the event and, on success, parse and fill.
 */
package unnamed;

import de.greenrobot.event.EventBus;
import android.os.Handler;
import android.view.View;

import com.zalriro.flypowersmart.adapter.RankAdapter0425;

public class RankRequestCallback extends ResultHandler {
     final RankAdapter0425 adapter;
    private final int type;

    public RankRequestCallback(RankAdapter0425 adapter, int type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onError() {
        super.onError();
        EventBus.getDefault().post(new ListItem("1", 1, 19));
        switch (type) {
            case 0:
                // new Handler() binds to the calling thread's Looper, so the delayed runnable runs
                // on that thread.
                new Handler().postDelayed(new RankStopTopRunnable(this), 2000);
                break;
            case 2:
                new Handler().postDelayed(new RankStopBottomRunnable(this), 2000);
                break;
        }
    }

    @Override
    public void onSuccess(String s) {
        EventBus.getDefault().post(new ListItem("1", 1, 19));
        switch (type) {
            case 0:
                RankAdapter0425.getNumberLoadingState(adapter).startLoading();
                RankAdapter0425.getNumberLayout(adapter).setVisibility(View.VISIBLE);

                break;
            case 2:
                RankAdapter0425.getTimeLoadingState(adapter).startLoading();
                RankAdapter0425.getTimeLayout(adapter).setVisibility(View.VISIBLE);
                break;
        }

        adapter.rawPages.clear();
        RankAdapter0425.parseRankJson(adapter, s, 0);
        RankAdapter0425.fillRankFor(adapter, type);
    }
}
