/*
 * Holds the views of one class row, looked up once by ClassesListAdapter and kept as the row's tag
 * for reuse.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class ClassesItemHolder {
	TextView describeText;
	TextView amountText;
	TextView indexText;
	TextView titleText;
	final ClassesListAdapter owner;
	View divider;

	ClassesItemHolder(final ClassesListAdapter adapter) {
		this.owner = adapter;
	}
}
