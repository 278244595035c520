package com.dalrenex.cloudconn;

/**
 * File list orders; MainActivity.sortMode holds the current one.
 */
public enum SortMode {
	DATE_DSC
}
