/*
 * Reads and writes category rows in app_category through the shared database from DatabaseManager,
 * copying each column into a Category by name. Lookups return a single match or null, or a list of
 * children filtered by parent and type in id order. insertAll adds a list of categories one by
 * one. The class keeps no state beyond its tag and table name.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.brabelio.lib.bean.Category;
import com.brabelio.lib.util.DatabaseManager;
import com.brabelio.lib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class CategoryDao {
	private static String tag = "CategoryDao";
	private static String tableName = "app_category";

	/**
	 * COUNT(*) always returns one row, so the 0 default only stays if that row cannot be read.
	 */
	public static int count() {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		String sql = "SELECT COUNT(*) FROM " + tableName;
		Cursor cursor = db.rawQuery(sql, null);
		int result = 0;
		if (cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		return result;
	}

	/**
	 * Counts children of any type; SQL equality never matches NULL, so with 0 it finds only rows
	 * stored as 0, unlike findByParentAndType.
	 */
	public static boolean hasChildren(int parentId) {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		String sql = "SELECT COUNT(*) FROM " + tableName + " where parentId=" + parentId;
		Cursor cursor = db.rawQuery(sql, null);
		int result = 0;
		if (cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		if (result > 0)
			return true;
		else
			return false;
	}

	public static Category findById(int id) {
		String sql = "select * from " + tableName + " where id=" + id;
		LogUtils.log(tag+sql);
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		Category cate = null;
		// Only the first matching row is read; with no match the method returns null.
		if (cursor.moveToNext()) {
			cate = new Category();
			cate.setId(cursor.getInt(cursor.getColumnIndex("id")));
			cate.setName(cursor.getString(cursor.getColumnIndex("name")));
			cate.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
			cate.setType(cursor.getInt(cursor.getColumnIndex("type")));
			cate.setParentId(cursor.getInt(cursor.getColumnIndex("parentId")));
			cate.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
			cate.setCount(cursor.getInt(cursor.getColumnIndex("count")));
			cate.setIsFree(cursor.getInt(cursor.getColumnIndex("isFree")));
		}
		cursor.close();
		return cate;
	}

	public static List findByParentAndType(int parentId,int type) {
		List result = new ArrayList();
		String sql = null;
		// 0 stands for the top level, which may be stored as either NULL or 0, so both are
		// matched.
		if(parentId==0){
			sql = "select * from " + tableName + " where (parentId is null or parentId=0) and type=" + type +" order by id asc";			
		}else{
			sql = "select * from " + tableName + " where parentId=" + parentId +" and type=" + type + " order by id asc";			
		}
		LogUtils.log(tag+sql);
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		Category cate = null;
		while (cursor.moveToNext()) {
			cate = new Category();
			cate.setId(cursor.getInt(cursor.getColumnIndex("id")));
			cate.setName(cursor.getString(cursor.getColumnIndex("name")));
			cate.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
			cate.setType(cursor.getInt(cursor.getColumnIndex("type")));
			cate.setParentId(cursor.getInt(cursor.getColumnIndex("parentId")));
			cate.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
			cate.setCount(cursor.getInt(cursor.getColumnIndex("count")));
			cate.setIsFree(cursor.getInt(cursor.getColumnIndex("isFree")));			
			result.add(cate);
		}
		cursor.close();
		return result;
	}
	private static int insert(Category cate) {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		ContentValues values = new ContentValues();
		// A positive id is kept so the row gets that id; otherwise the column is left out and the
		// database assigns one, which is written back into cate.
		if (cate.getId() > 0) {
			values.put("id", cate.getId());
		}
		values.put("name", cate.getName());
		values.put("desc", cate.getDesc());
		values.put("type", cate.getType());
		values.put("parentId", cate.getParentId());
		values.put("version", cate.getVersion());
		values.put("count", cate.getCount());
		values.put("isFree", cate.getIsFree());
		long id = db.insert(tableName, null, values);
		cate.setId((int) id);
		return (int) id;
	}

	/**
	 * Each element is cast to Category, so any other type throws ClassCastException; the inserted
	 * objects get their ids set in place.
	 */
	public static void insertAll(List cateList) {
		for (int i = 0; i < cateList.size(); i++) {
			insert((Category) cateList.get(i));
		}
	}

}
