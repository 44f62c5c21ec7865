/*
 * Player event callback that holds the video activity but ignores every event it receives.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.VideoDemoActivity;

import io.vov.vitamio.MediaPlayer;

// 视频播放
public class VideoPlayerListener implements PlayerEventListener {
	final VideoDemoActivity activity;
	
	public VideoPlayerListener(VideoDemoActivity ac) {
		this.activity = ac;
	}
	
	@Override
	public void onPlayerEvent(MediaPlayer mediaPlayer) {
		// nothing to do
	}
}
