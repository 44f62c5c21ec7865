/*
 * Shows files in a list, decoding each URL-encoded file name into a label, an info text and a
 * timestamp, with at most one selected row checked. setFiles swaps the array and refreshes the
 * list. setSelected only stores the index, so the caller must trigger a refresh before the
 * checkboxes change. Rows reuse a FileViewHolder kept as the view tag.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileListAdapter extends BaseAdapter {
	File[] files;
	/**
	 * -1 means no row is selected, because positions start at 0.
	 */
	int selected = -1;
	private SimpleDateFormat dateFormat;
	Context context;
	
	public FileListAdapter(Context context, File[] files) {
		this.context = context;
		this.files = files;
		// The two spaces between date and time are part of the displayed pattern.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
	}
	
	public void setSelected(int selected){
		this.selected = selected;
	}
	
	public void setFiles(File[] files){
		this.files = files;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return files.length;
	}

	@Override
	public Object getItem(int position) {
		return files[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FileViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_file, null);
			holder = new FileViewHolder(this);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_file);
			holder.timeView = (TextView) convertView.findViewById(R.id.item_time_text);
			holder.infoView = (TextView) convertView.findViewById(R.id.tv_file_tyep_info);
			convertView.setTag(holder);
		} else {
			holder = (FileViewHolder) convertView.getTag();
		}
		try {
			// file names are URL-encoded "<seconds>_<label>_<info>"
			String[] fileInfos = URLDecoder.decode(files[position].getName(),"utf8").split("_");
			// The decoded name needs at least two underscores, because indexes 1 and 2 are read.
			holder.checkBox.setText(fileInfos[1]);
			holder.infoView.setText(fileInfos[2]);
			// Both branches set the check state, because a recycled row may still show the
			// previous row's state.
			if (selected != position) {
				holder.checkBox.setChecked(false);
			} else {
				holder.checkBox.setChecked(true);
			}
			// The seconds are multiplied by 1000 because Date takes milliseconds. For example,
			// 1000 becomes 1,000,000 ms, which is 00:16:40 on the first day of the epoch in UTC,
			// shown in the device's time zone.
			holder.timeView.setText(dateFormat.format(new Date(NumberUtils.parseLong(fileInfos[0]) * 1000L)));
		} catch (UnsupportedEncodingException e) {
		}
		
		return convertView;
	}

}
