/*
 * Holds three parallel six-element string arrays, titles, labels and values, indexed by row.
 * Entries stay null until they are filled, and labels.length sets CompareListAdapter's row count.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.DataCompareAvctivity;

public class CompareTableData
{

    public CompareTableData(DataCompareAvctivity activity)
    {
        this.activity = activity;
        titles = new String[6];
        labels = new String[6];
        values = new String[6];
    }

    public String labels[];
    final DataCompareAvctivity activity;
    public String titles[];
    public String values[];
}
