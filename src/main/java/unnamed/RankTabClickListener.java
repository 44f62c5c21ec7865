/*
 * Switches the main screen to the rb_mine tab. The adapter's context must be a MainActivity, since
 * it is cast before tabGroup is used.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.adapter.RankAdapter0425;

public class RankTabClickListener implements View.OnClickListener {
     final RankAdapter0425 adapter;

    public RankTabClickListener(RankAdapter0425 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MainActivity parent = (MainActivity) RankAdapter0425.getContext(adapter);
        parent.tabGroup.check(R.id.rb_mine);
    }
}
