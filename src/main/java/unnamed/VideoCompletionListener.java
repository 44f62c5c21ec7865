/*
 * Restarts the class video when playback ends by setting the same source again and calling start.
 * Mode 1 treats path as a file path, and any other mode parses it as a URI.
 */
package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;

import com.zalriro.flypowersmart.activity.newactivity.ClassDetailActivity;

/**
 * 播放结束后重新播放监听器
 *
 */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final ClassDetailActivity activity;
	private final int mode;
	private final String path;
	
	public VideoCompletionListener(ClassDetailActivity activity,int mode,String path){
		this.activity = activity;
		this.mode = mode;
		this.path = path;
	}
	
	@Override
	public void onCompletion(MediaPlayer player) {
		if (mode == 1) {
			ClassDetailActivity.getVideoView(activity).setVideoPath(path);
		} else {
			ClassDetailActivity.getVideoView(activity).setVideoURI(
					Uri.parse(path));
		}
		ClassDetailActivity.getVideoView(activity).start();
	}
}
