/*
 * Holds the five text views of one session row between binds.
 */
package unnamed;

import android.widget.TextView;

class SessionViewHolder {
	TextView date;
	TextView time;
	TextView goal;
	TextView duration;
	TextView speed;
}
