/*
 * Playback completion callback that finishes the video activity it holds, whichever MediaPlayer
 * reported the end.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.VideoDemoActivity;

import io.vov.vitamio.MediaPlayer;

// 播放结束之后退出视频页面
public class VideoCompletionListener2 implements PlaybackCompleteListener {
	final VideoDemoActivity activity;

	public VideoCompletionListener2(VideoDemoActivity ac) {
		this.activity = ac;
	}
	
	@Override
	public void onPlaybackComplete(MediaPlayer mp) {
		activity.finish();
	}
}
