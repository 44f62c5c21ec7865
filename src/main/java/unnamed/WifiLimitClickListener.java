/*
 * Flips the adapter's wifiLimitEnabled flag, saves it under wifi_limit and redraws the list so the
 * switch image follows.
 */
package unnamed;

import android.view.View;

class WifiLimitClickListener implements View.OnClickListener {
    final SettingsListAdapter adapter;

    WifiLimitClickListener(SettingsListAdapter adapter) {
	this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
	if (adapter.wifiLimitEnabled) {
	    adapter.wifiLimitEnabled = false;
	} else {
	    adapter.wifiLimitEnabled = true;
	}
	// Saving before notifying matters, because getView rereads wifi_limit when it rebinds row 0.
	PreferenceUtils.put(adapter.context, "wifi_limit", adapter.wifiLimitEnabled);
	adapter.notifyDataSetChanged();
    }
}
