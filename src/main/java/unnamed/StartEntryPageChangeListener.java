/*
 * Keeps StartEntry's page indicators in step with the ViewPager. The selected page's indicator is
 * disabled, the previous one is enabled again, and the page index is updated.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.zalriro.flypowersmart.activity.StartEntry;

public class StartEntryPageChangeListener implements ViewPager.OnPageChangeListener {
    final StartEntry entry;

    public StartEntryPageChangeListener(StartEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Ignores positions outside the indicators array and reselection of the current page. For
        // example, with index 0 and page 1 selected, indicator 1 turns off, indicator 0 turns on,
        // and the index becomes 1.
        if ((position >= 0) && (position <= StartEntry.getIndicators(entry).length - 1) && (StartEntry.getPageIndex(entry) != position)) {
            StartEntry.getIndicators(entry)[position].setEnabled(false);
            // This must run before setPageIndex, which overwrites the old index.
            StartEntry.getIndicators(entry)[StartEntry.getPageIndex(entry)].setEnabled(true);
            StartEntry.setPageIndex(entry, position);
        }
    }
}
