/*
 * Holds the data for one chart: a list of x-axis labels and two lists of chart entries, one for
 * each plotted series.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.StartEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class ChartDataHolder {
    final StartEntry owner;
    ArrayList<String> labels;
    private ArrayList<Entry> primaryEntries;
    private ArrayList<Entry> secondaryEntries;

    /**
     * All three lists start empty. The owner reference is stored here but is not read anywhere in
     * this class.
     */
    private ChartDataHolder(StartEntry entry) {
        this.owner = entry;
        this.labels = new ArrayList<String>();
        this.primaryEntries = new ArrayList<Entry>();
        this.secondaryEntries = new ArrayList<Entry>();
    }

    public ChartDataHolder(StartEntry entry, ChartDataHolder ignored) {
        this(entry);
    }

    /**
     * Returns the holder's own list, not a copy. Callers such as StartEntryHandler clear and fill
     * it in place.
     */
    public static ArrayList getPrimaryEntries(ChartDataHolder data) {
        return data.primaryEntries;
    }

    public static ArrayList getSecondaryEntries(ChartDataHolder data) {
        return data.secondaryEntries;
    }
}
