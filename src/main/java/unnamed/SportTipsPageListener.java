package unnamed;

import com.zalriro.flypowersmart.fragment.SportFragmentNew;
import com.zalriro.flypowersmart.views.LeftTips;
import com.zalriro.flypowersmart.views.RightTips;

public class SportTipsPageListener implements OnProgressListener {

    private final LeftTips leftTips;
    private final RightTips rightTips;
    final SportFragmentNew fragment;

    public SportTipsPageListener(SportFragmentNew fragment, LeftTips lefttips, RightTips righttips) {
        this.fragment = fragment;
        leftTips = lefttips;
        rightTips = righttips;
    }

    public void onProgress(float progress, int curHeight) {
        // Both tips get the same progress and height, so left and right stay in step.
        leftTips.setCurrentHeight(progress, curHeight);
        rightTips.setCurrentHeight(progress, curHeight);
    }
}
