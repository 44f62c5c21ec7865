/*
 * Clears StartEntry's selection when a popup is dismissed, by setting selectedPosition to -1.
 */
package unnamed;

import android.widget.PopupWindow;

import com.zalriro.flypowersmart.activity.StartEntry;

public class StartEntryDismissListener implements PopupWindow.OnDismissListener {
    final StartEntry entry;

    public StartEntryDismissListener(StartEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onDismiss() {
        this.entry.selectedPosition = -1;
    }
}
