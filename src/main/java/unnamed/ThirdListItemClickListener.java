/*
 * Opens PersonmainActiviity1 for a tapped row of the adapter's timeList and passes that entry's ID
 * as the "ID" extra. Taps are ignored while the list view's static refreshing flag is set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.PersonmainActiviity1;
import com.zalriro.flypowersmart.adapter.AthleticsAdapter;
import com.zalriro.flypowersmart.views.RefreshListView;

public class ThirdListItemClickListener implements AdapterView.OnItemClickListener
{
    final AthleticsAdapter adapter;

    public ThirdListItemClickListener(AthleticsAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (RefreshListView.isRefreshing != true)
        {
            Intent intent = new Intent(AthleticsAdapter.getContext(this.adapter), PersonmainActiviity1.class);
            // The position is shifted down by one, so the row at position 1 reads timeList element
            // 0.
            intent.putExtra("ID", this.adapter.timeList.get(position - 1).ID);
            AthleticsAdapter.getContext(this.adapter).startActivity(intent);
        }
    }
}
