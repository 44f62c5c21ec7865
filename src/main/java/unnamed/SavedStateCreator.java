/*
 * Parcelable creator that Android's parcel machinery calls to rebuild the tab strip's saved state
 * from a parcel and to allocate arrays of that state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalriro.flypowersmart.views.PagerSlidingTabStrip;

public class SavedStateCreator implements Parcelable.Creator<PagerSlidingTabStrip.SavedState> {
	@Override
	public PagerSlidingTabStrip.SavedState createFromParcel(Parcel source) {
	    return new PagerSlidingTabStrip.SavedState(source, null);
	}

	@Override
	public PagerSlidingTabStrip.SavedState[] newArray(int size) {
	    return new PagerSlidingTabStrip.SavedState[size];
	}
}
