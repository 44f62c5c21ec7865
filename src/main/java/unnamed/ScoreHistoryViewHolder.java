/*
 * Caches one score row's type, time and score text views.
 */
package unnamed;

import android.widget.TextView;

// 积分历史纪录列表项目View的ViewHolder
class ScoreHistoryViewHolder {
	TextView type;
	TextView time;
	TextView score;
}
