/*
 * Holds the title, detail and reward text views of one task row.
 */
package unnamed;

import android.widget.TextView;

class TaskViewHolder{
	public TextView title;
	public TextView subtitle;
	public TextView reward;
}
