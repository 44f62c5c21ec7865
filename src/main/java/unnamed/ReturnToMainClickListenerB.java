/*
 * On click, checks the team tab button in MainActivity's static tab group. The adapter's context
 * must be a MainActivity, or the cast throws a ClassCastException.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.adapter.AthleticsAdapter;

public class ReturnToMainClickListenerB implements View.OnClickListener {
    final AthleticsAdapter adapter;

    public ReturnToMainClickListenerB(AthleticsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = (MainActivity) AthleticsAdapter.getContext(adapter);
        MainActivity.tabGroup.check(R.id.tab_main_team);
    }
}
