/*
 * Forwards each call to DateUtils with the same arguments, except getCurrentTime, which reads the
 * system clock itself.
 */
package unnamed;

/**
 * 与 DateUtils 同一套时间规则，供另一批调用处使用。
 * 不同之处：getWeekOfYear 只返回周序号（调用处自己拼 "年-周序号"），getYear 返回年份。
 */
public class TimeUtils {

	/** 当前时间（秒） */
	public static long currentTime() {
		return DateUtils.now();
	}

	/** 当前时间（毫秒），用于判断点击间隔 */
	public static long getCurrentTime() {
		// Unlike currentTime this is in milliseconds, so two readings subtract to a click gap in
		// milliseconds.
		return System.currentTimeMillis();
	}

	/** 当前秒数的文字，用作缓存文件名 */
	public static String getTimeStamp() {
		// Gives the same reading as currentTime, written as decimal text.
		return String.valueOf(DateUtils.now());
	}

	public static String formatDate(long seconds) {
		return DateUtils.formatDate(seconds);
	}

	public static String formatDateTime(long seconds) {
		return DateUtils.formatDateTime(seconds);
	}

	public static String formatDuration(long seconds) {
		return DateUtils.formatDuration(seconds);
	}

	public static String formatDuration(long seconds, boolean inHours) {
		return DateUtils.formatDuration(seconds, inHours);
	}

	public static String formatTime(long seconds, boolean withSeconds) {
		return DateUtils.formatTime(seconds, withSeconds);
	}

	public static long parseTime(String time) {
		return DateUtils.parseTime(time);
	}

	/** "yyyy-MM-dd HH:mm:ss" -> 秒 */
	public static int parseDateTime(String dateTime) {
		// The long from DateUtils.parseDate is cast to int, so the caller gets the seconds as an
		// int.
		return (int) DateUtils.parseDate(dateTime);
	}

	public static int getDateValue(String date) {
		return DateUtils.getDateValue(date);
	}

	public static int getYear(String date) {
		return DateUtils.year(date);
	}

	public static int getWeekOfYear(String date) {
		return DateUtils.weekNumber(date);
	}

	public static boolean isToday(String date) {
		return DateUtils.isToday(date);
	}

	public static int toAge(String birthday) {
		return DateUtils.getAge(birthday);
	}
}
