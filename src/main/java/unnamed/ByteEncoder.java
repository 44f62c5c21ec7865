package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Byte helpers of the sensor protocol: 16-bit values as two bytes (high first), frames as text,
 * and the firmware transfer, which is YMODEM over BLE: 133-byte blocks (SOH, block number, its
 * complement, 128 bytes, CRC-16) written in 20-byte pieces; block 0 carries the file's name and
 * size, and the sensor answers ACK (06), NAK (15) or 'C' (43).
 */
public class ByteEncoder {

	private static final int BLOCK = 128;
	private static final int PIECE = 20;

	/** 258 -> {0x01, 0x02}. */
	public static byte[] intToBytes(int value) {
		return new byte[] { (byte) (value >> 8), (byte) value };
	}

	public static byte[] toBytes(int value) {
		return intToBytes(value);
	}

	public static byte[] encode(int value) {
		return intToBytes(value);
	}

	public static byte[] encodeValue(int value) {
		return intToBytes(value);
	}

	public static byte[] buildPacketBytes(int value) {
		return intToBytes(value);
	}

	/** A command or status byte as an unsigned number. */
	public static int decodeCode(byte code) {
		return code & 0xFF;
	}

	/** {0x06, 0x43} -> "-06-43", the form the update screens compare. */
	public static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		if (bytes != null) {
			for (byte b : bytes) {
				sb.append(String.format("-%02X", b));
			}
		}
		return sb.toString();
	}

	public static String bytesToString(byte[] bytes) {
		return toHexString(bytes);
	}

	/** The firmware file's bytes from offset on; null when it can't be read. */
	public static byte[] encode(int offset, File file, Context context) {
		try (InputStream in = new FileInputStream(file)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			byte[] all = out.toByteArray();
			byte[] data = new byte[Math.max(0, all.length - offset)];
			System.arraycopy(all, Math.min(offset, all.length), data, 0, data.length);
			return data;
		} catch (IOException e) {
			Log.e("ByteEncoder", "firmware " + file + ": " + e);
			return null;
		}
	}

	public static byte[] loadFirmware(int offset, File file, Context context) {
		return encode(offset, file, context);
	}

	/**
	 * YMODEM block number index of the firmware: block 0 is "name\0size\0", block i the bytes
	 * (i-1)*128 on, the last one padded with 0x1A.
	 */
	public static byte[] encodePacket(byte[] firmware, String name, int index) {
		byte[] block = new byte[BLOCK + 5];
		block[0] = 0x01;
		block[1] = (byte) index;
		block[2] = (byte) ~index;
		if (index == 0) {
			byte[] header = ((name == null ? "" : name) + "\0" + firmware.length).getBytes();
			System.arraycopy(header, 0, block, 3, Math.min(header.length, BLOCK));
		} else {
			int start = (index - 1) * BLOCK;
			for (int i = 0; i < BLOCK; i++) {
				block[3 + i] = start + i < firmware.length ? firmware[start + i] : 0x1A;
			}
		}
		int crc = crc16(block, 3, BLOCK);
		block[BLOCK + 3] = (byte) (crc >> 8);
		block[BLOCK + 4] = (byte) crc;
		return block;
	}

	public static byte[] buildPacket(byte[] firmware, String name, int index) {
		return encodePacket(firmware, name, index);
	}

	/** CRC-16/XMODEM (polynomial 0x1021, start 0). */
	static int crc16(byte[] data, int offset, int length) {
		int crc = 0;
		for (int i = offset; i < offset + length; i++) {
			crc ^= (data[i] & 0xFF) << 8;
			for (int bit = 0; bit < 8; bit++) {
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
			}
		}
		return crc & 0xFFFF;
	}

	/** Writes a block to the sensor in 20-byte pieces (the BLE packet size). */
	public static void sendPacket(byte[] block, BroadcastListener listener) {
		for (int start = 0; start < block.length; start += PIECE) {
			byte[] piece = new byte[Math.min(PIECE, block.length - start)];
			System.arraycopy(block, start, piece, 0, piece.length);
			listener.writePacket(piece);
		}
	}

	public static void send(byte[] block, BroadcastListener listener) {
		sendPacket(block, listener);
	}
}
