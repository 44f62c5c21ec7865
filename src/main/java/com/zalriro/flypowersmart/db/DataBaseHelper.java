/*
 * Builds the SQLite schema from entity classes: createTable turns each class's declared fields
 * into a create statement and queues it, and onCreate or the upgrade path then runs every queued
 * statement. Each table is named after its class, starts with an autoincrement id and a userid
 * column, and stores every field as text. Upgrades from the listed old versions drop all twelve
 * tables and rebuild them empty, so stored rows are lost.
 */
package com.zalriro.flypowersmart.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalriro.flypowersmart.beans.ClassesListData;
import com.zalriro.flypowersmart.model.BatTableTwo;
import com.zalriro.flypowersmart.model.ClassDetailTable;
import com.zalriro.flypowersmart.model.DetialTable;
import com.zalriro.flypowersmart.model.DeviceConnectNoteTable;
import com.zalriro.flypowersmart.model.FailUpDateActionAndTrainTable;
import com.zalriro.flypowersmart.model.MainTable;
import com.zalriro.flypowersmart.model.TrainDetailVedio;
import com.zalriro.flypowersmart.model.TrainTable;
import com.zalriro.flypowersmart.model.TrainingDetailTable;
import com.zalriro.flypowersmart.model.TrainingTable;
import com.zalriro.flypowersmart.model.UnTrainTable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;

public class DataBaseHelper extends SQLiteOpenHelper
{
	private Context nContext;
	/**
	 * Filled by createTable and read by the execution loops; entries are never removed.
	 */
	private List<String> CREATETABLE = new ArrayList<String>();

	public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
	{
		super(context, name, factory, version);
		nContext = context;
	}

	/**
	 * 升级时，删除了之前的表，重新创建新表
	 */
	private void myUpGrage(SQLiteDatabase db)
	{
		//删除用户个人数据表
		db.execSQL("drop table if exists MainTable");
		// Drop names must stay equal to the class simple names that createTable uses; if exists
		// lets this run even when a table was never created.
		db.execSQL("drop table if exists DetialTable");
		db.execSQL("drop table if exists BatTableTwo");
		db.execSQL("drop table if exists TrainTable");
		db.execSQL("drop table if exists UnTrainTable");
		db.execSQL("drop table if exists FailUpDateActionAndTrainTable");
		db.execSQL("drop table if exists TrainingTable");
		db.execSQL("drop table if exists TrainingDetailTable");
		db.execSQL("drop table if exists ClassesListData");
		db.execSQL("drop table if exists TrainDetailVedio");
		db.execSQL("drop table if exists ClassDetailTable");
		db.execSQL("drop table if exists DeviceConnectNoteTable");
		
		//创建用户个人数据表
		createTable(MainTable.class);
		createTable(DetialTable.class);
		createTable(BatTableTwo.class);
		createTable(TrainTable.class);
		createTable(UnTrainTable.class);
		createTable(FailUpDateActionAndTrainTable.class);
		createTable(TrainingTable.class);
		createTable(TrainingDetailTable.class);
		createTable(ClassesListData.class);
		createTable(TrainDetailVedio.class);
		createTable(ClassDetailTable.class);
		createTable(DeviceConnectNoteTable.class);
		
		// Runs after all drops, so each create statement finds its name free; the same twelve
		// classes are queued as in onCreate, so a rebuilt schema matches a fresh install.
		for (int i = 0; i < CREATETABLE.size(); i++)
		{
			db.execSQL(CREATETABLE.get(i));
		}

	}

	/**
	 * 用传入的实体类构建相应的表语句
	 */
	public void createTable(Class<? extends Object> clazz)
	{
		// getDeclaredFields returns the class's own fields, private and static ones included, but
		// not inherited ones, and in no guaranteed order, so rows are best read by column name.
		Field[] field = clazz.getDeclaredFields();
		// Example: a class Foo with fields a and b yields create table Foo( id integer primary key
		// autoincrement,userid text,a text,b text). A field named id or userid would repeat a
		// column, so entity classes must avoid those names.
		String sql = "create table " + clazz.getSimpleName() + "( id integer primary key autoincrement,userid text";
		Logger.log("插入", clazz.getSimpleName() + "===");
		for (int i = 0; i < field.length; i++)
		{
			sql += "," + field[i].getName() + " text";
		}
		sql += ")";
		// Only queues the statement; the caller executes it later against the database.
		CREATETABLE.add(sql);
	}

	/**
	 * Called when the database has no schema yet, creating all twelve tables.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		createTable(MainTable.class);
		createTable(DetialTable.class);
		createTable(BatTableTwo.class);
		createTable(TrainTable.class);
		createTable(UnTrainTable.class);
		createTable(FailUpDateActionAndTrainTable.class);
		createTable(TrainingTable.class);
		createTable(TrainingDetailTable.class);
		createTable(ClassesListData.class);
		createTable(TrainDetailVedio.class);
		createTable(ClassDetailTable.class);
		createTable(DeviceConnectNoteTable.class);
		for (int i = 0; i < CREATETABLE.size(); i++)
		{
			db.execSQL(CREATETABLE.get(i));
		}
	}

	/**
	 * Only old versions 1, 2 and 3 rebuild the schema, whatever newVersion is: upgrading from 2 to
	 * 5 drops and recreates every table, while upgrading from 4 to 5 changes nothing.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		switch (oldVersion)
		{
		case 1:
			myUpGrage(db);
			break;
		case 2:
			myUpGrage(db);
			break;
		case 3:
			myUpGrage(db);
			break;
		}
	}
}
