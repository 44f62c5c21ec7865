/*
 * Builds the settings menu rows, six outside China and eight in the China case, each with an icon,
 * a title and a right-hand switch image. Rows 0 and 1 act as toggles: they reread their preference
 * on each bind and attach click listeners. Those listeners flip wifiLimitEnabled or
 * rememberDevice, save the new value and call notifyDataSetChanged, which redraws the switch
 * image. The last row also shows the footer text given to the constructor.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.app.MyApplication;

public class SettingsListAdapter extends BaseAdapter {
    /**
     * Package-visible and changed by WifiLimitClickListener; getView reloads it from wifi_limit
     * whenever it binds row 0.
     */
    boolean wifiLimitEnabled = false;
    /**
     * Changed by RememberDeviceClickListener; getView reloads it from REMENBER_DEVICE, default
     * true, whenever it binds row 1.
     */
    protected boolean rememberDevice = true;
    private int[] icons;
    private String[] labels;
    private String footerText;
    Context context;
    /**
     * Shared field holding the holder of the row currently being bound.
     */
    SettingsViewHolder holder = null;

    public SettingsListAdapter(Context context, String footerText) {
	this.context = context;
	this.footerText = footerText;
	this.wifiLimitEnabled = PreferenceUtils.getBoolean(context,
		"wifi_limit", false);

	// Labels and icons are parallel arrays, so adding a row means adding to both at the same
	// index.
	if (!MyApplication.getInstance().isChinaCountry) {
	    labels = new String[] {
		    ResourceUtils.getString(context,
			    R.string.activity_info2_image),
		    ResourceUtils.getString(context,
			    R.string.activity_info_tabPage2_broadcast),
		    ResourceUtils.getString(context,
			    R.string.activity_info_tabPage2_share),
		    ResourceUtils.getString(context,
			    R.string.activity_info_tabpage2_device),
		    ResourceUtils.getString(context,
			    R.string.activity_info_tabpage2_language),
		    ResourceUtils.getString(context,
			    R.string.activity_info_tabpage2_info) };
	    icons = new int[] { R.drawable.info1_icon_image,
		    R.drawable.info1_icon_beat, R.drawable.info1_icon_share,
		    R.drawable.info1_icon_device, R.drawable.info1_icon_language,
		    R.drawable.info1_icon_info };
	} else {
	    /* 中国地区 */

	    labels = new String[] {
		    ResourceUtils.getString(context,
			    R.string.activity_info2_image),
		    ResourceUtils.getString(context,
			    R.string.activity_info_tabPage2_audio),
		    ResourceUtils.getString(context,
			    R.string.activity_info_tabPage2_wifi_limit),
		    ResourceUtils.getString(context,
			    R.string.activity_info_tabPage2_location),
		    ResourceUtils.getString(context,
			    R.string.activity_info_tabPage2_broadcast),
		    ResourceUtils.getString(context,
			    R.string.activity_info_tabPage2_share),
		    ResourceUtils.getString(context,
			    R.string.activity_info_tabpage2_device),
		    ResourceUtils.getString(context,
			    R.string.activity_info_tabpage2_info) };
	    icons = new int[] { R.drawable.info1_icon_image,
		    R.drawable.icon_audio, R.drawable.info1_icon_wifi,
		    R.drawable.info1_icon_loca, R.drawable.info1_icon_beat,
		    R.drawable.info1_icon_share, R.drawable.info1_icon_device,
		    R.drawable.info1_icon_info };
	}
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

	if (convertView == null) {
	    convertView = View.inflate(context, R.layout.item_info_tabpage2,
		    null);
	    holder = new SettingsViewHolder();
	    holder.iconView = (ImageView) convertView
		    .findViewById(R.id.imv_icon);
	    holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
	    holder.valueView = (TextView) convertView
		    .findViewById(R.id.tv_version);
	    holder.switchView = (ImageView) convertView
		    .findViewById(R.id.btn_switch);
	    convertView.setTag(holder);
	} else {
	    holder = (SettingsViewHolder) convertView.getTag();
	}

	holder.iconView.setImageResource(icons[position]);
	holder.titleView.setText(labels[position]);
	// Row 0 is tied to the wifi_limit preference, whatever label that position has in the chosen
	// array.
	if (position == 0) {
	    wifiLimitEnabled = PreferenceUtils.getBoolean(context, "wifi_limit",
		    false);
	    // Setting a click listener also makes the view clickable again, undoing
	    // setClickable(false) from an earlier bind of another position.
	    holder.switchView.setOnClickListener(new WifiLimitClickListener(
		    this));
	    if (wifiLimitEnabled) {
		holder.switchView
			.setImageResource(R.drawable.switch_open_holo_light);
	    } else {
		holder.switchView
			.setImageResource(R.drawable.switch_close_holo_light);
	    }
	} else if (position == 1) {
	    // Unlike wifi_limit, REMENBER_DEVICE defaults to true when it has never been saved.
	    rememberDevice = PreferenceUtils.getBoolean(context,
		    "REMENBER_DEVICE", true);
	    holder.switchView
		    .setOnClickListener(new RememberDeviceClickListener(this));
	    if (rememberDevice) {
		holder.switchView
			.setImageResource(R.drawable.switch_open_holo_light);
	    } else {
		holder.switchView
			.setImageResource(R.drawable.switch_close_holo_light);
	    }
	} else {
	    // Other rows swap the image to an arrow and clear any click listener left by a reused row.
	    holder.switchView.setImageResource(R.drawable.arrow_right);
	    holder.switchView.setOnClickListener(null);
	    holder.switchView.setClickable(false);
	}
	// The footer goes on the last row: position 5 outside China, position 7 in the China case.
	if (position == icons.length - 1) {
	    holder.valueView.setText(footerText);
	    holder.valueView.setVisibility(View.VISIBLE);
	} else {
	    // Other rows hide the value text, so a reused footer row does not keep showing it.
	    holder.valueView.setVisibility(View.GONE);
	}

	return convertView;
    }

}
