/*
 * Creates and upgrades the local SQLite schema. The Sign table holds dated records with an isuped
 * flag, a user id and a message, and the TimeSign table holds time stamps per user id.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	private Context context;
	
	public DatabaseHelper(Context context, String name, CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		this.context=context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql="create table Sign (id integer Primary key autoincrement,date text,isuped integer,userid text,message text)";
		db.execSQL(sql);
		String sql1="create table TimeSign (id integer Primary key autoincrement,timesign text,userid text)";
		db.execSQL(sql1);
		
		Logger.info("DeviceMac", "数据库创建成功");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only an upgrade from version 1 acts: TimeSign is dropped and recreated empty, losing its
		// rows, while Sign is kept. Any other old version changes nothing.
		switch (oldVersion) {
		case 1:
			String sql="drop table if exists TimeSign";
			db.execSQL(sql);
			String sql1="create table TimeSign (id integer Primary key autoincrement,timesign text,userid text)";
			db.execSQL(sql1);
			break;
		default:
			break;
		}
	}


}
