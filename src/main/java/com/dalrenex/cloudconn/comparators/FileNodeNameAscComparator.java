/*
 * Puts folders before files, then orders each group by key from Z to A, ignoring case, so "zeta"
 * precedes "Alpha".
 */
package com.dalrenex.cloudconn.comparators;

import com.dalrenex.cloudconn.FileNode;

import java.util.Comparator;

public class FileNodeNameAscComparator implements Comparator<FileNode>
{
    public int compare(FileNode o1, FileNode o2)
    {
        if(o1.isIsFolder() && !o2.isIsFolder()) {
            return -1;
        }
        if(o2.isIsFolder() && !o1.isIsFolder()) {
            return 1;
        }
        return -o1.getKey().compareToIgnoreCase(o2.getKey());
    }
}
