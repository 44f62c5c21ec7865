/*
 * Raw Comparator that orders Date objects chronologically through Date.compareTo. Passing anything
 * but a Date to compare throws ClassCastException, and the activity field is unused.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.PlanSetDetailActivity;

import java.util.Comparator;
import java.util.Date;

public class DateComparator implements Comparator {
    final PlanSetDetailActivity activity;

    public DateComparator(PlanSetDetailActivity activity) {
        this.activity = activity;
    }

    public int compareDates(Date a, Date b) {
        return a.compareTo(b);
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareDates((Date) obj1, (Date) obj2);
    }
}
