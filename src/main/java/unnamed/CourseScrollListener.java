/*
 * Forwards every list scroll callback to the default EventBus as a ScrollEvent built from that
 * list view, so subscribers can react to scrolling. Changes in scroll state are ignored.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.widget.AbsListView;

import com.zalriro.flypowersmart.fragment.Personage_Course;

public class CourseScrollListener implements AbsListView.OnScrollListener {
  final Personage_Course personageCourse;

  public CourseScrollListener(Personage_Course personageCourse) {
    this.personageCourse = personageCourse;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
          totalItemCount) {
    EventBus.getDefault().post(ScrollEvent.of(view));
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }
}
