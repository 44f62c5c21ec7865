package unnamed;

/**
 * Callback of the exchange dialogs: onAction runs when the user goes on with the exchange.
 */
public interface ActionCallback {
	void onAction();
}
