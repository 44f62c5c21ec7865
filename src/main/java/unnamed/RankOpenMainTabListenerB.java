/*
 * A tap selects the battle tab through MainActivity's static tabGroup. The adapter's context must
 * be a MainActivity, or the cast throws ClassCastException before the tab changes.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.adapter.RankAdapter0425;

public class RankOpenMainTabListenerB implements View.OnClickListener {
    final RankAdapter0425 adapter;

    public RankOpenMainTabListenerB(RankAdapter0425 rankAdapter0425) {
        adapter = rankAdapter0425;
    }

    @Override
    public void onClick(View v) {
        MainActivity act = (MainActivity) RankAdapter0425.getContext(adapter);
        MainActivity.tabGroup.check(R.id.tabBattle);
    }
}
