/*
 * Shows the session's shared static list of swings in a list view. The count, the items and the
 * rows all read MyUnity.batTables directly, so the list always follows that list and the adapter
 * keeps no copy of its own.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.flypowersmart.activity.MyUnity;
import com.zalriro.flypowersmart.model.BatTable;

/**
 * The swings of the session (MyUnity.batTables) in the 3D screen's history list: the swing's
 * number and its speed.
 */
public class UnityListAdapter extends BaseAdapter {
	private final MyUnity unity;

	public UnityListAdapter(MyUnity unity) {
		this.unity = unity;
	}

	@Override
	public int getCount() {
		// Reads the shared static list, so notifyDataSetChanged has to follow any change to it for
		// the rows to match.
		return MyUnity.batTables.size();
	}

	@Override
	public Object getItem(int position) {
		return MyUnity.batTables.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Reuses a recycled row when one is given; a new row uses the platform's two-line
			// layout, inflated with the activity as context.
			convertView = View.inflate(unity, android.R.layout.simple_list_item_2, null);
		}
		// Rows are numbered from 1, so position 0 shows "#1"; the second line is the swing's S
		// with " km/h" appended.
		BatTable bat = MyUnity.batTables.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText("#" + (position + 1));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(bat.S + " km/h");
		return convertView;
	}
}
