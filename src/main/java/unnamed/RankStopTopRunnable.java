/*
 * Runs 2000 ms after a failed type-0 rank request: it stops the number loading state, hides the
 * number layout and redraws the number list.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.adapter.RankAdapter0425;

class RankStopTopRunnable implements Runnable {
     final RankRequestCallback callback;

    RankStopTopRunnable(RankRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        RankAdapter0425.getNumberLoadingState(callback.adapter).stopLoading();
        RankAdapter0425.getNumberLayout(callback.adapter).setVisibility(View.GONE);
        //刷新列表
        RankAdapter0425.getNumberList(callback.adapter).notifyDataSetChanged();
    }
}
