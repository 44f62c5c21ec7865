/*
 * Handles a successful task request for AwardFragmentNew: the JSON reply is parsed into a TaskBean
 * with the fragment's Gson, stored in the fragment, then shown.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.TaskBean;
import com.zalriro.flypowersmart.fragment.AwardFragmentNew;

public class AwardTaskCallback2 extends ResultHandler {

    final AwardFragmentNew fragment;

    public AwardTaskCallback2(AwardFragmentNew fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        AwardFragmentNew.setTaskBean(fragment, AwardFragmentNew.getGson(fragment).fromJson(result, TaskBean.class));
        AwardFragmentNew.showTaskData(fragment);
    }
}
