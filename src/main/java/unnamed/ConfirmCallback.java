package unnamed;

/**
 * Two-choice form of DialogCallback (ConfirmDialog3): onConfirm for the first choice, onCancel for
 * the second.
 */
public interface ConfirmCallback extends DialogCallback {
	void onCancel();
}
