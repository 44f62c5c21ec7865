/*
 * Caches the title, score, extra score and description views of a rule row.
 */
package unnamed;

import android.widget.TextView;

class ScoreRuleViewHolder {
    public TextView titleView;
    public TextView scoreView;
    public TextView extraView;
    public TextView descriptionView;
}
