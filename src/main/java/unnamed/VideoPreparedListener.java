/*
 * Starts playback once the player is prepared and turns on looping, so the video repeats and no
 * completion callback fires at its end.
 */
package unnamed;

import android.media.MediaPlayer;

import com.zalriro.flypowersmart.activity.newactivity.ClassDetailActivity;

/**
 * 视频播放准备
 *
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final ClassDetailActivity activity;
	
	public VideoPreparedListener(ClassDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPrepared(MediaPlayer player) {
		player.start();
		player.setLooping(true);
	}
}
