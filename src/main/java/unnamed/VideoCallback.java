package unnamed;

/**
 * Callbacks around the class videos. NetStatusReceiver reports network changes during a download
 * through the first three (Wi-Fi back, other network back, network lost); the player's callbacks
 * use the last three. Each has an empty default, so an implementer overrides only what it handles.
 */
public interface VideoCallback {
	default void onStart() {
	}

	default void onRestart() {
	}

	default void onDownloadComplete() {
	}

	default void onSuccess() {
	}

	default void onCancel() {
	}

	default void showVideoNotFoundToast() {
	}
}
