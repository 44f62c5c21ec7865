/*
 * Converts between second timestamps, date strings, day numbers, week keys and week range labels,
 * as static helpers with no shared state. Formatters built here come from format, and week
 * numbering comes from weekCalendar, so weeks start on Monday throughout. Week logic rests on
 * weekStart, which moves a date back to its Monday at midnight, and on weekKey, which names a week
 * by its week year and number. Most helpers return a fallback such as 0, "", false, the input or
 * the current date when text can't be parsed; getDayOfWeek throws ParseException instead.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.WeekDataBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * 日期与时间工具。
 * <ul>
 * <li>时间戳单位为秒。设备记录的时间戳是“本地钟点当作 UTC”的秒数（见 MainActivity 的校时），
 * 所以 formatDateTime / formatTime 按 GMT 排版，得到的正是当时的本地钟点；时长也按同样方法排成 时:分:秒。</li>
 * <li>日期编号 dateValue = 1970-01-01 以来的天数（MainTable.date）。</li>
 * <li>一周从星期一开始；周键为 "年-周序号"（MainTable.WeekofYear）。</li>
 * <li>周范围文字为 "yyyy年MM月dd-yyyy年MM月dd"（WeekDataBean.duration）。</li>
 * </ul>
 */
public class DateUtils {

	static final String DAY = "yyyy-MM-dd";
	static final String DAY_TIME = "yyyy-MM-dd HH:mm:ss";
	private static final String WEEK_LABEL = "yyyy年MM月dd";
	private static final long DAY_SECONDS = 24 * 3600;

	/**
	 * A new SimpleDateFormat is built on each call because SimpleDateFormat is not thread-safe;
	 * Locale.US keeps the digits the same on any device locale.
	 */
	private static SimpleDateFormat format(String pattern, boolean gmt) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
		if (gmt) {
			f.setTimeZone(TimeZone.getTimeZone("GMT"));
		}
		return f;
	}

	/**
	 * Monday as the first day plus at least four days in week one gives ISO-8601 numbering:
	 * 2016-01-01, a Friday, falls in week 53 of 2015.
	 */
	private static Calendar weekCalendar() {
		Calendar c = Calendar.getInstance();
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.setMinimalDaysInFirstWeek(4);
		return c;
	}

	/**
	 * Parses in the local zone, so the result is local midnight; a null date fails in trim and
	 * also yields null.
	 */
	private static Date parseDay(String date) {
		try {
			return format(DAY, false).parse(date.trim());
		} catch (Exception e) {
			return null;
		}
	}

	/* ---------- 当前时间 ---------- */

	/** 当前时间（秒） */
	public static long now() {
		// Integer division drops the milliseconds, so 1454803200999 becomes 1454803200.
		return System.currentTimeMillis() / 1000;
	}

	public static long currentSeconds() {
		return now();
	}

	/** 当前时间（毫秒） */
	public static long nowMillis() {
		return System.currentTimeMillis();
	}

	/** 当前时间 "yyyy-MM-dd HH:mm:ss" */
	public static String currentTimeString() {
		return format(DAY_TIME, false).format(new Date());
	}

	/** 今天 "yyyy-MM-dd" */
	public static String getDateString() {
		return format(DAY, false).format(new Date());
	}

	/** 当前周的周键 "年-周序号" */
	public static String currentWeekOfYear() {
		return weekKey(Calendar.getInstance().getTime());
	}

	/* ---------- 解析 ---------- */

	/** 按本地时区解析 "yyyy-MM-dd HH:mm:ss"，返回秒；无法解析时为 0 */
	public static long parseDate(String dateTime) {
		try {
			return format(DAY_TIME, false).parse(dateTime).getTime() / 1000;
		} catch (Exception e) {
			return 0;
		}
	}

	/** 挥拍记录的 Time 字段（秒数字符串）转成秒；不是数字时为 0 */
	public static long parseTime(String time) {
		if (time == null) {
			return 0;
		}
		try {
			// Surrounding spaces are trimmed; a decimal such as "12.5" is not a long and gives 0.
			return Long.parseLong(time.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** "yyyy-MM-dd" -> 1970-01-01 以来的天数；无法解析时为 0 */
	public static int getDateValue(String date) {
		if (date == null) {
			return 0;
		}
		try {
			// Parsing in GMT puts the date at midnight UTC, so the division is exact: "1970-01-02"
			// gives 86400000 ms, which gives 1. An unparseable date and 1970-01-01 both give 0.
			Date d = format(DAY, true).parse(date.trim());
			return (int) (d.getTime() / 1000 / DAY_SECONDS);
		} catch (ParseException e) {
			return 0;
		}
	}

	public static int getDateId(String date) {
		return getDateValue(date);
	}

	/* ---------- 排版 ---------- */

	/** 秒 -> "yyyy-MM-dd HH:mm:ss"（GMT 排版，见类说明） */
	public static String formatDateTime(long seconds) {
		// For example, 3600 gives "1970-01-01 01:00:00" whatever the device zone is.
		return format(DAY_TIME, true).format(new Date(seconds * 1000));
	}

	/** 秒 -> "yyyy-MM-dd"（本地时区） */
	public static String formatDate(long seconds) {
		// Unlike formatDateTime, this uses the local zone, so in UTC+8 the value 57600 (16:00 GMT)
		// gives "1970-01-02".
		return format(DAY, false).format(new Date(seconds * 1000));
	}

	/** 秒 -> "HH:mm:ss"（GMT 排版：设备时间戳得到钟点，时长得到 时:分:秒） */
	public static String formatTime(long seconds) {
		return formatTime(seconds, true);
	}

	/** withSeconds 为 false 时只到分钟 "HH:mm" */
	public static String formatTime(long seconds, boolean withSeconds) {
		// The clock wraps at 24 hours, so a duration of 90000 seconds formats as "01:00:00".
		return format(withSeconds ? "HH:mm:ss" : "HH:mm", true).format(new Date(seconds * 1000));
	}

	/** 时长（秒）-> "H:mm:ss"，小时不封顶 */
	public static String formatDuration(long seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		// For example, 3725 gives 3725/3600 = 1, 3725/60%60 = 2 and 3725%60 = 5, so "1:02:05";
		// 90000 gives "25:00:00".
		return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/** inHours 为 true 时返回一位小数的小时数，例如 5400 -> "1.5"；否则同 formatDuration(seconds) */
	public static String formatDuration(long seconds, boolean inHours) {
		if (inHours) {
			// Locale.US keeps the decimal point a '.', and %.1f rounds, so 1000 seconds (0.277 h)
			// gives "0.3".
			return String.format(Locale.US, "%.1f", seconds / 3600f);
		}
		return formatDuration(seconds);
	}

	/** 没有开始时间（0 或负数）的场次不显示时间 */
	public static boolean shouldHideTime(long startTime) {
		return startTime <= 0;
	}

	/** 改变日期文字的格式；无法解析时原样返回 */
	public static String convertFormat(String date, String from, String to) {
		try {
			// Both patterns are read in the local zone; ("2016-02-07", "yyyy-MM-dd", "MM/dd")
			// gives "02/07".
			return format(to, false).format(format(from, false).parse(date));
		} catch (Exception e) {
			return date;
		}
	}

	/** 时间（秒）按 to 格式排版；from 只说明调用处想要的日期形式 */
	public static String convertFormat(long seconds, String from, String to) {
		return format(to, false).format(new Date(seconds * 1000));
	}

	/** 日期加减天数 */
	public static String addDays(String date, int days, String pattern) {
		try {
			SimpleDateFormat f = format(pattern, false);
			Calendar c = Calendar.getInstance();
			c.setTime(f.parse(date));
			// Calendar carries over month and year ends: ("2016-02-28", 1) gives "2016-02-29", and
			// adding 2 gives "2016-03-01".
			c.add(Calendar.DAY_OF_MONTH, days);
			return f.format(c.getTime());
		} catch (Exception e) {
			return date;
		}
	}

	/** "yyyy-MM-dd..." -> 月份数字文字 "1".."12"；无法解析时为 "" */
	public static String getMonth(String date) {
		// Only the first ten characters are parsed, so "2016-02-07 10:00:00" gives "2".
		Date d = date == null ? null : parseDay(date.length() > 10 ? date.substring(0, 10) : date);
		if (d == null) {
			return "";
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return String.valueOf(c.get(Calendar.MONTH) + 1);
	}

	/** Calendar.DAY_OF_WEEK：1 = 星期日，2 = 星期一 ... 7 = 星期六 */
	public static int getDayOfWeek(String date, String pattern) throws ParseException {
		Calendar c = Calendar.getInstance();
		c.setTime(format(pattern, false).parse(date));
		return c.get(Calendar.DAY_OF_WEEK);
	}

	/** 星期序号：1 = 星期一 ... 7 = 星期日 */
	public static int getWeekDayIndex(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// Calendar months start at 0, hence month - 1; the lenient Calendar rolls an out-of-range
		// day such as February 30 into March.
		c.set(year, month - 1, day);
		int dow = c.get(Calendar.DAY_OF_WEEK);
		// 2016-02-07 is a Sunday, DAY_OF_WEEK 1, which maps to 7; a Monday (2) maps to 1.
		return dow == Calendar.SUNDAY ? 7 : dow - 1;
	}

	public static int computeFromDate(int year, int month, int day) {
		return getWeekDayIndex(year, month, day);
	}

	/** 日的文字，去掉前导 0，例如 (2016, "02", "07") -> "7" */
	public static String computeFromDateText(int year, String month, String day) {
		try {
			// Year and month play no part; "07" gives "7", and text that is not a number comes
			// back as given.
			return String.valueOf(Integer.parseInt(day.trim()));
		} catch (Exception e) {
			return day;
		}
	}

	/** 由生日 "yyyy-MM-dd" 算周岁；无法解析时为 0 */
	public static int getAge(String birthday) {
		Date d = birthday == null ? null : parseDay(birthday);
		if (d == null) {
			return 0;
		}
		Calendar birth = Calendar.getInstance();
		birth.setTime(d);
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// One year is taken off when this year's birthday has not come yet: someone born
		// 2000-06-15 gets 15 on 2016-06-14.
		if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		// A birthday in the future would give a negative count, which is clamped to 0.
		return Math.max(age, 0);
	}

	/** 周计划的星期集合 -> "1,3,5"（按星期排序） */
	public static String mapToString(Map<Integer, Integer> weekPlan) {
		StringBuilder sb = new StringBuilder();
		// Only the keys count, and the TreeSet sorts them, so keys {5, 1, 3} give "1,3,5" and an
		// empty map gives "".
		for (Integer day : new TreeSet<Integer>(weekPlan.keySet())) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(day);
		}
		return sb.toString();
	}

	/* ---------- 今天 / 本周 ---------- */

	public static boolean isToday(String date) {
		// Today's local date is matched as a prefix, so a full "yyyy-MM-dd HH:mm:ss" of today also
		// counts.
		return date != null && date.trim().startsWith(getDateString());
	}

	/** a 是否晚于 b（同一格式） */
	public static boolean isDateAfter(String a, String b, String pattern) {
		try {
			SimpleDateFormat f = format(pattern, false);
			// Equal dates are not "after", so they give false, as unparseable text does.
			return f.parse(a).after(f.parse(b));
		} catch (Exception e) {
			return false;
		}
	}

	private static Date weekStart(Date day) {
		Calendar c = weekCalendar();
		c.setTime(day);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// With Monday as the first day, setting MONDAY moves back within the same week: Sunday
		// 2016-02-07 becomes Monday 2016-02-01, not the next day. Clearing the time first lets two
		// days of one week compare equal.
		c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		return c.getTime();
	}

	public static boolean isSameWeek(String a, String b, String pattern) {
		try {
			SimpleDateFormat f = format(pattern, false);
			return weekStart(f.parse(a)).equals(weekStart(f.parse(b)));
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isInCurrentWeek(String date) {
		return isSameWeek(date, getDateString(), DAY);
	}

	/** 目标设定的日期是否在本周 */
	public static boolean checkDate(String date) {
		return isInCurrentWeek(date);
	}

	public static String getThisWeekStart(SimpleDateFormat f) {
		return f.format(weekStart(new Date()));
	}

	public static String getLastWeekStart() {
		Calendar c = Calendar.getInstance();
		c.setTime(weekStart(new Date()));
		c.add(Calendar.DAY_OF_MONTH, -7);
		return format(DAY, false).format(c.getTime());
	}

	/** 本周星期日 23:59:59 的毫秒时间 */
	public static long getWeekEndTime() {
		Calendar c = Calendar.getInstance();
		c.setTime(weekStart(new Date()));
		c.add(Calendar.DAY_OF_MONTH, 7);
		// Next Monday at 00:00 minus one second is Sunday 23:59:59.
		return c.getTimeInMillis() - 1000;
	}

	private static String weekKey(Date d) {
		Calendar c = weekCalendar();
		c.setTime(d);
		// getWeekYear, not YEAR, keeps early-January days in the previous year's last week, so
		// 2016-01-01 gives "2015-53".
		return c.getWeekYear() + "-" + c.get(Calendar.WEEK_OF_YEAR);
	}

	/** "yyyy-MM-dd" 所在周的周键 "年-周序号"（MainTable.WeekofYear） */
	public static String getWeekOfYear(String date) {
		Date d = date == null ? null : parseDay(date);
		// A null or unparseable date falls back to the current date, as it does in weekNumber and
		// year.
		return weekKey(d == null ? new Date() : d);
	}

	static int weekNumber(String date) {
		Calendar c = weekCalendar();
		Date d = date == null ? null : parseDay(date);
		c.setTime(d == null ? new Date() : d);
		return c.get(Calendar.WEEK_OF_YEAR);
	}

	static int year(String date) {
		Calendar c = weekCalendar();
		Date d = date == null ? null : parseDay(date);
		c.setTime(d == null ? new Date() : d);
		return c.getWeekYear();
	}

	private static String weekRange(Date start) {
		Calendar c = Calendar.getInstance();
		c.setTime(start);
		// The Monday plus six days is the Sunday, so a start of 2016-02-01 gives
		// "2016年02月01-2016年02月07".
		c.add(Calendar.DAY_OF_MONTH, 6);
		SimpleDateFormat f = format(WEEK_LABEL, false);
		return f.format(start) + "-" + f.format(c.getTime());
	}

	/** "yyyy-MM-dd" 所在周 -> "yyyy年MM月dd-yyyy年MM月dd"（星期一到星期日） */
	public static String getWeekRange(String date) {
		Date d = date == null ? null : parseDay(date);
		return weekRange(weekStart(d == null ? new Date() : d));
	}

	/** 日数据文件名（以 "yyyy-MM-dd" 开头）所在周的目录名 */
	public static String getWeekName(String fileName) {
		// For example, "2016-02-03.txt" gives "2016年02月01-2016年02月07/".
		return getWeekRange(fileName.length() >= 10 ? fileName.substring(0, 10) : fileName) + "/";
	}

	private static Date weekRangeStart(String range) {
		try {
			// The label holds no '-' before the range separator, so the first split part is the
			// start date, parsed as local midnight.
			return format(WEEK_LABEL, false).parse(range.split("-")[0]);
		} catch (Exception e) {
			return null;
		}
	}

	/** 周范围 a 是否在 b 之后 */
	public static boolean isWeekAfter(String a, String b) {
		Date da = weekRangeStart(a);
		Date db = weekRangeStart(b);
		return da != null && db != null && da.after(db);
	}

	/** 两周（WeekDataBean.duration 为周范围）之间缺少的各周范围，按时间先后 */
	public static List<String> getMissingWeeks(WeekDataBean first, WeekDataBean second) {
		List<String> weeks = new ArrayList<String>();
		Date a = weekRangeStart(first.duration);
		Date b = weekRangeStart(second.duration);
		if (a == null || b == null) {
			return weeks;
		}
		// The swap means the order of the two beans doesn't matter.
		if (a.after(b)) {
			Date t = a;
			a = b;
			b = t;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(weekStart(a));
		// The walk starts one week after the earlier week and stops before the later one's Monday,
		// so adjacent weeks give an empty list; the weeks of 02-01 and 02-22 give those of 02-08
		// and 02-15.
		c.add(Calendar.DAY_OF_MONTH, 7);
		Date end = weekStart(b);
		while (c.getTime().before(end)) {
			weeks.add(weekRange(c.getTime()));
			c.add(Calendar.DAY_OF_MONTH, 7);
		}
		return weeks;
	}

	/** 周数据文件名："yyyy-MM-dd..." 的日期部分写成 "yyyy年MM月dd..." */
	public static String toFileName(String name) {
		// Only names with '-' at indexes 4 and 7 are changed: "2016-02-07.txt" gives
		// "2016年02月07.txt", and others come back as given.
		if (name != null && name.length() >= 10 && name.charAt(4) == '-' && name.charAt(7) == '-') {
			return name.substring(0, 4) + "年" + name.substring(5, 7) + "月" + name.substring(8);
		}
		return name;
	}
}
