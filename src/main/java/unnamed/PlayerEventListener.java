package unnamed;

import io.vov.vitamio.MediaPlayer;

/**
 * A Vitamio player is prepared (its source is ready to play), as onPlayerEvent(player).
 */
public interface PlayerEventListener extends MediaPlayer.OnPreparedListener {

	void onPlayerEvent(MediaPlayer mp);

	@Override
	default void onPrepared(MediaPlayer mp) {
		onPlayerEvent(mp);
	}
}
