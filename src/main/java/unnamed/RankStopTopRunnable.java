package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.adapter.RankAdapter0425;

/**
 * Runs after a failed number-list request: it stops the indicator, hides the layout and redraws
 * the list.
 */
class RankStopTopRunnable implements Runnable {
     final RankRequestCallback holder;

    RankStopTopRunnable(RankRequestCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        RankAdapter0425.getNumberLoadingState(holder.adapter).stopLoading();
        RankAdapter0425.getNumberLayout(holder.adapter).setVisibility(View.GONE);
        //刷新列表
        RankAdapter0425.getNumberList(holder.adapter).notifyDataSetChanged();
    }
}
