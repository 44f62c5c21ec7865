/*
 * Maps a tap on a reward-list row to a screen by its position. Positions 0, 1 and 3 start
 * activities, 2 switches the main tab group and shows a toast, 4 and 5 move QuanziFragment's
 * static pager, and other positions do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.PostActivity_new;
import com.zalriro.flypowersmart.activity.RealtimeActivity;
import com.zalriro.flypowersmart.activity.SignActivity;
import com.zalriro.flypowersmart.fragment.AwardFragment;
import com.zalriro.flypowersmart.fragment.QuanziFragment;

public class AwardItemClickListener implements AdapterView.OnItemClickListener {
    final AwardFragment fragment;

    public AwardItemClickListener(AwardFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	Intent intent;
	// arg2 is the row position; arg0, arg1 and arg3 are not read.
	switch (arg2) {
	case 0:
	    intent = new Intent(fragment.context, SignActivity.class);
	    fragment.startActivity(intent);
	    break;
	case 1:
	    intent = new Intent(fragment.context, RealtimeActivity.class);
	    fragment.startActivity(intent);
	    break;
	case 2:
	    // MainActivity.tabGroup and QuanziFragment.viewPager are static fields, so these cases
	    // need those fields to be set.
	    MainActivity.tabGroup.check(R.id.tab_3);
	    Toast.makeText(fragment.context, "摇一摇分享吧", Toast.LENGTH_SHORT)
		    .show();
	    break;
	case 3:
	    intent = new Intent(fragment.context, PostActivity_new.class);
	    fragment.startActivity(intent);
	    break;
	case 4:
	    QuanziFragment.viewPager.setCurrentItem(1);
	    break;
	case 5:
	    QuanziFragment.viewPager.setCurrentItem(0);
	    break;
	}
    }
}
