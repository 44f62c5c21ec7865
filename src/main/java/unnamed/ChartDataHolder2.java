/*
 * Holds three parallel chart lists, all created empty in the constructor: string labels, value
 * entries and secondary entries. ChildRealTimeMessageHandler fills and clears them through the
 * static getters, which return the field lists themselves.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.RealmTimeActivityFromChild1;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class ChartDataHolder2 {
    final RealmTimeActivityFromChild1 activity;
    ArrayList<String> labels;
    private ArrayList<Entry> secondaryEntries;
    private ArrayList<Entry> valueEntries;

    private ChartDataHolder2(RealmTimeActivityFromChild1 child) {
        this.activity = child;
        this.labels = new ArrayList<>();
        this.valueEntries = new ArrayList<>();
        this.secondaryEntries = new ArrayList<>();
    }

    /**
     * The second argument is never read, so this behaves the same as the private constructor.
     */
    public ChartDataHolder2(RealmTimeActivityFromChild1 child, ChartDataHolder2 ignored) {
        this(child);
    }

    public static ArrayList getValueEntries(ChartDataHolder2 chartDataHolder2) {
        return chartDataHolder2.valueEntries;
    }

    public static ArrayList getSecondaryEntries(ChartDataHolder2 chartDataHolder2) {
        return chartDataHolder2.secondaryEntries;
    }
}
