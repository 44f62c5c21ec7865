/*
 * Orders Data items by their Time text, parsed through NumberUtils.parseTime, with earlier times
 * first. compare casts both arguments to Data, so any other type throws ClassCastException.
 */
package unnamed;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;
import com.zalriro.flypowersmart.beans.Data;

import java.util.Comparator;

public class TimeComparator implements Comparator {
	final ChangciNoteAdapter adapter;

	public TimeComparator(final ChangciNoteAdapter changciNoteAdapter) {
		adapter = changciNoteAdapter;
	}

	public int compareByTime(final Data lhs, final Data rhs) {
		int n;
		// Returns −1, 0 or 1 from the parsed values; equal parsed times compare as 0, so a stable
		// sort keeps their order.
		if (NumberUtils.parseTime(lhs.Time) < NumberUtils.parseTime(rhs.Time)) {
			n = -1;
		} else if (NumberUtils.parseTime(lhs.Time) == NumberUtils.parseTime(rhs.Time)) {
			n = 0;
		} else {
			n = 1;
		}
		return n;
	}

	@Override
	public int compare(final Object left, final Object right) {
		return compareByTime((Data) left, (Data) right);
	}
}
