/*
 * Keeps named settings in app_config and serves reads from a static list that getValue loads on
 * first use. save picks an update by id, an update of the value by name, or an insert. Inserts,
 * and updates that change rows, reload the list so later reads see the new values. Names are
 * compared exactly and the first matching row wins.
 */
package com.brabelio.lib.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import com.brabelio.lib.bean.Config;
import com.brabelio.lib.util.DatabaseManager;
import com.brabelio.lib.util.LogUtils;

import java.util.LinkedList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class ConfigDao {
	/**
	 * Null until getValue or a write loads it; inserts and updates that change rows replace it
	 * with a fresh copy of the whole table.
	 */
	private static List<Config> cache;
	private static String tag = "ConfigDao";
	private static String tableName = "app_config";

	private static ConfigDao instance;

	private static ConfigDao getInstance() {
		if (instance == null)
			instance = new ConfigDao();
		return instance;
	}

	/**
	 * Linear scan of the cache; returns null both for an unknown name and for a row whose value is
	 * null.
	 */
	public static String getValue(String configName) {
		if (cache == null) {
			getInstance();
			cache = loadAll();
		}
		for (Config config : cache) {
			if (config != null && config.getConfig_name() != null && config.getConfig_name().equals(configName)) {
				return config.getConfig_value();
			}
		}
		return null;
	}

	/**
	 * Because getValue folds a missing name and a null value together, either case yields
	 * defaultValue.
	 */
	public static String getValueOrDefault(String configName, String defaultValue) {
		String value = getValue(configName);
		if (value != null)
			return value;
		return defaultValue;
	}

	/**
	 * Reloads a loaded cache, so later getValue calls find the other settings.
	 */
	public static void deleteByName(String config_name) {
		String sql = "DELETE FROM " + tableName + " where config_name=?;";
		// String.valueOf turns a null name into the text "null", so the delete then matches that
		// literal name.
		DatabaseManager.getInstance().getDatabase().execSQL(sql, new Object[] { String.valueOf(config_name) });
		if (cache != null) {
			cache = loadAll();
		}
	}

	/**
	 * On SQLException the rows read so far are returned, possibly none, instead of failing the
	 * caller.
	 */
	private static List loadAll() {
		List result = new LinkedList();
		Cursor cursor = null;
		try {
			cursor = DatabaseManager.getInstance().getDatabase().rawQuery("select * from " + tableName + " ", null);
			while (cursor.moveToNext()) {
				Config config = new Config();
				config.setId(cursor.getInt(cursor.getColumnIndex("config_id")));
				config.setConfig_name(cursor.getString(cursor.getColumnIndex("config_name")));
				config.setConfig_value(cursor.getString(cursor.getColumnIndex("config_value")));
				config.setConfig_default_value(cursor.getString(cursor.getColumnIndex("config_default_value")));
				config.setConfig_type(cursor.getInt(cursor.getColumnIndex("config_type")));
				result.add(config);
			}
			cursor.close();
		} catch (SQLException e) {
			Log.e(tag, "getCount method fail");
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Each element is cast to Config; every save that changes a row reloads the full cache, so n
	 * changes mean up to n reloads.
	 */
	public static void saveAll(List configList) {
		for (Config config : (List<Config>) configList) {
			LogUtils.log("更新参数:" + config.getConfig_name()+" / "+config.getConfig_value());
			save(config);
		}
	}

	public static int save(Config config) {
		// A nonzero id updates that row; otherwise the name is looked up, e.g. saving "sound"
		// twice inserts the first time and updates the value by name the second. Only the insert
		// path writes config_type.
		if (config.getId() != 0) {// 更新
			return updateById(config);
		} else {
			String sql = "select * from " + tableName + " where config_name=?";
			Cursor cursor = DatabaseManager.getInstance().getDatabase().rawQuery(sql, new String[] { String.valueOf(config.getConfig_name()) });
			int count = cursor.getCount();
			cursor.close();
			if (count > 0) {
				return updateByName(config.getConfig_name(), config.getConfig_value());
			} else {
				return insert(config);
			}
		}

	}

	/**
	 * 根据参数名更新参数值
	 */
	private static int updateByName(String config_name, String config_value) {
		LogUtils.log("updateConfigByName" + config_name + "  |  " + config_value);
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		ContentValues values = new ContentValues();
		values.put("config_value", config_value);
		String whereClause = "config_name=?";
		String[] whereArgs = new String[] { config_name };
		// Updates the value of every row with that name; the cache is reloaded only when at least
		// one row changed.
		int rows = db.update(tableName, values, whereClause, whereArgs);
		if (rows != 0) {
			cache = loadAll();
		}
		return rows;
	}

	private static int updateById(Config config) {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		ContentValues values = new ContentValues();
		values.put("config_name", config.getConfig_name());
		values.put("config_value", config.getConfig_value());
		String whereClause = "config_id=?";
		String[] whereArgs = new String[] { String.valueOf(config.getId()) };
		// Rewrites name and value only; returns the id on success and 0 when no row has it.
		int rows = db.update(tableName, values, whereClause, whereArgs);
		if (rows != 0) {
			cache = loadAll();
			return config.getId();
		}
		return 0;
	}

	private static int insert(Config config) {
		LogUtils.log("updateConfigByName" + config.getConfig_name() + "  |  " + config.getConfig_value());
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		ContentValues values = new ContentValues();
		values.put("config_name", config.getConfig_name());
		values.put("config_value", config.getConfig_value());
		values.put("config_type", config.getConfig_type());
		// config_default_value is not written here; the returned rowid is copied into the Config
		// and the cache is always reloaded.
		long id = db.insert(tableName, null, values);
		config.setId((int) id);
		cache = loadAll();
		return (int) id;
	}

	/**
	 * Builds a Config from just name and value and lets save choose the branch from its id.
	 */
	public static int saveValue(String config_name, String config_value) {
		Config config = new Config();
		config.setConfig_name(config_name);
		config.setConfig_value(config_value);
		return save(config);
	}
}
