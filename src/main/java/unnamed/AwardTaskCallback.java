/*
 * Parses a task reply into the award fragment's taskBean, then has the fragment refresh its tasks.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.TaskBean;
import com.zalriro.flypowersmart.fragment.AwardFragment;

public class AwardTaskCallback extends ResultHandler {
    final AwardFragment fragment;

    public AwardTaskCallback(AwardFragment fragment) {
		this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
		fragment.taskBean = fragment.gson.fromJson(result, TaskBean.class);
		fragment.updateTask();
    }
}
