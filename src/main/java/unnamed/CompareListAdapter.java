/*
 * Supplies list rows from the activity's CompareTableData. The row count is the length of the
 * labels array, and each row shows the title, label and value at its own index. Row 0 is styled as
 * a header, and every later row uses larger gray text.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.flypowersmart.activity.DataCompareAvctivity;

public class CompareListAdapter extends BaseAdapter
{

    public CompareListAdapter(DataCompareAvctivity activity)
    {
        this.activity = activity;
    }

    public int getCount()
    {
        return DataCompareAvctivity.getTableData(activity).labels.length;
    }

    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return i;
    }

    /**
     * The incoming view is never reused and a row is inflated on every call, so styling from one
     * row cannot carry over to another.
     */
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        view = View.inflate(activity.getApplicationContext(), R.layout.item_compare, null);
        TextView titleText = (TextView)view.findViewById(R.id.compare_title);
        TextView labelText = (TextView)view.findViewById(R.id.compare_value_left);
        TextView valueText = (TextView)view.findViewById(R.id.compare_value_right);
        labelText.setText(DataCompareAvctivity.getTableData(activity).labels[i]);
        // the first row is the header
        if (i == 0)
        {
            titleText.setTextSize(12F);
            valueText.setTextSize(12F);
        } else
        {
            // setTextSize(float) takes scaled sp units, so rows after the header use 20 sp where
            // the header uses 12 sp.
            titleText.setTextSize(20F);
            titleText.setTextColor(activity.getResources().getColor(R.color.list_text_gray));
            valueText.setTextSize(20F);
            valueText.setTextColor(activity.getResources().getColor(R.color.list_text_gray));
        }
        titleText.setText(DataCompareAvctivity.getTableData(activity).titles[i]);
        valueText.setText(DataCompareAvctivity.getTableData(activity).values[i]);
        return view;
    }

    final DataCompareAvctivity activity;
}
