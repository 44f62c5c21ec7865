/*
 * Page-change listener for the activity's view pager: on selection it sets the share view's
 * visibility, swaps which indicator is disabled, updates the title and records the current page.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.zalriro.flypowersmart.activity.ChangNote;
import com.zalriro.flypowersmart.app.MyApplication;

public class ChangNotePageListener implements OnPageChangeListener {
    final ChangNote activity;
    
    public ChangNotePageListener(ChangNote activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // The share view shows only past the first page, and only when isChinaCountry is true.
        if (arg0 == 0) {
            ChangNote.getShareView(activity).setVisibility(View.GONE);
        } else {
            if (!MyApplication.getInstance().isChinaCountry) {
                ChangNote.getShareView(activity).setVisibility(View.GONE);
            } else {
                ChangNote.getShareView(activity).setVisibility(View.VISIBLE);
            }
        }
        // Bad or unchanged indexes return after the visibility step, before any array is indexed.
        if (arg0 < 0 || arg0 > ChangNote.getIndicators(activity).length - 1
                || ChangNote.getCurrentPage(activity) == arg0) {
            return;
        }

        // A disabled indicator marks the current page.
        ChangNote.getIndicators(activity)[arg0].setEnabled(false);
        ChangNote.getIndicators(activity)[ChangNote.getCurrentPage(activity)]
                .setEnabled(true);

        ChangNote.getTitleView(activity).setText(
                ChangNote.getTitleResIds(activity)[arg0]);
        ChangNote.setCurrentPage(activity, arg0);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
