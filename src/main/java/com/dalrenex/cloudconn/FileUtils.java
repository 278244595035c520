package com.dalrenex.cloudconn;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	/**
	 * Copies what the uri holds into file, making its folder when absent; errors are only logged.
	 */
	public static void copyFile(Context context, Uri uri, File file) {
		File folder = file.getParentFile();
		if (folder != null && !folder.exists())
			folder.mkdirs();
		try (InputStream in = context.getContentResolver().openInputStream(uri);
			 OutputStream out = new FileOutputStream(file)) {
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} catch (Exception ex) {
			Log.e("GladProvider", "FileUtils, copyFile: " + ex.getMessage());
		}
	}
}
