/*
 * Radio-group listener that switches the ranking view pager between its two tabs and logs an
 * analytics event for each choice.
 */
package unnamed;

import android.widget.RadioGroup;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.fragment.RankingFragment;
import com.umeng.analytics.MobclickAgent;

public class RankingTabCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener {

    final RankingFragment fragment;

    public RankingTabCheckListener(RankingFragment rankingfragment) {
        fragment = rankingfragment;
    }

    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        // Only the two known button ids act, animating the pager to page 0 or 1; any other id does
        // nothing.
        switch (i) {
            case R.id.swingtimes:
                MobclickAgent.onEvent(fragment.getContext(), "SwingTimes");
                RankingFragment.getViewPager(fragment).setCurrentItem(0, true);
                break;
            case R.id.activetime:
                MobclickAgent.onEvent(fragment.getContext(), "ActiveTime");
                RankingFragment.getViewPager(fragment).setCurrentItem(1, true);
                break;
        }
    }
}
