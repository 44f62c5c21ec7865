/*
 * Opens the post screen on click. With no cached intent, it starts the post activity for a result
 * with request code 1; otherwise it starts the cached intent without expecting a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.PostActivity_new;
import com.zalriro.flypowersmart.fragment.AchieveFragment;

public class PostClickListener implements View.OnClickListener {
    final AchieveFragment fragment;Intent cachedIntent;

    public PostClickListener(AchieveFragment fragment) {
		this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
		
		if (cachedIntent == null) {
		    Intent intent = new Intent(fragment.getActivity(), PostActivity_new.class);
		    fragment.startActivityForResult(intent, 1);
		} else {
		    fragment.startActivity(cachedIntent);
		}
    }
}
