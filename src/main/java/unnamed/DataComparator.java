package unnamed;

import com.zalriro.flypowersmart.beans.Data;

import java.util.Comparator;

/**
 * Orders a day's swings by their time, earliest first, so DetailSyncHandler can split them into
 * sessions at the time gaps.
 */
class DataComparator implements Comparator {
        final DetailSyncHandler owner;
        DataComparator(DetailSyncHandler owner) {
            this.owner=owner;
        }

        public int compareByTime(Data o1, Data o2) {
            return Long.compare(TimeUtils.parseTime(o1.Time), TimeUtils.parseTime(o2.Time));
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareByTime((Data)o1,(Data)o2);
        }
    }
