/*
 * Click handler that moves the RumenActivity's pager to the fixed page index given at
 * construction; any page-change listener on that pager then reacts to the switch.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.pageactivity.RumenActivity;

public class RumenTabClickListener implements View.OnClickListener{
	final RumenActivity activity;
	private int position = 0;

	public RumenTabClickListener(RumenActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(position);
	}
}
