/*
 * Opens a person's page when a row of the time list is tapped. Position i maps to item i - 1, so a
 * tap at position 1 reads timeOthers[0]. Taps are ignored during a refresh and on items with no
 * ID; otherwise the ID goes in the "ID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.PersonmainActiviity1;
import com.zalriro.flypowersmart.adapter.RankingAdapter;
import com.zalriro.flypowersmart.views.RefreshListView;

public class RankingItemClickListener implements AdapterView.OnItemClickListener {
    final RankingAdapter adapter;

    public RankingItemClickListener(RankingAdapter rankingAdapter) {
        adapter = rankingAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        if (!RefreshListView.isRefreshing && adapter.timeOthers.get(i - 1).ID != null) {
            Intent intent = new Intent(RankingAdapter.getContext(adapter), PersonmainActiviity1.class);
            intent.putExtra("ID", adapter.timeOthers.get(i - 1).ID);
            RankingAdapter.getContext(adapter).startActivity(intent);
        }
    }
}
