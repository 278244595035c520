/*
 * Keeps string name/value pairs in a SQLite table named GSettings, with one database file per
 * store name under a config root taken from the app's external files directory. Each constructor
 * first moves a same-named database file from the legacy root (the shared storage root) into the
 * new location. It then calls Initialize, which opens the file and creates the table and Name
 * index if the shared creation record lacks the store name. The set, get, delete and list methods
 * all work through that one open handle. Static helpers resolve the storage roots, copy or move
 * folders, and wipe both roots.
 */
package com.dalrenex.cloudconn;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.dalrenex.client.OfflineManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GladSettings {
	public static String TENANT_THEME = "TenantTheme";
	public static String USER_THEME = "UserTheme";

	public static String SSO_LINK = "SsoLink";

	public static final String PRODUCT_NAME = "ProductName";

	/**
	 * Open handle set by Initialize; it stays null when opening fails, and every accessor plus
	 * Close checks it first, returning false, null or nothing.
	 */
	SQLiteDatabase mDB = null;
	/**
	 * Full path of this store's database file: config root, then the store name, then ".db".
	 */
	String mDBName = null;

	/**
	 * Shared by all instances: names whose table setup already ran in this process, so the CREATE
	 * statements run once per name until WipeDevice deletes the files. Touch it only under its own
	 * lock.
	 */
	static Map<String, Boolean> mTableCreated = new HashMap<String, Boolean>();

	public GladSettings() {
		// The no-argument store uses the file settings.db and registers "settings" as its creation
		// key.
		mDBName = GladSettings.GetConfigRoot() + "/settings.db";
		String oldDB = GladSettings.GetOldConfigRoot() + "/settings.db";

		// If a file from the legacy root exists, it is copied to the new path through its document
		// Uri and then deleted, so the open below finds the moved data.
		DocumentFile df = DocumentFile.fromFile(new File(oldDB));
		if (df.exists()) {
			File newDB = new File(mDBName);
			FileUtils.copyFile(MainActivity.mThisActivity, df.getUri(), newDB);
			df.delete();
		}
		Log.i("DBName", "Settings:" + mDBName);
		Initialize("settings");
	}

	public GladSettings(String tableName) {
		// The store name picks only the file and the creation key; the table inside every file is
		// still GSettings.
		mDBName = GladSettings.GetConfigRoot() + "/" + tableName + ".db";
		String oldDB = GladSettings.GetOldConfigRoot() + "/" + tableName + ".db";

		DocumentFile df = DocumentFile.fromFile(new File(oldDB));
		if (df.exists()) {
			File newDB = new File(mDBName);
			FileUtils.copyFile(MainActivity.mThisActivity, df.getUri(), newDB);
			df.delete();
		}

		Initialize(tableName);
	}

	/**
	 * Streams src into dst in 1 KB chunks and closes both streams through try-with-resources; any
	 * exception, such as a missing source, is logged and gives false.
	 */
	static public boolean copy(File src, File dst) {
		try (InputStream in = new FileInputStream(src);
			 OutputStream out = new FileOutputStream(dst)) {
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			return true;
		} catch (Exception ex) {
			Log.e("GladProvider", "GladSettings, copy: " + ex.getMessage());
			return false;
		}
	}

	/**
	 * Recursive move: the destination is created and subfolders are handled depth first. A file's
	 * source is deleted only when its copy returned true, and then the source folder is deleted,
	 * which File.delete only does when the folder is empty. Returns true whatever happened.
	 */
	public static boolean MoveFolder(String fromFile, String toFile) {
		File toPath = new File(toFile);
		File fromPath = new File(fromFile);
		if (!toPath.exists())
			toPath.mkdirs();
		String[] fileList = fromPath.list();
		for (int i = 0; i < fileList.length; i++) {
			File f = new File(fromFile, fileList[i]);
			String fromChild = fromFile + "/" + fileList[i];
			String toChild = toFile + "/" + fileList[i];

			if (f.isDirectory()) {
				MoveFolder(fromChild, toChild);
			} else {
				File source = new File(fromChild);
				if (copy(source, new File(toChild)))
					source.delete();
			}
		}
		fromPath.delete();
		return true;
	}

	public static File getExternalStorage() {
		File storageRoot;
		storageRoot = MainActivity.mThisActivity.getApplicationContext().getExternalFilesDir(null);

		// Walk up out of the app-specific "/Android/..." directory tree
		do {
			storageRoot = storageRoot.getParentFile();
		} while (storageRoot.getAbsolutePath().contains("/Android"));
		return storageRoot;
	}

	private static String m_ConfigRoot = null;
	private static String m_CacheRoot = null;

	/**
	 * Legacy root: the shared storage root plus configStore. Unlike the two roots below, it is
	 * worked out again on every call.
	 */
	static public String GetOldConfigRoot() {
		return getExtStorage(getExternalStorage()) + MainActivity.configStore;
	}

	/**
	 * Cached after the first call, so later changes in storage state do not move it, and
	 * WipeDevice keeps using the same path.
	 */
	static public String GetConfigRoot() {
		if (m_ConfigRoot != null)
			return m_ConfigRoot;
		m_ConfigRoot = getExtStorage(MainActivity.mThisActivity.getExternalFilesDir(null)) + MainActivity.configStore;
		return m_ConfigRoot;
	}

	/**
	 * Returns the given directory with "/" appended if the storage state contains "mounted" (which
	 * also matches "mounted_ro") or no activity is set. Otherwise it returns the app cache
	 * directory. It creates that directory if it is missing.
	 */
	private static String getExtStorage(File file) {
		String state = Environment.getExternalStorageState();
		boolean externalStorageAvailable = false;

		if (state != null && state.contains(Environment.MEDIA_MOUNTED)) {
			externalStorageAvailable = true;
		}

		String returnStr = String.valueOf((externalStorageAvailable || MainActivity.mThisActivity == null)
				? file : MainActivity.mThisActivity.getCacheDir());

		returnStr += "/";
		File f = new File(returnStr);
		if (!f.exists())
			f.mkdirs();
		return returnStr;
	}

	/**
	 * Same base as the config root but without configStore, so when both are first computed under
	 * the same storage state, the config root is this path with configStore appended.
	 */
	static public String GetCacheRoot() {
		if (m_CacheRoot != null)
			return m_CacheRoot;
		m_CacheRoot = getExtStorage(MainActivity.mThisActivity.getExternalFilesDir(null));
		return m_CacheRoot;
	}

	void Initialize(String tableName) {
		try {
			// Creates the parent folder of the database file so that openOrCreateDatabase has a
			// directory to create the file in.
			int lastSlash = mDBName.lastIndexOf('/');
			if (lastSlash != -1) {
				String dir = mDBName.substring(0, lastSlash);
				new File(dir).mkdirs();
			}
		} catch (Exception ex) {
			Log.e("GladProvider", "GladSettings, Initialize 1: " + ex.getMessage());
		}
		Log.i("DBName", "Settings-1:" + mDBName);
		try {
			// Below Android 11, asks for WRITE_EXTERNAL_STORAGE with request code 110 when it is
			// not granted and no rationale is due. The request does not block, so the open
			// proceeds right away.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
				if (ContextCompat.checkSelfPermission(MainActivity.mThisActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

					if (!ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.mThisActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						ActivityCompat.requestPermissions(MainActivity.mThisActivity,
								new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
					}
				}
			}
			mDB = SQLiteDatabase.openOrCreateDatabase(mDBName, null);
			if (mDB == null)
				return;

			// The lock makes the check-and-put atomic, so two instances for one name cannot both
			// run the CREATE statements; IF NOT EXISTS keeps a rerun on an existing file harmless.
			synchronized (GladSettings.mTableCreated) {
				if (!GladSettings.mTableCreated.containsKey(tableName)) {
					GladSettings.mTableCreated.put(tableName, true);
					// Name is indexed but not unique, so AddSettings can store duplicates;
					// SetSettings avoids this by updating first.
					mDB.execSQL("CREATE TABLE IF NOT EXISTS GSettings(" + "Name TEXT, " + "  Value TEXT" + ")");
					mDB.execSQL("CREATE INDEX IF NOT EXISTS Inde2 ON GSettings(Name)");
					Log.d("settings_db", "Created GSettings " + tableName);
				}
			}
		} catch (Exception ex) {
			Log.e("GladProvider", "GladSettings, Initialize 2: " + ex.getMessage());
		}
	}

	public void Close() {
		if (mDB != null)
			mDB.close();
	}

	public boolean AddSettings(String name, String value) {
		try {
			if (mDB == null)
				return false;
			ContentValues values = new ContentValues();
			values.put("Name", name);
			values.put("Value", value);

			// SQLiteDatabase.insert returns -1 when the row could not be written.
			long addedItem = mDB.insert("GSettings", null, values);
			if (-1 != addedItem)
				return true;
			else
				return false;
		} catch (Exception ex) {
			Log.e("GladProvider", "GladSettings, AddSettings: " + ex.getMessage());
			return false;
		}
	}

	public boolean UpdateSettings(String name, String value) {
		try {
			if (mDB == null)
				return false;
			ContentValues values = new ContentValues();
			values.put("Value", value);

			// Changes every row with this name and returns how many changed; 0 means the name is
			// absent.
			int updatedCount = mDB.update("GSettings", values,
					"Name = ?",
					new String[]{name});

			if (updatedCount != 0)
				return true;
			else
				return false;
		} catch (Exception ex) {
			Log.e("GladProvider", "GladSettings, UpdateSettings: " + ex.getMessage());
			return false;
		}
	}

	/**
	 * Update-then-insert: a first SetSettings("UserTheme","dark") updates 0 rows and then inserts,
	 * and a second call updates that same row.
	 */
	public boolean SetSettings(String name, String value) {
		if (UpdateSettings(name, value))
			return true;
		return AddSettings(name, value);
	}

	public boolean DelSettings(String name) {
		try {
			if (mDB == null)
				return false;

			// Removes all rows with the name; false when none matched or the database is missing.
			int deletedCount = mDB.delete("GSettings", "Name = ?", new String[]{name});
			if (deletedCount != 0)
				return true;
			else
				return false;
		} catch (Exception ex) {
			Log.e("GladProvider", "GladSettings, DelSettings: " + ex.getMessage());
			return false;
		}
	}

	public String GetSetting(String name) {
		try {
			if (mDB == null)
				return null;
			Cursor cursor = mDB.rawQuery("SELECT * FROM GSettings WHERE Name = ?",
					new String[]{name});
			// Returns the Value of the first matching row only; later duplicates are ignored, and
			// no match gives null.
			while (cursor.moveToNext()) {
				String value = cursor.getString(cursor.getColumnIndex("Value"));
				cursor.close();
				return value;
			}

			if (cursor != null)
				cursor.close();

			return null;
		} catch (Exception ex) {
			Log.e("GladProvider", "GladSettings, GetSettings: " + ex.getMessage());
			return null;
		}
	}

	/**
	 * Lists the Name of every row, duplicates included. A query error logs and returns the list
	 * built so far, while a missing database gives null rather than an empty list.
	 */
	public ArrayList<String> GetSettingNames() {
		ArrayList<String> list = new ArrayList<String>();
		Cursor cursor = null;
		try {
			if (mDB == null)
				return null;
			cursor = mDB.rawQuery("SELECT * FROM GSettings", null);
			while (cursor.moveToNext()) {
				list.add(cursor.getString(cursor.getColumnIndex("Name")));
			}

			if (cursor != null)
				cursor.close();
		} catch (Exception ex) {
			Log.e("GladProvider", "GladSettings, GetSettingsName: " + ex.getMessage());
		}
		return list;
	}

	/**
	 * Depth-first delete: each file or folder that cannot be removed now is marked with
	 * deleteOnExit instead. Always returns true.
	 */
	static boolean RecurDelFolder(String path) {
		File folder = new File(path);
		String[] fileList = folder.list();
		if (fileList != null && fileList.length != 0) {
			for (int i = 0; i < fileList.length; i++) {
				File f = new File(folder, fileList[i]);
				if (f.isDirectory()) {
					RecurDelFolder(f.getPath());
				} else {
					if (!f.delete())
						f.deleteOnExit();
				}
			}
		}
		if (!folder.delete())
			folder.deleteOnExit();
		return true;
	}

	/**
	 * Deletes the config root, then the cache root, and clears the creation record so the next
	 * GladSettings recreates GSettings in a fresh file. Handles held by existing instances are not
	 * closed here. It then calls OfflineManager.clearEverything and returns true even after an
	 * exception.
	 */
	public static boolean WipeDevice() {
		try {
			String configRoot = GladSettings.GetConfigRoot();
			String cacheRoot = GladSettings.GetCacheRoot();

			RecurDelFolder(configRoot);
			RecurDelFolder(cacheRoot);
			synchronized (GladSettings.mTableCreated) {
				GladSettings.mTableCreated.clear();
			}

			OfflineManager.clearEverything();

		} catch (Exception ex) {
			Log.e("GladProvider", "GladSettings, WipeDevice: " + ex.getMessage());
		}

		return true;
	}
}
