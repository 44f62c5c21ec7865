/*
 * Starts a video download on click, after three checks in order; the first that holds shows a
 * short toast and stops. The checks are: the video is already downloaded, ProtocolUtils reports
 * network type 0 (the no-network message), or a download is already running. Otherwise
 * HttpHelper.downloadFile saves the video URL under the activity's save path and file name, and
 * the download button gives way to the progress view.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.newactivity.MyVedioActivity;

public class VideoPlayClickListener implements android.view.View.OnClickListener {
  public VideoPlayClickListener(MyVedioActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
      Logger.log("devlog0901", "checkLocaVedio()=" + activity.isVideoDownloaded());
    if (activity.isVideoDownloaded())
      Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.video_downloaded), Toast.LENGTH_SHORT).show();
    else if (ProtocolUtils.getNetworkType() == 0)
      Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.video_no_network), Toast.LENGTH_SHORT).show();
    else if (MyVedioActivity.isDownloading(this.activity))
      Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.video_downloading), Toast.LENGTH_SHORT).show();
    else {
      HttpHelper.downloadFile(MyVedioActivity.getVideoUrl(this.activity), MyVedioActivity.getSavePath(this.activity), MyVedioActivity.getFileName(this.activity));
      MyVedioActivity.getDownloadButton(this.activity).setVisibility(View.GONE);
      MyVedioActivity.getDownloadProgress(this.activity).setVisibility(View.VISIBLE);
    }
  }

  final MyVedioActivity activity;
}
