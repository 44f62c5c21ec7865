package unnamed;

/**
 * A screen that follows the racket sensor's connection (DeviceConnection.setListener/connect): it
 * hears the BLE service's broadcasts (connected, services discovered, data) like any
 * BleBroadcastListener.
 */
public interface ConnectionListener extends BleBroadcastListener {
}
