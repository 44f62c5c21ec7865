/*
 * Click listener for the video screen that closes MyVedioActivity by calling finish(), whichever
 * view it is attached to.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.MyVedioActivity;

public class VideoBackClickListener implements android.view.View.OnClickListener {

  public VideoBackClickListener(MyVedioActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.finish();
  }

  final MyVedioActivity activity;
}
