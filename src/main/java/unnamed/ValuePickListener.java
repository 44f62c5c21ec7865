package unnamed;

/**
 * Receives the value a picker dialog confirms, as text.
 */
public interface ValuePickListener {
	void onValue(String value);
}
