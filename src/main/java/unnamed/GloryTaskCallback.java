/*
 * Handles the task list response for Personage_Glod. On success it stores the parsed TaskBean,
 * shows the content and the scroll view, and binds the task list. On error it posts
 * GloryTaskRunnable to run two seconds later and show the error state.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.zalriro.flypowersmart.beans.TaskBean;
import com.zalriro.flypowersmart.fragment.Personage_Glod;

public class GloryTaskCallback extends ResultHandler {
  final Personage_Glod personageGlod;

  public GloryTaskCallback(Personage_Glod personageGlod) {
    this.personageGlod = personageGlod;
  }

  @Override
  public void onError() {
    super.onError();
    Handler handler = new Handler();
    handler.postDelayed(new GloryTaskRunnable(this), 2000);
  }

  @Override
  public void onSuccess(String data) {
    personageGlod.setTaskBean(personageGlod.getGson().fromJson(data, TaskBean.class));
    personageGlod.getLoadingView().showContent();
    personageGlod.getScrollView().setVisibility(View.VISIBLE);
    personageGlod.invokeBindTaskList();
  }
}
