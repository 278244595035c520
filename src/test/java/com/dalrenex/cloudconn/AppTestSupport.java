package com.dalrenex.cloudconn;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

/**
 * Gives each test what a newly started app on a phone sees: external storage mounted, and none of
 * GladSettings' process-wide caches left by an earlier test.
 */
class AppTestSupport {
	static void freshProcess() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GladSettings.mTableCreated.clear();
		for (String name : new String[]{"m_ConfigRoot", "m_CacheRoot"}) {
			Field field = GladSettings.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		MainActivity.sortMode = null;
	}
}
