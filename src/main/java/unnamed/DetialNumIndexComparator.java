/*
 * Orders detail rows by NumIndex, ascending and compared as integers, so "9" comes before "10".
 * uploadDetails uses it to put stored records back in index order before converting them.
 */
package unnamed;

import com.zalriro.flypowersmart.model.DetialTable;

import java.util.Comparator;

class DetialNumIndexComparator implements Comparator {
        final DetailSyncHandler owner;
        DetialNumIndexComparator(DetailSyncHandler owner) {
            this.owner=owner;
        }

        public int compareByNumIndex(DetialTable o1, DetialTable o2) {
            return Integer.valueOf(o1.getNumIndex()).compareTo(Integer.valueOf(o2.getNumIndex()));
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareByNumIndex((DetialTable)o1,(DetialTable)o2);
        }
    }
