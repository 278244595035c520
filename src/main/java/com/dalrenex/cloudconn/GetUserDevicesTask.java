/*
 * Turns one user's device rows from the storage service into UserDevice objects on whatever thread
 * runs call. The list stays in the task, and the caller reads it afterwards through
 * getUserDevices.
 */
package com.dalrenex.cloudconn;

import android.util.Log;

import com.dalrenex.client.WcfClientLibStorage;
import com.dalrenex.cloudconn.deviceInfo.SyncStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Fetches the user's devices from the storage service; the task itself is the result.
 */
public class GetUserDevicesTask implements Callable<GetUserDevicesTask> {
	private final WcfClientLibStorage client;
	private final String userGuid;
	private List<UserDevice> userDevices = null;

	public GetUserDevicesTask(WcfClientLibStorage client, String userGuid) {
		this.client = client;
		this.userGuid = userGuid;
	}

	@Override
	public GetUserDevicesTask call() {
		try {
			// Rows go into a local list that is assigned only at the end. Any failure, such as a
			// missing or non-numeric SyncStatus making parseInt throw, leaves userDevices null
			// instead of half filled, while an empty list means the user has no devices.
			List<UserDevice> devices = new ArrayList<UserDevice>();
			for (Map<String, String> row : client.GetUserDevices(userGuid)) {
				devices.add(new UserDevice(row.get("HostName"), row.get("DeviceType"), row.get("OsVersion"),
						row.get("ClientVersion"), row.get("LastLogin"), row.get("LastReport"),
						SyncStatus.getSyncStatus(Integer.parseInt(row.get("SyncStatus")))));
			}
			userDevices = devices;
		} catch (Exception ex) {
			Log.e("GladProvider", "GetUserDevicesTask, call: " + ex.getMessage());
		}
		return this;
	}

	/**
	 * The devices, or null when the service call failed.
	 */
	public List<UserDevice> getUserDevices() {
		return userDevices;
	}
}
