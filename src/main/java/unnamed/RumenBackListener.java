/*
 * Click handler that finishes the RumenActivity it was built with, whatever view was tapped.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.pageactivity.RumenActivity;

public class RumenBackListener implements View.OnClickListener{
	final RumenActivity activity;

	public RumenBackListener(RumenActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//返回
		activity.finish();
	}
}
