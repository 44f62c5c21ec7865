package unnamed;

import com.zalriro.flypowersmart.beans.TaskBean;
import com.zalriro.flypowersmart.fragment.AwardFragmentNew;

/**
 * Stores the parsed task bean before showing it, because showTaskData reads that field.
 */
public class AwardTaskCallback extends ResultHandler {

    final AwardFragmentNew fragment;

    public AwardTaskCallback(AwardFragmentNew fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        AwardFragmentNew.setTaskBean(fragment, AwardFragmentNew.getGson(fragment).fromJson(result, TaskBean.class));
        AwardFragmentNew.showTaskData(fragment);
    }
}
