package unnamed;

/**
 * One-button dialog callback: onConfirm runs when the dialog's confirm button is tapped.
 */
public interface DialogCallback {
	void onConfirm();
}
