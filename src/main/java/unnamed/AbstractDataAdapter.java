/*
 * Base adapter that lazily creates a list of data-set observers for register and unregister and
 * returns no drop-down view; subclasses supply the rest of AdapterContract.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractDataAdapter implements AdapterContract {

    private List<DataSetObserver> observers;

    @Override
    public View getDropDownView(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new LinkedList<>();
        }
        // There is no duplicate check, so registering one observer twice stores it twice, and each
        // unregister removes only one entry.
        observers.add(observer);

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }
}
