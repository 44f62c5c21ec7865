/*
 * Holds process-wide login state in public static fields and provides stateless helpers.
 * getLoginState reads cookieStore and userId. The byte helpers build and check racket frames, the
 * file helpers read and write UTF-8 text, and the converters move sport records from database
 * tables into upload beans and from SportMainBean into DayData. Apart from the login fields,
 * lastClickTime and lastFrame are the only mutable state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

import com.google.gson.Gson;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.Data;
import com.zalriro.flypowersmart.beans.DayData;
import com.zalriro.flypowersmart.beans.DetailDataBean;
import com.zalriro.flypowersmart.beans.SportMainBean;
import com.zalriro.flypowersmart.model.DetialTable;
import com.zalriro.flypowersmart.model.MainTable;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 全局登录状态和若干公共工具。
 * <ul>
 * <li>登录状态：cookieStore（登录后的会话 cookie，所有请求都带上）、uid（cookie "uid"）、
 * userId（会员 id：cookie "id" 或登录应答里的 id）。</li>
 * <li>球拍蓝牙协议：一帧 20 字节，0x5F 0x60 开头，第 3 字节是命令，最后一个字节是前面所有字节之和的低 8 位
 * （校验和）；多字节数值高位在前，两字节数值是有符号 16 位。</li>
 * <li>文件读写、截图、图片下载，以及数据库记录与上传 bean 之间的转换。</li>
 * </ul>
 * 许多方法有几个名字（不同调用处的叫法），它们都交给同一个实现。
 */
public class ProtocolUtils {

	/**
	 * Starts as an empty store, so getLoginState reports 0 until cookies are added or userId is
	 * set.
	 */
	public static CookieStore cookieStore = new BasicCookieStore();
	public static String uid;
	public static String userId;

	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final Gson GSON = new Gson();
	private static final Pattern UNICODE_ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
	private static long lastClickTime;
	/** 最近一次记录（logBytes 等）的帧，十六进制文字 */
	private static String lastFrame = "";

	/* ---------- 登录 / 连接状态 ---------- */

	/** 1 = 已登录（有会话 cookie 或会员 id），0 = 未登录 */
	public static int getLoginState() {
		boolean hasCookie = cookieStore != null && !cookieStore.getCookies().isEmpty();
		// Either a cookie or a non-empty userId counts as logged in. A null cookieStore falls back
		// to userId alone.
		return hasCookie || (userId != null && userId.length() > 0) ? 1 : 0;
	}

	public static int getState() {
		return getLoginState();
	}

	/** 1 = 已有球拍连接，0 = 没有 */
	public static int getConnectState() {
		// The state counts as connected when MyApplication exists and holds a connection object;
		// no Bluetooth state is queried.
		MyApplication app = MyApplication.getInstance();
		return app != null && app.connection != null ? 1 : 0;
	}

	/** 0 = 无网络，1 = WiFi，2 = 其它网络 */
	public static int getNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Counts only a network that is active and connected; one that is still connecting gives
		// 0.
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** 距上次返回 false 不到 interval 毫秒时为 true（防止连续点击） */
	public static synchronized boolean isFastClick(long interval) {
		long now = SystemClock.elapsedRealtime();
		// The first call returns false because lastClickTime starts at 0. Example with an interval
		// of 500: calls at 1000 ms and 1300 ms give false and then true. A true result does not
		// move lastClickTime, so a call at 1600 ms gives false.
		if (lastClickTime != 0 && now - lastClickTime < interval) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	/** 手机号：1 开头的 11 位数字 */
	public static boolean isPhoneNumber(String phone) {
		// matches needs the whole string, so spaces, a +86 prefix or a twelfth digit are rejected.
		return phone != null && phone.matches("1\\d{10}");
	}

	public static boolean isValidPhone(String phone) {
		return isPhoneNumber(phone);
	}

	/* ---------- 服务器文字 ---------- */

	/** 还原应答里的 \\uXXXX 转义（服务器把非 ASCII 字符转义时用） */
	public static String decode(String text) {
		// Text without a backslash-u sequence is returned unchanged, and so is null.
		if (text == null || text.indexOf("\\u") < 0) {
			return text;
		}
		Matcher m = UNICODE_ESCAPE.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			char c = (char) Integer.parseInt(m.group(1), 16);
			m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(c)));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	public static String formatResponse(String text) {
		return decode(text);
	}

	/* ---------- 字节与帧 ---------- */

	/** 两字节（高位在前）组成的有符号 16 位数 */
	public static int bytesToInt(byte high, byte low) {
		// The short cast sign-extends: high 0xFF with low 0xFE gives 0xFFFE, read as -2, and high
		// 0x01 with low 0x00 gives 256.
		return (short) (((high & 0xFF) << 8) | (low & 0xFF));
	}

	public static int toInt(byte high, byte low) {
		return bytesToInt(high, low);
	}

	public static int combine(byte high, byte low) {
		return bytesToInt(high, low);
	}

	public static int combineBytes(byte high, byte low) {
		return bytesToInt(high, low);
	}

	public static int twoBytesToInt(byte high, byte low) {
		return bytesToInt(high, low);
	}

	public static int combineTwoBytes(byte high, byte low) {
		return bytesToInt(high, low);
	}

	public static int readWord(byte high, byte low) {
		return bytesToInt(high, low);
	}

	/** 包序号（两字节，无符号） */
	public static int combineSequence(byte high, byte low) {
		// Uses the same bytes without the short cast, so 0xFF 0xFE gives 65534 instead of -2.
		return ((high & 0xFF) << 8) | (low & 0xFF);
	}

	public static double bytesToDouble(byte high, byte low) {
		return bytesToInt(high, low);
	}

	/** 四字节（高位在前）无符号数，例如设备的时间戳（秒） */
	public static long readDWord(byte b0, byte b1, byte b2, byte b3) {
		// b0 is widened to long before its shift, so 0x80 in the top byte yields 2147483648
		// instead of a negative int. The other shifts stay within 24 bits and remain positive.
		return ((long) (b0 & 0xFF) << 24) | ((b1 & 0xFF) << 16) | ((b2 & 0xFF) << 8) | (b3 & 0xFF);
	}

	public static long combineFourBytes(byte b0, byte b1, byte b2, byte b3) {
		return readDWord(b0, b1, b2, b3);
	}

	public static long fourBytesToInt(byte b0, byte b1, byte b2, byte b3) {
		return readDWord(b0, b1, b2, b3);
	}

	public static int bytesToInt(byte b0, byte b1, byte b2, byte b3) {
		// Truncates back to int, so a top byte of 0x80 or above comes out negative.
		return (int) readDWord(b0, b1, b2, b3);
	}

	/** 整个数组按高位在前组成的数（只取最后 4 个字节） */
	public static int bytesToInt(byte[] bytes) {
		// Each byte shifts the earlier ones left by 8, so bytes before the last four fall off the
		// top. An empty array gives 0.
		int value = 0;
		for (byte b : bytes) {
			value = (value << 8) | (b & 0xFF);
		}
		return value;
	}

	public static int arrayToInt(byte[] bytes) {
		return bytesToInt(bytes);
	}

	/** 秒数写成 4 字节（高位在前） */
	public static byte[] encodeTimestamp(long seconds) {
		// Only the low 32 bits of seconds are written; higher bits are dropped by the byte casts.
		return new byte[] { (byte) (seconds >> 24), (byte) (seconds >> 16), (byte) (seconds >> 8),
				(byte) seconds };
	}

	/** 一个字节的 8 位：结果[i] = 第 i 位（最低位是第 0 位） */
	public static byte[] toBits(byte value) {
		byte[] bits = new byte[8];
		for (int i = 0; i < 8; i++) {
			// Shifting a negative byte brings in copies of the sign bit, but & 1 keeps only bit i,
			// so 0x81 gives 1,0,0,0,0,0,0,1.
			bits[i] = (byte) ((value >> i) & 1);
		}
		return bits;
	}

	public static byte[] byteToBoolArray(byte value) {
		return toBits(value);
	}

	/** 校验和：数组所有字节之和的低 8 位 */
	public static byte checksum(byte[] bytes) {
		int sum = 0;
		for (byte b : bytes) {
			// Bytes are added as unsigned values from 0 to 255, and the int sum is cut to its low
			// 8 bits at the end: 0xF0 + 0x20 = 0x110 gives 0x10.
			sum += b & 0xFF;
		}
		return (byte) sum;
	}

	public static byte calcChecksum(byte[] bytes) {
		return checksum(bytes);
	}

	public static int checksumUnsigned(byte[] bytes) {
		return checksum(bytes) & 0xFF;
	}

	/** 把前面所有字节的校验和写进最后一个字节 */
	public static void fillChecksum(byte[] frame) {
		int sum = 0;
		// The last byte is left out of the sum because it is the slot being filled, so calling
		// this twice gives the same result.
		for (int i = 0; i < frame.length - 1; i++) {
			sum += frame[i] & 0xFF;
		}
		frame[frame.length - 1] = (byte) sum;
	}

	/** 命令帧：5F 60 命令 参数，其余为 0，最后一字节为校验和 */
	public static byte[] buildCommand(byte command, byte param) {
		// Example with command 0x0A and param 0x01: bytes 0 to 18 sum to 0x5F+0x60+0x0A+0x01 =
		// 0xCA, which is written into byte 19.
		byte[] frame = new byte[20];
		frame[0] = 0x5F;
		frame[1] = 0x60;
		frame[2] = command;
		frame[3] = param;
		fillChecksum(frame);
		return frame;
	}

	/** 最后一个字节等于前面所有字节的校验和 */
	public static boolean verifyChecksum(byte[] frame) {
		// A null frame or one shorter than two bytes fails, because a frame needs data plus the
		// checksum byte.
		if (frame == null || frame.length < 2) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < frame.length - 1; i++) {
			sum += frame[i] & 0xFF;
		}
		// Both sides are compared as signed bytes, so a sum of 0x1CA matches a stored 0xCA.
		return (byte) sum == frame[frame.length - 1];
	}

	public static boolean isValid(byte[] frame) {
		return verifyChecksum(frame);
	}

	public static boolean verify(byte[] frame) {
		return verifyChecksum(frame);
	}

	public static boolean checkPacket(byte[] frame) {
		return verifyChecksum(frame);
	}

	public static boolean isValidPacket(byte[] frame) {
		return verifyChecksum(frame);
	}

	public static boolean isChecksumValid(byte[] frame) {
		return verifyChecksum(frame);
	}

	public static boolean verifyPacket(byte[] frame) {
		return verifyChecksum(frame);
	}

	public static boolean checkFrame(byte[] frame) {
		return verifyChecksum(frame);
	}

	/** 帧的十六进制文字，例如 "5F 60 0A ..." */
	public static String showData(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			// Each byte is masked to 0..255 first, so negative bytes still print as two hex digits
			// (-1 prints as FF). Locale.US keeps the output ASCII.
			sb.append(String.format(Locale.US, "%02X", b & 0xFF));
		}
		return sb.toString();
	}

	public static String bytesToString(byte[] bytes) {
		return showData(bytes);
	}

	/** 记下并打印收发的帧，返回其十六进制文字 */
	public static String logBytes(byte[] bytes) {
		// Every call overwrites lastFrame; reset clears it.
		lastFrame = showData(bytes);
		Logger.debug("ble", lastFrame);
		return lastFrame;
	}

	/** 清除记下的帧（实时页面重新开始时） */
	public static void reset() {
		lastFrame = "";
	}

	/* ---------- 文件 ---------- */

	/** 把文字写入文件（覆盖），需要时建立目录 */
	public static void writeToFile(String content, String path) {
		if (content == null || path == null) {
			return;
		}
		File file = new File(path);
		File parent = file.getParentFile();
		// Missing parent folders are created first. Any IOException from opening or writing is
		// printed and not rethrown, and the stream is closed in every case.
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(content.getBytes(UTF8));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	public static void saveToFile(String content, String path) {
		writeToFile(content, path);
	}

	public static void writeString(String content, String path) {
		writeToFile(content, path);
	}

	public static void saveValue(String content, String path) {
		writeToFile(content, path);
	}

	/** 读出文件的全部文字；文件不存在或读不出时为 null */
	public static String readFile(String path) {
		File file = path == null ? null : new File(path);
		// A null path, a missing file or a directory all return null before any stream is opened.
		if (file == null || !file.isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			return new String(readAll(in), UTF8);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	public static String readFileContent(String path) {
		return readFile(path);
	}

	public static String readFromFile(String path) {
		return readFile(path);
	}

	public static String readString(String path) {
		return readFile(path);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		// Copies in 8 KB chunks until read signals the end of the stream.
		while ((n = in.read(buf)) > 0) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}

	/** Closes c when it is not null; a failing close is ignored. */
	public static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	public static String serialize(Object value) {
		return GSON.toJson(value);
	}

	/* ---------- 图片 ---------- */

	/** 把视图当前的样子画成图片（视图须已布局） */
	public static Bitmap captureView(View view) {
		// Width and height are raised to at least 1 because createBitmap rejects zero sizes. A
		// view that has not been laid out therefore gives a blank 1x1 bitmap.
		int w = Math.max(view.getWidth(), 1);
		int h = Math.max(view.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static Bitmap getViewBitmap(View view) {
		return captureView(view);
	}

	public static Bitmap getBitmapByView(View view) {
		return captureView(view);
	}

	/**
	 * 下载网址的内容（在工作线程里调用）；失败时为 null。
	 * 设置了系统属性 appserver 时，和其它请求一样改由该服务器回答（保留路径和参数）。
	 */
	public static byte[] download(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
			// Ten-second connect and read timeouts bound the wait. Any status other than 200
			// returns null, and so does any IOException.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				return readAll(in);
			} finally {
				// The body stream is closed before the finally block disconnects.
				close(in);
			}
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static byte[] fetch(String url) {
		return download(url);
	}

	private static String serverUrl(String url) {
		String server = System.getProperty("appserver");
		if (server == null || server.length() == 0) {
			return url;
		}
		try {
			URL u = new URL(url);
			// getFile keeps the path and query, which are appended to the appserver value after
			// its trailing slashes are removed, so there is exactly one slash between them. A
			// malformed url is an IOException here and is returned unchanged.
			String file = u.getFile();
			return server.replaceAll("/+$", "") + (file.startsWith("/") ? file : "/" + file);
		} catch (IOException e) {
			return url;
		}
	}

	public static Bitmap toBitmap(byte[] data) {
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/* ---------- 运动数据 ---------- */

	/** 四舍五入到整数（保留 float 类型） */
	public static float round(float value) {
		// Math.round(float) returns an int, which is widened back to float: 2.5f gives 3.0 and
		// -2.5f gives -2.0.
		return Math.round(value);
	}

	/**
	 * 打法类型：-1 没有击球；0 进攻多于防守或没有防守；1 没有进攻或进攻不到防守的一半；2 其余（均衡）。
	 */
	public static int getSportType(int attackNum, int defendNum) {
		// Trace: attack 3 and defend 10 pass both zero checks, 3 > 10 is false, and 3 < 5 holds,
		// so the type is 1. Attack 6 and defend 10 give 2. Attack 10 and defend 10 also reach the
		// last line, where 10 < 5 is false, so they give 2.
		if (attackNum + defendNum == 0) {
			return -1;
		}
		if (attackNum == 0) {
			return 1;
		}
		if (defendNum == 0 || attackNum > defendNum) {
			return 0;
		}
		return attackNum < 0.5 * defendNum ? 1 : 2;
	}

	/** 数据库的一天汇总 -> 上传用的 SportMainBean */
	public static SportMainBean toSportBean(MainTable table) {
		SportMainBean bean = new SportMainBean();
		bean.date = table.SportDate;
		bean.data.SportDate = table.SportDate;
		bean.data.CarolineTotal = table.CarolineTotal;
		bean.data.MaxSpeed = table.MaxSpeed;
		bean.data.SportDuration = table.SportDuration;
		bean.data.QuantityTotal = table.TotalTimes;
		// QuantityTotal and TotalTimes both take the table's TotalTimes.
		bean.data.Session = table.Session;
		bean.data.TotalTimes = table.TotalTimes;
		bean.data.SportTypeAmount.CutTimes = table.CutTimes;
		bean.data.SportTypeAmount.DriveTimes = table.DriveTimes;
		bean.data.SportTypeAmount.SmashTimes = table.SmashTimes;
		bean.data.SportTypeAmount.HighFarTimes = table.HighFarTimes;
		bean.data.SportTypeAmount.ParryTimes = table.ParryTimes;
		bean.data.SportTypeAmount.PickTimes = table.PickTimes;
		bean.data.SportTypeAmount.EmptyTimes = table.EmptyTimes;
		return bean;
	}

	public static SportMainBean toSportMainBean(MainTable table) {
		return toSportBean(table);
	}

	public static SportMainBean parseMainTable(MainTable table) {
		// toSportBean and its other names dereference the table directly; only parseMainTable
		// turns a null table into null.
		return table == null ? null : toSportBean(table);
	}

	public static SportMainBean toDailyTotal(MainTable table) {
		return toSportBean(table);
	}

	/** SportMainBean -> 一天的统计（六种击球、攻防、打法类型、卡路里、最大速度、时长） */
	public static DayData toDayData(SportMainBean bean) {
		if (bean == null) {
			return null;
		}
		DayData day = new DayData();
		day.date = bean.date;
		try {
			// The weekday is derived from the date. A null date or one not in yyyy-MM-dd form
			// keeps DayData's default dayInWeek.
			day.dayInWeek = DateUtils.getDayOfWeek(day.date, "yyyy-MM-dd");
		} catch (ParseException | NullPointerException e) {
			// 日期不对时保留默认的星期
		}
		SportMainBean.SportTypeAmount amount = bean.data.SportTypeAmount;
		day.shaQiuNum = NumberUtils.toInt(amount.SmashTimes);
		day.gaoQiuNum = NumberUtils.toInt(amount.HighFarTimes);
		day.cuoiuNum = NumberUtils.toInt(amount.CutTimes);
		day.pingChouNum = NumberUtils.toInt(amount.DriveTimes);
		day.pingDangNum = NumberUtils.toInt(amount.ParryTimes);
		day.tiaoQiuNum = NumberUtils.toInt(amount.PickTimes);
		// attackNum is shaQiuNum (SmashTimes) and defendNum is tiaoQiuNum (PickTimes); the other
		// four stroke counts do not enter sportType.
		day.attackNum = day.shaQiuNum;
		day.defendNum = day.tiaoQiuNum;
		day.sportType = getSportType(day.attackNum, day.defendNum);
		// Every count goes through NumberUtils.toInt, so missing or non-numeric text becomes 0 and
		// "12.5" becomes 12.
		day.calorieNum = NumberUtils.toInt(bean.data.CarolineTotal);
		day.maxSpeed = NumberUtils.toInt(bean.data.MaxSpeed);
		day.sportTime = NumberUtils.toInt(bean.data.SportDuration);
		return day;
	}

	/** 数据库的挥拍记录 -> 一天的详细数据 */
	public static DetailDataBean toDetailDataBean(List<DetialTable> rows, String date) {
		DetailDataBean bean = new DetailDataBean();
		bean.Date = date;
		bean.Data = new ArrayList<Data>();
		// Fields are copied one by one into new Data objects in the order of rows. A null rows
		// list throws NullPointerException.
		for (DetialTable row : rows) {
			Data d = new Data();
			d.Time = row.Time;
			d.Speed = row.Speed;
			d.Force = row.Force;
			d.Radian = row.Radian;
			d.Type = row.Type;
			d.Subscript = row.Subscript;
			bean.Data.add(d);
		}
		return bean;
	}

	public static DetailDataBean toDetailData(List<DetialTable> rows, String date) {
		return toDetailDataBean(rows, date);
	}

	public static DetailDataBean buildDetailData(List<DetialTable> rows, String date) {
		return toDetailDataBean(rows, date);
	}
}
