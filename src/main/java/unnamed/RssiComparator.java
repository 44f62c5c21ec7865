/*
 * Orders BleScanResult objects strongest signal first: an RSSI of -40 sorts before -70, because
 * the higher value returns -1. Elements of any other type throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public class RssiComparator implements Comparator {

    public int compareRssi(BleScanResult b0, BleScanResult b1) {
        int r0 = b0.getRssi();
        int r1 = b1.getRssi();
        if (r0 > r1) {
            return -1;
        } else if (r0 < r1) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareRssi((BleScanResult) o1, (BleScanResult) o2);
    }
}
