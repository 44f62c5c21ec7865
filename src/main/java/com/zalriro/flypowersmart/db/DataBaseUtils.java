package com.zalriro.flypowersmart.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.model.DetialTable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import unnamed.ProtocolUtils;

/**
 * 数据库操作工具类. Reads and writes the tables that DataBaseHelper makes, one per model class,
 * mapping each row to and from the class's declared fields (all text). Every row carries the
 * member's id (ProtocolUtils.userId) in userid, and every query keeps to the member's rows.
 * Where a caller gives a column and a value, the value goes in as a query parameter (a null value
 * matches "is null"). Updates write only the fields that are set, so a half-filled object changes
 * just those columns; the updata... forms for plans, classes and videos insert the row when none
 * matches. Lists come in stored order. It opens its own DataBaseHelper: MyApplication.coolDbHelper
 * is SyncPrefs' helper, whose TimeSign table only unnamed.DatabaseHelper makes.
 */
public class DataBaseUtils {
	private static final String DB_NAME = "flypowersmart.db";
	/** DataBaseHelper rebuilds the tables of versions 1 to 3. */
	private static final int DB_VERSION = 4;

	/** The application the database was opened for. */
	private static Context openedFor;

	/** The open database; callers run their transactions on it. */
	public static SQLiteDatabase db = open();

	private static SQLiteDatabase open() {
		openedFor = MyApplication.getInstance();
		return new DataBaseHelper(openedFor, DB_NAME, null, DB_VERSION).getWritableDatabase();
	}

	/** The database, opened again if it was closed or belongs to an earlier application instance. */
	private static SQLiteDatabase db() {
		if (db == null || !db.isOpen() || openedFor != MyApplication.getInstance()) {
			if (db != null && db.isOpen()) {
				db.close();
			}
			db = open();
		}
		return db;
	}

	private static String uid() {
		return ProtocolUtils.userId == null ? "" : ProtocolUtils.userId;
	}

	/** The columns of a model: its declared instance fields, as DataBaseHelper reads them. */
	private static List<Field> columns(Class<?> c) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : c.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}

	/** The name of the model's column, or an exception for a name that is none of its fields. */
	private static String column(Class<?> c, String name) {
		for (Field f : columns(c)) {
			if (f.getName().equalsIgnoreCase(name.trim())) {
				return f.getName();
			}
		}
		throw new IllegalArgumentException(c.getSimpleName() + " has no column " + name);
	}

	/** The fields of the object that are set, and the member's id. */
	private static ContentValues values(Object table) {
		ContentValues values = new ContentValues();
		try {
			for (Field f : columns(table.getClass())) {
				String value = (String) f.get(table);
				if (value != null) {
					values.put(f.getName(), value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		values.put("userid", uid());
		return values;
	}

	/** The member's rows, narrowed by the clause when there is one. */
	private static String where(String clause) {
		return clause == null ? "userid = ?" : "userid = ? and (" + clause + ")";
	}

	private static String[] args(String[] args) {
		int n = args == null ? 0 : args.length;
		String[] all = new String[n + 1];
		all[0] = uid();
		if (n > 0) {
			System.arraycopy(args, 0, all, 1, n);
		}
		return all;
	}

	/** "col = ?" for each column, "col is null" where its value is null; null for no columns. */
	private static String clause(String[] cols, String[] vals) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < cols.length; i++) {
			sb.append(i == 0 ? "" : " and ").append(cols[i]).append(vals[i] == null ? " is null" : " = ?");
		}
		return sb.length() == 0 ? null : sb.toString();
	}

	private static String[] params(String[] vals) {
		List<String> list = new ArrayList<String>();
		for (String v : vals) {
			if (v != null) {
				list.add(v);
			}
		}
		return list.toArray(new String[list.size()]);
	}

	private static <T> List<T> query(Class<T> c, String clause, String[] args, String order, String limit) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = db().query(c.getSimpleName(), null, where(clause), args(args), null, null, order, limit);
		try {
			List<Field> fields = columns(c);
			while (cursor.moveToNext()) {
				T row = c.newInstance();
				for (Field f : fields) {
					int i = cursor.getColumnIndex(f.getName());
					if (i >= 0) {
						f.set(row, cursor.getString(i));
					}
				}
				list.add(row);
			}
		} catch (InstantiationException | IllegalAccessException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	private static <T> List<T> rows(Class<T> c, String[] cols, String... vals) {
		return query(c, clause(cols, vals), params(vals), "id", null);
	}

	/** The first matching row, or null. */
	private static <T> T first(Class<T> c, String[] cols, String... vals) {
		List<T> list = query(c, clause(cols, vals), params(vals), "id", "1");
		return list.isEmpty() ? null : list.get(0);
	}

	private static boolean exists(Class<?> c, String[] cols, String... vals) {
		Cursor cursor = db().query(c.getSimpleName(), new String[] { "id" }, where(clause(cols, vals)),
				args(params(vals)), null, null, null, "1");
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	private static List<String> columnValues(Class<?> c, String column, String clause, String[] args,
			String groupBy, String order) {
		List<String> list = new ArrayList<String>();
		Cursor cursor = db().query(c.getSimpleName(), new String[] { column(c, column) }, where(clause), args(args),
				groupBy, null, order);
		try {
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	private static int update(Object table, String[] cols, String... vals) {
		return db().update(table.getClass().getSimpleName(), values(table), where(clause(cols, vals)),
				args(params(vals)));
	}

	/** Updates the matching rows, or inserts the object with the key values when none matches. */
	private static void save(Object table, String[] cols, String... vals) {
		if (update(table, cols, vals) == 0) {
			ContentValues values = values(table);
			for (int i = 0; i < cols.length; i++) {
				if (vals[i] != null) {
					values.put(cols[i], vals[i]);
				}
			}
			db().insert(table.getClass().getSimpleName(), null, values);
		}
	}

	private static int remove(Class<?> c, String[] cols, String... vals) {
		return db().delete(c.getSimpleName(), where(clause(cols, vals)), args(params(vals)));
	}

	private static String[] cols(String... cols) {
		return cols;
	}

	// ---- 插入 ----

	/** 插入一条数据: the object's set fields become the new row. Returns its id, or -1. */
	public static long insert(Object table) {
		return db().insert(table.getClass().getSimpleName(), null, values(table));
	}

	public static long insertTwo(Object table) {
		return insert(table);
	}

	// ---- 查询 ----

	/** The rows that match the clause (all of the member's rows for a null clause). */
	public static <T> List<T> selectOfWhere(Class<T> c, String where, String[] args) {
		return query(c, where, args, "id", null);
	}

	/** The day's row of MainTable (by its date key), or null. */
	public static <T> T select(Class<T> c, String date) {
		return first(c, cols("date"), date);
	}

	/** The row written last, or null. */
	public static <T> T selectLastItem(Class<T> c) {
		List<T> list = query(c, null, null, "id desc", "1");
		return list.isEmpty() ? null : list.get(0);
	}

	/** One column of the matching rows. */
	public static List<String> selectForrow(Class<?> c, String column, String where, String[] args) {
		return columnValues(c, column, where, args, null, "id");
	}

	public static List<String> selectForrowTrain(Class<?> c, String column, String where, String[] args) {
		return selectForrow(c, column, where, args);
	}

	/** Each value of the column once, the one written last first (the latest training's history). */
	public static List<String> selectForrowTrainTwo(Class<?> c, String column, String where, String[] args) {
		return columnValues(c, column, where, args, column(c, column), "max(id) desc");
	}

	/** The classes (or videos) of a training plan. */
	public static <T> List<T> selectOfTrainClass(Class<T> c, String trainId) {
		return rows(c, cols("TrainID"), trainId);
	}

	public static <T> List<T> selectOfClassDetail(Class<T> c, String trainId) {
		return selectOfTrainClass(c, trainId);
	}

	public static <T> T selectOfDetailClass(Class<T> c, String trainId, String classId) {
		return first(c, cols("TrainID", "ClassID"), trainId, classId);
	}

	/** The member's training summary row, or null. */
	public static <T> T selectOfTrain(Class<T> c) {
		return first(c, cols());
	}

	public static <T> T selectOfTrainTwo(Class<T> c) {
		return selectOfTrain(c);
	}

	public static <T> List<T> selectOfTrainDetail(Class<T> c) {
		return rows(c, cols());
	}

	public static <T> T selectOfTrainDetailofId(Class<T> c, String trainId) {
		return first(c, cols("TrainId"), trainId);
	}

	/** The device's connection record; an empty one (all fields null) when there is none. */
	public static <T> T selectTimeOfDevice(Class<T> c, String deviceMac) {
		T row = first(c, cols("DeviceMac"), deviceMac);
		try {
			return row != null ? row : c.newInstance();
		} catch (InstantiationException | IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- 是否存在 ----

	public static boolean isExistsDate(Class<?> c, String date) {
		return exists(c, cols("date"), date);
	}

	public static boolean isExistsD(Class<?> c, String d) {
		return exists(c, cols("D"), d);
	}

	public static boolean isExistsDetialDate(String time, String numIndex) {
		return exists(DetialTable.class, cols("Time", "NumIndex"), time, numIndex);
	}

	public static boolean isExistsHistoryID(Class<?> c, String historyId) {
		return exists(c, cols("HistoryID"), historyId);
	}

	public static boolean isExistsThisTrain(Class<?> c, String typeId, String classId, String planId) {
		return exists(c, cols("TypeID", "ClassID", "PlanID"), typeId, classId, planId);
	}

	public static boolean isExistsType(Class<?> c, String type) {
		return exists(c, cols("Type"), type);
	}

	// ---- 更新 ----

	/** Updates the day's row (by its date key). */
	public static int updata(Object table, String date) {
		return update(table, cols("date"), date);
	}

	public static int updataDeviceAddress(Object table, String deviceMac) {
		return update(table, cols("DeviceMac"), deviceMac);
	}

	/** Updates the unfinished training of this type. */
	public static int updateUnTrain(Object table, String trainType) {
		return update(table, cols("TrainType"), trainType);
	}

	/** Saves the member's one training summary row. */
	public static void updataTrain(Object table) {
		save(table, cols());
	}

	public static void updataTrainDetail(Object table, String trainId) {
		save(table, cols("TrainId"), trainId);
	}

	public static void updataTrainDetailClass(Object table, String classId, String trainId) {
		save(table, cols("ClassID", "TrainID"), classId, trainId);
	}

	public static void updataTrainDetailVedio(Object table, String trainId, String vedioId) {
		save(table, cols("TrainID", "VedioID"), trainId, vedioId);
	}

	// ---- 删除 ----

	/** Deletes the day's rows (by their date key). */
	public static int delete(Class<?> c, String date) {
		return remove(c, cols("date"), date);
	}

	/** Deletes the rows that hold this swing list. */
	public static int deleteList(Class<?> c, String batTableList) {
		return remove(c, cols("BatTableList"), batTableList);
	}

	public static int deleteTrain(Class<?> c, String typeId, String classId, String planId) {
		return remove(c, cols("TypeID", "ClassID", "PlanID"), typeId, classId, planId);
	}
}
