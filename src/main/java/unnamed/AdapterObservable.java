package unnamed;

import android.database.Observable;

/**
 * Registry of AdapterChangeObserver instances. The constructor is package-private.
 */
public class AdapterObservable extends Observable<AdapterChangeObserver> {
    AdapterObservable() {
    }
}
