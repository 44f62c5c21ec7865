/*
 * Item click listener for the live-future video list. Tapping a row opens VideoDemoActivity and
 * passes that entry's URL under the "VEDIOURL" extra.
 */
package unnamed;


import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.newactivity.MoreVedioActivity;
import com.zalriro.flypowersmart.activity.newactivity.VideoDemoActivity;

public class SecondVideoClickListener implements AdapterView.OnItemClickListener {
    final MoreVedioActivity activity;

    public SecondVideoClickListener(MoreVedioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A tap at a position the list does not hold does nothing. For example, position 3 in a
        // three-item list does nothing.
        if (MoreVedioActivity.getLiveFutureList(activity).size() > position) {
            Intent intent = new Intent(
                    activity.getApplicationContext(),
                    VideoDemoActivity.class);
            intent.putExtra("VEDIOURL", MoreVedioActivity.getLiveFutureList(activity).get(position)
                    .getUrl());
            activity.startActivity(intent);
        }
    }
}
