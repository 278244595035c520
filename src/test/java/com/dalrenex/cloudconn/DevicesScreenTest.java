/*
 * Drives the whole devices screen under Robolectric. Each test writes a device table to a temp
 * file, points storage.devices at it, stores user-1 as the signed-in user and launches
 * MainActivity, then drains the main looper until the list container appears. The tests check rows
 * field by field, including the relative time phrases and the sync status icons. They also check
 * filtering to user-1, the empty text when nothing matches or the table is unreadable, and the
 * list surviving a detach and reattach of the fragment. SyncStatus's id mapping is checked
 * directly as well.
 */
package com.dalrenex.cloudconn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.cloudconn.deviceInfo.SyncStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Starts the app as the README's start command does and reads the devices screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesScreenTest {
	/**
	 * Written as a long so that multiples such as 75 * HOUR stay in long arithmetic.
	 */
	private static final long HOUR = 60 * 60 * 1000L;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.freshProcess();
	}

	/**
	 * Formats now minus millis in the UTC layout the device rows use, so a row ages by a known
	 * amount; 3 * 60 * 1000 gives a time three minutes back, shown as "3 minutes ago".
	 */
	private static String utcAgo(long millis) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss'Z'", Locale.US);
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return sdf.format(new Date(System.currentTimeMillis() - millis));
	}

	/**
	 * Builds one Device element with every field as an attribute, which is the shape the client
	 * library reads; status goes in as a decimal number.
	 */
	private static String device(String user, String host, String type, String os, String version,
			String login, String report, int status) {
		return String.format("<Device UserGuid='%s' HostName='%s' DeviceType='%s' OsVersion='%s' ClientVersion='%s'"
				+ " LastLogin='%s' LastReport='%s' SyncStatus='%d'/>", user, host, type, os, version, login, report, status);
	}

	/** Writes the service's device table, launches MainActivity as user-1 and waits for the load. */
	private View launch(String table) throws Exception {
		File file = File.createTempFile("devices", ".xml");
		file.deleteOnExit();
		if (table != null) {
			try (FileWriter writer = new FileWriter(file)) {
				writer.write(table);
			}
		} else {
			// A null table deletes the file, so the service call throws on a missing file and the
			// unreadable-table path runs.
			file.delete();
		}
		// The client library reads the table path from this property on each call, so setting it
		// before launch is enough.
		System.setProperty("storage.devices", file.getPath());

		// Only create runs first because it sets MainActivity.mThisActivity, which GladSettings
		// needs to reach the app; user-1 is then stored before the remaining lifecycle steps run.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		GladSettings settings = new GladSettings();
		settings.SetSettings("UserGuid", "user-1");
		settings.Close();
		controller.start().resume().visible();

		View screen = controller.get().findViewById(R.id.listContainer);
		// The load finishes asynchronously, so the loop sleeps 10 ms and drains the main looper up
		// to 200 times, roughly two seconds, before the asserts decide.
		for (int i = 0; i < 200 && screen.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.VISIBLE, screen.getVisibility());
		assertEquals(View.GONE, controller.get().findViewById(R.id.progressContainer).getVisibility());
		return screen;
	}

	private static void assertRow(View row, String... texts) {
		// View ids in the same order as the texts argument: host, type, OS, version, last login,
		// last report.
		int[] ids = {R.id.hostName, R.id.clientType, R.id.os, R.id.clientVersion, R.id.lastLoginTime, R.id.statusReportTime};
		for (int i = 0; i < ids.length; i++)
			assertEquals(texts[i], ((TextView) row.findViewById(ids[i])).getText().toString());
	}

	@Test
	public void showsTheSignedInUsersDevices() throws Exception {
		// user-2's row sits between user-1's rows and must not show. 75 hours renders as "3 days
		// ago", two hours and a minute as "2 hours ago", and the year-one LastReport as "never".
		View screen = launch("<Devices>"
				+ device("user-1", "laptop", "Windows", "Windows 11", "4.2.0", utcAgo(75 * HOUR), utcAgo(3 * 60 * 1000), 1)
				+ device("user-2", "other", "Mac", "macOS", "4.0.0", utcAgo(HOUR), utcAgo(HOUR), 1)
				+ device("user-1", "phone", "Android", "Android 14", "4.1.0", utcAgo(2 * HOUR + 60000), "0001-01-01 00:00:00Z", 0)
				+ "</Devices>");
		RecyclerView list = screen.findViewById(R.id.devices);
		assertEquals(View.GONE, screen.findViewById(R.id.emptyText).getVisibility());
		assertEquals(2, list.getAdapter().getItemCount());
		// The child count shows both rows were actually laid out and bound, not only counted by
		// the adapter.
		assertEquals(2, list.getChildCount());

		View laptop = list.getChildAt(0);
		assertRow(laptop, "laptop", "Windows", "Windows 11", "4.2.0", "3 days ago", "3 minutes ago");
		View phone = list.getChildAt(1);
		assertRow(phone, "phone", "Android", "Android 14", "4.1.0", "2 hours ago", "never");
		// Icons are compared by drawable resource id, so each row must show the resource that
		// getIcon reports for its status, 1 for the laptop and 0 for the phone.
		assertEquals(SyncStatus.getSyncStatus(1).getIcon(),
				shadowOf(((ImageView) laptop.findViewById(R.id.syncStatus)).getDrawable()).getCreatedFromResId());
		assertEquals(SyncStatus.getSyncStatus(0).getIcon(),
				shadowOf(((ImageView) phone.findViewById(R.id.syncStatus)).getDrawable()).getCreatedFromResId());

		// The view made again, as on return from the back stack, shows the list at once.
		Fragment fragment = MainActivity.mThisActivity.getSupportFragmentManager().getFragments().get(0);
		MainActivity.mThisActivity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
		MainActivity.mThisActivity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
		// Idling lets anything the reattached view posts run before the checks, which need the
		// list visible and the progress container gone without a fresh load wait.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.listContainer).getVisibility());
		assertEquals(View.GONE, fragment.getView().findViewById(R.id.progressContainer).getVisibility());
		assertEquals(2, ((RecyclerView) fragment.getView().findViewById(R.id.devices)).getAdapter().getItemCount());
	}

	@Test
	public void showsTheEmptyTextWhenTheUserHasNoDevicesOrTheTableCantBeRead() throws Exception {
		// Two cases share the asserts: a table holding only user-2's device, and null, which makes
		// launch delete the file so the service call throws.
		for (String table : new String[]{"<Devices>" + device("user-2", "other", "Mac", "macOS", "4.0.0",
				utcAgo(HOUR), utcAgo(HOUR), 1) + "</Devices>", null}) {
			View screen = launch(table);
			assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyText).getVisibility());
			// Zero children shows that no rows were bound in either case.
			assertEquals(0, ((RecyclerView) screen.findViewById(R.id.devices)).getChildCount());
		}
	}

	@Test
	public void syncStatusById() {
		assertEquals(0, SyncStatus.getSyncStatus(0).getId());
		assertEquals(R.string.SyncStatusUnknown, SyncStatus.getSyncStatus(0).getStatusStringId());
		// Ids 1 and 3 both resolve to the synced status with id 1, so two service codes share one
		// icon and text.
		for (int id : new int[]{1, 3}) {
			assertEquals(1, SyncStatus.getSyncStatus(id).getId());
			assertEquals(R.drawable.ic_check_solid, SyncStatus.getSyncStatus(id).getIcon());
			assertEquals(R.string.SyncStatusSynced, SyncStatus.getSyncStatus(id).getStatusStringId());
		}
		// Ids 2, 4, 5 and 6 keep their own id; 7 and -1 fall back to the status with id 0.
		for (int id : new int[]{2, 4, 5, 6})
			assertEquals(id, SyncStatus.getSyncStatus(id).getId());
		assertEquals(R.string.SyncStatusFailed, SyncStatus.getSyncStatus(2).getStatusStringId());
		assertEquals(0, SyncStatus.getSyncStatus(7).getId());
		assertEquals(0, SyncStatus.getSyncStatus(-1).getId());
		assertNotEquals(SyncStatus.getSyncStatus(0).getIcon(), SyncStatus.getSyncStatus(1).getIcon());
	}
}
