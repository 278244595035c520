package com.dalrenex.cloudconn;

import android.app.Application;

import com.dalrenex.client.WcfClientLibStorage;

/**
 * Holds the app's one storage service client.
 */
public class MainApplication extends Application {
	private final WcfClientLibStorage client = new WcfClientLibStorage();

	public WcfClientLibStorage getClient() {
		return client;
	}
}
