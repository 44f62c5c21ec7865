/*
 * Callbacks for device events: toggles, raw bytes, position states, text messages, and connects
 * and disconnects.
 */
package unnamed;

public interface DeviceEventListener {

	public void onToggle(boolean up);

	void onDataReceived(byte[] raw);

	public void onPosition(int userState, int deviceState);

	public void onMessage(String message);

	public void onConnected();
	
	public void onDisconnected();
}
