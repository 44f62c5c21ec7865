/*
 * Orders BluetoothDeviceWrapper items by score from highest to lowest. compare delegates to
 * compareByScore, and the stored activity is never read.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MainActivity;

import java.util.Comparator;

public class DescendingScoreComparator implements Comparator<BluetoothDeviceWrapper> {
    final MainActivity activity;

    public DescendingScoreComparator(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Scores 80 and 50 give -1, so 80 sorts first. Equal scores give 0, so a stable sort keeps
     * their order.
     */
    public int compareByScore(BluetoothDeviceWrapper bluetoothDevice, BluetoothDeviceWrapper bluetoothDevice2) {
        int score1 = bluetoothDevice.getScore();
        int score2 = bluetoothDevice2.getScore();
        return score1 > score2 ? -1 : score1 < score2 ? 1 : 0;
    }

    @Override
    public int compare(BluetoothDeviceWrapper object, BluetoothDeviceWrapper object2) {
        return compareByScore(object, object2);
    }
}
