/*
 * Plain holder for a named task with three string parameters, an index, a size and a status;
 * toString gives the name.
 */
package com.dalrenex.cloudconn;

public class GladTask {
	public String mTaskName = null;
	public String mTaskPara1 = null;
	public String mTaskPara2 = null;
	public String mTaskPara3 = null;
	public long mTaskIndex = 0;

	public long mTaskSize = 0;
	public long mTaskStatus = 0;

	@Override
	public String toString() {
		return mTaskName;
	}

}
