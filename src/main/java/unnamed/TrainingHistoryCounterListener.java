/*
 * Load-more callback for the training history list that requests the next page only when the
 * activity reports more data.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.TrainingHistoryActivity;

public class TrainingHistoryCounterListener implements HistoryCallback {

    final TrainingHistoryActivity activity;

    public TrainingHistoryCounterListener(TrainingHistoryActivity activity){

        this.activity = activity;
    }


    @Override
    public void onLoadMore() {
        if(activity.isHasMore()){
            // The page is advanced before the request, so a page of 2 sends "3".
            activity.page = activity.page + 1;
            ZalriroApi.getTrainHistory(activity.page+"");
        }
    }
}
