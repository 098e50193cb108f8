/*
 * A main menu screen for blood-glucose testing: it switches between a home panel and a settings
 * panel, and routes each button to the matching screen or dialog. A small SQLite key-value table,
 * userpara, caches the login name, mobile number, BMI and agreement flag. Starting a test goes
 * through a runtime camera-permission check, then checkItem, which may fetch and cache the mobile
 * number and BMI over HTTP, and then seluser. A second chain, run once after the first resume,
 * checks the storage permission and then asks the server whether an update exists, offering it in
 * a dialog. Other helpers upload queued rows from blesenddata one at a time and delete each row
 * only once the server accepts it. All HTTP calls here run synchronously on the calling thread;
 * the StrictMode policy set in onCreate only logs such work.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MainMenu2 extends Activity {
	private static int bindState = 0;
	protected static MessageDigest messagedigest = null;
	BlueOpenHelper blueHelper;
	private Button btnback;
	private Button btnback2;
	private TextView mTextuname;
	private String mUserName = "";
	private String mDeviceAddress;
	private String devSerials = "";
	/**
	 * Set by the two test buttons or the person-type dialog to "1" or "2" before a test starts;
	 * seluser and gotest do nothing while it is empty.
	 */
	private String wperstype = "";  //1  普通人群   2  糖尿病患者 
	/**
	 * Set only by showtimtype, to "1" or "5"; gotest needs both this and wperstype non-empty
	 * before it starts a screen.
	 */
	private String wtimetype = "";  //1  空腹      5  餐后   
	/**
	 * Time window in milliseconds in which a second Back press closes the activity (see
	 * onKeyDown).
	 */
	private long waitTime = 2000;   
	/**
	 * Time of the last Back press that showed the exit hint; it starts at 0, so the first press
	 * always shows the hint.
	 */
	private long touchTime = 0;
	/**
	 * Cleared in onResume and set in onPause, and also set when sendInfo finds nothing to upload;
	 * the timer handler reads it.
	 */
	private int onefrt = 0;
	/**
	 * Makes onResume schedule the storage-permission and update check only once for each activity
	 * instance.
	 */
	private int onerun = 0;
	/**
	 * True only while sendInfo is uploading, so that other code can tell a transfer is running.
	 */
	private boolean netflg = false;
	/**
	 * Holds the current update dialog so updatedia can dismiss an older one before it shows a new
	 * one.
	 */
	AlertDialog fdialog = null;
	
	/**
	 * 1 selects the Chinese wording of the exit hint in onKeyDown; any other value selects the
	 * English text.
	 */
	int LanguageTypes = 1;  //1 中文 

	private static final String EXTERNAL_LOCATION_PERMISSION = android.Manifest.permission.ACCESS_COARSE_LOCATION;
	private static final String EXTERNAL_CAMERA_PERMISSION = android.Manifest.permission.CAMERA;


	/**
	 * Each endpoint is the build-time SERVER base plus a fixed path, and each is called with a
	 * form-encoded POST.
	 */
	String urlBindPost = BuildConfig.SERVER+"/Api/userbinddevice";  //绑定设备
	String urludPost = BuildConfig.SERVER+"/Api/sftudinf";  //升级
	String urlPost = BuildConfig.SERVER+"/Api/Transmitugp"; //传数据
	String urlMobilePost = BuildConfig.SERVER+"/Api/gnusermobile"; //获取手机号码
	String urlBmiPost = BuildConfig.SERVER+"/Api/gnuserbmis"; //获取 BMI
	
	
	private LinearLayout btnabout; // 帮助中心
	private LinearLayout btnbind; //绑定手机号
	private LinearLayout btnjiao; // 教我使用
	private LinearLayout btnlgout; // 安全退出
	private LinearLayout btnshop;
	private LinearLayout btnxzsjz;
	private LinearLayout mLaytx1;
	private LinearLayout mLaytx2;
	private LinearLayout mLaytx3;
	private LinearLayout mLaytx4;
	private TextView mtexthome;
	private TextView mtextset;
	private Button buttontest;
	private Button buttontesttnb;
	private Button buttonfind;
	private Button buttonznxx;
	private Button buttonset;
	private Button buttonhome;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Must run before any network helper is called on this thread: it replaces the thread
		// policy with one that detects everything and only logs, so network access on the main
		// thread is reported in the log and does not throw.
		closeStrictMode();
		setContentView(R.layout.maintop);
		buttontest = (Button) findViewById(R.id.buttonmjksc);
		buttontesttnb = (Button) findViewById(R.id.buttonmtnbgl);
		btnback = (Button) findViewById(R.id.buttonback);
		buttonfind = (Button) findViewById(R.id.buttonmfind);
		buttonznxx = (Button) findViewById(R.id.buttonmznxx);
		buttonset = (Button) findViewById(R.id.buttonmset);
		buttonhome = (Button) findViewById(R.id.buttonmnome);
		btnback2 = (Button) findViewById(R.id.buttonback2);
		mLaytx1=(LinearLayout)findViewById(R.id.laytx1);
		mLaytx2=(LinearLayout)findViewById(R.id.laytx2);
		mLaytx3=(LinearLayout) findViewById(R.id.laytx3);
		mLaytx4=(LinearLayout)findViewById(R.id.laytx4);

		btnabout = (LinearLayout) findViewById(R.id.layabout);
		btnbind = (LinearLayout) findViewById(R.id.laybind);
		btnjiao = (LinearLayout) findViewById(R.id.layjiao);
		btnlgout = (LinearLayout) findViewById(R.id.laylogout);
		btnshop = (LinearLayout) findViewById(R.id.layshop);
		btnxzsjz = (LinearLayout) findViewById(R.id.laysjz);
		mTextuname = (TextView) findViewById(R.id.textViewuser);
		mtexthome = (TextView) findViewById(R.id.textViewhome);
		mtextset = (TextView) findViewById(R.id.textViewset);
		
		// The screen starts on the home tab: panels 1 and 3 are shown and panels 2 and 4, the
		// settings tab, are hidden.
		mLaytx2.setVisibility(View.GONE);
		mLaytx4.setVisibility(View.GONE);
		mLaytx1.setVisibility(View.VISIBLE);
		mLaytx3.setVisibility(View.VISIBLE);
		
		// Opens the local database at version 5; every query and update helper below gets its
		// database from this helper.
		blueHelper = new BlueOpenHelper(this, "zh_igdata", null, 5);

		buttontest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The person type is stored before the permission flow, because seluser reads it
				// once checkItem succeeds.
				wperstype = "1";
				reqright();
			}
		});
		
		buttontesttnb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				wperstype = "2";
					reqright();
			}
		});
		
		buttonfind.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View view) {
 				findData("");
 			}
 		});
		
		buttonznxx.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View view) {
 				gozczn();
 			}
 		});
		
		buttonhome.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View view) {
 				// Switches back to the home tab: it flips the panels and swaps the icon and text
 				// colours so home looks selected (blue) and settings grey.
 				mLaytx2.setVisibility(View.GONE);
 				mLaytx4.setVisibility(View.GONE);
 				mLaytx1.setVisibility(View.VISIBLE);
 				mLaytx3.setVisibility(View.VISIBLE);
 				
 				buttonhome.setBackgroundResource(R.drawable.home01);
 				buttonset.setBackgroundResource(R.drawable.user02);
 				mtexthome.setTextColor(0xff0E9DE3);
 				mtextset.setTextColor(0xff717169);
 				
 			}
 		});
		
		buttonset.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View view) {
 				// Switches to the settings tab, the mirror image of the home button above.
 				mLaytx1.setVisibility(View.GONE);
 				mLaytx3.setVisibility(View.GONE);
 				mLaytx2.setVisibility(View.VISIBLE);
 				mLaytx4.setVisibility(View.VISIBLE);
 				
 				buttonhome.setBackgroundResource(R.drawable.home02);
 				buttonset.setBackgroundResource(R.drawable.user01);
 				mtextset.setTextColor(0xff0E9DE3);
 				mtexthome.setTextColor(0xff717169);
 			}
 		});
		
		btnabout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				qabout();
			}
		});
		
		btnbind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				bindMobile();
			}
		});
		
		btnjiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				xgbmi();
			}
		});
		
		btnxzsjz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				xzsjzxx();
			}
		});
		
		btnlgout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				logoutDia();
			}
		});
		
		btnshop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				goyzshop();
			}
		});
		
		
		btnback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				finish();
			}
		});
		
		btnback2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				// Acts the same as the home button: it returns to the home tab and does not leave
				// the activity.
				mLaytx2.setVisibility(View.GONE);
 				mLaytx4.setVisibility(View.GONE);
 				mLaytx1.setVisibility(View.VISIBLE);
 				mLaytx3.setVisibility(View.VISIBLE);
 				
 				buttonhome.setBackgroundResource(R.drawable.home01);
 				buttonset.setBackgroundResource(R.drawable.user02);
 				mtexthome.setTextColor(0xff0E9DE3);
 				mtextset.setTextColor(0xff717169);
			}
		});
		
		// Created on the main thread, so messages posted from the timer thread are handled on the
		// UI thread.
		rmsghandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what < 10 && onefrt != 1) {
					if (netflg)
						return;
				}
			}
		};
		onefrt = 0;
		onerun = 0;
		netflg = false;
		mTextuname.setText("");
		// The build serial is kept here because each uploaded row is sent with it as DevSerial.
		devSerials = Build.SERIAL;
		String logName = getLogname(blueHelper);
		mTextuname.setText(logName.trim());
		mUserName = logName.trim();
		// Sizing runs after setContentView, because autoset looks up the banner layout by id.
		autoset();
		// The timer is started last, after rmsghandler exists, because its first tick sends a
		// message to that handler after 300 ms.
		tasktime();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// The login name is read again on each resume, so a name saved by another screen, or
		// cleared by logout, shows up here.
		String tmpNane = getLogname(blueHelper);
		mTextuname.setText(tmpNane.trim());
	
		mUserName = tmpNane.trim();
		onefrt = 0;
		if (onerun == 0) {
			onerun = 1;
			// Delays the storage-permission request by one second after the first resume; onerun
			// stops it from being queued again on later resumes.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					reqStorright();
				}
			}, 1000);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		onefrt = 1;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the timer thread, so no more messages are posted to the handler of an
		// activity that is gone.
		if (rtimer != null) {
			rtimer.cancel();
			rtimer = null;
		}
	}

	/** 设置返回事件. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// Double-press exit: for example, a first press at t=10000 shows the hint and stores
		// 10000; a press at 11500 (1500 ms later, under 2000) finishes the activity; a press at
		// 12500 (2500 ms later) only shows the hint again and restarts the window.
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
			long currentTime = System.currentTimeMillis();
			if ((currentTime - touchTime) >= waitTime) {
				if (LanguageTypes == 1) {
					showtoast("再按一次退出程序");
				}else{
					Toast.makeText(this, "Press again to exit the program.", Toast.LENGTH_SHORT).show();
				}
				touchTime = currentTime;
			} else {
				finish();
			}
		} else {
			// Keys other than a Back key-down go to the default handling, and its result is
			// returned.
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child screen that returns code 1001 for request 1000 replaces the in-memory user name
		// with its "result" extra; the label on screen is not changed here.
		if (requestCode == 1000 && resultCode == 1001) {
			String result_value = data.getStringExtra("result");
			mUserName = result_value;
		}
		switch (requestCode) {
		case 1:
			// For request 1, a successful result is shown as a toast with the returned "result"
			// text.
			if (resultCode == RESULT_OK) {
				String tmpStr = data.getStringExtra("result");
				Toast.makeText(this, tmpStr, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/***
	 * Callback received when a permissions request has been completed.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// an interrupted request returns no results
		if (grantResults.length == 0) return;
		// Request codes pair with the askers below: 651 is the camera request from reqright and
		// resumes checkItem, 653 is the camera request from reqauright with no follow-up, 655 is
		// the location request from bindright and opens selmore, and 657 is the storage request
		// from reqStorright and runs updapp.
		if (requestCode == 651) {
			// Request for camera permission
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Permission granted
				checkItem("");
			} else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
				// Permission denied
				showtoast("拒绝相机使用授权会影响安康宝的正常使用功能，请授权允许!");
			}
		} else if (requestCode == 653) {
			// Request for camera permission
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

			} else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
				// Permission denied
				showtoast("拒绝相机使用授权会影响安康宝的正常使用功能，请授权允许!");
			}
		} else if (requestCode == 655) {
			// Request for location permission
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Permission granted
				selmore();
			} else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
				// Permission denied
				showtoast("拒绝位置使用授权会影响安康宝的正常使用功能，请授权允许!");
			}
		} else if (requestCode == 657) {
			// Request for storage permission
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Permission granted
				updapp();
			} else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
				// Permission denied
				showtoast("拒绝存储使用授权会影响安康宝的正常使用功能，请授权允许!");
			}
		}
	}
	
	/**
	 * Thin wrapper; reqright goes through it, while the 651 permission result calls checkItem
	 * directly.
	 */
	private void checkItemBg(String mType) {
		checkItem(mType);
	}
	
	/**
	 * Precondition chain before a test: it needs a network, refreshes the cached BMI and then
	 * makes sure a mobile number of at least 11 characters is cached, before it opens seluser. Any
	 * early return ends the flow and shows no user selector.
	 */
	private void checkItem(String mType) {
		//判断用户信息
		if (! isNetworkAvailable(this)){
			showtoast(" 请先连接网络 ");
			return;
		}

		// The cached BMI (only when its remark is "1") comes first; only when that is empty is the
		// server asked, and a non-empty answer is cached as active.
		String tmpStr2 = getuserBMI(blueHelper).trim();
		if (tmpStr2.length() == 0){
			tmpStr2 = userBmi(mUserName).trim();
		}
		if (tmpStr2.length() > 0){
			updateuserBMI(tmpStr2, "1");
		}
		
		//判断手机号码  
		if (getbaseMobile(blueHelper).trim().length() < 11){
			String tmpName = getLogname(blueHelper).trim();
			// strLength counts CJK characters as 2, so a name of one Chinese character (length 2)
			// passes, while a name of one Latin letter (length 1) stops the flow.
			if (tmpName == null || strLength(tmpName) < 2)
            		 return;
			String tmpmobile = userMobiles(tmpName).trim();
			// A server answer of 10 characters or fewer counts as no bound number: the user is
			// asked to bind one and the test flow stops here.
			if (tmpmobile.length() <= 10 ){
				BmobileDia();
				return;
			}else{
				updatebaseMobile(tmpmobile, "1");
			}
		}
		
		// Reached only with a network, and with a mobile either already cached or just fetched and
		// cached.
		seluser();
	}
	
	/**
	 * A plain system-dialog version of the bind prompt; the confirm button opens bindMobile.
	 */
	private void BmobileDia_bak() {
		String tmpStr1 = "请绑定手机号码，手机号码可以用来找回密码等。确定绑定吗?";
		String tmpStr2 = "确定";
		String tmpStr3 = "取消";
		String tmpStr0 = "系统提示";
		AlertDialog fdialog = new AlertDialog.Builder(MainMenu2.this)
				.setIcon(android.R.drawable.ic_dialog_info).setTitle(tmpStr0)
				.setMessage(tmpStr1)
				.setNegativeButton(tmpStr3, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
					dialog.dismiss();
				  }
			}).setPositiveButton(tmpStr2, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						dialog.dismiss();
						bindMobile();
					}
			}).create();
		fdialog.show();
	}

	/**
	 * The type string goes in the intent extra named "1".
	 */
	private void findData(String mType) {
		Intent intent = new Intent(MainMenu2.this, ListDetailActivity.class);
		intent.putExtra("1", mType);
		startActivity(intent);
	}

	private void countdown() {
		Intent intent = new Intent(MainMenu2.this, TmcountActivity.class);
		startActivity(intent);
	}

	private void inputbg() {
		Intent intent = new Intent(MainMenu2.this, EdbgActivity.class);
		startActivity(intent);
	}

	private void userset() {
		Toast.makeText(this, "开发中，敬请等待!", Toast.LENGTH_SHORT).show();
	}

	public void useSet() {

	}

	private void querydata() {

	}

	Handler rmsghandler;
	Timer rtimer;

	/**
	 * Runs every 3000 ms after a 300 ms delay on a background timer thread; each tick only posts a
	 * message, so all work happens on the UI thread in rmsghandler.
	 */
	public void tasktime() {
		rtimer = new Timer();
		rtimer.schedule(new TimerTask() {
			// i is never changed, so every message carries what = 1.
			int i = 1;
			@Override
			public void run() {
				Log.i("timer", Thread.currentThread().getName());
				Message msg = new Message();
				msg.what = i;
				rmsghandler.sendMessage(msg);
			}
		}, 300, 3000); // schedule(task, delay, period)
	}

	/**
	 * Returns "" when no network is connected, or when reading the Wi-Fi info throws.
	 */
	private String getMacAddress() {
		String result = "";
		if (isNetworkAvailable(this)) {
			try {
				WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				result = wifiInfo.getMacAddress();
			} catch (Exception e) {

			}
		}

		return result;
	}
	/**
	 * Reads the first "isalun" row of userpara; its value counts only when the remark is exactly
	 * "1", and the stored text is passed through EndeCode.decode before it is returned. No row
	 * gives "" without a decode.
	 */
	public  String getLogname(BlueOpenHelper helper) {
		String resStr = "";
		if (helper == null)   return resStr;
		
		String pname = "isalun";
		// The database comes from the blueHelper field, not from the helper argument; the argument
		// only serves as the null check.
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("userpara", new String[] { "_id", "paraname",
				"paravalue", "remark" }, " ParaName = ? "  ,
				new String[] { pname }, null, null, "_id");
		if (c.getCount() == 0) {
			c.close();
			db.close();
			return resStr;
		}

		int dCount = c.getCount();

		int idIndex = c.getColumnIndex("_id");
		int ParaValueIndex = c.getColumnIndex("paravalue");
		int reMarkIndex = c.getColumnIndex("remark");

		c.moveToFirst();
		int tmpId = 0;

		tmpId = c.getInt(idIndex);
		String strParaValue = c.getString(ParaValueIndex);
		// A null remark would make trim throw here, so rows written through updateLogname always
		// carry a remark.
		String strReMark = c.getString(reMarkIndex).trim();
		if (strReMark.equals("1")){
			resStr = strParaValue;   
		}
			
		c.close();
		db.close();
		
		String tmpstr3 = EndeCode.decode(resStr);
		resStr = tmpstr3;
		return resStr;
	}
	
	
	
	/**
	 * An older system-dialog form of the logout confirmation; its local fdialog hides the field of
	 * the same name.
	 */
	private void logoutDia_bak() {
		String tmpStr1 = "您确认要退出登录吗?";
		String tmpStr2 = "确定";
		String tmpStr3 = "取消";
		String tmpStr0 = "系统提示";
		AlertDialog fdialog = new AlertDialog.Builder(MainMenu2.this)
				.setIcon(android.R.drawable.ic_dialog_info).setTitle(tmpStr0)
				.setMessage(tmpStr1)
				.setNegativeButton(tmpStr3, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
					dialog.dismiss();
				  }
			}).setPositiveButton(tmpStr2, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						dialog.dismiss();
						userLogout();
					}
			}).create();
		fdialog.show();
	}

	/**
	 * Opens MainMenu with DEVICE_ADDRESS "1" and finishes this screen, so Back does not return to
	 * a logged-out menu.
	 */
	private void userLogin() {
		Intent intent = new Intent(this, MainMenu.class);
		intent.putExtra("DEVICE_ADDRESS", "1");
		startActivity(intent);
		finish();
	}

	/**
	 * Logout marks each cached value inactive (remark "0") instead of deleting it, so the getters
	 * read them as empty; the order only matters in that the new screen opens last.
	 */
	private void userLogout() {
		updatebaseMobile(" ", "0");
		updateLogname("000000", "0");
		updateuserBMI(" ", "0");
		userLogin();
	}
	
	/**
	 * Upsert of the single "isalun" row: inserts it when absent, otherwise rewrites value and
	 * remark on the first row by _id. It returns true when the insert gives a row id or the update
	 * touches at least one row.
	 */
	public boolean updateLogname(String valName, String reMark) {
		String uname = valName;
		String remark = reMark;
		
		String[] textArray = { "" , "","",""};
		String pname = "isalun";
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("userpara", new String[] { "_id", "paraname",
				"paravalue", "remark" }, " ParaName = ? " ,
				new String[] { pname }, null, null, "_id");
		
		long count = -1;
		int  tmpID = 0;
		if (c.getCount() == 0) {
			c.close();
			//Insert data
			ContentValues values = new ContentValues();
			// 组装数据
			values.put("paraname", pname);
			values.put("paravalue", uname);
			values.put("remark", remark);
			count = db.insert("userpara", "_id", values);
			db.close();
			if (count == -1) {
				return false;
			}
			return true;
		} else {
			int idIndex = c.getColumnIndex("_id");
			c.moveToFirst();
			tmpID = c.getInt(idIndex);
			// Columns 0 to 3 follow the projection order _id, paraname, paravalue, remark; only
			// paraname is reused, so the key keeps its stored spelling.
			textArray[0] = c.getString(0);
			textArray[1] = c.getString(1);
			textArray[2] = c.getString(2);
			textArray[3] = c.getString(3);
			c.close();
			
			ContentValues values = new ContentValues();
			//保持名称不变
			values.put("paraname", textArray[1]);
			values.put("paravalue", uname);
			values.put("remark", remark);
			count = db.update("userpara", values, "_id=?",
					new String[] { tmpID + "" });
			db.close();
			if (count >= 1) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	private void showMenu() {

	}

	public void sysSet() {
		startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
	}

	public void bluetoothSet() {
		startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
	}

	/**
	 * True as soon as any network reported by the ConnectivityManager is CONNECTED; false when the
	 * service is missing or none is connected.
	 */
	public boolean isNetworkAvailable(Activity activity) {
		Context context = activity.getApplicationContext();
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		} else {
			// 获取NetworkInfo对象
			NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

			if (networkInfo != null && networkInfo.length > 0) {
				for (int i = 0; i < networkInfo.length; i++) {
					// 判断当前网络状态是否为连接状态
					if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Deletes up to the first 100 rows of blesenddata in _id order, one delete call per row; with
	 * 250 rows, for example, 150 remain afterwards.
	 */
	public void initdataInfo_kk(BlueOpenHelper helper) {
		if (helper == null)
			return;
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor c = db.query("blesenddata", new String[] { "_id",
				"deviceid", "datatypeid", "dataRefbgvall", "units",
				"timestamp", "sendcount", "remark" }, null,
				null, null, null, "_id");
		if (c.getCount() == 0) {
			c.close();
			db.close();
			return;
		}

		int dCount = c.getCount();
		if (dCount > 100)
			dCount = 100;
		String[][] sDataList = new String[dCount][8];

		int idIndex = c.getColumnIndex("_id");
		int deviceIDIndex = c.getColumnIndex("deviceid");
		int dataTypeIDIndex = c.getColumnIndex("datatypeid");
		int dataValueIndex = c.getColumnIndex("dataRefbgvall");
		int unitsIndex = c.getColumnIndex("units");
		int timeStampIndex = c.getColumnIndex("timestamp");
		int sendCountIndex = c.getColumnIndex("sendcount");
		int reMarkIndex = c.getColumnIndex("remark");

		int i = 0;
		c.moveToFirst();
		int tmpId = 0;
		while (!c.isAfterLast()) {
			tmpId = c.getInt(idIndex);
			String strDeviceID = c.getString(deviceIDIndex);
			String strDataTypeID = c.getString(dataTypeIDIndex);
			String strDataValue = c.getString(dataValueIndex);
			String strUnits = c.getString(unitsIndex);
			String strTimeStamp = c.getString(timeStampIndex);
			String strSendCount = c.getString(sendCountIndex);
			String strReMark = c.getString(reMarkIndex);

			sDataList[i][0] = Integer.toString(tmpId);
			sDataList[i][1] = strDeviceID;
			sDataList[i][2] = strDataTypeID;
			sDataList[i][3] = strDataValue;
			sDataList[i][4] = strUnits;
			sDataList[i][5] = strTimeStamp;
			sDataList[i][6] = strSendCount;
			sDataList[i][7] = strReMark;
			// Stops after filling the last slot, so the cursor is never read past dCount rows.
			if (i >= dCount - 1)
				break;
			i++;
			c.moveToNext();
		}
		c.close();
		db.close();

		try {
			for (int j = 0; j < dCount; j++) {
				String strID = sDataList[j][0];
				String strDeviceID = sDataList[j][1];
				String strDataTypeID = sDataList[j][2];
				String strDataValue = sDataList[j][3];
				String strUnits = sDataList[j][4];
				String strTimeStamp = sDataList[j][5];
				String strSendCount = sDataList[j][6];
				String strReMark = sDataList[j][7];
				// Errors while parsing ids or deleting are swallowed, and the rows already deleted
				// stay deleted.
				if (strID != null) {
					if (strID.length() > 0) {
						tmpId = Integer.parseInt(strID);
						deleteContact(tmpId);
					}
				}
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Opens and closes the database on each call, so callers must not hold a database from
	 * blueHelper open across it.
	 */
	public void deleteContact(int id) {
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		db.delete("blesenddata", "_id=?", new String[] { id + "" });
		db.close();
	}

	/**
	 * Current local time formatted as year-month-day and 24-hour time down to seconds.
	 */
	private String getnowTime() {
		Calendar c = Calendar.getInstance();
		Date nowDate = c.getTime();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String tmpDateStr = simpleDateFormat.format(nowDate);
		return tmpDateStr;
	}

	private int comparedate(String strdate1, String strdate2) // 如果date1在date2前就返回-1,
																// 一样就返回0
																// 在后就返回1
	{
		// Both strings must match the pattern; if either fails to parse, the stack trace is
		// printed and 0 is returned, the same as for equal dates.
		int i = 0;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Date dt1;
		try {
			dt1 = df.parse(strdate1);
			Date dt2 = df.parse(strdate2);
			if (dt1.getTime() > dt2.getTime()) {
				i = 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				i = -1;
			} else {
				i = 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return i;
	}

	private void chkItem(String valType, String valCode) {

	}

	private void zjzx() {
		Intent intent = new Intent(MainMenu2.this, ZjzxActivity.class);
		startActivity(intent);
	}

	private void devbind() {
		Intent intent = new Intent(MainMenu2.this, DevbindActivity.class);
		startActivity(intent);
	}

	private void selshizhi() {

	}

	private void selmore() {
		Intent intent = new Intent(MainMenu2.this, UrmenuActivity.class);
		startActivity(intent);
	}

	/**
	 * Matches a network whose type name contains "WIFI" or "wifi" and is CONNECTED; other
	 * connected networks do not count.
	 */
	public boolean isWifiAvailable(Activity activity) {
		Context context = activity.getApplicationContext();
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivityManager != null) {
			// 获取NetworkInfo对象
			NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

			if (networkInfo != null && networkInfo.length > 0) {
				for (int i = 0; i < networkInfo.length; i++) {
					// 判断当前网络是否已经连接
					if (networkInfo[i].getTypeName().contains("WIFI")
							|| networkInfo[i].getTypeName().contains("wifi")) {
						if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Shows a non-cancellable custom dialog pinned to the top centre, 100 px down, with a fixed
	 * 460 by 460 px size that does not scale with screen density.
	 */
	private void viewdialog(String strText) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(strText);
		builder.setTitle("系统提示");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		CustomDialog cusDia = builder.create();
		cusDia.setCancelable(false);
		Window dialogWindow = cusDia.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		lp.x = 0; // 新位置X坐标
		lp.y = 100; // 新位置Y坐标
		lp.width = 460; // 宽度
		lp.height = 460; // 高度

		dialogWindow.setAttributes(lp);
		cusDia.show();
	}
	
	/**
	 * Reads the version code of this package by its fixed name; a missing package gives 0.
	 */
	private int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					"com.zh.ugimg.le", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return versionCode;
	}

	/**
	 * Same lookup as getVersionCode, giving "" when the package is not found.
	 */
	private String getVersionName(Context context) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					"com.zh.ugimg.le", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return versionName;
	}
	
	private void custset() {
		
	}

	/**
	 * Returns the deviceid of the first devbind row by _id, but only when its remark is "1";
	 * otherwise "".
	 */
	public String getBindInfo(BlueOpenHelper helper) {
		String resStr = "";
		if (helper == null)   return resStr;

		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor c = db.query("devbind", new String[] { "_id", "deviceid", "remark"}, null,
				null, null, null, "_id");
		if (c.getCount() == 0) {
			c.close();
			db.close();
			return resStr;
		}
		if (c.getCount() > 1) {
		}

		int idIndex = c.getColumnIndex("_id");
		int deviceIDIndex = c.getColumnIndex("deviceid");
		int reMarkIndex = c.getColumnIndex("remark");

		c.moveToFirst();
		int tmpId = 0;
		if (!c.isAfterLast()) {
			tmpId = c.getInt(idIndex);
			String strDeviceID = c.getString(deviceIDIndex);
			String strReMark = c.getString(reMarkIndex).trim();
			
			if (strReMark.equals("1")){
				resStr = strDeviceID;   //绑定设备成功
			}
		}
		c.close();
		db.close();
		return resStr;
	}
	
	
	/**
	 * A one-button info dialog; the button only dismisses it.
	 */
	private void showText(String valMsg) {
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_info).setTitle("系统提示")
				.setMessage(valMsg)
				.setPositiveButton("返回", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
				}).create();
		dialog.show();
		return;
	}
	
	/**
	 * Called from onCreate before any view or network work; see the note there on what the policy
	 * does.
	 */
	public static void closeStrictMode() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectAll().penaltyLog().build());
	}
	
	
	/**
	 * Maps the active network to the constants below: 0 for Wi-Fi, 1 for mobile on LTE, 2 for any
	 * other mobile, 3 when nothing is connected, and -1 when connected through a type that is
	 * neither Wi-Fi nor mobile.
	 */
	public static int getNetWorkType(Context context) {
		int mNetWorkType = -1;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			String type = networkInfo.getTypeName();
			if (type.equalsIgnoreCase("WIFI")) {
				mNetWorkType = NETWORKTYPE_WIFI;
			} else if (type.equalsIgnoreCase("MOBILE")) {
				mNetWorkType = isFastMobileNetwork(context) ? NETWORKTYPE_4G
						: NETWORKTYPE_2G;
			}
		} else {
			mNetWorkType = NETWORKTYPE_NONE;
		}
		return mNetWorkType;
	}

	private static final int NETWORKTYPE_4G = 1;
	private static final int NETWORKTYPE_2G = 2;
	private static final int NETWORKTYPE_WIFI = 0;
	private static final int NETWORKTYPE_NONE = 3;

	/**
	 * Only LTE counts as fast; every other mobile network type maps to the 2G constant.
	 */
	private static boolean isFastMobileNetwork(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE;
	}
	
	/**
	 * Uploads exactly one queued row per call, the one with the lowest _id, and deletes it locally
	 * only after the server confirms it. Called in a loop or on a timer, it drains the queue
	 * oldest first, and a failed upload leaves the row for the next try.
	 */
	public void sendInfo(BlueOpenHelper helper) {
		if (helper == null)
			return;

		if (!isNetworkAvailable(this)) { // 网络问题则不重新发送,待有网络时再发送
			return;
		}
		// Raised before the database read and lowered on every exit after this point, including
		// the empty-queue and exception paths.
		netflg = true;

		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor c = db.query("blesenddata", new String[] { "_id",
				"deviceid", "datatypeid", "dataUgvalue", "dataRefbgvall",
				"dataRefbgvalh", "databgvalue", "databgvall", "databgvalh",
				"dataphoval", "units", "timestamp", "timeType","dataSource", "sendcount", 
				 "remark", "datastyzval", "datapgver"
				}, null,   
				null, null, null, "_id");

		int dCount = c.getCount();
		if (dCount == 0) {
			c.close();
			db.close();
			// An empty queue also sets onefrt, the same flag onPause sets.
			onefrt = 1;
			netflg = false;
			return;
		}

		// The array is sized for a single row whatever the row count is; the loop below breaks
		// after the first row for this reason.
		dCount = 1; // 每次发送一条数据
		String[][] sDataList = new String[dCount][18];

		int idIndex = c.getColumnIndex("_id");
		int deviceIDIndex = c.getColumnIndex("deviceid");
		int dataTypeIDIndex = c.getColumnIndex("datatypeid");
		int dataUgvalueIndex = c.getColumnIndex("dataUgvalue");
		int dataRefbgvallIndex = c.getColumnIndex("dataRefbgvall");
		int dataRefbgvalhIndex = c.getColumnIndex("dataRefbgvalh");
		int databgvalueIndex = c.getColumnIndex("databgvalue");
		int databgvallIndex = c.getColumnIndex("databgvall");
		int databgvalhIndex = c.getColumnIndex("databgvalh");
		int dataphovalIndex = c.getColumnIndex("dataphoval");
		int unitsIndex = c.getColumnIndex("units");
		int timeStampIndex = c.getColumnIndex("timestamp");
		int timeTypeIndex = c.getColumnIndex("timeType");
		int dataSourceIndex = c.getColumnIndex("dataSource");
		int sendCountIndex = c.getColumnIndex("sendcount");
		int reMarkIndex = c.getColumnIndex("remark");
		int dataSTYZvalIndex = c.getColumnIndex("datastyzval");
		int dataPGverIndex = c.getColumnIndex("datapgver");
		
		String strDevSerial = devSerials;

		int i = 0;
		c.moveToFirst();
		int tmpId = 0;
		while (!c.isAfterLast()) {
			tmpId = c.getInt(idIndex);
			String strDeviceID = c.getString(deviceIDIndex);
			String strDataTypeID = c.getString(dataTypeIDIndex);
			String strDataUgvalue = c.getString(dataUgvalueIndex);
			String strDataRefbgvall = c.getString(dataRefbgvallIndex);
			String strDataRefbgvalh = c.getString(dataRefbgvalhIndex);
			String strDatabgvalue = c.getString(databgvalueIndex);
			String strDatabgvall = c.getString(databgvallIndex);
			String strDatabgvalh = c.getString(databgvalhIndex);
			String strDataphoval = c.getString(dataphovalIndex);
			String strUnits = c.getString(unitsIndex);
			String strTimeStamp = c.getString(timeStampIndex);
			String strSendCount = c.getString(sendCountIndex);
			String strReMark = c.getString(reMarkIndex);
			
			String strTimeType = c.getString(timeTypeIndex);
			String strDataSource = c.getString(dataSourceIndex);
			String strStyz  = c.getString(dataSTYZvalIndex);
			String strPgver  = c.getString(dataPGverIndex);
			
			// Missing newer columns are filled in, so the upload always sends a value: "0" for
			// datastyzval and "" for datapgver.
			if (strStyz == null)  strStyz = "0";
			if (strPgver == null)  strPgver = "";
			
			// A null, empty or overlong value becomes "0"; for example "12345678" (8 characters)
			// is replaced, while "5.6" is kept.
			if (strDataUgvalue == null)  strDataUgvalue = "0";
			else if (strDataUgvalue.length() == 0)  strDataUgvalue = "0";
			else if (strDataUgvalue.length() > 7)  strDataUgvalue = "0";
			sDataList[i][0] = Integer.toString(tmpId);
			sDataList[i][1] = strDeviceID;
			sDataList[i][2] = strDataTypeID;
			sDataList[i][3] = strDataUgvalue;
			sDataList[i][4] = strDataRefbgvall;
			sDataList[i][5] = strDataRefbgvalh;
			sDataList[i][6] = strDatabgvalue;
			sDataList[i][7] = strDatabgvall;
			sDataList[i][8] = strDatabgvalh;
			sDataList[i][9] = strDataphoval;
			sDataList[i][10] = strUnits;
			sDataList[i][11] = strTimeStamp;
			sDataList[i][12] = strTimeType;
			sDataList[i][13] = strDataSource;
			sDataList[i][14] = strSendCount;
			sDataList[i][15] = strReMark;
			sDataList[i][16] = strStyz;
			sDataList[i][17] = strPgver;
			
			// With dCount fixed at 1 this breaks on the first pass, so the cursor never needs to
			// advance.
			if (i >= dCount - 1)
				break;
			i++;
		}
		c.close();
		db.close();

		try {
			for (int j = 0; j < dCount; j++) {
				String strID = sDataList[j][0];
				String strDeviceID = sDataList[j][1];
				String strDataTypeID = sDataList[j][2];
				String strDataUgvalue = sDataList[j][3];
				String strDataRefbgvall = sDataList[j][4];
				String strDataRefbgvalh = sDataList[j][5];
				String strDatabgvalue = sDataList[j][6];
				String strDatabgvall = sDataList[j][7];
				String strDatabgvalh = sDataList[j][8];
				String strDataphoval = sDataList[j][9];
				String strUnits = sDataList[j][10];
				String strTimeStamp = sDataList[j][11];
				String strTimeType = sDataList[j][12];  
				String strDataSource = sDataList[j][13];  
				String strSendCount = sDataList[j][14];
				String strReMark = sDataList[j][15];
				
				String strStyz = sDataList[j][16];  
				String strPgver = sDataList[j][17];  
				
				if (strID != null) {
					if (strID.length() > 0) {
						tmpId = Integer.parseInt(strID);
						
						boolean upState = upLoadData(strDeviceID,strDataTypeID, strDataUgvalue,
								strDataRefbgvall, strDataRefbgvalh,strDatabgvalue, strDatabgvall, strDatabgvalh,
								strDataphoval, strDevSerial, strUnits,strTimeStamp, strTimeType, strDataSource, strReMark, strStyz, strPgver);
						
						// On failure the row stays in the table; only a confirmed upload reaches
						// the delete below.
						if (! upState)  break;
						deleteContact(tmpId); ///服务器端数据存储成功时删除
					}
				}
			}
		} catch (Exception ex) {
			netflg = false;
			return;
		}
		netflg = false;
	}
	
	/**
	 * Posts one reading as a form to urlPost with 3 s connect and read timeouts. It counts as
	 * success only for HTTP 200 with a body containing the text "true"; no network, a timeout or
	 * any exception gives false.
	 */
	private boolean upLoadData(String valDeviceID, String valTypeID,String valDataUgvalue, String valDataRefbgvall,
			String valDataRefbgvalh, String valDatabgvalue, String valDatabgvall, String valDatabgvalh,
			String valDataphoval, String valDevSerial, String valUnits, String valTimeStamp, String valTimeType,
			String valDataSource, String valUsername,String valStyz, String valPgver){
		if (!isNetworkAvailable(this)) { // 网络问题则不重新发送,待有网络时再发送
			return false; // 网络问题发送失败,以便重新删除操作不会进行
		}
		boolean retok = false;
		
		String tmpStyzup = "";
		String tmpStyz = valStyz;
		
		HttpPost httpPostRequest = new HttpPost(urlPost);
		List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		httpParams.add(new BasicNameValuePair("DeviceID", valDeviceID));
		httpParams.add(new BasicNameValuePair("DataTypeID", valTypeID));
		// Ugvalue is sent as the literal "0", whatever valDataUgvalue holds, and DataStyzup is
		// always sent empty.
		httpParams.add(new BasicNameValuePair("Ugvalue", "0"));
		httpParams.add(new BasicNameValuePair("Refbgvall", valDataRefbgvall));
		httpParams.add(new BasicNameValuePair("Refbgvalh", valDataRefbgvalh));
		httpParams.add(new BasicNameValuePair("Bgvalue", valDatabgvalue));
		httpParams.add(new BasicNameValuePair("Bgvall", valDatabgvall));
		httpParams.add(new BasicNameValuePair("Bgvalh", valDatabgvalh));
		httpParams.add(new BasicNameValuePair("Phoval", valDataphoval));
		httpParams.add(new BasicNameValuePair("DevSerial", valDevSerial));
		httpParams.add(new BasicNameValuePair("Units", valUnits));
		httpParams.add(new BasicNameValuePair("TimeStamp", valTimeStamp));
		httpParams.add(new BasicNameValuePair("TimeType", valTimeType));
		httpParams.add(new BasicNameValuePair("DataSource", valDataSource));
		
		// The caller passes the row's remark column here, so the server gets it as the UserName.
		httpParams.add(new BasicNameValuePair("UserName", valUsername));
		httpParams.add(new BasicNameValuePair("DataStyz", tmpStyz));
		httpParams.add(new BasicNameValuePair("DataStyzup", tmpStyzup));
		
		httpParams.add(new BasicNameValuePair("DataPGver", valPgver));
		

		// 设置请求和传输超时时间
		HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 3000);    //连接超时时间
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 3000);  //传输超时时间
		try {
			httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams,
					HTTP.UTF_8));
			HttpResponse httpResponse = client.execute(httpPostRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(httpResponse.getEntity());
				if (result.contains("true")) {
					retok = true;
				}
			}
		} catch (Exception ex) {
			retok = false;
		}
		return retok;
	}
	
	/**
	 * Compact timestamp, year through seconds as 14 digits; because its fields run from largest to
	 * smallest, these strings sort by text in time order.
	 */
	private String getTimeStamp() {
		Calendar c = Calendar.getInstance();
		Date nowDate = c.getTime();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		String tmpDateStr = simpleDateFormat.format(nowDate);
		return tmpDateStr;
	}
	
	/**
	 * Looks up the "isausershitiao" row whose value equals the given name and returns its trimmed
	 * remark, or "" when there is no match or the remark is null.
	 */
	public  String getBindshitiao(BlueOpenHelper helper,String valUName) {
		String resStr = "";
		if (helper == null)   return resStr;
		String pname = "isausershitiao";
		
		String strName = valUName; 
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("userpara", new String[] { "_id", "paraname",
				"paravalue", "remark" }, " ParaName = ? and ParaValue = ? "  ,
				new String[] { pname, strName }, null, null, "_id");
		if (c.getCount() == 0) {
			c.close();
			db.close();
			return resStr;
		}

		int dCount = c.getCount();

		int idIndex = c.getColumnIndex("_id");
		int ParaValueIndex = c.getColumnIndex("paravalue");
		int reMarkIndex = c.getColumnIndex("remark");

		c.moveToFirst();
		int tmpId = 0;

		tmpId = c.getInt(idIndex);
		String strParaValue = c.getString(ParaValueIndex);
		String strReMark = c.getString(reMarkIndex);
		c.close();
		db.close();
		
		if (strReMark == null){
			strReMark = "";
		}

		 
		strReMark = strReMark.trim();
		resStr = strReMark;
		
		return resStr;
	}
	
	/**
	 * Inserts one manually entered reading into userdata, stamped with the current compact time
	 * and tagged with remark1 "lnrc" so getlstLnBg_notuse can find it; false when the insert
	 * fails.
	 */
	public boolean insertBgData(String valUname,String valdata) {
		boolean retState = true;
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		//以当前时间插入新的数据
		String tmpTimeStamp = getTimeStamp();
		 
		ContentValues values = new ContentValues();
		//组装数据 
		values.put("deviceid", "000301");
		 values.put("datatypeid", "302");
		values.put("databgvalue", valdata); 
		values.put("dataUgvalue", "-1");
		values.put("dataRefbgvall", valdata);
		values.put("dataRefbgvalh", "0");
		values.put("databgvall", "0");  	 
		values.put("databgvalh", "0");  
		values.put("dataphoval", "");  
		values.put("units", "mmol/L");
		values.put("timestamp", tmpTimeStamp);
		 
		// timeType 1 is stored as an integer here, while the other fields are put as strings.
		values.put("timeType", 1);
		values.put("dataSource", "0");

		values.put("sendState", "0");
		values.put("sendcount", "0");
		values.put("patientname", "");
		values.put("cretime", tmpTimeStamp);
		
		// The owning user name goes in remark; readers filter on it together with remark1.
		values.put("remark", valUname);  //记录是哪个用户的数据
		values.put("datastyzval", "");
		values.put("remark1",  "lnrc");
		
		long count = db.insert("userdata", "_id", values);
		db.close();
		if (count == -1) {
			retState = false;
		}
		
		return retState;
	}
	
	/**
	 * Returns the trimmed databgvalue of the newest "lnrc" row for the given user, or "" when the
	 * name is blank, no row matches or reading fails.
	 */
	public  String getlstLnBg_notuse(BlueOpenHelper helper,String valUname) {
		String strResd = "";
		if (helper == null)   return strResd;

		SQLiteDatabase db = helper.getWritableDatabase();
		String strUname = valUname.trim();
		if (strUname.length() == 0) 
			 return strResd;
		String strQuerySt = "lnrc";
		
		Cursor c = db.query("userdata",
				new String[] { "_id", "deviceid", "datatypeid",
						"dataRefbgvall", "dataRefbgvalh", "databgvalue",
						"units", "timestamp", "timeType",
						"dataSource", "sendState", "sendcount", "remark",  
						"remark1",  "remark3",  "datastyzval"

				}, 
				" ReMark = ? and ReMark1 = ? ",
				new String[] { strUname,   strQuerySt }, null, null, " TimeStamp desc "      );

		if (c.getCount() == 0) {
			c.close();
			db.close();
			return strResd;
		}

		int dCount = c.getCount();

		int idIndex = c.getColumnIndex("_id");
		int deviceIDIndex = c.getColumnIndex("deviceid");
		int dataTypeIDIndex = c.getColumnIndex("datatypeid");
		int dataRefbgvallIndex = c.getColumnIndex("dataRefbgvall");
		int databgvalueIndex = c.getColumnIndex("databgvalue");
		int dataRefbgvalhIndex = c.getColumnIndex("dataRefbgvalh");
		int timeStampIndex = c.getColumnIndex("timestamp");
		int reMarkIndex = c.getColumnIndex("remark1");

		int reMark3Index = c.getColumnIndex("remark3");
		int timeTypeIndex = c.getColumnIndex("timeType");
		int dataSTYZvalIndex = c.getColumnIndex("datastyzval");

		
		try {
			c.moveToFirst(); 
			int tmpId = 0;
			if (!c.isAfterLast()) {
				tmpId = c.getInt(idIndex);
				String strDeviceID = c.getString(deviceIDIndex);
				String strDataTypeID = c.getString(dataTypeIDIndex);
				String strDataRefbgvall = c.getString(dataRefbgvallIndex);
				String strDatabgvalue = c.getString(databgvalueIndex);
				String strDataRefbgvalh = c.getString(dataRefbgvalhIndex); 
				String strTimeStamp = c.getString(timeStampIndex);
				String strReMark = c.getString(reMarkIndex);
				String strReMark3 = c.getString(reMark3Index);
				String strTimeType = c.getString(timeTypeIndex);
				String strDataSTYZval = c.getString(dataSTYZvalIndex);  
				
				String strid = Integer.toString(tmpId);
				
				if (strDatabgvalue == null)
					strDatabgvalue = "";

				strDatabgvalue = strDatabgvalue.trim();
				// Any exception while reading the row, including a null timeType here, is caught
				// and leaves the result "".
				strTimeType = strTimeType.trim();
				
				strResd = strDatabgvalue;
			}
		} catch (Exception ex) {
		}
		c.close();
		db.close();
		
		
		return strResd;
	}
	
	/**
	 * Asks for a fasting value in mmol/L; the dialog cannot be dismissed by Back or by an outside
	 * tap.
	 */
	private void InputBGDia() {
		final EditText editText = new EditText(MainMenu2.this);   
		AlertDialog.Builder inputDialog = new AlertDialog.Builder(MainMenu2.this);
		inputDialog.setIcon(android.R.drawable.ic_dialog_info).setTitle("请输入您最近一次的空腹血糖值。(单位mmol/L)").setView(editText);  
		inputDialog.setCancelable(false);
		inputDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
		    @Override  
		    public void onClick(DialogInterface dialog, int which) {  
		         dialog.dismiss();  
		    }  
		})  
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
		@Override  
		    public void onClick(DialogInterface dialog, int which) {  
		    	dialog.dismiss();  
		         String tmpStr1 = editText.getText().toString();
			     String inputText = tmpStr1.trim();
			     try{
			    	 double tmpval = Double.parseDouble(inputText);
			    	 // Accepts 3.9 to 33.3 inclusive: 3.8 or 40 gives the invalid-value toast,
			    	 // while text that is not a number throws and is ignored without a message.
			    	 if (tmpval < 3.9 || tmpval > 33.3){
			    		 Toast.makeText(MainMenu2.this, "您输入的空腹血糖值无效!", Toast.LENGTH_SHORT).show();
			    		 return;
			    	 } 
			    	 String emptyStr = "";
			    	 if (emptyStr.trim().length() > 0){		    		 
			    		 checkItem("");
			    	 }
			     }catch(Exception ex){
			    
			     }
		    }  
		}).create();  
		inputDialog.show();  
	}
	
	
	/**
	 * Start of the update check: it sends the installed version code and name, plus two fixed
	 * identifiers, to the update endpoint. Without a network it returns at once.
	 */
	private void updapp(){
		if (!isNetworkAvailable(this)) {
			return;
		}
		
		String strVercode = Integer.toString(getVersionCode(this));
		String strVerName = getVersionName(this);
		String strDev = "yszxt2018sc";
		usersoftupd("UG001SCN3K",strVercode, strVerName, strDev);
	}
	
	/**
	 * Posts the version details with 3 s timeouts and passes a 200 response body to getudfiles.
	 * The returned flag stays false on every path; the real result is whether an update dialog
	 * appears.
	 */
	private boolean usersoftupd(String valType,String valCode, String valName,
			String valDevno) {
		String result = "";
		boolean bret = false;
		if (isNetworkAvailable(this)) {
			HttpPost httpPostRequest = new HttpPost(urludPost);
			List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
			httpParams.add(new BasicNameValuePair("ProductType", valType));
			httpParams.add(new BasicNameValuePair("VerCode", valCode));
			httpParams.add(new BasicNameValuePair("VerName", valName));
			httpParams.add(new BasicNameValuePair("DevSerino", valDevno));

			// 设置请求和传输超时时间
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 3000);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 3000);
			try {
				httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams,
						HTTP.UTF_8));
				HttpResponse httpResponse = client.execute(httpPostRequest);
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					result = EntityUtils.toString(httpResponse.getEntity());
					getudfiles(result);
				}
			} catch (Exception ex) {
				bret = false;
			}
		}
		return bret;
	}
	
	/**
	 * Expects a JSON object with a boolean "result" and the strings "msg", "data" and "total".
	 * Only result true together with total "1" and a non-empty data path shows the update dialog;
	 * total "2", any other code or a parse failure does nothing.
	 */
	private void getudfiles(String valudmsg) {
		String strPfiles = "";  //path
		String strfgCode = "";
		Boolean flgsucces = false;
		try {
			JSONObject jsonObj = new JSONObject(valudmsg);
			flgsucces = jsonObj.getBoolean("result");
			String strMsg = jsonObj.getString("msg");
			strPfiles = jsonObj.getString("data").toString(); 
			strfgCode = jsonObj.getString("total");

		} catch (Exception iex) {
			flgsucces = false;
		}
		if (!flgsucces)
			return;
		
		if (! strfgCode.equals("2")){
			if (strfgCode.equals("1")){
				if (strPfiles.length() > 0) {
					updatedia(strPfiles);
				}
			}
		}
	}
	
	/**
	 * Hands the download path to the update screen in the extra named "extpathfiles".
	 */
	private void startUpd(String valpathName) {
	       Intent intent = new Intent(this, UpdMainActivity.class);  
               Bundle bundle = new Bundle();   
               bundle.putString("extpathfiles", valpathName);  
               intent.putExtras(bundle);  
	       startActivity(intent);
	 }
	
	
	/**
	 * Keeps at most one update prompt: an earlier one is dismissed before the new one is created,
	 * and the path is captured as final for the Yes handler.
	 */
	private void updatedia(String valpaths){
		if (fdialog != null){
			fdialog.dismiss();
			fdialog = null;
		}
		String tmpStr1 = "检测到新版本, 是否更新?";
		String tmpStr2 = "是";
		String tmpStr3 = "否";
		String tmpStr0 = "更新提示";
		final String tmpPaths = valpaths;
		fdialog = new AlertDialog.Builder(MainMenu2.this)
				.setIcon(android.R.drawable.ic_dialog_info).setTitle(tmpStr0)
				.setMessage(tmpStr1)
				.setNegativeButton(tmpStr3, new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog,int which) {
					    	dialog.dismiss();
					 }
			}).setPositiveButton(tmpStr2, new DialogInterface.OnClickListener() {
					   public void onClick(DialogInterface dialog,int which) {
					        dialog.dismiss();
					        startUpd(tmpPaths);
			           }
			}).create();
		
		
		fdialog.show();
	}
	
	/**
	 * Opens a fixed web page through ACTION_VIEW, which the system hands to whatever app handles
	 * that link.
	 */
	private void tengxunupdate() {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri
				.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.zh.ugimg.le");
		intent.setData(content_url);
		startActivity(intent);
	}
	
	
	
	
	/**
	 * Upserts the "isaxieyir" row with the current login name as its value and the given remark,
	 * the same way updateLogname works. One row is shared for all users, so a new login overwrites
	 * the previous user's entry.
	 */
	public  boolean updxieyireaded(String reMark) {
		String[] textArray = { "" , "","",""};
		String remark = reMark;
		String pname = "isaxieyir";
		String strName = getLogname(blueHelper);
		strName = strName.trim();
		
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("userpara", new String[] { "_id", "paraname",
				"paravalue", "remark" }, " ParaName = ? "  ,
				new String[] { pname }, null, null, "_id");
		
		long count = -1;
		int  tmpID = 0;
		if (c.getCount() == 0) {
			c.close();
			//Insert data
			ContentValues values = new ContentValues();
			// 组装数据
			values.put("paraname", pname);
			values.put("paravalue", strName);
			values.put("remark", remark);
			count = db.insert("userpara", "_id", values);
			db.close();
			if (count == -1) {
				return false;
			}
			return true;
		} else {
			int idIndex = c.getColumnIndex("_id");
			c.moveToFirst();
			tmpID = c.getInt(idIndex);
			textArray[0] = c.getString(0);
			textArray[1] = c.getString(1);
			textArray[2] = c.getString(2);
			textArray[3] = c.getString(3);
			c.close();
			
			ContentValues values = new ContentValues();
			//保持名称不变
			values.put("paraname", textArray[1]);
			values.put("paravalue", strName);
			values.put("remark", remark);
			count = db.update("userpara", values, "_id=?",
					new String[] { tmpID + "" });
			db.close();
			if (count >= 1) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * Returns the raw remark of the "isaxieyir" row whose value matches the current login name, or
	 * "" when there is none; unlike the other getters it does not trim it.
	 */
	public  String getxieyireaded(BlueOpenHelper helper) {
		String resStr = "";

		if (helper == null)   return resStr;
		
		String pname = "isaxieyir";
		String strName = getLogname(blueHelper);
		strName = strName.trim();
		
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("userpara", new String[] { "_id", "paraname",
				"paravalue", "remark" }, " ParaName = ? and ParaValue = ? "  ,
				new String[] { pname, strName }, null, null, "_id");
		if (c.getCount() == 0) {
			c.close();
			db.close();
			return resStr;
		}

		int dCount = c.getCount();

		int idIndex = c.getColumnIndex("_id");
		int ParaValueIndex = c.getColumnIndex("paravalue");
		int reMarkIndex = c.getColumnIndex("remark");

		c.moveToFirst();
		int tmpId = 0;

		tmpId = c.getInt(idIndex);
		String strParaValue = c.getString(ParaValueIndex);
		String strReMark = c.getString(reMarkIndex);
		c.close();
		db.close();

		resStr = strReMark;   
		
		return resStr;
	}
	
	
	///获取通讯确认信息
	public  String getresmsg(String valUsermsg) {
		String strRes = "";
		
		try {
            JSONObject jsonObject = new JSONObject(valUsermsg);
            boolean succ = jsonObject.getBoolean("result");
            String msg = "";
            String tmpsj = "";
            if (succ) {
            	 msg = jsonObject.getString("msg");
            	 tmpsj = jsonObject.getString("data");
            }
            if (tmpsj == null)  tmpsj = "";
            strRes = tmpsj;
        } catch (JSONException e) {
        }
		
		return strRes;
	}
	
	/**
	 * Upsert of the cached mobile under key "isamobi"; checkItem stores server numbers with remark
	 * "1", and logout stores a blank with "0".
	 */
	public boolean updatebaseMobile(String valName, String reMark) {
		String mobile = valName;
		String remark = reMark;
		String[] textArray = { "" , "","",""};
		
		String pname = "isamobi";
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("userpara", new String[] { "_id", "paraname",
				"paravalue", "remark" }, " ParaName = ? "  ,
				new String[] { pname }, null, null, "_id");
		
		long count = -1;
		int  tmpID = 0;
		if (c.getCount() == 0) {
			c.close();
			//Insert data
			ContentValues values = new ContentValues();
			// 组装数据
			values.put("paraname", pname);
			values.put("paravalue", mobile);
			values.put("remark", remark);
			count = db.insert("userpara", "_id", values);
			db.close();
			if (count == -1) {
				return false;
			}
			return true;
		} else {
			int idIndex = c.getColumnIndex("_id");
			c.moveToFirst();
			tmpID = c.getInt(idIndex);
			textArray[0] = c.getString(0);
			textArray[1] = c.getString(1);
			textArray[2] = c.getString(2);
			textArray[3] = c.getString(3);
			c.close();
			
			ContentValues values = new ContentValues();
			//保持名称不变
			values.put("paraname", textArray[1]);
			values.put("paravalue", mobile);
			values.put("remark", remark);
			count = db.update("userpara", values, "_id=?",
					new String[] { tmpID + "" });
			db.close();
			if (count >= 1) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	
	/**
	 * Returns the cached mobile only when its remark is "1"; no row, or remark "0" after logout,
	 * gives "".
	 */
	public  String getbaseMobile(BlueOpenHelper helper) {
		String resStr = "";
		if (helper == null)   return resStr;
		
		String pname = "isamobi";
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("userpara", new String[] { "_id", "paraname",
				"paravalue", "remark" }, " ParaName = ? "  ,
				new String[] { pname }, null, null, "_id");
		if (c.getCount() == 0) {
			c.close();
			db.close();
			return resStr;
		}
		int dCount = c.getCount();

		int idIndex = c.getColumnIndex("_id");
		int ParaValueIndex = c.getColumnIndex("paravalue");
		int reMarkIndex = c.getColumnIndex("remark");

		c.moveToFirst();
		int tmpId = 0; 
		tmpId = c.getInt(idIndex);
		String strParaValue = c.getString(ParaValueIndex);
		String strReMark = c.getString(reMarkIndex).trim();
		if (strReMark.equals("1")){
			resStr = strParaValue;  
		}
		c.close();
		db.close();
		return resStr;
	}
	
	
	/**
	 * Opens the phone-binding screen with the login name in DATA_NAME; it does nothing when the
	 * name counts as shorter than 2 (see strLength).
	 */
	private void bindMobile() {
		String strName = getLogname(blueHelper);
		strName = strName.trim();
		if (strName == null || strLength(strName) < 2)
            return;
		Intent intent = new Intent(MainMenu2.this, UserphoneActivity.class);
		intent.putExtra("DATA_NAME", strName);
		startActivity(intent);
	}
	
	/**
	 * Fetches the user's mobile from the server with 5 s timeouts and a fixed UserPwd value. The
	 * body is parsed only when it contains "true"; otherwise, or on any error, it returns "". This
	 * method has no network check of its own; checkItem checks first.
	 */
	private String userMobiles(String valUserName) {
		String strResu = "";
		String result = "";
		HttpPost httpPostRequest = new HttpPost(urlMobilePost);
		List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		httpParams.add(new BasicNameValuePair("UserName", valUserName));
		httpParams.add(new BasicNameValuePair("UserPwd", "API_PASSWORD_PLACEHOLDER"));

		// 设置请求和传输超时时间
		HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
		client.getParams()
				.setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);
		try {
			httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams,
					HTTP.UTF_8));
			HttpResponse httpResponse = client.execute(httpPostRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(httpResponse.getEntity());
				if (result == null) result = "";
				if (result.contains("true")) {
					strResu = getresmsg(result);
				} else {
					
				}
			}
		} catch (Exception ex) {
			strResu = "";
		}
		
		return strResu;
	}
	
	/**
	 * Same request shape as userMobiles against the BMI endpoint, but it checks the network itself
	 * and returns "" when offline.
	 */
	private String userBmi(String valUserName) {
		String strResu = "";
		String result = "";
		if (isNetworkAvailable(this)) {
			HttpPost httpPostRequest = new HttpPost(urlBmiPost);
			List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
			httpParams.add(new BasicNameValuePair("UserName", valUserName));
			httpParams.add(new BasicNameValuePair("UserPwd", "API_PASSWORD_PLACEHOLDER"));

			// 设置请求和传输超时时间
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					5000);
			try {
				httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams,
						HTTP.UTF_8));
				HttpResponse httpResponse = client.execute(httpPostRequest);
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					result = EntityUtils.toString(httpResponse.getEntity());
					if (result == null) result = "";
					if (result.contains("true")) {
						strResu = getresmsg(result);
					} else {
						
					}
				}
			} catch (Exception ex) {
				strResu = "";
			}
		}
		return strResu;
	}
	
	
	/**
	 * Upsert of the cached BMI under key "isabmi"; the parameter is named mobile only because the
	 * code matches updatebaseMobile.
	 */
	public boolean updateuserBMI(String valName, String reMark) {
		String mobile = valName;
		String remark = reMark;
		String[] textArray = { "" , "","",""};
		
		String pname = "isabmi";
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("userpara", new String[] { "_id", "paraname",
				"paravalue", "remark" }, " ParaName = ? "  ,
				new String[] { pname }, null, null, "_id");
		
		long count = -1;
		int  tmpID = 0;
		if (c.getCount() == 0) {
			c.close();
			//Insert data
			ContentValues values = new ContentValues();
			// 组装数据
			values.put("paraname", pname);
			values.put("paravalue", mobile);
			values.put("remark", remark);
			count = db.insert("userpara", "_id", values);
			db.close();
			if (count == -1) {
				return false;
			}
			return true;
		} else {
			int idIndex = c.getColumnIndex("_id");
			c.moveToFirst();
			tmpID = c.getInt(idIndex);
			textArray[0] = c.getString(0);
			textArray[1] = c.getString(1);
			textArray[2] = c.getString(2);
			textArray[3] = c.getString(3);
			c.close();
			
			ContentValues values = new ContentValues();
			//保持名称不变
			values.put("paraname", textArray[1]);
			values.put("paravalue", mobile);
			values.put("remark", remark);
			count = db.update("userpara", values, "_id=?",
					new String[] { tmpID + "" });
			db.close();
			if (count >= 1) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * Returns the cached BMI only when its remark is "1", so a value cleared by logout reads as ""
	 * and checkItem asks the server again.
	 */
	public  String getuserBMI(BlueOpenHelper helper) {
		String resStr = "";
		if (helper == null)   return resStr;
		
		String pname = "isabmi";
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("userpara", new String[] { "_id", "paraname",
				"paravalue", "remark" }, " ParaName = ? "  ,
				new String[] { pname }, null, null, "_id");
		if (c.getCount() == 0) {
			c.close();
			db.close();
			return resStr;
		}

		int dCount = c.getCount();

		int idIndex = c.getColumnIndex("_id");
		int ParaValueIndex = c.getColumnIndex("paravalue");
		int reMarkIndex = c.getColumnIndex("remark");

		c.moveToFirst();
		int tmpId = 0;
		tmpId = c.getInt(idIndex);
		String strParaValue = c.getString(ParaValueIndex);
		String strReMark = c.getString(reMarkIndex).trim();
		if (strReMark.equals("1")){
			resStr = strParaValue;   
		}
		c.close();
		db.close();

		return resStr;
	}
	
	
	/**
	 * Opens a store link in a specific shopping app, but only when that app's package is
	 * installed; otherwise, or when the launch throws, it shows a toast.
	 */
	private void goshop() {
		try {
			String url2 = "taobao://shop.example/";   //打开店铺
			if (isAppInstalled(this, "com.taobao.taobao")) { 
				Intent intent2 = new Intent();
			    intent2.setAction("android.intent.action.VIEW");   
			    Uri uri = Uri.parse(url2);
			    intent2.setData(uri);
			    startActivity(intent2);
			} else {
				showtoast("请确认是否安装了淘宝客户端.");
			} 
		} catch (Exception e) {
			showtoast("请确认是否安装了淘宝客户端.");
		} 
	}
	
	
	/**
	 * A package counts as installed when getPackageInfo finds it; NameNotFoundException means it
	 * is not.
	 */
	private boolean isAppInstalled(Context context, String uri) {     
		PackageManager pm = context.getPackageManager();     
		boolean installed = false;     
		try {
		  pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);         
		  installed = true;     
		} catch (PackageManager.NameNotFoundException e) { 
		installed = false;
		}     
		
		return installed;
	}
	
	
	/**
	 * Empties the four app tables and sets each AUTOINCREMENT counter in sqlite_sequence back to
	 * 0, so the next row inserted into each table gets _id 1.
	 */
	public void databaseclear() {
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		try {
			db.execSQL("DELETE FROM blesenddata");
			db.execSQL("DELETE FROM userdata");
			db.execSQL("DELETE FROM devbind");
			db.execSQL("DELETE FROM userpara");
			// 清除自增进
			db.execSQL("UPDATE sqlite_sequence SET seq = 0 WHERE name = 'blesenddata'");
			db.execSQL("UPDATE sqlite_sequence SET seq = 0 WHERE name = 'userdata'");
			db.execSQL("UPDATE sqlite_sequence SET seq = 0 WHERE name = 'devbind'");
			db.execSQL("UPDATE sqlite_sequence SET seq = 0 WHERE name = 'userpara'");
		} catch(Exception ex){
			db.close();
		}
	}
	
	/**
	 * Reports GPS as usable unless the app targets SDK 26 or higher and both the GPS and network
	 * location providers are off; below that target it always returns true.
	 */
	public static final boolean isGpsEnable(final Context context) {
		boolean res = true;
		LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
		boolean flog = false;
		if (gettargetver(context) >= 26){
			flog = true;
		}
        if (flog){
        	boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
     	    boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
     	   if (!gps && !network)  res = false;
        }
   	    return res;
	}
	
	/**
	 * Below target SDK 26 this always reports the permission as granted, without using the checked
	 * result.
	 */
	private static boolean hasExternalLOCATIONPermission(Context context) {
		int perm = context.checkCallingOrSelfPermission(EXTERNAL_LOCATION_PERMISSION);
		boolean flog = false;
		if (gettargetver(context) >= 26){
			flog = true;
		}
		
		if (!flog)  return true;
		return perm == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Same rule as the location check, applied to the camera permission.
	 */
	private static boolean hasExternalCAMERAPermission(Context context) {
		int perm = context.checkCallingOrSelfPermission(EXTERNAL_CAMERA_PERMISSION);
		boolean flog = false;
		if (gettargetver(context) >= 26){
			flog = true;
		}
		
		if (!flog)  return true;
		return perm == PackageManager.PERMISSION_GRANTED;
	}
	
	private void gpsSet() {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
	}
	
	/**
	 * Opens this app's system details page; a failed launch only prints the stack trace.
	 */
	private void goIntentSetting() {
		//跳转应用设置界面
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", getPackageName(), null);
		intent.setData(uri);
		try{
			startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the target SDK declared in the app, not the device's OS version; the permission helpers
	 * gate on this value, and on SDK_INT separately.
	 */
	private static int gettargetver(Context ctx){
		 int mVersion = ctx.getApplicationInfo().targetSdkVersion;
		 return mVersion;
	}
	
	/**
	 * An older dialog form of the agreement prompt; both buttons record the agreement as read with
	 * remark "1".
	 */
	private void showright_bak() {
		String tmpStr1 = "请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向您提供安康宝的相关服务，我们需要使用您手机的存储和相机服务等功能。您可以在手机的“设置”中查看和管理你的授权。你可阅读《安康宝用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
		String tmpStr2 = "同意";
		String tmpStr3 = "暂不使用";
		String tmpStr0 = "服务协议和隐私政策";
		AlertDialog fdialog = new AlertDialog.Builder(MainMenu2.this)
				.setIcon(android.R.drawable.ic_dialog_info).setTitle(tmpStr0)
				.setMessage(tmpStr1)
				.setNegativeButton(tmpStr3, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
					dialog.dismiss();
					updxieyireaded("1");
				  }
			}).setPositiveButton(tmpStr2, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						dialog.dismiss();
						updxieyireaded("1");
					}
			}).create();
		fdialog.show();
	}
	
	/**
	 * Requests the camera permission under code 653 when the target is 26 or higher, the device
	 * runs 6.0 or later and the permission is missing; a grant leads to no further action.
	 */
	private void reqauright() {
		boolean flog = false;
		if (gettargetver(this) >= 26){
			flog = true;
		}
		
		if (!flog) return ;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //android 6.0 开始授权
       	 	int request = ContextCompat.checkSelfPermission(this, EXTERNAL_CAMERA_PERMISSION);
       	 	if (request != PackageManager.PERMISSION_GRANTED) {
       	 	    ActivityCompat.requestPermissions(this, new String[]{ EXTERNAL_CAMERA_PERMISSION }, 653);
       	 	}
        }
	}
		
	/**
	 * Entry point of the test flow. Below target 26, or on devices older than 6.0, it goes
	 * straight to checkItem; otherwise it asks for the camera permission first (code 651) and
	 * checkItem runs either now, if already granted, or from onRequestPermissionsResult.
	 */
	private void reqright() {
		boolean flog = false;
		if (gettargetver(this) >= 26){
			flog = true;
		}
		if (!flog){  //不需要重新授权
			checkItemBg("");
			return;
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //android 6.0 开始授权
       	 	int request = ContextCompat.checkSelfPermission(this, EXTERNAL_CAMERA_PERMISSION);
       	 	if (request != PackageManager.PERMISSION_GRANTED) {
	       	 	ActivityCompat.requestPermissions(this, new String[]{ EXTERNAL_CAMERA_PERMISSION },
	       	 			651);
       	 	} else {
       		checkItemBg("");
       	 	}
		} else{	   //系统版本号低于23,需要单独处理 
			checkItemBg("");
       	}
	}
	
	/**
	 * The same gating pattern for the location permission (code 655), ending in selmore.
	 */
	private void bindright() {
		boolean flog = false;
		if (gettargetver(this) >= 26){
			flog = true;
		}
		
		if (!flog){
			selmore();
			return;
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //android 6.0 开始授权
       	 	int request = ContextCompat.checkSelfPermission(this, EXTERNAL_LOCATION_PERMISSION);
       	 	if (request != PackageManager.PERMISSION_GRANTED) {
	       	 	ActivityCompat.requestPermissions(this, new String[]{ EXTERNAL_LOCATION_PERMISSION },
	       	 			655);
       	 	} else {
       	 	    selmore();
       	 	}
		} else{	   //系统版本号低于23,需要单独处理 
       	     selmore();
       	 }
	}
	
	/**
	 * The same gating pattern for the storage permission (code 657), ending in the update check;
	 * onResume runs it once, one second after the first resume.
	 */
	private void reqStorright() {
		boolean flog = false;
		if (gettargetver(this) >= 26){
			flog = true;
		}
		
		if (!flog){
			updapp();
			return;
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //android 6.0 开始授权
       	 	int request = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
       	 	if (request != PackageManager.PERMISSION_GRANTED) {
	       	 	ActivityCompat.requestPermissions(this, new String[]{ android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
	       	 			657);
       	 	} else {
       	 		updapp();
       	 	}
		} else{	   //系统版本号低于23,需要单独处理 
			updapp();
       	 }
	}
	
	
	/**
	 * A translucent, non-cancellable two-button dialog in which both buttons only dismiss it.
	 */
	private void showCornerDialog(){
		final Dialog dialog = new Dialog(this,R.style.Translucent_NoTitle);
		View view = LayoutInflater.from(this).inflate(R.layout.layout_cornerdialog, null);
		final Button btnCancel = view.findViewById(R.id.Layout_CornerDialog_btnCancel);
		final Button btnBesure = view.findViewById(R.id.Layout_CornerDialog_btnBesure);
		btnCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		btnBesure.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();
	}
	
	/**
	 * Custom-layout toast: the text is padded with two spaces on each side and centred vertically,
	 * and it stays for the short duration.
	 */
	private void showtoast(String valtext){
		
		String tmpstr = "  " + valtext + "  ";
		 //加载布局
		LayoutInflater inflater = getLayoutInflater();  //调用Activity的getLayoutInflater()
		//加载自定义的布局文件
		View layout = inflater.inflate(R.layout.custtoast, (ViewGroup)findViewById(R.id.laytoast));
		TextView text = (TextView) layout.findViewById(R.id.lbtext);
		text.setText(tmpstr);
		Toast toast = new Toast(getApplicationContext());
		//设置Toast显示位置
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		//设置显示时长
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
	
	
	private void qabout() {
		Intent intent = new Intent(MainMenu2.this, AboutActivity.class);   
		startActivity(intent);
	}
	
	/**
	 * Opens the BMI screen with the login name, under the same minimum-name rule as bindMobile.
	 */
	private void xgbmi() {
		String strName = getLogname(blueHelper);
		strName = strName.trim();
		if (strName == null || strLength(strName) < 2)
            return;
		Intent intent = new Intent(MainMenu2.this, UserbmiActivity.class);
		intent.putExtra("DATA_NAME", strName);
		startActivity(intent);
	}
	
	/**
	 * Needs a valid login name and a connected network before it opens the user list; without a
	 * network it only shows a toast.
	 */
	private void xzsjzxx() {
		String strName = getLogname(blueHelper);
		strName = strName.trim();
		if (strName == null || strLength(strName) < 2)
            return;
		
		if (! isNetworkAvailable(this)){
			showtoast(" 请先连接网络 ");
		}else{
			Intent intent = new Intent(MainMenu2.this, UserlistActivity.class);
			startActivity(intent);
		}
	}
	
	private void goyzshop() {
		showtoast("升级中, 敬请等待。");
	}
	
	// 中文字符按长度2计算
	public static int strLength(String value) {   
	       int valueLength = 0;   
	       String chinese = "[\u0391-\uFFE5]";   
	        
	       for (int i = 0; i < value.length(); i++) {   
	        // 获取一个字符   
	        String temp = value.substring(i, i + 1);   
	        // 判断是否为中文字符   
	        if (temp.matches(chinese)) {   
	            // 中文字符长度为2   
	            valueLength += 2;   
	        } else {   
	            // 其他字符长度为1   
	            valueLength += 1;   
	        }   
	       }   
	       return valueLength;   
	}
	
	/**
	 * First step of a two-step chooser: it clears both selections, and picking a person type ("1"
	 * or "2") moves on to showtimtype. The button clears both again and stops.
	 */
	private void showpertype() {
		final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
		View view = LayoutInflater.from(this).inflate(R.layout.selperdia, null);
		final Button btnBesure = view.findViewById(R.id.Corn_btnBesure);
		final ImageView btnputongren = view.findViewById(R.id.Corn_imageView1);
		final ImageView btntangniaobing = view.findViewById(R.id.Corn_imageView2);
		
		wperstype = "";
		wtimetype = "";
		
		btnputongren.setOnClickListener(new OnClickListener() {// 普通人群
					@Override
					public void onClick(View v) {
						wperstype = "1";
						dialog.dismiss();
						showtimtype();
					}
		});
		
		btntangniaobing.setOnClickListener(new OnClickListener() {// 糖尿病患者 
							@Override
							public void onClick(View v) {
								wperstype = "2";
								dialog.dismiss();
								showtimtype();
							}
		});
		
		btnBesure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				wperstype = "";
				wtimetype = "";
			}
		});

		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();
		Window dialogWindow = dialog.getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		DisplayMetrics d = view.getResources().getDisplayMetrics(); // 获取屏幕尺寸

		// Full screen width: on a 1080 px wide display the dialog is 1080 px wide and sits at the
		// bottom.
		lp.width = (int) (d.widthPixels * 1.0); // 宽度占屏幕比例
		dialogWindow.setAttributes(lp);
	}
	
	/**
	 * Second step: it records "1" or "5" as the time type and calls gotest, which starts the test
	 * only when both selections are set. The button clears both selections.
	 */
	private void showtimtype() {
		final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
		View view = LayoutInflater.from(this).inflate(R.layout.seltimdia, null);
		final Button btnBesure = view.findViewById(R.id.Corn_btnBesure);
		final ImageView btnkongfu = view.findViewById(R.id.Corn_imageView1);
		final ImageView btncanhou = view.findViewById(R.id.Corn_imageView2);
		
		wtimetype = "";
		
		btnkongfu.setOnClickListener(new OnClickListener() {// 空腹
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						wtimetype = "1";
						gotest();
					}
		});
		
		btncanhou.setOnClickListener(new OnClickListener() {// 餐后
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								wtimetype = "5";
								gotest();
							}
		});
		
		btnBesure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				wperstype = "";
				wtimetype = "";
			}
		});

		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();
		Window dialogWindow = dialog.getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		DisplayMetrics d = view.getResources().getDisplayMetrics(); // 获取屏幕尺寸

		lp.width = (int) (d.widthPixels * 1.0); // 宽度占屏幕比例
		dialogWindow.setAttributes(lp);
	}
	
	/**
	 * Bind prompt shown by checkItem when no valid mobile is known; confirming opens bindMobile,
	 * and cancelling leaves the test unstarted.
	 */
	private void BmobileDia() {
		final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
		View view = LayoutInflater.from(this).inflate(R.layout.bmmobiledia, null);
		final Button btnCancel = view.findViewById(R.id.DiabtnCancel);
		final Button btnBesure = view.findViewById(R.id.DiabtnBesure);
		btnCancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
		});
		
		btnBesure.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					bindMobile(); 
				}
		});

		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();
		Window dialogWindow = dialog.getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		DisplayMetrics d = view.getResources().getDisplayMetrics(); // 获取屏幕尺寸

		// 90% of screen width: a 1080 px display gives 972 px.
		lp.width = (int) (d.widthPixels * 0.9); // 宽度占屏幕比例
		dialogWindow.setAttributes(lp);
	}
	
	/**
	 * Logout confirmation; only the confirm button runs userLogout, which clears the cached values
	 * and returns to MainMenu.
	 */
	private void logoutDia() {
		final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
		View view = LayoutInflater.from(this).inflate(R.layout.custcordia, null);
		final Button btnCancel = view.findViewById(R.id.DiabtnCancel);
		final Button btnBesure = view.findViewById(R.id.DiabtnBesure);
		
		final TextView textvment = view.findViewById(R.id.textvment);
		textvment.setText("您确认要退出登录吗?");
		
		btnCancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
		});
		
		btnBesure.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					userLogout();
				}
		});

		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();
		Window dialogWindow = dialog.getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		DisplayMetrics d = view.getResources().getDisplayMetrics(); 

		lp.width = (int) (d.widthPixels * 0.9);
		dialogWindow.setAttributes(lp);
	}
	
	/**
	 * Agreement dialog; unlike showright_bak, neither button here records the agreement as read.
	 */
	private void showright() {
		final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
		View view = LayoutInflater.from(this).inflate(R.layout.xieyidia, null);
		final Button btnCancel = view.findViewById(R.id.DiabtnCancel);
		final Button btnBesure = view.findViewById(R.id.DiabtnBesure);
		btnCancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
		});
		
		btnBesure.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
		});

		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();
		Window dialogWindow = dialog.getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		DisplayMetrics d = view.getResources().getDisplayMetrics(); // 获取屏幕尺寸

		lp.width = (int) (d.widthPixels * 0.9); // 宽度占屏幕比例
		dialogWindow.setAttributes(lp);
	}
	
	/**
	 * Makes the banner layout full width with a height of 0.6 times the width; for example, 1080
	 * px wide gives a 648 px tall banner. Nothing changes if the view has no layout params yet.
	 */
	private void autoset() {
		// 先获取实际屏幕的宽高（px）
		DisplayMetrics display = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display);
		float scaledDensity = display.scaledDensity;

		LinearLayout mTvMainShow = (LinearLayout) findViewById(R.id.laymbg); //把布局对应得到
		ViewGroup.LayoutParams layoutParams = mTvMainShow.getLayoutParams();
		DisplayMetrics d = mTvMainShow.getResources().getDisplayMetrics(); // 获取屏幕尺寸
		
		if (layoutParams != null) {
			layoutParams.width = (int) (d.widthPixels * 1.0); // 宽度占屏幕比例
			layoutParams.height = (int) (d.widthPixels * 0.6);
			mTvMainShow.setLayoutParams(layoutParams);
		}

	}
	
	/**
	 * Starts the test screen with "person,time" in extra "0"; for example, a patient choosing
	 * after-meal gives "2,5".
	 */
	public void gotest(){
		if (wperstype.length() == 0 ||  wtimetype.length() == 0) return;
		String strtypes = wperstype + "," + wtimetype;
		Intent intent = new Intent(MainMenu2.this, MenubanActivity.class);
		intent.putExtra("0", strtypes);
		startActivity(intent);
	}
	
	/**
	 * Like gotest but for the video screen, with a third field "1"; for example "1,1,1".
	 */
	public void gotest_video(){
		if (wperstype.length() == 0 ||  wtimetype.length() == 0) return;
		String strtypes = wperstype + "," + wtimetype + ",1";
		Intent intent = new Intent(MainMenu2.this, VideoActivity.class);
		intent.putExtra("0", strtypes);
		startActivity(intent);
	}
	
	/**
	 * Same payload as gotest_video, sent to the camera screen instead.
	 */
	private void gotest_novideo(){
		if (wperstype.length() == 0 ||  wtimetype.length() == 0) return;
		String strtypes = wperstype + "," + wtimetype + ",1";
		Intent intent = new Intent(MainMenu2.this, CustomCarema.class);
		intent.putExtra("0", strtypes);
		startActivity(intent);
	}
	
	
	private void gozczn() {
		Intent intent = new Intent(MainMenu2.this, ZcznActivity.class);   
		startActivity(intent);
	}
	
	
	/**
	 * Sends only the person type plus ",1" in extra "1", for example "2,1"; with no person type
	 * chosen it does nothing.
	 */
	private void seluser() {
		if (wperstype.length() == 0) return;
		String strtypes = wperstype + ",1";
		Intent intent = new Intent(MainMenu2.this, SearchuserActivity.class);
		intent.putExtra("1", strtypes);
		startActivity(intent);
	}
}
