/*
 * Keeps a per-user upload time stamp in the TimeSign table, keyed by ProtocolUtils.userId as read
 * at each call. Callers check hasLastUploadTime, then either insert with saveLastUploadTime or
 * overwrite with updateLastUploadTime, and read the value back with getLastUploadTime.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalriro.flypowersmart.app.MyApplication;

public class SyncPrefs {
	/**
	 * Opened once when the class loads, so MyApplication.coolDbHelper must be set before any
	 * method here is first used.
	 */
	static SQLiteDatabase databse = MyApplication.coolDbHelper
			.getWritableDatabase();

	/**
	 * Adds a new row on every call; use updateLastUploadTime when hasLastUploadTime() is already true.
	 */
	public static void saveLastUploadTime(String timeSign) {
		ContentValues values = new ContentValues();
		values.put("timesign", timeSign);
		values.put("userid", ProtocolUtils.userId);
		databse.insert("TimeSign", null, values);
	}

	public static boolean hasLastUploadTime() {
		Cursor cursor = databse.rawQuery(
				"select * from TimeSign where  userid = ?",
				new String[] { ProtocolUtils.userId });
		boolean has = cursor.getCount() > 0;
		cursor.close();
		if (has) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * If several rows exist for the user, the loop keeps the value from the last row the cursor
	 * visits; with no rows the result is null.
	 */
	public static String getLastUploadTime() {
		String timesign = null;

		Cursor cursor = databse.rawQuery(
				"select * from TimeSign where  userid = ?",
				new String[] { ProtocolUtils.userId });
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			do {
				timesign = cursor.getString(cursor.getColumnIndex("timesign"));
				Logger.log("DeviceMac", "获取到的时间戳：" + timesign);
			} while (cursor.moveToNext());

		}
		cursor.close();
		return timesign;
	}

	/**
	 * Updates every row for the current user; when there is none, nothing changes and no row is
	 * added.
	 */
	public static void updateLastUploadTime(String timeSign) {
		ContentValues values = new ContentValues();
		values.put("timesign", timeSign);
		values.put("userid", ProtocolUtils.userId);
		databse.update("TimeSign", values, "userid = ?",
				new String[] { ProtocolUtils.userId });
	}
}
