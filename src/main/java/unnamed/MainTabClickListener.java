/*
 * On click, checks the message tab in the main activity's tab group; the adapter's context must be
 * a MainActivity or the cast throws.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.adapter.MyPageAdapter;

public class MainTabClickListener implements View.OnClickListener {

	final MyPageAdapter adapter;

	public MainTabClickListener(MyPageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) adapter.context).tabGroup.check(R.id.tt_rb_msg);
	}

}
