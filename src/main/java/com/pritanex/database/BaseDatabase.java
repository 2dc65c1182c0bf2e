/*
 * Base class for an SQLite file shipped in assets. The constructor builds the path, copies the
 * asset into the app's files directory if it is absent, opens it with xUtils DbUtils and checks
 * its stored version. Subclasses set context, databaseName and version by overriding initPath,
 * which the constructor calls first. These values must go into the base fields, because a
 * subclass's own field initializers run only after this constructor returns.
 */
package com.pritanex.database;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;

import com.pritanex.utils.TourLog;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BaseDatabase
{
	protected DbUtils database;
	protected String databasePath;
	protected String databaseName = "";
	protected String version = "";
	protected Context context;

	public BaseDatabase()
	{
		initPath();
		copyAssetDatabase();
		openDatabase();
		checkVersion();
	}

	DbUtils.DbUpgradeListener upgradeListener = new DbUtils.DbUpgradeListener()
	{

		@Override
		public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion)
		{
			TourLog.logDebug("DbUpgradeListener");
		}
	};

	// 版本不一致时删除数据库并从 assets 重新复制
	private void checkVersion()
	{
		// A missing table or row gives null, which never equals version, so the file is replaced;
		// a stored DB_CITY_3 against an expected DB_CITY_4 also triggers a fresh copy.
		String ver = queryString("select value from TableMain where keyID = 'version'");
		TourLog.logDebug("数据库版本:" + ver + "    " + version);
		if (!version.equals(ver))
		{
			try
			{
				database.dropDb();
			} catch (DbException e)
			{
				e.printStackTrace();
			}
			database.close();
			String sFilePath = databasePath + databaseName;
			File file = new File(sFilePath);
			if (file.exists())
			{
				// The file must be gone first, because copyAssetDatabase copies only when no file
				// exists.
				file.delete();
			}

			copyAssetDatabase();
			openDatabase();
		}
	}

	protected void initPath()
	{
		databasePath = context.getFilesDir().getPath() + "/database/";
	}

	protected int queryInt(String sql)
	{
		// Returns 0 both when no row matches and when the query throws.
		int i = 0;
		try
		{
			Cursor cursor = database.execQuery(sql);
			if (cursor.moveToFirst())
			{
				i = cursor.getInt(0);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return i;
	}

	protected String queryString(String sql)
	{
		// Returns null when no row matches or the query throws.
		String str = null;
		try
		{
			Cursor cursor = database.execQuery(sql);
			if (cursor.moveToFirst())
			{
				str = cursor.getString(0);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return str;
	}

	protected void copyAssetDatabase()
	{
		String sFilePath = databasePath + databaseName;
		File file = new File(sFilePath);
		if (!file.exists())
		{
			// mkdir creates only the last directory level; getFilesDir() has already created the
			// files directory above it.
			new File(databasePath).mkdir();
	        AssetManager am = context.getAssets();      
	        InputStream myInput = null;
			try
			{
				myInput = am.open(databaseName);
			} catch (IOException e)
			{
				e.printStackTrace();
				return;
			}

			OutputStream myOutput = null;
			try
			{
				myOutput = new FileOutputStream(sFilePath);
			} catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}

			byte[] buffer = new byte[2048];
	        int length;
	        try
			{
				while ((length = myInput.read(buffer)) > 0) {
				    myOutput.write(buffer, 0, length);
				}
				myOutput.flush();
			} catch (IOException e)
			{
				e.printStackTrace();
			}

	        try
			{
				myOutput.close();
			} catch (IOException e)
			{
			}
	        try
			{
				myInput.close();
			} catch (IOException e)
			{
			}
		}
	}

	protected void openDatabase()
	{
		// DbUtils always gets version 1 and the listener only logs, so content changes rely on
		// checkVersion replacing the file.
		database = DbUtils.create(context, databasePath, databaseName, 1, upgradeListener);
	}
}
