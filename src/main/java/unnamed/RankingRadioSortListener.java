/*
 * Maps the time-ranking radio buttons to a class and a page, then reloads ranking 2. radio0 gives
 * class 2 and page 0, radio1 gives class 1 and page 1, and radio2 gives class 0 and page 2, so the
 * class is always 2 minus the page. Both are set before the request; any other checked ID is
 * ignored.
 */
package unnamed;

import android.widget.RadioGroup;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.adapter.RankingAdapter;

public class RankingRadioSortListener implements RadioGroup.OnCheckedChangeListener {
    final RankingAdapter adapter;

    public RankingRadioSortListener(RankingAdapter rankingAdapter) {
        adapter = rankingAdapter;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            default:
                break;
            case R.id.radio0:
                RankingAdapter.setTimeClass(adapter, 2);
                adapter.setCurrentPage(0);
                adapter.requestRanking(2);
                break;
            case R.id.radio1:
                RankingAdapter.setTimeClass(adapter, 1);
                adapter.setCurrentPage(1);
                adapter.requestRanking(2);
                break;
            case R.id.radio2:
                RankingAdapter.setTimeClass(adapter, 0);
                adapter.setCurrentPage(2);
                adapter.requestRanking(2);
                break;
        }
    }
}
