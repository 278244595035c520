/*
 * Checks GladSettings against real files under Robolectric. Each test starts from a fresh process
 * and creates MainActivity first so the settings code can reach the app. The tests cover key/value
 * storage in the default and a named database, moving a database left under the old config root,
 * and wiping config, cache and offline data. They also cover the folder move and file copy
 * helpers.
 */
package com.dalrenex.cloudconn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GladSettingsTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		AppTestSupport.freshProcess();
		// create sets MainActivity.mThisActivity, through which GladSettings reaches the app.
		Robolectric.buildActivity(MainActivity.class).create();
	}

	@Test
	public void storesSettingsInSettingsDbAndInANamedTable() {
		// The same sequence runs against settings.db, opened by the no-argument constructor, and
		// accounts.db, opened by the named one.
		for (String table : new String[]{null, "accounts"}) {
			GladSettings settings = table == null ? new GladSettings() : new GladSettings(table);
			// SetSettings succeeds both for a new name and for an existing one, replacing the
			// value. UpdateSettings fails on an absent name.
			assertTrue(settings.SetSettings("Theme", "dark"));
			assertTrue(settings.SetSettings("Theme", "light"));
			assertEquals("light", settings.GetSetting("Theme"));
			assertFalse(settings.UpdateSettings("Absent", "x"));
			assertNull(settings.GetSetting("Absent"));
			assertTrue(settings.AddSettings("Token", "a"));
			assertTrue(settings.UpdateSettings("Token", "b"));
			// The expected list fixes Theme before Token.
			assertEquals(Arrays.asList("Theme", "Token"), settings.GetSettingNames());
			assertTrue(settings.DelSettings("Token"));
			assertFalse(settings.DelSettings("Token"));
			assertNull(settings.GetSetting("Token"));
			settings.Close();
			// After Close the database file must exist in the config root, named after the table,
			// or settings by default.
			assertTrue(new File(GladSettings.GetConfigRoot(), (table == null ? "settings" : table) + ".db").exists());
		}
		// Each database kept its own Theme: deleting it from settings.db leaves the copy in
		// accounts.db, so the two files are independent.
		GladSettings settings = new GladSettings();
		assertEquals("light", settings.GetSetting("Theme"));
		assertTrue(settings.DelSettings("Theme"));
		settings.Close();
		settings = new GladSettings("accounts");
		assertEquals("light", settings.GetSetting("Theme"));
		settings.Close();
	}

	@Test
	public void movesTheDatabaseLeftUnderTheOldConfigRoot() {
		// The two roots must differ and the new one must not exist yet, so the only settings.db is
		// the hand-made one at the old root.
		String oldRoot = GladSettings.GetOldConfigRoot();
		assertNotEquals(oldRoot, GladSettings.GetConfigRoot());
		assertFalse(new File(GladSettings.GetConfigRoot()).exists());
		new File(oldRoot).mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(oldRoot + "/settings.db", null);
		// A GSettings table with Name and Value columns is the layout GladSettings must read after
		// the move.
		db.execSQL("CREATE TABLE GSettings(Name TEXT, Value TEXT)");
		db.execSQL("INSERT INTO GSettings VALUES ('UserGuid', 'user-1')");
		db.close();

		// Opening settings moves the old database into the new root. Afterwards the old file is
		// gone and its UserGuid reads back.
		GladSettings settings = new GladSettings();
		assertEquals("user-1", settings.GetSetting("UserGuid"));
		settings.Close();
		assertFalse(new File(oldRoot, "settings.db").exists());
		assertTrue(new File(GladSettings.GetConfigRoot(), "settings.db").exists());
	}

	@Test
	public void wipeDeviceRemovesConfigCacheAndOfflineData() throws Exception {
		GladSettings settings = new GladSettings();
		settings.SetSettings("UserGuid", "user-1");
		settings.Close();
		// One file goes in each area: a cache thumbnail, and an offline tree with a subfolder,
		// whose location the offline store takes from storage.offline.
		Files.write(new File(GladSettings.GetCacheRoot(), "thumb.png").toPath(), new byte[]{1});
		File offline = temp.newFolder("offline");
		new File(offline, "docs").mkdir();
		Files.write(new File(offline, "docs/report.txt").toPath(), new byte[]{2});
		System.setProperty("storage.offline", offline.getPath());

		// WipeDevice must remove the config root, the cache root and the offline folder entirely.
		assertTrue(GladSettings.WipeDevice());
		assertFalse(new File(GladSettings.GetConfigRoot()).exists());
		assertFalse(new File(GladSettings.GetCacheRoot()).exists());
		assertFalse(offline.exists());

		// Settings must work again after the wipe, with a new value readable.
		settings = new GladSettings();
		assertTrue(settings.SetSettings("UserGuid", "user-2"));
		assertEquals("user-2", settings.GetSetting("UserGuid"));
		settings.Close();
	}

	@Test
	public void movesFoldersAndCopiesFiles() throws Exception {
		File from = temp.newFolder("from");
		new File(from, "sub").mkdir();
		Files.write(new File(from, "a.txt").toPath(), "alpha".getBytes());
		Files.write(new File(from, "sub/b.txt").toPath(), "beta".getBytes());
		File to = new File(temp.getRoot(), "to");

		// MoveFolder copies nested files into a target that does not yet exist and then removes
		// the source.
		assertTrue(GladSettings.MoveFolder(from.getPath(), to.getPath()));
		assertArrayEquals("alpha".getBytes(), Files.readAllBytes(new File(to, "a.txt").toPath()));
		assertArrayEquals("beta".getBytes(), Files.readAllBytes(new File(to, "sub/b.txt").toPath()));
		assertFalse(from.exists());

		File copy = new File(temp.getRoot(), "copy.txt");
		assertTrue(GladSettings.copy(new File(to, "a.txt"), copy));
		assertArrayEquals("alpha".getBytes(), Files.readAllBytes(copy.toPath()));
		// copy returns false when the source file is missing.
		assertFalse(GladSettings.copy(new File(temp.getRoot(), "absent.txt"), copy));
	}
}
