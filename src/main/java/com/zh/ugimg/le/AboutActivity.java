/*
 * Shows an about screen that fills a version label from the installed package's version name.
 * Three rows open xieyiActivity with a code that selects which text to show, and a back button
 * finishes the activity. Each row click goes through one of the three view methods, which differ
 * only in the EXTRAS_XIEYI value they send.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AboutActivity  extends Activity {
	private LinearLayout btnfuwu;
	private LinearLayout btnshiyong;
	private LinearLayout btnyinsi;
	private TextView     mtextViewver;
	private Button btnback;
	String mUserName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	    // Must run before setContentView below, because the platform rejects window feature
	    // requests once content has been set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		closeStrictMode();
		setContentView(R.layout.aboutview);
		btnfuwu     = (LinearLayout) findViewById(R.id.layfuwu);
		btnshiyong  = (LinearLayout) findViewById(R.id.layyonghu);
		btnyinsi    = (LinearLayout) findViewById(R.id.layyinsi);
		mtextViewver  = (TextView) findViewById(R.id.textViewver);
		btnback     = (Button) findViewById(R.id.buttonback);
		
		btnfuwu.setOnClickListener(new OnClickListener(){
	        public void onClick(View view){
	        	viewfuwuxieyi();
			}		
		});
		
		btnshiyong.setOnClickListener(new OnClickListener(){
	        public void onClick(View view){
	        	viewxieyi();
			}		
		});
		
		btnyinsi.setOnClickListener(new OnClickListener(){
	        public void onClick(View view){
	        	viewyszc();
			}		
		});
		
		btnback.setOnClickListener(new OnClickListener(){
	        public void onClick(View view){
	        	finish();
			}		
		});


		// If the package lookup fails, getVersionName returns an empty string, so the label reads
		// just "Version "; a version name of "1.2" gives "Version 1.2".
		String strver=getVersionName(this);
		strver="Version "+strver.trim();
		mtextViewver.setText(strver);
	}

	@Override
	protected void onResume() {		
		super.onResume();		
	}

	@Override
	protected void onPause() {		
		super.onPause();
	}
	
	//跳转方法
	public void viewxieyi()
    {
        Intent intent = new Intent(this, xieyiActivity.class);
        // xieyiActivity reads this code: "1" comes from the layyonghu row, "2" from layyinsi and
        // "3" from layfuwu.
        intent.putExtra("EXTRAS_XIEYI", "1");
        startActivity(intent);
    }
	
	//跳转方法2
	public void viewyszc()
    {
        Intent intent = new Intent(this, xieyiActivity.class);
        intent.putExtra("EXTRAS_XIEYI", "2");
        startActivity(intent);
    }
	
	//跳转方法3
	public void viewfuwuxieyi()
    {
        Intent intent = new Intent(this, xieyiActivity.class);
        intent.putExtra("EXTRAS_XIEYI", "3");
        startActivity(intent);
    }
	
	private String getVersionName(Context context) {
		String versionName = "";
		try {
			// The package name is fixed in the call, so the lookup succeeds only while the
			// installed package id is com.zh.ugimg.le; otherwise the NameNotFoundException is
			// swallowed and the empty string is returned.
			PackageInfo packInfo = context.getPackageManager().getPackageInfo("com.zh.ugimg.le", 0);
			versionName = packInfo.versionName;
		} catch (NameNotFoundException e) {
		}

		return versionName;
	}
	
	public static void closeStrictMode()
	{
		// detectAll with penaltyLog only means violations such as disk or network access on the
		// main thread are written to the log and the app keeps running.
		final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
	}
}
