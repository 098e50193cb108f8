/*
 * Downloads the update package on a background thread and shows its progress. The worker writes to
 * a file on external storage and reports through updhandler: what 1 carries the percent, 2 means
 * finished, 3 means any exception. On the main thread the handler updates the bar, starts the
 * installer or closes the screen. cancelflg is the only shared stop signal: the button and
 * onDestroy set it, the copy loop stops on it, and the handler then ignores late messages.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * App upgrade: downloads the new version from the address the update check gave (Bundle extra
 * "extpathfiles"), showing its progress, then hands the package file to the installer.
 */
public class UpdMainActivity extends Activity {
	private ProgressBar mProgress;
	private TextView mTextbfb;
	private TextView mTextdwing;
	private Button btnUpdate;
	private String mPathFiles = "";
	private File mApkFile;
	/**
	 * volatile because the download thread reads it while the main thread sets it.
	 */
	private volatile boolean cancelflg = false;
	Handler updhandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.upd_main);
		// the installer gets a file:// address, as CustomCarema allows for its pictures
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

		mProgress = (ProgressBar) findViewById(R.id.update_progress);
		mTextbfb = (TextView) findViewById(R.id.textViewbfb);
		mTextdwing = (TextView) findViewById(R.id.textViewdwing);
		btnUpdate = (Button) findViewById(R.id.btnUpdate);
		mPathFiles = getIntent().getExtras().getString("extpathfiles");

		btnUpdate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cancelflg = true;
				finish();
			}
		});

		// Created in onCreate, so its messages run on the main thread, where the views may be
		// touched.
		updhandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (cancelflg)
					return;
				if (msg.what == 1) {
					mProgress.setProgress(msg.arg1);
					mTextbfb.setText(msg.arg1 + "%");
				} else if (msg.what == 2) {
					mTextdwing.setText("下载完成");
					installApk();
				} else {
					Toast.makeText(UpdMainActivity.this, "下载失败!", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		};

		new Thread() {
			public void run() {
				download();
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelflg = true;
	}

	private void download() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(mPathFiles).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			int total = conn.getContentLength();
			// The file takes the last path segment of the address as its name, so an address
			// ending in /app.apk gives app.apk.
			String name = mPathFiles.substring(mPathFiles.lastIndexOf('/') + 1);
			mApkFile = new File(Environment.getExternalStorageDirectory(), name);
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(mApkFile);
			byte[] buf = new byte[4096];
			int len, count = 0, last = -1;
			while (!cancelflg && (len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
				count += len;
				// Multiplies as long so large files don't overflow: 30,000,000 bytes times 100
				// exceeds the int range. When the length is unknown (-1), the bar stays at 0.
				int pct = total > 0 ? (int) (count * 100L / total) : 0;
				// A message goes out only when the percent changes, not for every 4096-byte read.
				if (pct != last) {
					last = pct;
					updhandler.obtainMessage(1, pct, 0).sendToTarget();
				}
			}
			out.close();
			in.close();
			conn.disconnect();
			updhandler.sendEmptyMessage(2);
		} catch (Exception e) {
			updhandler.sendEmptyMessage(3);
		}
	}

	private void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(mApkFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}
}
