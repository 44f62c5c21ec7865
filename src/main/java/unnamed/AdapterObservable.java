package unnamed;

import android.database.Observable;
import android.support.v7.widget.RecyclerView;

/**
 * Registry of RecyclerView.AdapterDataObserver instances. The constructor is package-private.
 */
public class AdapterObservable extends Observable<RecyclerView.AdapterDataObserver> {
    AdapterObservable() {
    }
}
