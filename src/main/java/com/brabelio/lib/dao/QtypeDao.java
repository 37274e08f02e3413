/*
 * Reads and writes question-type rows in app_qtype, each with a name, description and count,
 * mapping columns to Qtype by name. It offers a row count, lookup by id, a list of types with a
 * positive count, and a bulk insert that adds list items one at a time.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.util.DatabaseManager;
import com.brabelio.lib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class QtypeDao {
	private static String tag = "QtypeDao";
	private static String tableName = "app_qtype";

	/**
	 * COUNT(*) gives exactly one row, so this is the table's row count.
	 */
	public static int count() {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		String sql = "SELECT COUNT(*) FROM " + tableName ;
		Cursor cursor = db.rawQuery(sql, null);
		int result = 0;
		if (cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}
		cursor.close();		
		return result;
	}

	public static Qtype findById(int id) {
		String sql = "select * from " + tableName + " where id=" + id;
		LogUtils.log(tag+sql);
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		Qtype qtype = null;
		// Only the first matching row is read; null when the id is absent.
		if (cursor.moveToFirst()) {
			qtype = new Qtype();
			qtype.setId(cursor.getInt(cursor.getColumnIndex("id")));
			qtype.setName(cursor.getString(cursor.getColumnIndex("name")));
			qtype.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
			qtype.setCount(cursor.getInt(cursor.getColumnIndex("count")));
		}
		cursor.close();
		return qtype;
	}

	/**
	 * Only types whose count is above 0 are returned; the list is empty if none are.
	 */
	public static List findNonEmpty() {
		List result = new ArrayList();
		String sql = "select * from " + tableName + " where count>0 order by desc asc";
		LogUtils.log(tag+sql);
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		Qtype qtype = null;
		while (cursor.moveToNext()) {
			qtype = new Qtype();
			qtype.setId(cursor.getInt(cursor.getColumnIndex("id")));
			qtype.setName(cursor.getString(cursor.getColumnIndex("name")));
			qtype.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
			qtype.setCount(cursor.getInt(cursor.getColumnIndex("count")));
			result.add(qtype);
		}
		cursor.close();
		return result;
	}
	private static int insert(Qtype qtype) {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		ContentValues values = new ContentValues();
		// A positive id is stored as given; otherwise the database assigns one and it is written
		// back into qtype.
		if (qtype.getId() > 0) {
			values.put("id", qtype.getId());
		}
		values.put("name", qtype.getName());
		values.put("desc", qtype.getDesc());
		values.put("count", qtype.getCount());
		long id = db.insert(tableName, null, values);
		qtype.setId((int) id);
		return (int) id;
	}

	/**
	 * Elements are cast to Qtype in list order, each getting its id set by insert.
	 */
	public static void insertAll(List qtypeList) {
		for (int i = 0; i < qtypeList.size(); i++) {
			insert((Qtype) qtypeList.get(i));
		}
	}

}
