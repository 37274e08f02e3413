/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase. The served SQLCipher ships native
 * libraries built for Android devices that do not load on this JVM, so every call is handed to
 * android.database.sqlite.SQLiteDatabase (real SQLite under Robolectric). It does not encrypt: the
 * password is accepted and ignored.
 */
package net.sqlcipher.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.File;

public class SQLiteDatabase {
	private final android.database.sqlite.SQLiteDatabase db;

	private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
		this.db = db;
	}

	public static SQLiteDatabase openOrCreateDatabase(File file, String password) {
		return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null));
	}

	public Cursor rawQuery(String sql, String[] selectionArgs) {
		return db.rawQuery(sql, selectionArgs);
	}

	public long insert(String table, String nullColumnHack, ContentValues values) {
		return db.insert(table, nullColumnHack, values);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return db.update(table, values, whereClause, whereArgs);
	}

	public void execSQL(String sql) {
		db.execSQL(sql);
	}

	public void execSQL(String sql, Object[] bindArgs) {
		db.execSQL(sql, bindArgs);
	}
}
