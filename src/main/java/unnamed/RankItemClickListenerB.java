/*
 * Opens a person's page when a row of the number list is tapped. Position i maps to item i - 1, so
 * a tap at position 1 reads numberItems[0]. Nothing happens during a list refresh or when the item
 * has no ID. Otherwise the ID is passed as the "ID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.newactivity.PersonmainActiviityNew;
import com.zalriro.flypowersmart.adapter.RankAdapter0425;
import com.zalriro.flypowersmart.views.RefreshListView;

public class RankItemClickListenerB implements AdapterView.OnItemClickListener {
    final RankAdapter0425 adapter;

    public RankItemClickListenerB(RankAdapter0425 rankAdapter0425) {
        adapter = rankAdapter0425;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        if (!RefreshListView.isRefreshing && adapter.numberItems.get(i - 1).ID != null) {
            Intent intent = new Intent(RankAdapter0425.getContext(adapter), PersonmainActiviityNew.class);
            intent.putExtra("ID", adapter.numberItems.get(i - 1).ID);
            RankAdapter0425.getContext(adapter).startActivity(intent);
        }
    }
}
