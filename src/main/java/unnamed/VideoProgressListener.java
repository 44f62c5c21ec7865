/*
 * Buffering callback that keeps the playback speed at 1.0; past 20 percent it starts the video
 * view and marks the loading view finished.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.VideoDemoActivity;

import io.vov.vitamio.MediaPlayer;

public class VideoProgressListener implements BufferingListener {
	final VideoDemoActivity activity;
	
	public VideoProgressListener(VideoDemoActivity ac) {
		this.activity = ac;
	}
	
	@Override
	public void onBuffering(MediaPlayer mp, int percent) {
		mp.setPlaybackSpeed(1.0f);
		// The check is strictly above 20, so a report of exactly 20 does not start playback.
		if (percent > 20) {
			VideoDemoActivity.getVideoView(activity).start();
			mp.setPlaybackSpeed(1.0f);
			VideoDemoActivity.getLoadingView(activity).showFinished(); //显示结束
		}
	}
}
