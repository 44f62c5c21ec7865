/*
 * Click handler that closes the AnzhuangActivity it was built with by calling finish, whatever
 * view was tapped.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.pageactivity.AnzhuangActivity;

public class AnzhuangBackListener implements View.OnClickListener{
	final AnzhuangActivity activity;

	public AnzhuangBackListener(AnzhuangActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//返回
		activity.finish();
	}
}
