/*
 * Supplies icon-and-label rows for one of four fixed menus, chosen by the type passed to the
 * constructor. Extra rows are added when the application flags the country as China. The icon and
 * label arrays are built once and read by position in getView. For type 4, the last row also shows
 * the app's version name and hides its arrow.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.app.MyApplication;

public class InfoListAdapter extends BaseAdapter {
    private Context context;
    private String[] labels;
    private int[] icons;
    /**
     * Selects the menu; only the values 1 through 4 fill icons and labels.
     */
    private int type;

    public InfoListAdapter(Context context, int type) {
	this.context = context;
	this.type = type;

	// For each type, icons and labels are parallel arrays of equal length: getCount uses labels,
	// and getView indexes both.
	if (type == 1) {

	    // Type 1 has two rows, or three with the about entry in the China case.
	    if (!MyApplication.getInstance().isChinaCountry) {
		icons = new int[] { R.drawable.auto_nottip_icon,
			R.drawable.info1_icon_push };

		labels = new String[] {
			ResourceUtils.getString(context,
				R.string.activity_info2_help),
			ResourceUtils.getString(context, R.string.bugdescribe) };

	    } else {

		icons = new int[] { R.drawable.auto_nottip_icon,
			R.drawable.info1_icon_push, R.drawable.list_book };

		labels = new String[] {
			ResourceUtils.getString(context,
				R.string.activity_info2_help),
			ResourceUtils.getString(context, R.string.bugdescribe),
			ResourceUtils.getString(context, R.string.about) };

	    }

	} else if (type == 2) {
	    // Type 2 has two rows, or three with the activity score entry in the China case.
	    if (!MyApplication.getInstance().isChinaCountry) {
		icons = new int[] { R.drawable.icon_help,
			R.drawable.icon_vo2max };
		labels = new String[] {
			ResourceUtils.getString(context,
				R.string.activity_desc_soondly),
			ResourceUtils.getString(context,
				R.string.activity_desc_vo2max) };
	    } else {
		icons = new int[] { R.drawable.icon_help,
			R.drawable.icon_vo2max, R.drawable.icon_activity_score };
		labels = new String[] {
			ResourceUtils.getString(context,
				R.string.activity_desc_soondly),
			ResourceUtils.getString(context,
				R.string.activity_desc_vo2max),
			ResourceUtils.getString(context,
				R.string.activity_desc_activity_score) };
	    }

	} else if (type == 3) {
	    // Type 3 has the same two rows regardless of country.
	    icons = new int[] { R.drawable.icon_notice,
		    R.drawable.icon_weibo };
	    labels = new String[] {
		    ResourceUtils.getString(context,
			    R.string.check_version_offical_website),
		    ResourceUtils.getString(context,
			    R.string.check_version_offical_weibo) };

	} else if (type == 4) {
	    // Type 4 has three rows, or four in the China case, where the user entry is inserted
	    // second.
	    if (!MyApplication.getInstance().isChinaCountry) {
		icons = new int[] { R.drawable.ic_launcher,
			R.drawable.check_version_update_icon,
			R.drawable.icon_statement };
		labels = new String[] {
			ResourceUtils.getString(context, R.string.about_app),
			ResourceUtils.getString(context,
				R.string.check_version_version),
			ResourceUtils.getString(context,
				R.string.check_version_product_statement) };
	    } else {
		icons = new int[] { R.drawable.ic_launcher,
			R.drawable.about_user, R.drawable.check_version_update_icon,
			R.drawable.icon_statement };
		labels = new String[] {
			ResourceUtils.getString(context, R.string.about_app),
			ResourceUtils.getString(context, R.string.about_user),
			ResourceUtils.getString(context,
				R.string.check_version_version),
			ResourceUtils.getString(context,
				R.string.check_version_product_statement) };
	    }

	}
    }

    /**
     * Reads versionName from the package info of the running app; any exception is printed and the
     * empty string is returned.
     */
    public String getVersionName() {
	String versionName = "";
	try {
	    PackageManager manager = context.getPackageManager();
	    PackageInfo info = manager.getPackageInfo(context.getPackageName(),
		    0);
	    versionName = info.versionName;
	} catch (Exception e) {
	    e.printStackTrace();
	}

	return versionName;
    }

    @Override
    public int getCount() {
	return labels.length;
    }

    @Override
    public Object getItem(int position) {
	return labels[position];
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	InfoViewHolder holder;
	// Inflates the row and caches its views in an InfoViewHolder on first use; reused rows take
	// the holder from the tag.
	if (convertView == null) {
	    convertView = View.inflate(context, R.layout.item_info_list,
		    null);
	    holder = new InfoViewHolder();
	    holder.iconView = (ImageView) convertView
		    .findViewById(R.id.info_item_icon);
	    holder.titleView = (TextView) convertView.findViewById(R.id.info_item_title);
	    holder.versionView = (TextView) convertView
		    .findViewById(R.id.info_item_version);
	    holder.arrowView = (ImageView) convertView
		    .findViewById(R.id.info_item_arrow);
	    convertView.setTag(holder);
	} else {
	    holder = (InfoViewHolder) convertView.getTag();
	}

	// The icon and title are set on every bind because rows are reused across positions.
	holder.iconView.setImageResource(icons[position]);
	holder.titleView.setText(labels[position]);

	// Only the last row of type 4 shows the version: position 2 when there are three rows,
	// position 3 when there are four.
	if (type == 4 && position == labels.length - 1) {
	    holder.versionView.setVisibility(View.VISIBLE);
	    holder.versionView.setText(getVersionName());
	    holder.arrowView.setVisibility(View.INVISIBLE);
	} else {
	    holder.versionView.setVisibility(View.GONE);
	}

	return convertView;
    }

}
