package unnamed;

import io.vov.vitamio.MediaPlayer;

/**
 * End of playback of a Vitamio player, as onPlaybackComplete(player).
 */
public interface PlaybackCompleteListener extends MediaPlayer.OnCompletionListener {

	void onPlaybackComplete(MediaPlayer mp);

	@Override
	default void onCompletion(MediaPlayer mp) {
		onPlaybackComplete(mp);
	}
}
