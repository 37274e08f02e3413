/*
 * Opens the app's SQLCipher database once per init and creates its tables. Every statement uses
 * CREATE TABLE IF NOT EXISTS, so later runs keep existing tables and rows, but column changes here
 * never reach a table that already exists. getInstance returns null until AppContext.onCreate has
 * called init.
 */
package com.brabelio.lib.util;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Opens the app's database and creates the tables that the DAOs and ListPreloader use.
 */
public class DatabaseManager {
	private static final String DB_NAME = "app.db";
	private static DatabaseManager instance;
	private final SQLiteDatabase database;

	private DatabaseManager(Context context) {
		database = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DB_NAME), context.getPackageName());
		// "desc" and "right" are SQL keywords, so those column names are quoted.
		database.execSQL("CREATE TABLE IF NOT EXISTS app_category (id INTEGER PRIMARY KEY, name TEXT, "
				+ "\"desc\" TEXT, type INTEGER, parentId INTEGER, version INTEGER, count INTEGER, isFree INTEGER)");
		// AUTOINCREMENT keeps channel ids from being reused after rows are deleted.
		database.execSQL("CREATE TABLE IF NOT EXISTS app_channel (id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "name TEXT, orderId INTEGER, selected INTEGER, parentId INTEGER)");
		database.execSQL("CREATE TABLE IF NOT EXISTS app_config (config_id INTEGER PRIMARY KEY, config_name TEXT, "
				+ "config_value TEXT, config_default_value TEXT, config_type INTEGER)");
		database.execSQL("CREATE TABLE IF NOT EXISTS app_practice (id INTEGER PRIMARY KEY, question_id INTEGER, "
				+ "practice_type INTEGER, my_answer TEXT, \"right\" INTEGER, time INTEGER)");
		database.execSQL("CREATE TABLE IF NOT EXISTS app_qtype (id INTEGER PRIMARY KEY, name TEXT, "
				+ "\"desc\" TEXT, count INTEGER)");
		// ListPreloader keys rows by question id and stores each question as its JSON text.
		database.execSQL("CREATE TABLE IF NOT EXISTS app_question (id INTEGER PRIMARY KEY, content TEXT)");
	}

	public static synchronized void init(Context context) {
		// The database directory may not exist yet on first run, and opening a file path needs it.
		context.getDatabasePath(DB_NAME).getParentFile().mkdirs();
		instance = new DatabaseManager(context);
	}

	public static DatabaseManager getInstance() {
		return instance;
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}
}
