/*
 * Click handler for the sport fragment's buttons: the refresh button schedules a refresh with the
 * left tips' value or warns that no target is set; the settings button only runs the animation and
 * update check.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.fragment.SportFragmentNew;
import com.zalriro.flypowersmart.views.LeftTips;

public class SportTabClickListener implements android.view.View.OnClickListener {

    private final LeftTips tips;
    private final View anchorView;
    final SportFragmentNew fragment;

    public SportTabClickListener(SportFragmentNew sportFragmentNew, View view, LeftTips lefttips) {
        fragment = sportFragmentNew;
        anchorView = view;
        tips = lefttips;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.reBt:
                // Exactly 0 means no target; e.g. 0.5 schedules a refresh, while 0 shows the toast
                // instead.
                if (tips.getValue() != 0F) {
                    SportFragmentNew.scheduleRefresh(fragment, tips.getValue());
                } else {
                    ToastUtils.show(SportFragmentNew.getAppContext(fragment), R.string.please_set_the_target_time, Toast.LENGTH_SHORT);
                }
                // Runs on both branches, including after the warning toast.
                fragment.animateAndCheckUpdate(anchorView);
                break;

            case R.id.setting:
                fragment.animateAndCheckUpdate(anchorView);
                return;
        }
    }
}
