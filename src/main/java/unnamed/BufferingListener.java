package unnamed;

import io.vov.vitamio.MediaPlayer;

/**
 * Buffering progress of a Vitamio player, as onBuffering(player, percent).
 */
public interface BufferingListener extends MediaPlayer.OnBufferingUpdateListener {

	void onBuffering(MediaPlayer mp, int percent);

	@Override
	default void onBufferingUpdate(MediaPlayer mp, int percent) {
		onBuffering(mp, percent);
	}
}
