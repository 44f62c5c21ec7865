/*
 * Runs 2000 ms after a failed type-2 rank request: it stops the time loading state, hides the time
 * layout and redraws the time list.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.adapter.RankAdapter0425;

class RankStopBottomRunnable implements Runnable {
     final RankRequestCallback callback;

    RankStopBottomRunnable(RankRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        RankAdapter0425.getTimeLoadingState(callback.adapter).stopLoading();
        RankAdapter0425.getTimeLayout(callback.adapter).setVisibility(View.GONE);
        //刷新列表
        RankAdapter0425.getTimeList(callback.adapter).notifyDataSetChanged();
    }
}
