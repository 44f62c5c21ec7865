/*
 * Keeps the pager's indicator views in step with the selected page. The new page's indicator is
 * disabled, the previous one is enabled again, and the stored pager index is updated. Scroll
 * callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
	final ChangciNoteAdapter adapter;

	public PageChangeListener(final ChangciNoteAdapter changciNoteAdapter) {
		adapter = changciNoteAdapter;
	}

	@Override
	public void onPageScrollStateChanged(final int state) {}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {}

	@Override
	public void onPageSelected(final int index) {
		// An index outside the indicator array, or equal to the stored one, changes nothing.
		if (index >= 0 && index <= ChangciNoteAdapter.getIndicators(adapter).length - 1) {
			if (ChangciNoteAdapter.getPagerIndex(adapter) != index) {
				ChangciNoteAdapter.getIndicators(adapter)[index].setEnabled(false);
				// The old index is read here before setPagerIndex overwrites it.
				ChangciNoteAdapter.getIndicators(adapter)[ChangciNoteAdapter.getPagerIndex(adapter)].setEnabled(true);
				ChangciNoteAdapter.setPagerIndex(adapter, index);
			}
		}
	}
}
