/*
 * Maps the week, month and all-time radio buttons to a calorie class id, a current page and a rank
 * request with index 1. A checked id outside these three does nothing.
 */
package unnamed;

import android.widget.RadioGroup;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.adapter.AthleticsAdapter;

public class PeriodRadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    final AthleticsAdapter adapter;

    public PeriodRadioChangeListener(AthleticsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rank_week:
                // The class id runs opposite to the page: week sets class 2 and page 0, while
                // all-time sets class 0 and page 2.
                AthleticsAdapter.setCalorieClassId(adapter, 2);
                adapter.setCurrentPage(0);
                adapter.requestRank(1);
                break;
            case R.id.rank_month:
                AthleticsAdapter.setCalorieClassId(adapter, 1);
                adapter.setCurrentPage(1);
                adapter.requestRank(1);
                break;
            case R.id.rank_all:
                AthleticsAdapter.setCalorieClassId(adapter, 0);
                adapter.setCurrentPage(2);
                adapter.requestRank(1);
                break;
        }
    }
}
