package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.views.StaggeredGridView;

/**
 * Told which card of a StaggeredGridView was tapped.
 */
public interface StaggeredItemClickListener {
	void onItemClick(StaggeredGridView parent, View view, int position, long id);
}
