/*
 * Puts folders before files and orders folders by key, ignoring case. Files go in alphabetical
 * order, ignoring case, of the extension that MimeTypeMap reads from a file URI built on the key.
 * Files with equal extensions are ordered by key.
 */
package com.dalrenex.cloudconn.comparators;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.dalrenex.cloudconn.FileNode;

import java.io.File;
import java.util.Comparator;

public class FileNodeExtDescComparator implements Comparator<FileNode>
{
    private static final String TAG = "FileNodeExtDescComparator";

    public int compare(FileNode o1, FileNode o2)
    {
        if (o1.isIsFolder() && !o2.isIsFolder()) {
            return -1;
        }
        if (o2.isIsFolder() && !o1.isIsFolder()) {
            return 1;
        }
        if (o1.isIsFolder() && o2.isIsFolder()) {
            return o1.getKey().compareToIgnoreCase(o2.getKey());
        }

        String ext1 = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(o1.getKey())).toString());
        String ext2 = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(o2.getKey())).toString());
        int result = ext1.compareToIgnoreCase(ext2);
        if (result == 0) {
            return o1.getKey().compareToIgnoreCase(o2.getKey()); // compare by file name
        }
        // For example, "pdf" sorts ahead of "txt" because compareToIgnoreCase returns a negative
        // value.
        return result;
    }
}
