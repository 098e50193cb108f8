/*
 * Finds nearby Bluetooth LE devices and lets the user pick one. onCreate checks for BLE support,
 * sets up the list and asks for the scan permissions. Once they are granted, startScan asks the
 * user to turn Bluetooth on if needed, then scanLeDevice(true) runs a scan for at most
 * SCAN_PERIOD. Each result not yet listed is added to mDevices, which backs the list adapter.
 * Picking a row stops the scan and finishes with that address; pausing the screen or the timeout
 * also stops the scan.
 */
package com.zh.ugimg.le;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scans for Bluetooth LE devices (the meters), lists each one once by name and address and returns the one picked
 * to DevbindActivity: result 1007, extra "scanresult" = the device address.
 */
public class ScanBleActivity extends Activity {
	private static final long SCAN_PERIOD = 10000; // 搜索10秒后停止
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * True between the start and stop of a scan. The stop branch runs only while it is set, so the
	 * timeout and onPause together stop a scan only once.
	 */
	private boolean mScanning = false;
	private final Handler mHandler = new Handler();
	private final List<Map<String, String>> mDevices = new ArrayList<Map<String, String>>();
	private SimpleAdapter mListAdapter;

	private final ScanCallback mScanCallback = new ScanCallback() {
		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			BluetoothDevice device = result.getDevice();
			// Devices report repeatedly during a scan; a known address is skipped so each device
			// takes one row.
			for (Map<String, String> m : mDevices) {
				if (m.get("address").equals(device.getAddress())) return;
			}
			Map<String, String> m = new HashMap<String, String>();
			String name = device.getName();
			m.put("name", name != null && name.length() > 0 ? name : "未知设备");
			m.put("address", device.getAddress());
			mDevices.add(m);
			mListAdapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.scanlistview);
		BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = manager != null ? manager.getAdapter() : null;
		if (mBluetoothAdapter == null || !getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(this, "本机不支持低功耗蓝牙(BLE)!", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		ListView listView = (ListView) findViewById(R.id.devlistview);
		mListAdapter = new SimpleAdapter(this, mDevices, R.layout.listitem_device,
				new String[]{"name", "address"}, new int[]{R.id.device_name, R.id.device_address});
		listView.setAdapter(mListAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				scanLeDevice(false);
				Intent intent = new Intent();
				intent.putExtra("scanresult", mDevices.get(position).get("address"));
				setResult(1007, intent);
				finish();
			}
		});
		// Android 12起(目标版本31以上)搜索要BLUETOOTH_SCAN/CONNECT,之前要定位权限
		String[] perms = (Build.VERSION.SDK_INT >= 31 && getApplicationInfo().targetSdkVersion >= 31)
				? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
				: new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
		// If the permission is already granted, the scan starts at once. Otherwise the answer
		// arrives in onRequestPermissionsResult, which starts the scan or leaves the screen.
		if (ContextCompat.checkSelfPermission(this, perms[0]) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, perms, 1);
		} else {
			startScan();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the first result is looked at. A denial, or a cancelled request with empty results,
		// closes the screen.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			startScan();
		} else {
			Toast.makeText(this, "没有搜索蓝牙设备的权限!", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 2 is the enable-Bluetooth prompt from startScan. If the user refuses, the screen
		// closes since no scan can run.
		if (requestCode != 2) return;
		if (resultCode == Activity.RESULT_OK) startScan();
		else finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		scanLeDevice(false);
	}

	private void startScan() {
		if (!mBluetoothAdapter.isEnabled()) { // 请用户打开蓝牙
			startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2);
			return;
		}
		scanLeDevice(true);
	}

	private void scanLeDevice(boolean enable) {
		if (enable) {
			// The posted stop ends the scan after SCAN_PERIOD (10 s) unless an earlier stop
			// removes it first.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					scanLeDevice(false);
				}
			}, SCAN_PERIOD);
			mScanning = true;
			mBluetoothAdapter.getBluetoothLeScanner().startScan(mScanCallback);
		} else if (mScanning) {
			mScanning = false;
			// Drops the pending timeout so it cannot fire after a manual stop.
			mHandler.removeCallbacksAndMessages(null);
			// With Bluetooth off, getBluetoothLeScanner returns null, so the scanner is only asked
			// to stop while the adapter is enabled.
			if (mBluetoothAdapter.isEnabled()) mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
		}
	}
}
