/*
 * Parcelable creator that rebuilds LinearLayoutManager saved state from a parcel and makes arrays
 * of it. The untyped interface methods hand off to the typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager.SavedState;

public final class SavedStateCreator2 implements Parcelable.Creator {
    public LinearLayoutManager.SavedState newState(Parcel source) {
        return new LinearLayoutManager.SavedState(source);
    }

    /**
     * The slots in the new array start out null.
     */
    public LinearLayoutManager.SavedState[] newStateArray(int size) {
        return new LinearLayoutManager.SavedState[size];
    }

    @Override
    public Object createFromParcel(Parcel arg0) {
        return newState(arg0);
    }

    @Override
    public Object[] newArray(int arg0) {
        return newStateArray(arg0);
    }
}
