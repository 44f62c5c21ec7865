/*
 * Switches the achievement fragment's view pager as tabs change; the first tab also shows a popup
 * over the tab group that closes one second later, and the third tab opens another activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.widget.RadioGroup;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.WarterFallActivity;
import com.zalriro.flypowersmart.fragment.AchieveFragment;

public class AchieveTabListener implements RadioGroup.OnCheckedChangeListener {
    final AchieveFragment fragment;

    public AchieveTabListener(AchieveFragment fragment) {
		this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.tab_0) {
		    // The Handler below is created on the calling thread's looper, so the popup is
		    // dismissed on that thread after 1000 ms.
		    fragment.showPopup(fragment.tabGroup);
		    fragment.viewPager.setCurrentItem(0, true);
		    // 一秒后关闭弹窗
		    new Handler().postDelayed(new DismissRunnable(this), 1000);
		} else if (checkedId == R.id.tab_1) {
			fragment.viewPager.setCurrentItem(1, true);
		} else if (checkedId == R.id.tab_2) {
			Intent intent = new Intent( fragment.getActivity(), WarterFallActivity.class);
			// The check(tab_1) call below fires this listener again with tab_1, which also moves
			// the pager to page 1.
			fragment.startActivity(intent);
			//还原checkedId
			fragment.tabGroup.check(R.id.tab_1);
		}
    }
}
