/*
 * Declares what an adapter must provide: a row view per position, a drop-down view, data-set
 * observer registration and removal, an item count and a selected index.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface AdapterContract {


    View getView(int position, View convertView, ViewGroup parent);

    View getDropDownView(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    int getCount();

    void setSelectedIndex(int index);
}
