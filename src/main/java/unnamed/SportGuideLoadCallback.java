/*
 * Handles the reply to a request for sport guides. A "ret":"0" reply is parsed with the activity's
 * Gson into a SportGuideBean, and each guide's ID is appended to guideIds. The guides go to a new
 * adapter on the first load and are appended to the existing adapter on later loads. The progress
 * dialog and loading view are then hidden. On failure the loading UI is hidden as well, and the
 * error text is shown.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.SportGuideActivity;
import com.zalriro.flypowersmart.beans.SportGuideBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class SportGuideLoadCallback extends RequestCallBack<String> {
    final SportGuideActivity activity;

    public SportGuideLoadCallback(SportGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.e("SportGuide load failed: " + msg, error);
        if (SportGuideActivity.getProgressDialog(activity) != null) {
            SportGuideActivity.getProgressDialog(activity).dismiss();
            SportGuideActivity.getLoadingView(activity).setVisibility(View.GONE);
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.i("initload()+MyConstants.SPORT_GUIDE_URL" + responseInfo.result);
        // Any other reply is ignored, which leaves the progress dialog and loading view as they
        // are.
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            SportGuideBean guideBean = SportGuideActivity.getGson(activity).fromJson(responseInfo.result, SportGuideBean.class);
            LogUtils.i("===============guideList.size()============" + activity.guideIds.size());
            for (int i = 0; i < guideBean.errDesc.size(); i++) {
                activity.guideIds.add(guideBean.errDesc.get(i).ID);
            }
            LogUtils.i("===============guideList.size()============" + activity.guideIds.size());
            // The adapter is created and set on the list view only once. Later loads pass their
            // guides to addGuides on that same adapter.
            if (SportGuideActivity.getAdapter(activity) == null) {
                SportGuideActivity.setGuideAdapter(activity, new SportGuideAdapter(activity.getApplicationContext(), guideBean.errDesc));
                SportGuideActivity.getListView(activity).setAdapter(SportGuideActivity.getAdapter(activity));
            } else {
                SportGuideActivity.getAdapter(activity).addGuides(guideBean.errDesc);
            }

            // The loading view is hidden only when a dialog is present.
            if (SportGuideActivity.getProgressDialog(activity) != null) {
                SportGuideActivity.getProgressDialog(activity).dismiss();
                SportGuideActivity.getLoadingView(activity).setVisibility(View.GONE);
            }
        }
    }
}
