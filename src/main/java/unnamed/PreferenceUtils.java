/*
 * Stores and reads values in the private "config" SharedPreferences. put picks the typed editor
 * call from the value's runtime class. The typed getters end in get(context, key, defValue), which
 * reads the raw stored object and converts it to the default's type. Writes use apply, which
 * updates the in-memory values at once and saves to disk in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalriro.flypowersmart.app.MyApplication;

import java.util.Map;

/**
 * SharedPreferences 工具（文件 "config"）。
 * 值按写入时的类型保存；读取时容忍类型不同（同一个 key 有的地方 putInt、有的地方 putString），
 * 数字和布尔值可以从字符串解析，字符串可以由任何已存值得到。
 */
public class PreferenceUtils {

	private static final String NAME = "config";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	private static Object raw(Context context, String key) {
		// getAll returns the value in whatever type it was stored. That is what lets the getters
		// convert, where the typed SharedPreferences getters would throw ClassCastException on a
		// mismatch.
		Map<String, ?> all = sp(context).getAll();
		return all.get(key);
	}

	/** 按值的类型写入：String/Integer/Boolean/Float/Long，其它类型以 String.valueOf 保存 */
	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = sp(context).edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value == null) {
			editor.remove(key);
		} else {
			// Strings and any other object, such as a Double, are stored as text. A Double read
			// later with a Float or Integer default is parsed back.
			editor.putString(key, String.valueOf(value));
		}
		editor.apply();
	}

	public static void putString(Context context, String key, String value) {
		put(context, key, value);
	}

	public static void save(Context context, String key, String value) {
		put(context, key, value);
	}

	public static void putInt(Context context, String key, int value) {
		put(context, key, value);
	}

	public static void saveInt(Context context, String key, int value) {
		put(context, key, value);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		put(context, key, value);
	}

	public static void putLong(Context context, String key, long value) {
		put(context, key, value);
	}

	public static void putFloat(Context context, String key, float value) {
		put(context, key, value);
	}

	/**
	 * 读取原样保存的值。结果类型由调用处决定：type 不用传，编译器按调用处要的类型给出空数组；
	 * 没有时，要 int 的调用处得到 0，其它为 null
	 */
	@SafeVarargs
	@SuppressWarnings("unchecked")
	public static <T> T get(Context context, String key, T... type) {
		Object value = raw(context, key);
		// The varargs array is created with the element type inferred at the call site. For int n
		// = get(ctx, key) the component type is Integer, so a missing key yields 0 instead of a
		// null that would fail on unboxing.
		return value == null && type.getClass().getComponentType() == Integer.class ? (T) Integer.valueOf(0) : (T) value;
	}

	/** 按默认值的类型读取；没有或无法转换时返回默认值 */
	@SuppressWarnings("unchecked")
	public static <T> T get(Context context, String key, T defValue) {
		Object value = raw(context, key);
		// A null default turns conversion off, and the stored object is returned unchanged.
		if (value == null || defValue == null) {
			return value == null ? defValue : (T) value;
		}
		if (defValue instanceof String) {
			// Any stored type can be read as a String; for example, a stored int 5 reads as "5".
			return (T) String.valueOf(value);
		}
		if (defValue instanceof Boolean) {
			return (T) Boolean.valueOf(toBoolean(value, (Boolean) defValue));
		}
		if (defValue instanceof Integer) {
			// Integer reads go through double, so a stored "3.7" or a Float 3.7 both give 3.
			// Unparseable text returns the default.
			return (T) Integer.valueOf((int) toDouble(value, (Integer) defValue));
		}
		if (defValue instanceof Long) {
			return (T) Long.valueOf(toLong(value, (Long) defValue));
		}
		if (defValue instanceof Float) {
			return (T) Float.valueOf((float) toDouble(value, (Float) defValue));
		}
		// Other default types accept only a stored value of the same class; otherwise the default
		// is returned.
		return defValue.getClass().isInstance(value) ? (T) value : defValue;
	}

	public static String getString(Context context, String key) {
		return getString(context, key, "");
	}

	public static String getString(Context context, String key, String defValue) {
		return get(context, key, defValue);
	}

	public static String getStringOrDefault(Context context, String key, String defValue) {
		return getString(context, key, defValue);
	}

	public static String getValue(Context context, String key) {
		return getString(context, key);
	}

	public static int getInt(Context context, String key) {
		return getInt(context, key, 0);
	}

	public static int getInt(Context context, String key, int defValue) {
		return get(context, key, defValue);
	}

	public static float getFloat(Context context, String key, float defValue) {
		return get(context, key, defValue);
	}

	public static boolean getBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return get(context, key, defValue);
	}

	public static boolean readBoolean(Context context, String key, boolean defValue) {
		return getBoolean(context, key, defValue);
	}

	/** 引导页是否已经显示过（key 为 true 表示显示过） */
	public static boolean isIntroduced(Context context, String key) {
		return getBoolean(context, key, false);
	}

	/** 当前连接的球拍（去掉冒号的 MAC 为 key）的“记住设备”标记；没有连接时为 defValue */
	public static boolean isCurrentDeviceRemembered(Context context, boolean defValue) {
		DeviceConnection connection = MyApplication.getInstance().connection;
		// With no connection the preferences are not read at all. Otherwise the connection's
		// macAddress is used as the key exactly as held.
		return connection == null ? defValue : getBoolean(context, connection.macAddress, defValue);
	}

	/** 以去掉冒号的 MAC 为 key 的“记住设备”标记 */
	public static boolean isMacSaved(Context context, String mac, boolean defValue) {
		return getBoolean(context, mac, defValue);
	}

	private static boolean toBoolean(Object value, boolean def) {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		String s = String.valueOf(value).trim();
		// Besides real booleans, "true" and "false" in any case and "1" and "0" are accepted.
		// Other text, such as "yes", gives the default.
		if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
			return true;
		}
		if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
			return false;
		}
		return def;
	}

	private static double toDouble(Object value, double def) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		try {
			return Double.parseDouble(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private static long toLong(Object value, long def) {
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		try {
			return Long.parseLong(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			// A decimal such as "12.9" fails Long.parseLong and falls back to the double path,
			// which gives 12.
			return (long) toDouble(value, def);
		}
	}
}
