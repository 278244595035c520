package com.dalrenex.cloudconn;

/**
 * A file list entry: its key (name or path), whether it is a folder, its size and its last
 * modified time as "yyyy-MM-dd HH:mm:ss".
 */
public class FileNode {
	private final String key;
	private final boolean isFolder;
	private final long size;
	private final String lastModified;

	public FileNode(String key, boolean isFolder, long size, String lastModified) {
		this.key = key;
		this.isFolder = isFolder;
		this.size = size;
		this.lastModified = lastModified;
	}

	public String getKey() {
		return key;
	}

	public boolean isIsFolder() {
		return isFolder;
	}

	public long getSize() {
		return size;
	}

	public String getLastModified() {
		return lastModified;
	}
}
