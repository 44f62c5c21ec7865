package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.CourseDetialActivity;
import com.zalriro.flypowersmart.activity.PersonBadmintonCourseActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Opens the course detail screen for a tapped row of the course list, passing the year-week list,
 * the row's index and the course history.
 */
public class CourseItemClickListener implements AdapterView.OnItemClickListener {
    final PersonBadmintonCourseActivity activity;

    public CourseItemClickListener(PersonBadmintonCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Row 0 opens nothing, and later rows shift down by one, e.g. pos 3 sends position 2.
        if (pos >= 1) {
            Intent course = new Intent(activity, CourseDetialActivity.class);
            // These casts need yearWeeks to be an ArrayList and history to be Serializable at
            // runtime, or they throw ClassCastException.
            course.putStringArrayListExtra("weekList",
                    (ArrayList<String>) activity.yearWeeks);
            course.putExtra("position", pos - 1);
            course.putExtra("history", (Serializable) PersonBadmintonCourseActivity
                    .getCourseInfo(activity).errDesc.history);
            activity.startActivity(course);
        }
    }
}
