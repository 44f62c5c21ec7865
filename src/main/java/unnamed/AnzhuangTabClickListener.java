/*
 * Click handler that moves the AnzhuangActivity's pager to the fixed page index given at
 * construction; any page-change listener on that pager then reacts to the switch.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.pageactivity.AnzhuangActivity;

public class AnzhuangTabClickListener implements View.OnClickListener{
	final AnzhuangActivity activity;
	private int position = 0;

	public AnzhuangTabClickListener(AnzhuangActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(position);
	}
}
