/*
 * Immutable record of one of a user's devices, filled from a service row and read by the devices
 * screen. Values are kept exactly as given, with no parsing or null checks, so a field missing
 * from the row comes back null from its getter.
 */
package com.dalrenex.cloudconn;

import com.dalrenex.cloudconn.deviceInfo.SyncStatus;

/**
 * One of the user's devices as the storage service reports it. Times are UTC text
 * "yyyy-MM-dd HH:mm:ss'Z'".
 */
public class UserDevice {
	private final String hostName;
	private final String deviceType;
	private final String osVersion;
	private final String clientVersion;
	private final String lastLogin;
	private final String lastReport;
	private final SyncStatus syncStatus;

	public UserDevice(String hostName, String deviceType, String osVersion, String clientVersion,
			String lastLogin, String lastReport, SyncStatus syncStatus) {
		this.hostName = hostName;
		this.deviceType = deviceType;
		this.osVersion = osVersion;
		this.clientVersion = clientVersion;
		this.lastLogin = lastLogin;
		this.lastReport = lastReport;
		this.syncStatus = syncStatus;
	}

	public String getHostName() {
		return hostName;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public String getLastLogin() {
		return lastLogin;
	}

	public String getLastReport() {
		return lastReport;
	}

	/**
	 * The status object that SyncStatus.getSyncStatus picked for the row's numeric id; an id such
	 * as 7 or -1 maps to the status with id 0.
	 */
	public SyncStatus getSyncStatus() {
		return syncStatus;
	}
}
