/*
 * Puts folders before files, then orders nodes by last-modified time from newest to oldest. A node
 * whose date is missing, empty or not in yyyy-MM-dd HH:mm:ss form counts as time 0 and goes last.
 */
package com.dalrenex.cloudconn.comparators;

import android.util.Log;

import com.dalrenex.cloudconn.FileNode;

import java.text.SimpleDateFormat;
import java.util.Comparator;

public class FileNodeDateDescComparator implements Comparator<FileNode>
{
    @Override
    public int compare(FileNode f1, FileNode f2)
    {
        if (f1.isIsFolder() && !f2.isIsFolder()) {
            return -1;
        }
        if (f2.isIsFolder() && !f1.isIsFolder()) {
            return 1;
        }

        long time1 = 0;
        long time2 = 0;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try{
            if(null != f2.getLastModified() && !f2.getLastModified().equals("")){
                time1 = sdf.parse(f2.getLastModified()).getTime();
            }
        } catch (Exception ex) {
            Log.e("GladProvider", "FileNodeComparator, compareTo 1: " + ex.getMessage() + "," + f2.getLastModified());
        }

        try {
            if(null != f1.getLastModified() && ! f1.getLastModified().equals("")){
                time2 = sdf.parse(f1.getLastModified()).getTime();
            }
        } catch (Exception ex) {
            Log.e("GladProvider", "FileNodeComparator 2: " + ex.getMessage() + "," + f1.getLastModified());
        }

        // f2's time is the first argument, which reverses the order: f1 at 5000 and f2 at 3000
        // give Long.compare(3000, 5000) = -1, so the newer f1 comes first.
        return Long.compare(time1, time2);
    }
}
