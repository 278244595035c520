/*
 * Puts folders before files, orders folders by key ignoring case, and orders files by size from
 * smallest up, so a file of size 100 precedes one of size 2048.
 */
package com.dalrenex.cloudconn.comparators;

import com.dalrenex.cloudconn.FileNode;

import java.util.Comparator;

public class FileNodeSizeAscComparator implements Comparator<FileNode>
{
    public int compare(FileNode o1, FileNode o2)
    {
        if(o1.isIsFolder() && !o2.isIsFolder()) {
            return -1;
        }
        if(o2.isIsFolder() && !o1.isIsFolder()) {
            return 1;
        }
        if(o1.isIsFolder() && o2.isIsFolder()) {
            return o1.getKey().compareToIgnoreCase(o2.getKey());
        }

        return Long.compare(o1.getSize(), o2.getSize());
    }
}
