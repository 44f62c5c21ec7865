/*
 * Thin wrappers over android.util.Log. Each method turns the message into text with
 * String.valueOf, so a null message is logged as "null", and writes it under the given tag at
 * DEBUG or INFO level.
 */
package unnamed;

import android.util.Log;

/**
 * 日志工具：每个方法都接收 (tag, 内容)，按级别写入 android.util.Log。
 * debug/d/print = DEBUG，log/i/info = INFO。
 */
public class Logger {

	public static void debug(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void d(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void print(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void log(String tag, Object msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void i(String tag, Object msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void info(String tag, Object msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
