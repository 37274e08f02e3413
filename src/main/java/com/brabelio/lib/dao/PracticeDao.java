/*
 * Keeps answer records in app_practice, aiming at one row per question and practice type. save
 * decides between updating by id, updating the row that already has this question and type, and
 * inserting. findByQuestionAndType reads the first such row back and deleteByType clears one type.
 * Only insert takes the time from the clock; the update paths store the time the object carries.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.util.DatabaseManager;
import com.brabelio.lib.util.LogUtils;

import net.sqlcipher.database.SQLiteDatabase;

public class PracticeDao {

	private static String tag = "PracticeDao";

	private static String tableName = "app_practice";

	public static Practice findByQuestionAndType(int id,int type) {
		String sql = "select * from " + tableName + " where question_id=" + id+" and practice_type="+type;
		LogUtils.log(tag+sql);
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		Practice practice = null;
		// Only the first matching row is read; null when the question has no record of that type.
		if (cursor.moveToNext()) {
			practice = new Practice();
			practice.setId(cursor.getInt(cursor.getColumnIndex("id")));
			practice.setQuestion_id(cursor.getInt(cursor.getColumnIndex("question_id")));
			practice.setPractice_type(cursor.getInt(cursor.getColumnIndex("practice_type")));
			practice.setMy_answer(cursor.getString(cursor.getColumnIndex("my_answer")));
			practice.setRight(cursor.getInt(cursor.getColumnIndex("right")));
			practice.setTime(cursor.getInt(cursor.getColumnIndex("time")));
		}
		cursor.close();
		return practice;
	}

	private static int insert(Practice practice) {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		ContentValues values = new ContentValues();
		if (practice.getId() > 0) {
			values.put("id", practice.getId());
		}
		values.put("question_id", practice.getQuestion_id());
		values.put("practice_type", practice.getPractice_type());
		values.put("my_answer", practice.getMy_answer());
		values.put("right", practice.getRight());
		// Current epoch time in whole seconds, e.g. 12,345,678 ms becomes 12,345; the object's own
		// time is ignored.
		values.put("time", System.currentTimeMillis()/1000);
		long id = db.insert(tableName, null, values);
		practice.setId((int) id);
		return (int) id;
	}

	public static int save(Practice practice) {
		if (practice.getId() > 0) {
			// 更新事件，
			return updateById(practice);
		} else {
			// For example new Practice(5, 2, "A", 1) has id 0: with no row for question 5 and type
			// 2 it is inserted, and a later save of the same pair updates that row.
			if (countByQuestionAndType(practice.getQuestion_id(),practice.getPractice_type()) > 0) {// 有数据，更新
				return updateByQuestionAndType(practice);
			} else {
				return insert(practice);
			}
		}
	}	

	public static void deleteByType(int practice_type) {
		String sql = "DELETE FROM " + tableName + " where practice_type="+practice_type+";";
		DatabaseManager.getInstance().getDatabase().execSQL(sql);
	}

	/**
	 * Rewrites every column from the object, time included, and returns the id when a row changed,
	 * else 0.
	 */
	private static int updateById(Practice practice) {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		ContentValues values = new ContentValues();
		values.put("question_id", practice.getQuestion_id());
		values.put("practice_type", practice.getPractice_type());
		values.put("my_answer", practice.getMy_answer());
		values.put("right", practice.getRight());
		values.put("time", practice.getTime());
		String whereClause = "id=?";
		String[] whereArgs = new String[] { String.valueOf(practice.getId()) };
		int rows = db.update(tableName, values, whereClause, whereArgs);
		if(rows!=0){			
			return practice.getId();
		}else{
			return 0;			
		}
	}

	/**
	 * save treats any count above 0 as an existing record and updates instead of inserting.
	 */
	public static int countByQuestionAndType(int question_id,int practice_type) {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + tableName + " where question_id=" + question_id + " and  practice_type=" + practice_type, null);
		int result = 0;
		if (cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		return result;
	}

	private static int updateByQuestionAndType(Practice practice) {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		ContentValues values = new ContentValues();
		values.put("my_answer", practice.getMy_answer());
		values.put("right", practice.getRight());
		values.put("time", practice.getTime());
		// Matches all rows with this question and type; the return is the object's own id, which
		// on the path from save is zero or negative.
		String whereClause = "question_id=? and practice_type=?";
		String[] whereArgs = new String[] { String.valueOf(practice.getQuestion_id()), String.valueOf(practice.getPractice_type()) };
		if (db.update(tableName, values, whereClause, whereArgs) != 0) {
			return practice.getId();
		} else {
			return 0;
		}
	}
}
