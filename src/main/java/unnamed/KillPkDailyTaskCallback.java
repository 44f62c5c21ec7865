/*
 * Handles the daily random task response: shows the content, hides loading, parses the result into
 * the task bean and redraws the task. The start button is enabled only at the end, after the task
 * bean that the PK dialog later receives has been set.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.beans.KillPkEveryDayTaskBean;
import com.zalriro.flypowersmart.fragment.KillPkFragment;

public class KillPkDailyTaskCallback extends ResultHandler {

    final KillPkFragment fragment;

    public KillPkDailyTaskCallback(KillPkFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        KillPkFragment.getContentLayout(fragment).setVisibility(View.VISIBLE);
        KillPkFragment.getLoadingView(fragment).hideLoading();
        Logger.info("PK扣杀", "每日随机任务result=" + result);
        KillPkFragment.setTaskBean(fragment, KillPkFragment.getGson(fragment).fromJson(result, KillPkEveryDayTaskBean.class));
        KillPkFragment.refreshTask(fragment);
        KillPkFragment.getStartPkButton(fragment).setEnabled(true);
    }
}
