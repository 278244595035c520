/*
 * Orders file nodes with folders ahead of files. When MainActivity.sortMode is DATE_DSC, nodes are
 * then ordered by newest modification time; otherwise they are ordered by key, ignoring case. A
 * null node sorts after a non-null one.
 */
package com.dalrenex.cloudconn.comparators;

import android.text.TextUtils;
import android.util.Log;

import com.dalrenex.cloudconn.FileNode;
import com.dalrenex.cloudconn.MainActivity;
import com.dalrenex.cloudconn.SortMode;

import java.text.SimpleDateFormat;
import java.util.Comparator;

public class FileNodeComparator implements Comparator<FileNode>
{
    @Override
    public int compare(FileNode f1, FileNode f2)
    {
        if(f2 == null){
           return -1;
        }

        if(f1 == null){
            return 1;
        }

        if(f1.isIsFolder() && !f2.isIsFolder()){
            return -1;
        }

        if(!f1.isIsFolder() && f2.isIsFolder()){
            return 1;
        }

        if(MainActivity.sortMode == SortMode.DATE_DSC)
        {
            long time1 = 0;
            long time2 = 0;

            // A missing, empty or unparsable date leaves its time at 0, so such a node sorts after
            // every dated one.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try{
                if(!TextUtils.isEmpty(f2.getLastModified())){
                    time1 = sdf.parse(f2.getLastModified()).getTime();
                }
            } catch (Exception ex) {
                Log.e("GladProvider", "FileNodeComparator, compare1: " + ex.getMessage() + "," + f2.getLastModified());
            }

            try {
                if(!TextUtils.isEmpty(f1.getLastModified())){
                    time2 = sdf.parse(f1.getLastModified()).getTime();
                }
            } catch (Exception ex) {
                Log.e("GladProvider", "FileNodeComparator, compare2: " + ex.getMessage() + "," + f1.getLastModified());
            }

            // f2's time is the first argument, so larger times come first: f1 at 5000 and f2 at
            // 3000 give Long.compare(3000, 5000) = -1, putting f1 first.
            return Long.compare(time1, time2);
        }
        else
        {
            return  f1.getKey().compareToIgnoreCase(f2.getKey());
        }
    }
}
