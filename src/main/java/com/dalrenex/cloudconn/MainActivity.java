package com.dalrenex.cloudconn;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dalrenex.cloudconn.deviceInfo.DevicesFragment;

/**
 * The start: shows the devices screen. GladSettings and DevicesAdapter reach the app through
 * mThisActivity.
 */
public class MainActivity extends FragmentActivity {
	public static MainActivity mThisActivity = null;

	/**
	 * Folder under the config root that holds the settings databases.
	 */
	public static String configStore = "config";

	/**
	 * Current file list order, read by FileNodeComparator; null until one is chosen.
	 */
	public static SortMode sortMode = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mThisActivity = this;
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, DevicesFragment.newInstance())
					.commit();
		}
	}
}
