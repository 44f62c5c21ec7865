package unnamed;

/**
 * Firmware-update screens: ByteEncoder.sendPacket hands each piece of a transfer block to
 * writePacket, which writes it to the sensor.
 */
public interface BroadcastListener {
	void writePacket(byte[] packet);
}
