/*
 * Returning true marks every playback error as handled, so MediaPlayer skips the completion
 * callback and VideoView shows no error dialog.
 */
package unnamed;

import android.media.MediaPlayer;

import com.zalriro.flypowersmart.activity.newactivity.ClassDetailActivity;

/**
 * 播放错误监听
 *
 */
public class VideoErrorListener implements MediaPlayer.OnErrorListener {
	
	final ClassDetailActivity activity;
	
	public VideoErrorListener(ClassDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		return true;
	}
}
