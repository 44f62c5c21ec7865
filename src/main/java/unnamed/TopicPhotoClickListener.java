/*
 * Handles item taps on a topic's picture grid by opening the photo viewer through
 * TopicAdapter.openPhotoViewer.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class TopicPhotoClickListener implements AdapterView.OnItemClickListener {
	final TopicAdapter adapter;

	TopicPhotoClickListener(TopicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	private final int position;

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int photoIndex, long l) {
		// photoIndex is the tapped cell in the grid, while position is the topic row captured at
		// bind time. The File list is read at tap time and must be an ArrayList at runtime, or the
		// cast throws ClassCastException.
		adapter.openPhotoViewer(photoIndex, (ArrayList<String>) adapter.topicList.get(position).File);
	}
}
