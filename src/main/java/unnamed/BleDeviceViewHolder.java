/*
 * Holds the signal icon and the three text views of one Bluetooth device row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class BleDeviceViewHolder {
    ImageView signalView;
    TextView nameView;
    TextView statusView;
    TextView timeView;
}
