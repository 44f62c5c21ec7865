/*
 * On a successful claim, reloads the task, then disables the task button and relabels it with the
 * awarded string so it cannot be pressed again.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.fragment.KillPkFragment;

public class KillPkButtonCallback extends ResultHandler {

    final KillPkFragment fragment;

    public KillPkButtonCallback(KillPkFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        KillPkFragment.reloadTask(fragment);
        KillPkFragment.getTaskButton(fragment).setEnabled(false);
        KillPkFragment.getTaskButton(fragment).setText(fragment.getString(R.string.awarded));
    }
}
