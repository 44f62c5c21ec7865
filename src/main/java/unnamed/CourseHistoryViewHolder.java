/*
 * Holds the views of one course history row, looked up once in CourseHistoryAdapter.getView and
 * kept as the row's tag so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.views.RoundBar;

class CourseHistoryViewHolder {
    final CourseHistoryAdapter adapter;

    CourseHistoryViewHolder(CourseHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    LinearLayout barContainer;
    TextView weekLabel;
    TextView rangeLabel;
    TextView percentLabel;
    TextView valueLabel;
    RoundBar roundBar;
}
