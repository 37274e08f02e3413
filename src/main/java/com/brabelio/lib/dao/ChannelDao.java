/*
 * Stores channel items in app_channel, each with a parent, a list position (orderId) and a
 * selected flag of 1 or 0. Reads build ChannelItem lists filtered by parent or by flag, always
 * sorted by orderId. saveSelected and saveUnselected number a list's items by position and insert
 * them. deleteAll empties the table and resets its autoincrement counter, and updateSelected
 * rewrites a single row by id. Since the save methods only insert, they never change rows already
 * stored.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.brabelio.lib.bean.ChannelItem;
import com.brabelio.lib.util.DatabaseManager;
import com.brabelio.lib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class ChannelDao {
	
	private static String tag = "ChannelDao";
	private static String tableName = "app_channel";

	/**
	 * COUNT(*) yields one row, so result holds the table's row count.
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

	/**
	 * Returns every channel under the parent regardless of the selected flag, in orderId order;
	 * the list is empty when none match.
	 */
	public static List findByParent(int parentId) {
		List result = new ArrayList();
		String sql = "select * from " + tableName + " where parentId="+parentId + " order by orderId asc";
		LogUtils.log(tag+sql);
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		ChannelItem channel = null;
		while (cursor.moveToNext()) {
			channel = new ChannelItem();
			channel.setId(cursor.getInt(cursor.getColumnIndex("id")));
			channel.setName(cursor.getString(cursor.getColumnIndex("name")));
			channel.setOrderId(cursor.getInt(cursor.getColumnIndex("orderId")));
			channel.setSelected(cursor.getInt(cursor.getColumnIndex("selected")));
			channel.setParentId(cursor.getInt(cursor.getColumnIndex("parentId")));
			result.add(channel);
		}
		cursor.close();
		return result;
	}

	/**
	 * Spans all parents and keeps only rows whose flag is exactly 1.
	 */
	public static List findSelected() {
		List result = new ArrayList();
		String sql = "select * from " + tableName + " where selected=1 order by orderId asc";
		LogUtils.log(tag+sql);
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		ChannelItem channel = null;
		while (cursor.moveToNext()) {
			channel = new ChannelItem();
			channel.setId(cursor.getInt(cursor.getColumnIndex("id")));
			channel.setName(cursor.getString(cursor.getColumnIndex("name")));
			channel.setOrderId(cursor.getInt(cursor.getColumnIndex("orderId")));
			channel.setSelected(cursor.getInt(cursor.getColumnIndex("selected")));
			channel.setParentId(cursor.getInt(cursor.getColumnIndex("parentId")));
			result.add(channel);
		}
		cursor.close();
		return result;
	}

	/**
	 * A positive id is written as is; otherwise the database assigns one, which is copied back
	 * into the item.
	 */
	private static int insert(ChannelItem channel) {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		ContentValues values = new ContentValues();
		if (channel.getId() > 0) {
			values.put("id", channel.getId());
		}
		values.put("name", channel.getName());
		values.put("orderId", channel.getOrderId());
		values.put("selected", channel.getSelected());
		values.put("parentId", channel.getParentId());
		long id = db.insert(tableName, null, values);
		channel.setId((int) id);
		return (int) id;
	}

	public static void insertAll(List channelList) {
		for (int i = 0; i < channelList.size(); i++) {
			insert((ChannelItem) channelList.get(i));
		}
	}

	public static List findUnselected() {
		List result = new ArrayList();
		String sql = "select * from " + tableName + " where selected=0 order by orderId asc";
		LogUtils.log(tag+sql);
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		ChannelItem channel = null;
		while (cursor.moveToNext()) {
			channel = new ChannelItem();
			channel.setId(cursor.getInt(cursor.getColumnIndex("id")));
			channel.setName(cursor.getString(cursor.getColumnIndex("name")));
			channel.setOrderId(cursor.getInt(cursor.getColumnIndex("orderId")));
			channel.setSelected(cursor.getInt(cursor.getColumnIndex("selected")));
			channel.setParentId(cursor.getInt(cursor.getColumnIndex("parentId")));
			result.add(channel);
		}
		cursor.close();
		return result;
	}

	/**
	 * The flag comes in as a String and is stored as given; name, orderId and parentId are also
	 * overwritten from the item. A row with no matching id is left alone and nothing reports it.
	 */
	public static void updateSelected(ChannelItem channel,String selected) {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		ContentValues values = new ContentValues();
		values.put("selected", selected);
		values.put("id", channel.getId());
		values.put("name", channel.getName());
		values.put("orderId", channel.getOrderId());
		values.put("parentId", channel.getParentId());
		db.update(tableName, values, " id = ?",
				new String[] { String.valueOf(channel.getId()) });
	}

	public static void deleteAll() {
		String sql = "DELETE FROM " + tableName + ";";
		DatabaseManager.getInstance().getDatabase().execSQL(sql);
		// Resetting the sequence makes new autoincrement ids start again from 1 instead of
		// continuing after the deleted rows.
		resetSequence();
	}
    
	private static void resetSequence(){
		// sqlite_sequence only has a row for tables declared with AUTOINCREMENT; without such a
		// row this update changes nothing.
		String sql = "update sqlite_sequence set seq=0 where name='"+tableName+"'";
		DatabaseManager.getInstance().getDatabase().execSQL(sql);		
	}

	public static void saveSelected(List list) {
		for (int i = 0; i < list.size(); i++) {			
			ChannelItem channel = (ChannelItem)list.get(i);
			// The list index becomes orderId, so items [A, B, C] get 0, 1 and 2 and read back in
			// that order; the items themselves are changed and receive their new ids.
			channel.setOrderId(i);
			channel.setSelected(1);
			LogUtils.log(" --> "+channel.getName()+" --> "+i);
			insert(channel);
		}		
	}
	
	public static void saveUnselected(List list) {
		for (int i = 0; i < list.size(); i++) {			
			ChannelItem channel = (ChannelItem)list.get(i);
			// Same numbering as saveSelected but with the flag 0, so unselected positions also
			// start from 0.
			channel.setOrderId(i);			
			channel.setSelected(0);
			LogUtils.log(" --> "+channel.getName()+" --> "+i);
			insert(channel);
		}		
	}

}
