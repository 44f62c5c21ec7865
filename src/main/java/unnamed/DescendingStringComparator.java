/*
 * Orders numeric strings by integer value, largest first, so DetailSyncHandler.maxNumIndex finds
 * the highest NumIndex at position 0.
 */
package unnamed;

import java.util.Comparator;

class DescendingStringComparator implements Comparator {
        final DetailSyncHandler owner;
        DescendingStringComparator(DetailSyncHandler owner) {
            this.owner=owner;
        }

        public int compareDescending(String o1, String o2) {
            // Numeric order puts "10" before "9".
            return Integer.valueOf(o2).compareTo(Integer.valueOf(o1));
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareDescending((String)o1,(String)o2);
        }
    }
