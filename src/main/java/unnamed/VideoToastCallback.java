/*
 * Video callback for MyVedioActivity whose success and cancel hooks do nothing. Only the not-found
 * hook acts, showing a short toast with the video_not_found string.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.newactivity.MyVedioActivity;

public class VideoToastCallback implements VideoCallback {

  public VideoToastCallback(MyVedioActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess() {}

  @Override
  public void onCancel() {}

  @Override
  public void showVideoNotFoundToast() {
    Toast.makeText(this.activity, R.string.video_not_found, Toast.LENGTH_SHORT).show();
  }

  final MyVedioActivity activity;
}
