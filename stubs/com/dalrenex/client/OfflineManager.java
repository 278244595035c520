package com.dalrenex.client;

import java.io.File;

/**
 * Stand-in for the client library's offline store, which can't be had here. The offline copies
 * are kept in the folder whose path is the system property storage.offline.
 */
public class OfflineManager {

	/**
	 * Deletes every offline copy and the folder that holds them.
	 */
	public static void clearEverything() {
		String folder = System.getProperty("storage.offline");
		if (folder != null)
			delete(new File(folder));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		file.delete();
	}
}
