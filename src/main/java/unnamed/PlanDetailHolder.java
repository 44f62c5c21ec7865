/*
 * Keeps the views of one plan detail row so that PlanDetailSetAdapter can refill a reused row
 * without calling findViewById again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class PlanDetailHolder {

    TextView weekView;
    TextView dateView;
    View divider;
    TextView titleView;
    TextView describeView;
    TextView amountView;
    final PlanDetailSetAdapter outer;

    PlanDetailHolder(PlanDetailSetAdapter planDetailSetAdapter) {
        outer = planDetailSetAdapter;
    }

}
