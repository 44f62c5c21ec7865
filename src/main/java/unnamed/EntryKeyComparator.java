/*
 * Raw Comparator that orders Map entries by ascending Integer key and ignores their values. A
 * non-Integer key throws ClassCastException, and a null key throws NullPointerException.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.PlanSetDetailActivity;

import java.util.Comparator;
import java.util.Map;

public class EntryKeyComparator implements Comparator {
    final PlanSetDetailActivity activity;

    public EntryKeyComparator(PlanSetDetailActivity activity) {
        this.activity = activity;
    }

    public int compareByKey(Map.Entry<Integer, Integer> a, Map.Entry<Integer, Integer> b) {
        return a.getKey().compareTo(b.getKey());
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareByKey((Map.Entry) obj1, (Map.Entry) obj2);
    }
}
