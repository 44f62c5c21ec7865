/*
 * Lenient conversions for server text. Numeric strings become int, long or float, with 0 on null
 * or unparseable input. JSON goes through one shared Gson instance. Other helpers compare versions
 * and dates, read the app channel and reformat timestamps. Many public names only forward to
 * another method here, so behaviour changes belong in toInt, parseLong, parseFloat, fromJson,
 * isNewerVersion and reformat.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 数字与 JSON 的宽松解析：服务器的数字都是字符串，解析不了时取 0（或 null），不抛异常。
 */
public class NumberUtils {

	private static final Gson GSON = new Gson();

	public static int toInt(String value) {
		if (value == null) {
			return 0;
		}
		String s = value.trim();
		try {
			// Integer parsing comes first. On failure the text is read as a double and truncated
			// toward zero, so "12.7" gives 12 and "1e3" gives 1000. A value past the int range,
			// such as "3000000000", is clamped to Integer.MAX_VALUE by the cast.
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			try {
				return (int) Double.parseDouble(s);
			} catch (NumberFormatException e2) {
				return 0;
			}
		}
	}

	public static int parseInt(String value) {
		return toInt(value);
	}

	public static int parseSize(String value) {
		return toInt(value);
	}

	public static long parseLong(String value) {
		if (value == null) {
			return 0;
		}
		try {
			return Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			try {
				// Same double fallback as toInt, so "12.9" gives 12.
				return (long) Double.parseDouble(value.trim());
			} catch (NumberFormatException e2) {
				return 0;
			}
		}
	}

	/** 挥拍记录的 Time 字段（秒） */
	public static long parseTime(String value) {
		return parseLong(value);
	}

	public static float parseFloat(String value) {
		if (value == null) {
			return 0f;
		}
		try {
			return Float.parseFloat(value.trim());
		} catch (NumberFormatException e) {
			return 0f;
		}
	}

	public static float toFloat(String value) {
		return parseFloat(value);
	}

	public static boolean isEmpty(String value) {
		return TextUtils.isEmpty(value);
	}

	/** 非空且全是数字 */
	public static boolean isNumeric(String value) {
		// The \d class matches only ASCII 0-9 here, so a sign or a decimal point fails: "-1" and
		// "1.5" are not numeric.
		return value != null && value.length() > 0 && value.matches("\\d+");
	}

	public static boolean isValid(String value) {
		return isNumeric(value);
	}

	/** 按 bean 的类型解析 JSON；解析失败或为空时返回 null */
	public static Object fromJson(String json, Object bean) {
		if (json == null || bean == null) {
			return null;
		}
		try {
			// bean only supplies the target class. Gson builds a new object of that class, and any
			// parse or type error yields null.
			return GSON.fromJson(json, bean.getClass());
		} catch (Exception e) {
			return null;
		}
	}

	public static Object parseJson(String json, Object bean) {
		return fromJson(json, bean);
	}

	/** 日期文字里的数字拼成一个整数，例如 "2016-02-14" 或 "2016年02月14" -> 20160214，便于比较先后 */
	public static int dateToInt(String date) {
		if (date == null) {
			return 0;
		}
		// Trace: "2016-02-14 10:30" leaves "201602141030", which has more than 9 digits and is cut
		// to its first 8, giving "20160214".
		String digits = date.replaceAll("\\D", "");
		if (digits.length() > 9) {
			digits = digits.substring(0, 8);
		}
		return toInt(digits);
	}

	/** 版本号比较：server 比 local 新时为 true。按其中的数字段逐段比较，例如 1.2.10 > 1.2.9 */
	public static boolean isNewerVersion(String local, String server) {
		if (TextUtils.isEmpty(server)) {
			return false;
		}
		if (TextUtils.isEmpty(local)) {
			return true;
		}
		// Every run of non-digits becomes one space, so "v1.2-beta3" splits into 1, 2 and 3.
		String[] localParts = local.replaceAll("[^0-9]+", " ").trim().split(" ");
		String[] serverParts = server.replaceAll("[^0-9]+", " ").trim().split(" ");
		// Missing parts count as 0. For example, local "1.2" against server "1.2.1" first differs
		// at the third part (0 vs 1) and returns true. Lists that are equal all the way end in
		// false.
		for (int i = 0; i < Math.max(localParts.length, serverParts.length); i++) {
			long x = i < localParts.length ? parseLong(localParts[i]) : 0;
			long y = i < serverParts.length ? parseLong(serverParts[i]) : 0;
			if (x != y) {
				return y > x;
			}
		}
		return false;
	}

	/** 设备当前版本 current 与服务器版本 latest 相比是否可以升级 */
	public static boolean isUpdateAvailable(String current, String latest) {
		return isNewerVersion(current, latest);
	}

	/** 应用的渠道（清单 meta-data UMENG_CHANNEL），没有时为 "official" */
	public static String getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			// A numeric meta-data value is not a String, which is why String.valueOf is used. A
			// missing package or any other failure falls through to "official".
			if (meta != null && meta.get("UMENG_CHANNEL") != null) {
				return String.valueOf(meta.get("UMENG_CHANNEL"));
			}
		} catch (Exception ignored) {
		}
		return "official";
	}

	public static String getApkFrom(Context context) {
		return getChannel(context);
	}

	/** 服务器返回的 \\uXXXX 转义还原成字符 */
	public static String decode(String text) {
		return ProtocolUtils.decode(text);
	}

	/** "yyyy-MM-dd HH:mm:ss" -> "MM-dd HH:mm"；无法解析时原样返回 */
	public static String formatTime(String createTime) {
		return reformat(createTime, "MM-dd HH:mm");
	}

	/** 中文 "MM月dd日 HH:mm"，其它 "MM/dd HH:mm"（空格前为日期部分） */
	public static String formatTime(String createTime, String language) {
		return reformat(createTime, "isChinese".equals(language) ? "MM月dd日 HH:mm" : "MM/dd HH:mm");
	}

	private static String reformat(String createTime, String pattern) {
		if (createTime == null) {
			return "";
		}
		try {
			// A new formatter on each call means no SimpleDateFormat state is shared between
			// threads. Locale.US keeps parsing and output independent of the device language.
			Date d = new SimpleDateFormat(DateUtils.DAY_TIME, Locale.US).parse(createTime);
			return new SimpleDateFormat(pattern, Locale.US).format(d);
		} catch (Exception e) {
			return createTime;
		}
	}
}
