/*
 * Caches one file row's checkbox, time and info views, so FileListAdapter looks them up only once
 * per inflated row.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

class FileViewHolder {
	CheckBox checkBox;
	TextView timeView;
	
	TextView infoView;
	final FileListAdapter owner;

	FileViewHolder(FileListAdapter adapter) {
		owner = adapter;
	}
}
