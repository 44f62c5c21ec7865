/*
 * Network result callback for the sweat screen. On success, it parses the JSON into PrizesBean,
 * keeps it in the static field, fills the prize grid and animates the score gauge. On error, it
 * shows the failure state after 2 seconds.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.MySweatActivity;
import com.zalriro.flypowersmart.beans.PrizesBean;

public class SweatDataCallback extends ResultHandler {
    final MySweatActivity activity;

    public SweatDataCallback(MySweatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        super.onError();
        // SweatHideTask runs after 2000 ms. The Handler is tied to the looper of the thread that
        // calls onError.
        new Handler().postDelayed(new SweatHideTask(this), 2000);
    }

    @Override
    public void onSuccess(String message) {
        MySweatActivity.getLoadingView(activity).showSuccess();
        MySweatActivity.getPrizeGrid(activity).setVisibility(View.VISIBLE);
        // The parsed bean is stored in a static field, so it outlives this activity instance.
        MySweatActivity.prizesBean = MySweatActivity.getGson(activity).fromJson(
                message, PrizesBean.class);
        PrizesAdapter2 prizesAdapter = new PrizesAdapter2(activity,
                MySweatActivity.prizesBean);
        MySweatActivity.getPrizeGrid(activity).setAdapter(prizesAdapter);
        MySweatActivity.getPrizeGrid(activity).scrollTo(0, 0);
        MySweatActivity.getProgressView(activity).setText(MySweatActivity.prizesBean.errDesc.Score);
        // The score text comes from errDesc.Score, while the gauge always animates to 100.
        MySweatActivity.getProgressView(activity).setValueAnimated(100f);
    }
}
