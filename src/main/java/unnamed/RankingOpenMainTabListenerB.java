/*
 * A tap checks the battle tab in MainActivity's static tabGroup. The cast needs the adapter's
 * context to be a MainActivity; otherwise it throws ClassCastException and the tab stays as it is.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.adapter.RankingAdapter;

public class RankingOpenMainTabListenerB implements View.OnClickListener {
    final RankingAdapter adapter;

    public RankingOpenMainTabListenerB(RankingAdapter rankingAdapter) {
        adapter = rankingAdapter;
    }

    @Override
    public void onClick(View v) {
        MainActivity act = (MainActivity) RankingAdapter.getContext(adapter);
        MainActivity.tabGroup.check(R.id.tabBattle);
    }
}
