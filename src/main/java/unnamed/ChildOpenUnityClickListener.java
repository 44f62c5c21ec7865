/*
 * On click, starts the MyUnity screen in real-time mode with "show" false, then records on the
 * activity that Unity was opened.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.MyUnity;
import com.zalriro.flypowersmart.activity.newactivity.RealmTimeActivityFromChild1;

public class ChildOpenUnityClickListener implements View.OnClickListener {
    final RealmTimeActivityFromChild1 activity;

    public ChildOpenUnityClickListener(RealmTimeActivityFromChild1 child) {
        this.activity = child;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), MyUnity.class);
        intent.putExtra("isRealtime", true);
        intent.putExtra("show", false);
        // With SINGLE_TOP, if MyUnity is already on top of the task, Android reuses that instance
        // and does not create a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        RealmTimeActivityFromChild1.setUnityOpened(activity,true);
    }
}
