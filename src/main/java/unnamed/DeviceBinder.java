package unnamed;

/**
 * HardwareBinder under the name some screens use (bind/unbind the sensor's MAC to the member),
 * with its MAC formatting under their names: the MAC without colons.
 */
public class DeviceBinder extends HardwareBinder {

	public static String formatMac(String mac) {
		return stripColons(mac);
	}
}
