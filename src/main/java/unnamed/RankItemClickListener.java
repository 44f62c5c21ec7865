/*
 * Opens PersonmainActiviityNew for the user of a tapped rank row, using the adapter's context to
 * build and start the intent. Taps are ignored while RefreshListView.isLoading is set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.newactivity.PersonmainActiviityNew;
import com.zalriro.flypowersmart.adapter.RankAdapter0425;
import com.zalriro.flypowersmart.views.RefreshListView;

public class RankItemClickListener implements AdapterView.OnItemClickListener {
     final RankAdapter0425 adapter;

    public RankItemClickListener(RankAdapter0425 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!RefreshListView.isLoading) {

            Intent intent = new Intent(RankAdapter0425.getContext(adapter), PersonmainActiviityNew.class);
            // The list position is one ahead of killItems, so row 1 opens killItems[0].
            intent.putExtra("ID", adapter.killItems.get(position - 1).getUserID());
            RankAdapter0425.getContext(adapter).startActivity(intent);
        }
    }
}
