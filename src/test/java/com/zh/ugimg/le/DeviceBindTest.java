/*
 * Robolectric tests of binding a meter. @Before feeds Bluetooth LE scan results to Robolectric's
 * shadow scanner, the scan screen lists them, and the picked address returns to DevbindActivity
 * through the activity-result path, which pick replays by hand. Each bind test presses the bind
 * button and checks the toast, the devbind table in the app database and the server's data file.
 * The last test covers the scan screen without BLE, without the location permission and with
 * Bluetooth off.
 */
package com.zh.ugimg.le;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

/** Binding a meter: the BLE scan screen (meters = Robolectric's Bluetooth shadows) and DevbindActivity on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindTest {
	/**
	 * Two meter addresses: A is reported twice and B has no name, so the list should show two
	 * rows.
	 */
	private static final String A = "C0:FF:EE:00:00:01", B = "C0:FF:EE:00:00:02";
	private Application app;

	/**
	 * A ScanResult for a shadow device with no scan record, the given signal strength and the
	 * current time.
	 */
	private static ScanResult seen(String address, String name, int rssi) {
		BluetoothDevice d = ShadowBluetoothDevice.newInstance(address);
		shadowOf(d).setName(name);
		return new ScanResult(d, null, rssi, System.nanoTime());
	}

	@Before
	public void twoMetersInRange() throws Exception {
		// StandIn.get() is called before any screen posts to the server; its result is not kept
		// here.
		StandIn.get();
		app = RuntimeEnvironment.getApplication();
		// The scan screen needs the BLE feature, the fine location permission and an enabled
		// adapter; scanNeedsBleAndAsksForThePermission turns each one off in turn.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		// The three results are queued on the shadow scanner for the scan screen to receive.
		shadowOf(adapter.getBluetoothLeScanner()).addScanResult(seen(A, "血糖仪A", -50));
		shadowOf(adapter.getBluetoothLeScanner()).addScanResult(seen(A, "血糖仪A", -40)); // the same meter again
		shadowOf(adapter.getBluetoothLeScanner()).addScanResult(seen(B, null, -60));
	}

	/** A user registered on the stand-in and logged in here. */
	private String loggedIn(boolean onServer) throws Exception {
		// nanoTime modulo 10^8 gives up to eight digits, padded after 139; for example, a
		// remainder of 1234 gives 13900001234. The user name reuses the number.
		String mobile = String.format("139%08d", System.nanoTime() % 100000000L);
		String user = "bind" + mobile;
		// With onServer false the user exists only in the local database, so the server refuses
		// the bind.
		if (onServer) {
			AccountScreensTest.newUser(user, "123456", mobile);
		}
		ContentValues v = new ContentValues();
		v.put("paraname", "isalun");
		v.put("paravalue", user);
		v.put("remark", "1");
		new BlueOpenHelper(app, "zh_igdata", null, 5).getWritableDatabase().insert("userpara", null, v);
		return user;
	}

	private String bound() {
		SQLiteDatabase db = new BlueOpenHelper(app, "zh_igdata", null, 5).getReadableDatabase();
		try (Cursor c = db.rawQuery("select deviceid from devbind", null)) {
			// Returns null when nothing is bound. More than one row fails the test, because
			// binding again must replace the old row.
			if (c.getCount() == 0) return null;
			assertEquals(1, c.getCount());
			c.moveToFirst();
			return c.getString(0);
		}
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the bind screen; on the scan screen it opens (each meter listed once), picks the row of address. */
	private DevbindActivity pick(String address) {
		DevbindActivity bind = Robolectric.buildActivity(DevbindActivity.class).setup().get();
		// Starting DevbindActivity opens the scan screen for a result. That same intent builds
		// ScanBleActivity, so the result can later be matched to the request.
		Intent scanIntent = shadowOf(bind).getNextStartedActivityForResult().intent;
		ScanBleActivity scan = Robolectric.buildActivity(ScanBleActivity.class, scanIntent).setup().get();
		ListView list = scan.findViewById(R.id.devlistview);
		// Two rows although three results were queued: the repeat of A shares one row.
		assertEquals(2, list.getCount());
		for (int pos = 0; pos < list.getCount(); pos++) {
			// Rows are built straight from the adapter; a meter with no name shows the text
			// asserted for B.
			View row = list.getAdapter().getView(pos, null, list);
			if (address.equals(((TextView) row.findViewById(R.id.device_address)).getText().toString())) {
				assertEquals(address.equals(A) ? "血糖仪A" : "未知设备", ((TextView) row.findViewById(R.id.device_name)).getText().toString());
				// Clicking the matching row makes the scan screen set its result and finish.
				list.performItemClick(row, pos, pos);
			}
		}
		assertTrue(scan.isFinishing());
		// Robolectric does not hand the result back by itself, so receiveResult passes the scan
		// screen's result code and intent to the bind screen.
		shadowOf(bind).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
		return bind;
	}

	@Test
	public void bindsThePickedMeterAndBindingAgainReplacesIt() throws Exception {
		String user = loggedIn(true);
		DevbindActivity bind = pick(A);
		assertEquals(A, text(bind, R.id.textDevId));
		bind.findViewById(R.id.btnBind).performClick();
		assertEquals("设备绑定成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(bind.isFinishing());
		assertEquals(A, bound());
		File data = new File("target/standin/standin.data");
		// The form that the bind screen posted, user and address, is expected to appear in the
		// server's data file.
		assertTrue(Files.readString(data.toPath()).contains("bind UserName=" + user + "&DeviceId=" + A));

		bind = pick(B);
		// On the second pick the bound meter A shows as the old device and B as the new one; after
		// the bind, the table holds only B.
		assertEquals(A, text(bind, R.id.textdevold));
		assertEquals(B, text(bind, R.id.textDevId));
		bind.findViewById(R.id.btnBind).performClick();
		assertEquals("设备绑定成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(B, bound());
		assertTrue(Files.readString(data.toPath()).contains("bind UserName=" + user + "&DeviceId=" + B));
	}

	@Test
	public void refusedBindShowsFailureAndStoresNothing() throws Exception {
		loggedIn(false); // the stand-in does not know this user
		DevbindActivity bind = pick(B);
		bind.findViewById(R.id.btnBind).performClick();
		assertEquals("设备绑定失败!", ShadowToast.getTextOfLatestToast());
		// On refusal the screen stays open and devbind stays empty.
		assertFalse(bind.isFinishing());
		assertEquals(null, bound());
	}

	@Test
	public void scanNeedsBleAndAsksForThePermission() {
		// Without BLE the screen shows its toast and finishes at once.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
		ScanBleActivity scan = Robolectric.buildActivity(ScanBleActivity.class).setup().get();
		assertEquals("本机不支持低功耗蓝牙(BLE)!", ShadowToast.getTextOfLatestToast());
		assertTrue(scan.isFinishing());

		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		// With the permission denied, the list starts empty and only fine location is requested.
		// Granting it and replaying the callback starts the scan and fills the list with the two
		// meters.
		shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		scan = Robolectric.buildActivity(ScanBleActivity.class).setup().get();
		ListView list = scan.findViewById(R.id.devlistview);
		assertEquals(0, list.getCount());
		PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
		assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
		assertEquals(2, list.getCount());

		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false); // Bluetooth off: asks to turn it on
		scan = Robolectric.buildActivity(ScanBleActivity.class).setup().get();
		// The enable request goes out for a result; answering RESULT_OK with the adapter now on
		// starts the scan.
		Intent ask = shadowOf(scan).getNextStartedActivityForResult().intent;
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		shadowOf(scan).receiveResult(ask, android.app.Activity.RESULT_OK, null);
		assertEquals(2, ((ListView) scan.findViewById(R.id.devlistview)).getCount());
	}
}
