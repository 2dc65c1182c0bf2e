// Stand-in for the xUtils library (com.lidroid.xutils): an SQLite database file opened over
// android.database.sqlite. create() opens (or creates) dbDir/dbName; when the file holds
// another version than dbVersion (and not 0, a file nobody has versioned yet) the upgrade
// listener hears of it, then the file is marked with dbVersion.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {

	public interface DbUpgradeListener {
		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}

	private final SQLiteDatabase database;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	public static DbUtils create(Context context, String dbDir, String dbName, int dbVersion,
			DbUpgradeListener dbUpgradeListener) {
		File dir = new File(dbDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(new File(dir, dbName), null);
		DbUtils dbUtils = new DbUtils(database);

		int oldVersion = database.getVersion();
		if (oldVersion != dbVersion) {
			if (oldVersion != 0 && dbUpgradeListener != null) {
				dbUpgradeListener.onUpgrade(dbUtils, oldVersion, dbVersion);
			}
			database.setVersion(dbVersion);
		}
		return dbUtils;
	}

	public Cursor execQuery(String sql) throws DbException {
		try {
			return database.rawQuery(sql, null);
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	public void execNonQuery(String sql) throws DbException {
		try {
			database.execSQL(sql);
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	// 删除库中所有的表
	public void dropDb() throws DbException {
		try {
			List<String> tables = new ArrayList<String>();
			Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
					+ " AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
			try {
				while (cursor.moveToNext()) {
					tables.add(cursor.getString(0));
				}
			} finally {
				cursor.close();
			}
			for (String table : tables) {
				database.execSQL("DROP TABLE IF EXISTS \"" + table.replace("\"", "\"\"") + "\"");
			}
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	public void close() {
		database.close();
	}
}
