package sensor;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stands in for the racket sensor, a BLE device that can't be had here. It plays the device's side of
 * the app's protocol over a host's Bluetooth GATT (Robolectric's shadows in the tests): it advertises
 * its name and product code, offers the services the app looks for (ffe0 with the notify
 * characteristic ffe4, ffe5 with the write characteristic ffe9), and answers each frame the app writes
 * (5F 60 command ... checksum) with the notification the app's code parses: battery level (0x28),
 * clearing its cache or a reset (0xA5 04 or 05, answered with the same type),
 * firmware version (0x30 01), device name (0xA2), link interval (0xD5), the racket's swing weight and
 * balance once told its weights (0x32), and takes a new firmware image (0x31/0x41, then YMODEM). Swings handed to it by whoever
 * drives it go out as live records (0x0A) once the app asks for them (0x03 03), else are kept by the day of
 * its clock (set by the app's 0x02, answered 0x02 00). Asked for its days (0x03 02) it answers 0x03 02, per
 * day 0x07 (days since 1970, minutes from first to last swing, sessions of 50 swings without a 2-minute
 * break) and 0x08 (strokes by type, empty swings, top speed), then 0x20 twice; asked for a day's swings
 * (0x04: the day counted from 1 in that order, first index, count or 0 for all) it sends them as 0x05
 * records (numbered within the day), then 0x22 twice. In practice mode (the app's 0xB0, left on its
 * 0xB1) a swing is sent as its curve instead: 0x23 (status 0), 0xB2 (stroke type, point count, index
 * of the hit point; the swing's speed, force and radian where a live record has them), one 0xB3 per
 * point (speed, force; index in byte 17), then 0x24 (status 0); the
 * points the app asks for again (its 0xB3 with their indexes) are sent again, then 0x24.
 * The last swing measured is kept as its recording, which the 3D replay asks for (0xD0): 0xD1 (packet
 * count), one 5F 61 a packet (orientation, gyro, acceleration, index), then 5F 62.
 * An "A" or "N" product offers service 1000 instead (notify 3000, write 2000); told 0x31/0x41 its boot
 * loader takes over and, on the next link, offers the Nordic DFU service (control point 1531: 01 start,
 * 03 receive, 05 activate; packet 1532: the image size, then the image).
 */
public class RacketSensor {

	static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	static final UUID DFU = UUID.fromString("00001530-1212-efde-1523-785feabcd123"),
			DFU_CONTROL = UUID.fromString("00001531-1212-efde-1523-785feabcd123"),
			DFU_PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");

	public final String address;
	public final String productCode;
	/** The name the sensor keeps (set by the app's 0xA2 frame). */
	public String name;
	public int battery = 80;
	public String version = "1.0.03";
	/** What the sensor measures of the racket once the app sends its weights (0x32): swing weight and balance, raw as sent. */
	public int swingWeight = 8650;
	public int balance = 86;
	/** Every frame the app wrote, in order. */
	public final List<byte[]> received = new ArrayList<byte[]>();
	/** The firmware image last taken in full over the update link (0x31/0x41, then YMODEM); its leading text up to a 0 byte is the version it runs. */
	public byte[] firmware;

	private final Handler main = new Handler(Looper.getMainLooper());
	/** Swings kept while no live training runs: their records (type, speed, force, radian, time, hand, number in the day). */
	private final List<byte[]> stored = new ArrayList<byte[]>();
	private BluetoothGatt gatt;
	private BluetoothGattCallback app;
	private BluetoothGattCharacteristic notify;
	private boolean subscribed;
	private boolean live;
	private boolean practice;
	/** Points of a practice curve (and packets of a recording); the curve rises evenly to the swing's speed and force at its last point, the hit. */
	public int curvePoints = 10;
	/** Index of a curve point lost on its first sending (-1: none); it gets through when the app asks again. */
	public int losePoint = -1;
	private final List<byte[]> curve = new ArrayList<byte[]>();
	/** The last swing measured (speed, force), whose recording the 3D replay asks for (0xD0). */
	private int[] recorded;
	private long clock = System.currentTimeMillis() / 1000 + 8 * 3600;
	private boolean updating, bootloader, receiving;
	private int imageSize, nextBlock;
	private final java.io.ByteArrayOutputStream block = new java.io.ByteArrayOutputStream(), image = new java.io.ByteArrayOutputStream();

	public RacketSensor(String name, String address, String productCode) {
		this.name = name;
		this.address = address;
		this.productCode = productCode;
	}

	static UUID uuid(String code) {
		return UUID.fromString("0000" + code + "-0000-1000-8000-00805f9b34fb");
	}

	/** The advertisement: flags, the complete name, and manufacturer data holding the product code (reversed). */
	public byte[] advertisement() {
		byte[] n = name.getBytes();
		byte[] r = new byte[3 + 2 + n.length + 8];
		int i = 0;
		r[i++] = 2; r[i++] = 1; r[i++] = 6;
		r[i++] = (byte) (n.length + 1); r[i++] = 9;
		System.arraycopy(n, 0, r, i, n.length);
		i += n.length;
		r[i++] = 7; r[i++] = (byte) 0xFF;
		r[i++] = (byte) productCode.charAt(1); r[i++] = (byte) productCode.charAt(0);
		return r;
	}

	/** An "A" or "N" product (as the app tells them apart). */
	boolean nordic() {
		return productCode.startsWith("A") || productCode.startsWith("N");
	}

	/** The GATT services the sensor offers. */
	public List<BluetoothGattService> services() {
		if (bootloader) {
			BluetoothGattService dfu = new BluetoothGattService(DFU, BluetoothGattService.SERVICE_TYPE_PRIMARY);
			dfu.addCharacteristic(new BluetoothGattCharacteristic(DFU_CONTROL, BluetoothGattCharacteristic.PROPERTY_WRITE,
					BluetoothGattCharacteristic.PERMISSION_WRITE));
			dfu.addCharacteristic(new BluetoothGattCharacteristic(DFU_PACKET,
					BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
			return Arrays.asList(dfu);
		}
		BluetoothGattService data = new BluetoothGattService(uuid(nordic() ? "1000" : "ffe0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
		notify = new BluetoothGattCharacteristic(uuid(nordic() ? "3000" : "ffe4"),
				BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
				BluetoothGattCharacteristic.PERMISSION_READ);
		notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		data.addCharacteristic(notify);
		BluetoothGattService command = nordic() ? data : new BluetoothGattService(uuid("ffe5"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
		command.addCharacteristic(new BluetoothGattCharacteristic(uuid(nordic() ? "2000" : "ffe9"),
				BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
				BluetoothGattCharacteristic.PERMISSION_WRITE));
		return nordic() ? Arrays.asList(data) : Arrays.asList(data, command);
	}

	/**
	 * The app opened a link to the sensor: returns the callback the host should call, which passes
	 * every event on to the app's callback and lets the sensor hear what the app writes. The sensor
	 * accepts the connection a moment later, as a device does.
	 */
	public BluetoothGattCallback accept(final BluetoothGatt link, BluetoothGattCallback appCallback) {
		gatt = link;
		app = appCallback;
		subscribed = false;
		live = false;
		practice = false;
		main.post(new Runnable() {
			@Override
			public void run() {
				link.connect();
			}
		});
		return new Link();
	}

	/** A swing: speed (km/h), force and radian as the sensor measures them; a backhand sets the flag. */
	public void swing(int speed, int force, int radian, boolean backhand) {
		swing(0x06, speed, force, radian, backhand);
	}

	/** A swing of the given stroke type (the record's byte 3: 0x04 to 0x09). */
	public void swing(int type, int speed, int force, int radian, boolean backhand) {
		clock++;
		recorded = new int[] { speed, force };
		if (practice) {
			sendCurve(type, speed, force, radian);
			return;
		}
		byte[] p = new byte[16];
		p[0] = (byte) type;
		p[1] = (byte) (speed >> 8); p[2] = (byte) speed;
		p[3] = (byte) (force >> 8); p[4] = (byte) force;
		p[5] = (byte) (radian >> 8); p[6] = (byte) radian;
		p[7] = (byte) (clock >> 24); p[8] = (byte) (clock >> 16); p[9] = (byte) (clock >> 8); p[10] = (byte) clock;
		if (live) {
			p[13] = (byte) (backhand ? 1 : 0);
			notifyApp(frame(0x0A, p));
		} else {
			p[11] = (byte) (backhand ? 0x04 : 0);
			int n = day(clock / 86400).size();
			p[14] = (byte) (n >> 8); p[15] = (byte) n;
			stored.add(p);
		}
	}

	private static long time(byte[] p) {
		return (long) word(p, 7) << 16 | word(p, 9);
	}

	private static int word(byte[] b, int i) {
		return (b[i] & 0xFF) << 8 | (b[i + 1] & 0xFF);
	}

	private static byte[] words(long... v) {
		byte[] b = new byte[v.length * 2];
		for (int i = 0; i < v.length; i++) {
			b[2 * i] = (byte) (v[i] >> 8); b[2 * i + 1] = (byte) v[i];
		}
		return b;
	}

	/** The stored swings of one day (the clock's seconds / 86400), in the order recorded. */
	private List<byte[]> day(long day) {
		List<byte[]> l = new ArrayList<byte[]>();
		for (byte[] p : stored) {
			if (time(p) / 86400 == day) l.add(p);
		}
		return l;
	}

	/** The days that hold stored swings, oldest first. */
	private List<Long> days() {
		List<Long> l = new ArrayList<Long>();
		for (byte[] p : stored) {
			if (!l.contains(time(p) / 86400)) l.add(time(p) / 86400);
		}
		java.util.Collections.sort(l);
		return l;
	}

	/** The answer to 0x03 02: each stored day's totals (0x07, 0x08), then 0x20 twice. */
	private void sendDays() {
		notifyApp(frame(0x03, (byte) 2));
		for (long d : days()) {
			List<byte[]> s = day(d);
			int[] n = new int[10];
			int top = 0, sessions = 0, run = 0;
			for (int i = 0; i < s.size(); i++) {
				byte[] p = s.get(i);
				n[p[0] >= 4 && p[0] <= 9 ? p[0] : 0]++;
				top = Math.max(top, word(p, 1));
				if (i > 0 && time(p) - time(s.get(i - 1)) > 120) {
					sessions += run >= 50 ? 1 : 0;
					run = 0;
				}
				run++;
			}
			sessions += run >= 50 ? 1 : 0;
			long minutes = Math.max(1, (time(s.get(s.size() - 1)) - time(s.get(0)) + 59) / 60);
			notifyApp(frame(0x07, words(d, 0, 0, minutes, sessions)));
			notifyApp(frame(0x08, words(n[4], n[5], n[6], n[0], top, n[7], n[8], n[9])));
		}
		notifyApp(frame(0x20, (byte) 0));
		notifyApp(frame(0x20, (byte) 0));
	}

	/** The answer to 0x04: the asked day's swings from the first index asked as 0x05 records, then 0x22 twice. */
	private void sendDay(byte[] f) {
		List<Long> days = days();
		if ((f[3] & 0xFF) < 1 || (f[3] & 0xFF) > days.size()) {
			return;
		}
		List<byte[]> s = day(days.get((f[3] & 0xFF) - 1));
		int start = word(f, 4), count = word(f, 6);
		for (int i = start; i < s.size() && (count == 0 || i < start + count); i++) {
			notifyApp(frame(0x05, s.get(i)));
		}
		notifyApp(frame(0x22, (byte) 0));
		notifyApp(frame(0x22, (byte) 0));
	}

	private void sendCurve(int type, int speed, int force, int radian) {
		int n = curvePoints;
		curve.clear();
		notifyApp(frame(0x23, (byte) 0));
		byte[] head = new byte[16];
		head[0] = (byte) type;
		head[1] = (byte) (speed >> 8); head[2] = (byte) speed;
		head[3] = (byte) (force >> 8); head[4] = (byte) force;
		head[5] = (byte) (radian >> 8); head[6] = (byte) radian;
		head[7] = (byte) (n >> 8); head[8] = (byte) n; head[9] = (byte) (n - 1);
		notifyApp(frame(0xB2, head));
		for (int i = 0; i < n; i++) {
			int v = speed * (i + 1) / n, f = force * (i + 1) / n;
			byte[] p = new byte[16];
			p[6] = (byte) (v >> 8); p[7] = (byte) v; p[8] = (byte) (f >> 8); p[9] = (byte) f; p[14] = (byte) i;
			curve.add(frame(0xB3, p));
			if (i != losePoint) {
				notifyApp(curve.get(i));
			}
		}
		notifyApp(frame(0x24, (byte) 0));
	}

	/**
	 * The recording of the last swing (none: 0 packets): 0xD1 (packet count), one 5F 61 a packet (orientation
	 * q1..q4 x100, here level; gyro rising evenly to the swing's speed / 0.0495; acceleration to its force x 10;
	 * index in byte 18), then 5F 62.
	 */
	private void sendRecording() {
		int n = recorded == null ? 0 : curvePoints;
		notifyApp(frame(0xD1, (byte) n));
		for (int i = 0; i < n; i++) {
			int g = (int) Math.round(recorded[0] / 0.0495) * (i + 1) / n, a = recorded[1] * 10 * (i + 1) / n;
			byte[] p = new byte[20];
			p[0] = 0x5F; p[1] = 0x61; p[2] = 100;
			p[6] = (byte) (g >> 8); p[7] = (byte) g; p[12] = (byte) (a >> 8); p[13] = (byte) a; p[18] = (byte) i;
			notifyApp(sum(p));
		}
		byte[] end = new byte[20];
		end[0] = 0x5F; end[1] = 0x62;
		notifyApp(sum(end));
	}

	public boolean isConnected() {
		return gatt != null;
	}

	static byte[] sum(byte[] f) {
		int s = 0;
		for (int i = 0; i < f.length - 1; i++) {
			s += f[i] & 0xFF;
		}
		f[f.length - 1] = (byte) s;
		return f;
	}

	private static byte[] frame(int command, byte... payload) {
		byte[] f = new byte[20];
		f[0] = 0x5F; f[1] = 0x60; f[2] = (byte) command;
		System.arraycopy(payload, 0, f, 3, Math.min(payload.length, 16));
		return sum(f);
	}

	private void notifyApp(final byte[] value) {
		if (!subscribed || gatt == null) {
			return;
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				if (gatt != null) {
					notify.setValue(value);
					app.onCharacteristicChanged(gatt, notify, value);
				}
			}
		});
	}

	/** Answers one frame the app wrote. Frames with a wrong header or checksum are ignored, as the device does. */
	void hear(byte[] f) {
		received.add(f.clone());
		if (updating) {
			ymodem(f);
			return;
		}
		if (f.length < 4 || f[0] != 0x5F || f[1] != 0x60 || !Arrays.equals(f, sum(f.clone()))) {
			return;
		}
		switch (f[2] & 0xFF) {
		case 0x28:
			notifyApp(frame(0x28, (byte) (battery >> 8), (byte) battery));
			break;
		case 0x30:
			if (f[3] == 1) {
				byte[] p = new byte[7];
				p[0] = 1;
				System.arraycopy(version.getBytes(), 0, p, 1, Math.min(6, version.length()));
				notifyApp(frame(0x30, p));
			}
			break;
		case 0xA2:
			name = new String(f, 3, 16).trim();
			notifyApp(frame(0xA2, Arrays.copyOfRange(f, 3, 19)));
			break;
		case 0xD5:
			notifyApp(frame(0xD5, (byte) 0, (byte) 20));
			break;
		case 0xA5:
			notifyApp(frame(0xA5, f[3]));
			break;
		case 0x32:
			byte[] w = Arrays.copyOfRange(f, 3, 19);
			w[9] = (byte) (swingWeight >> 8); w[10] = (byte) swingWeight;
			w[11] = (byte) (balance >> 8); w[12] = (byte) balance;
			notifyApp(frame(0x32, w));
			break;
		case 0xB0:
		case 0xB1:
			practice = (f[2] & 0xFF) == 0xB0;
			notifyApp(frame(f[2], (byte) 0));
			break;
		case 0xB3:
			for (int i = 0; i < f[4] && 5 + i < 19; i++) {
				if (f[5 + i] < curve.size()) {
					notifyApp(curve.get(f[5 + i]));
				}
			}
			notifyApp(frame(0x24, (byte) 0));
			break;
		case 0xD0:
			sendRecording();
			break;
		case 0x31:
		case 0x41:
			if (nordic()) {
				bootloader = true;
				break;
			}
			// the boot loader takes over and asks for the image: 'C'
			updating = true;
			block.reset();
			image.reset();
			nextBlock = 1;
			notifyApp(new byte[] { 0x43 });
			break;
		case 0x02:
			clock = (long) word(f, 3) << 16 | word(f, 5);
			notifyApp(frame(0x02, (byte) 0));
			break;
		case 0x03:
			if (f[3] == 2) {
				sendDays();
			} else {
				live = true;
			}
			break;
		case 0x04:
			sendDay(f);
			break;
		default:
			break;
		}
	}

	/**
	 * The update link: 133-byte blocks (SOH, number, its complement, 128 bytes, CRC-16) arrive in pieces,
	 * EOT alone. Block 0 (name, size) is answered ACK 'C', a data block ACK, a bad block NAK, EOT ACK; the
	 * empty block 0 ends the session and the new image runs.
	 */
	private void ymodem(byte[] f) {
		if (block.size() == 0 && f.length == 1 && f[0] == 0x04) {
			notifyApp(new byte[] { 0x06 });
			return;
		}
		block.write(f, 0, f.length);
		if (block.size() < 133) {
			return;
		}
		byte[] b = block.toByteArray();
		block.reset();
		int n = b[1] & 0xFF, crc = 0;
		for (int i = 3; i < 131; i++) {
			crc ^= (b[i] & 0xFF) << 8;
			for (int k = 0; k < 8; k++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
		}
		if (b[0] != 0x01 || (b[2] & 0xFF) != (~n & 0xFF) || (crc & 0xFFFF) != ((b[131] & 0xFF) << 8 | (b[132] & 0xFF))) {
			notifyApp(new byte[] { 0x15 });
		} else if (n == 0 && b[3] == 0) {
			updating = false;
			install();
			notifyApp(new byte[] { 0x06 });
		} else if (n == 0) {
			String[] header = new String(b, 3, 128).split("\0");
			imageSize = header.length > 1 ? Integer.parseInt(header[1].trim()) : 0;
			notifyApp(new byte[] { 0x06, 0x43 });
		} else {
			if (n == (nextBlock & 0xFF)) {
				image.write(b, 3, 128);
				nextBlock++;
			}
			notifyApp(new byte[] { 0x06 });
		}
	}

	/** The image taken runs: its leading text up to a 0 byte is its version. */
	private void install() {
		firmware = Arrays.copyOf(image.toByteArray(), Math.min(imageSize, image.size()));
		int end = 0;
		while (end < firmware.length && end < 16 && firmware[end] != 0) end++;
		String v = new String(firmware, 0, end);
		if (v.matches("\\d+(\\.\\d+)+")) version = v;
	}

	/** The boot loader's DFU characteristics: the image size (the application's, bytes 8-11) and the image; 05 runs it once whole. */
	private void dfu(UUID c, byte[] f) {
		if (DFU_PACKET.equals(c)) {
			if (receiving) {
				image.write(f, 0, f.length);
			} else if (f.length == 12) {
				imageSize = (f[8] & 0xFF) | (f[9] & 0xFF) << 8 | (f[10] & 0xFF) << 16 | (f[11] & 0xFF) << 24;
			}
		} else if (f[0] == 0x01) {
			image.reset();
			receiving = false;
		} else if (f[0] == 0x03) {
			receiving = true;
		} else if (f[0] == 0x05 && receiving && image.size() == imageSize) {
			receiving = bootloader = false;
			install();
		}
	}

	/** The host's calls for this link: passed on to the app; writes and subscriptions are heard first. */
	private class Link extends BluetoothGattCallback {
		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
			if (newState == android.bluetooth.BluetoothProfile.STATE_DISCONNECTED) {
				gatt = null;
			}
			app.onConnectionStateChange(g, status, newState);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			app.onServicesDiscovered(g, status);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
			app.onCharacteristicWrite(g, c, status);
			if (c.getValue() != null && c.getService().getUuid().equals(DFU)) {
				dfu(c.getUuid(), c.getValue());
			} else if (c.getValue() != null) {
				hear(c.getValue());
			}
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
			if (CLIENT_CONFIG.equals(d.getUuid()) && d.getValue() != null) {
				subscribed = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			}
			app.onDescriptorWrite(g, d, status);
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
			app.onCharacteristicRead(g, c, value, status);
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
			app.onCharacteristicRead(g, c, status);
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
			app.onCharacteristicChanged(g, c, value);
		}

		@Override
		public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
			app.onReadRemoteRssi(g, rssi, status);
		}
	}
}
