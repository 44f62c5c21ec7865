/*
 * Runs StartEntry's back action on a click. It passes the view captured at construction, not the
 * clicked one.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.StartEntry;

public class StartEntryBackClickListener implements View.OnClickListener {
    final StartEntry entry;
    private final View view;

    public StartEntryBackClickListener(StartEntry entry, View view) {
        this.entry = entry;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.entry.goBack(this.view);
    }
}
