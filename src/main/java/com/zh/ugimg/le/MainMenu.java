/*
 * Runs the login screen. On resume it either forwards a stored login to MainMenu2 after a
 * two-second loading view, or shows the login form and, until it is accepted, an agreement dialog.
 * A login click validates the form, checks connectivity, posts the credentials to the server and,
 * on success, stores the encoded user name in the local userpara table before forwarding. userpara
 * works as a key/value store: each helper looks up the first row whose paraname equals a fixed key
 * and updates it, or inserts a row if none exists. The stored login row (key isalun) is read by
 * islogin and also ties the agreement row (key isaxieyir) to the current user.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class MainMenu extends Activity {
	private LinearLayout mLaylog;
	private LinearLayout mLayload;
	private Button buttonlog;
	private Button buttontemp;
	private Button buttoreg;
	private Button buttonyan;
	private EditText edit_name;
	private EditText edit_pwd;
	private CheckBox checkBx;
	private TextView text_xieyi;
	private TextView text_yinsi;
	private TextView text_fuwuxy;
	private Button btnback;
	BlueOpenHelper blueHelper;
	/**
	 * Holds the DEVICE_ADDRESS extra. The value "1" makes onResume skip the stored-login check. It
	 * is cleared before the registration or new-password screen opens.
	 */
	private String mDeviceAddress = "";
	/**
	 * Set to 1 while a login click is being handled. Every exit path of userLogin sets it back to
	 * 0, so the next click is accepted.
	 */
	private int logstate = 0;
	/**
	 * Set to 1 once onResume has run the stored-login check. newpass and userRegister reset it to
	 * 0 so the check runs again on return.
	 */
	private int runone = 0;
	/**
	 * Makes the agreement dialog appear at most once per activity instance, even across several
	 * resumes.
	 */
	private int onefw = 0;
	private String mUserName = "";
	private String wtmpread = "";
	/**
	 * Login endpoint, built from the build-time SERVER value.
	 */
	String urlLogPost = BuildConfig.SERVER+"/Api/userlogin";
	private long waitTime = 2000;
	private long touchTime = 0;
	public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";
	/**
	 * Chooses the toast language in userLogin's local-store failure branch; 1 selects the Chinese
	 * text.
	 */
	private int LanguageTypes = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		closeStrictMode();

		setContentView(R.layout.main2);
		// getStringExtra gives null when the extra is absent, which is why onResume tests for null
		// before comparing.
		mDeviceAddress = getIntent().getStringExtra(EXTRAS_DEVICE_ADDRESS);
		// Opens the helper on database zh_igdata at version 5. Every userpara read and write in
		// this class goes through this one helper.
		blueHelper = new BlueOpenHelper(this, "zh_igdata", null, 5);

		mLaylog = (LinearLayout) findViewById(R.id.LayLog);
		mLayload = (LinearLayout) findViewById(R.id.Layload);

		buttonlog = (Button) findViewById(R.id.btn_login);
		buttontemp = (Button) findViewById(R.id.Btnreturn);
		buttoreg = (Button) findViewById(R.id.button_reg);
		buttonyan = (Button) findViewById(R.id.buttonpass);
		edit_name = (EditText) findViewById(R.id.ed_user_name);
		edit_pwd = (EditText) findViewById(R.id.ed_user_pwd);
		checkBx = (CheckBox) findViewById(R.id.checkBox1);
		text_xieyi = (TextView) findViewById(R.id.textViewxy);
		text_yinsi = (TextView) findViewById(R.id.textViewyszc);
		text_fuwuxy = (TextView) findViewById(R.id.textViewzxfwxy);
		btnback = (Button) findViewById(R.id.buttonback);

		buttonlog.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 登录进行中时忽略重复点击
				if (logstate == 1) {
					return;
				}
				logstate = 1;
				userLogin();

			}
		});
		buttontemp.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		buttoreg.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				userRegister();
			}
		});
		buttonyan.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				newpass();
			}
		});

		text_xieyi.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewxieyi();
			}
		});
		text_yinsi.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewyszc();
			}
		});
		text_fuwuxy.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewfuwuxieyi();
			}
		});
		btnback.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Resets per-instance state so the first onResume runs the stored-login check and the
		// dialog can show once. The login form stays visible and the loading view hidden until
		// that check decides.
		logstate = 0;
		mUserName = "";
		runone = 0;
		onefw = 0;
		wtmpread = "";
		checkBx.setChecked(false);
		mLayload.setVisibility(View.GONE);
		mLaylog.setVisibility(View.VISIBLE);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// When the caller passed "1", the login form is always shown and auto-login is skipped.
		// The agreement prompt still appears if it has not been accepted for the current stored
		// name.
		if (mDeviceAddress != null && mDeviceAddress.equals("1")) {

			mLayload.setVisibility(View.GONE);
			mLaylog.setVisibility(View.VISIBLE);

			// getxieyireaded returns "" when no matching row exists, so any value other than "1"
			// after trimming counts as not accepted.
			wtmpread = getxieyireaded(blueHelper);
			wtmpread = wtmpread.trim();
			if (!wtmpread.equals("1")) {
				if (onefw == 0) {
					onefw = 1;
					showright();
				}
			}

		} else {
			// Only the first resume after creation, or after returning from registration or
			// new-password, checks for a stored login. Later resumes, such as coming back from the
			// agreement viewer, just show the form.
			if (runone == 0) {
				runone = 1;
				boolean strout = islogin();
				if (strout == true) {
					// 已经登录
					mLaylog.setVisibility(View.GONE);
					mLayload.setVisibility(View.VISIBLE);
					userlog();

				} else {
					mLayload.setVisibility(View.GONE);
					mLaylog.setVisibility(View.VISIBLE);
					wtmpread = getxieyireaded(blueHelper);
					wtmpread = wtmpread.trim();
					if (!wtmpread.equals("1")) {
						if (onefw == 0) {
							onefw = 1;
							showright();
						}
					}
				}

			} else {
				mLayload.setVisibility(View.GONE);
				mLaylog.setVisibility(View.VISIBLE);
				wtmpread = getxieyireaded(blueHelper);
				wtmpread = wtmpread.trim();
				if (!wtmpread.equals("1")) {
					if (onefw == 0) {
						onefw = 1;
						showright();
					}
				}
			}

		}

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void userset() {

	}

	private void custset() {

	}

	private void userlog() {
		mLaylog.setVisibility(View.GONE);
		mLayload.setVisibility(View.VISIBLE);
		// The Handler is created on the UI thread, so the runnable runs there. After 2000 ms
		// leermain starts MainMenu2 and finishes this screen.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				leermain();
			}
		}, 2000);

	}

	private void newpass() {
		boolean isok_w = isNetworkAvailable(this);
		if (isok_w == false) {
			showtoast("请先连接网络!");
			return;
		}

		// Clearing these makes the next onResume, when the user comes back, rerun the stored-login
		// check instead of only showing the form.
		mDeviceAddress = "";
		runone = 0;
		Intent intent = new Intent(this, NewpassActivity.class);
		this.startActivity(intent);
	}

	/**
	 * Checks run in order: name, password, agreement checkbox, then connectivity. The first
	 * failure shows a toast and resets logstate. Inputs are trimmed, so a name of only spaces
	 * counts as empty, and the trimmed text is what gets sent.
	 */
	public void userLogin() {
		Boolean bres = false;
		String tmpUserName = edit_name.getText().toString();
		String tmpUserPwd = edit_pwd.getText().toString();
		Boolean tmpxieyi = checkBx.isChecked();
		tmpUserName = tmpUserName.trim();
		tmpUserPwd = tmpUserPwd.trim();
		if (tmpUserName.length() == 0) {
			showtoast("请输入用户名!");
			logstate = 0;
		} else if (tmpUserPwd.length() == 0) {
			showtoast("请输入密码!");
			logstate = 0;
		} else if (tmpxieyi == false) {
			showtoast("请先阅读并勾选协议");
			logstate = 0;
		} else {
			// 判断网络是否连接
			boolean isok_w = isNetworkAvailable(this);
			if (isok_w == false) {
				showtoast("请先连接网络!");
				logstate = 0;
				return;
			}

			// The request runs synchronously on the calling thread, here the UI thread from the
			// click, and can block for up to the five-second timeouts.
			bres = userLogChk(tmpUserName, tmpUserPwd);
			if (bres == true) {
				logstate = 0;
				// 加密用户信息
				String enUname = EndeCode.encode(tmpUserName);
				// Remark "1" marks the name as logged in; getLogname returns the value only when
				// the remark is "1".
				boolean mflag = updateLogname(enUname, "1");
				if (mflag == true) {
					mUserName = tmpUserName;
					// Writes paravalue "bglearned" with remark "0" under key bgmachlearned. The
					// result is ignored.
					updateLearned("bglearned", "0");
					userlog();
				} else {
					mUserName = "";
					// Reached only when the server accepted the login but the local write failed.
					if (LanguageTypes==1){
						showtoast("登录失败，请检查用户名和密码是否正确？网络是否正常？");
					}else{
						showtoast("Login is failed.");
					}
				}
			} else {
				logstate = 0;
				showtoast("登录失败，请检查用户名和密码是否正确？网络是否正常？");
			}

		}

	}

	/**
	 * Returns true only for HTTP 200 with a body that contains the substring "true" anywhere. For
	 * example, 200 with {"success":true} gives true, 200 with {"success":false} gives false, and
	 * any non-200 status gives false without reading the body. Any exception, such as a timeout or
	 * an unreachable host, also yields false.
	 */
	private boolean userLogChk(String valUserName, String valUserPwd) {

		boolean bres = false;
		HttpPost httpPostRequest;
		HttpResponse httpResponse;
		httpPostRequest = new HttpPost(urlLogPost);
		List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		httpParams.add(new BasicNameValuePair("UserName", valUserName));
		httpParams.add(new BasicNameValuePair("UserPwd", valUserPwd));

		HttpClient httpClient = new DefaultHttpClient();

		// 5秒 过期
		httpClient.getParams().setParameter("http.connection.timeout", 5000);
		httpClient.getParams().setParameter("http.socket.timeout", 5000);

		try {
			httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams,
					"UTF-8"));
			httpResponse = httpClient.execute(httpPostRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {

				// 取出回应字串
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				if (strResult.contains("true") == true) {
					bres = true;
				}
			}
		} catch (Exception e) {
			bres = false;
		}
		return bres;

	}

	private void userRegister() {

		boolean isok_w = isNetworkAvailable(this);
		if (isok_w == false) {
			showtoast("请先连接网络!");
			return;
		}

		mDeviceAddress = "";
		runone = 0;
		Intent intent = new Intent(this, UserRegisterActivity.class);
		this.startActivity(intent);

	}

	/**
	 * Upserts key isalun. With no row it inserts (paraname, value, remark); otherwise it updates
	 * the first row in _id order and keeps its paraname. Returns true when the insert id is not -1
	 * or at least one row is updated. The database is closed on both paths before returning.
	 */
	public boolean updateLogname(String valName, String reMark) {

		Boolean bupres = false;
		int isupok = 0;
		long isok = 0;
		String[] textArray = new String[4];
		String pname = "isalun";

		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("userpara", new String[] { "_id", "paraname",
				"paravalue", "remark" }, " ParaName = ? ",
				new String[] { pname }, null, null, "_id");
		int inscount = c.getCount();
		if (inscount == 0) {
			c.close();
			// 没有记录 ,新增记录
			ContentValues values = new ContentValues();
			values.put("paraname", pname);
			values.put("paravalue", valName);
			values.put("remark", reMark);
			isok = db.insert("userpara", "_id", values);
			db.close();
			if (isok == -1)
				bupres = false;
			else
				bupres = true;

		} else {
			int idIndex = c.getColumnIndex("_id");
			c.moveToFirst();
			int TmpID = c.getInt(idIndex);

			// Positions follow the projection order _id, paraname, paravalue, remark. Only index 1
			// is used, to write paraname back unchanged.
			textArray[0] = c.getString(0);
			textArray[1] = c.getString(1);
			textArray[2] = c.getString(2);
			textArray[3] = c.getString(3);
			c.close();

			// 更新
			ContentValues values = new ContentValues();
			values.put("paraname", textArray[1]);
			values.put("paravalue", valName);
			values.put("remark", reMark);
			isupok = db.update("userpara", values, "_id=?",
					new String[] { TmpID + "" });
			db.close();
			if (isupok >= 1)
				bupres = true;
			else
				bupres = false;

		}
		return bupres;
	}

	/**
	 * Counts as logged in when the decoded stored value has at least one character.
	 */
	private boolean islogin() {
		String tmpstr1, tmpstr3;
		boolean bres = false;
		tmpstr1 = getLogname(blueHelper);
		tmpstr3 = EndeCode.decode(tmpstr1);

		if (tmpstr3.length() > 0) {
			bres = true;
		}
		return bres;
	}

	/**
	 * Returns the paravalue of the first isalun row only when that row's trimmed remark equals
	 * "1". Otherwise, or when no row exists, it returns "".
	 */
	public String getLogname(BlueOpenHelper helper) {
		String resStr = "";
		if (helper != null) {
			String pname = "isalun";

			SQLiteDatabase db = blueHelper.getWritableDatabase();
			Cursor c = db.query("userpara", new String[] { "_id", "paraname",
					"paravalue", "remark" }, " ParaName = ? ",
					new String[] { pname }, null, null, "_id");
			int inscount = c.getCount();
			if (inscount == 0) {
				c.close();
				db.close();

			} else {
				inscount = c.getCount();
				int idIndex = c.getColumnIndex("_id");
				int ParaValueIndex = c.getColumnIndex("paravalue");
				int reMarkIndex = c.getColumnIndex("remark");
				int tmpID = 0;
				c.moveToFirst();
				tmpID = c.getInt(idIndex);
				String strParaValue = c.getString(ParaValueIndex);
				String strReMark = c.getString(reMarkIndex);
				// trim throws if the remark column is NULL. Every row written by this class sets a
				// remark.
				strReMark = strReMark.trim();
				if (strReMark.equals("1")) {
					resStr = strParaValue;
				} else {
					resStr = "";
				}
				c.close();
				db.close();

			}
		}

		return resStr;

	}

	private void leermain() {

		Intent intent = new Intent(this, MainMenu2.class);
		startActivity(intent);

		// Plays custom enter and exit animations. finish removes the login screen, so Back from
		// MainMenu2 does not return here.
		this.overridePendingTransition(R.anim.scale_translate,
				R.anim.my_alpha_action);
		finish();

	}

	private void leerCheck() {
		Intent intent = new Intent(this, MainMenu2.class);
		startActivity(intent);

	}

	private void leerHealth() {

	}

	public void useSet() {

	}

	private String getnowTime() {
		Calendar c = Calendar.getInstance();
		Date nowDate = c.getTime();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String tmpDateStr = simpleDateFormat.format(nowDate);
		return tmpDateStr;

	}

	/**
	 * Returns 1 when the first time string is later, -1 when it is earlier, and 0 when they are
	 * equal or either fails to parse; a parse failure also prints the stack trace.
	 */
	private int comparedate(String strdate1, String strdate2) {
		int tmpres = 0;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Date dt1;
		try {
			dt1 = df.parse(strdate1);
			Date dt2 = df.parse(strdate2);

			if (dt1.getTime() > dt2.getTime()) {
				tmpres = 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				tmpres = -1;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return tmpres;

	}

	private void getTimeStr() {
		Calendar c = Calendar.getInstance();
		Date nowDate = c.getTime();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd  HH:mm:ss");
		String tmpDateStr = simpleDateFormat.format(nowDate);

	}

	/**
	 * Records the agreement state under key isaxieyir, with paravalue set to the current stored
	 * login value, or "" when there is none. A single row is rewritten, so acceptance follows only
	 * the latest stored name.
	 */
	public boolean updxieyireaded(String reMark) {

		Boolean bupres = false;
		int isupok = 0;
		long isok = 0;
		String[] textArray = new String[4];
		String pname = "isaxieyir";
		String valName = getLogname(blueHelper);
		valName = valName.trim();

		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("userpara", new String[] { "_id", "paraname",
				"paravalue", "remark" }, " ParaName = ? ",
				new String[] { pname }, null, null, "_id");
		int inscount = c.getCount();
		if (inscount == 0) {
			c.close();
			// 没有记录 ,新增记录
			ContentValues values = new ContentValues();
			values.put("paraname", pname);
			values.put("paravalue", valName);
			values.put("remark", reMark);
			isok = db.insert("userpara", "_id", values);
			db.close();
			if (isok == -1)
				bupres = false;
			else
				bupres = true;

		} else {
			int idIndex = c.getColumnIndex("_id");
			c.moveToFirst();
			int TmpID = c.getInt(idIndex);

			textArray[0] = c.getString(0);
			textArray[1] = c.getString(1);
			textArray[2] = c.getString(2);
			textArray[3] = c.getString(3);
			c.close();

			// 更新
			ContentValues values = new ContentValues();
			values.put("paraname", textArray[1]);
			values.put("paravalue", valName);
			values.put("remark", reMark);
			isupok = db.update("userpara", values, "_id=?",
					new String[] { TmpID + "" });
			db.close();
			if (isupok >= 1)
				bupres = true;
			else
				bupres = false;

		}
		return bupres;
	}

	/**
	 * Matches both the key and a paravalue equal to the current stored login, then returns that
	 * row's remark. Example: accepting while logged out stores (isaxieyir, "", "1"). After a login
	 * the stored value becomes the encoded name, so the query finds no row, returns "", and
	 * onResume shows the dialog again.
	 */
	public String getxieyireaded(BlueOpenHelper helper) {
		String resStr = "";
		if (helper != null) {
			String pname = "isaxieyir";
			String strName = getLogname(blueHelper);
			strName = strName.trim();
			SQLiteDatabase db = blueHelper.getWritableDatabase();
			Cursor c = db.query("userpara", new String[] { "_id", "paraname",
					"paravalue", "remark" },
					" ParaName = ? and ParaValue = ? ", new String[] { pname,
							strName }, null, null, "_id");
			int inscount = c.getCount();
			if (inscount == 0) {
				c.close();
				db.close();

			} else {
				inscount = c.getCount();
				int idIndex = c.getColumnIndex("_id");
				int ParaValueIndex = c.getColumnIndex("paravalue");
				int reMarkIndex = c.getColumnIndex("remark");
				int tmpID = 0;
				c.moveToFirst();
				tmpID = c.getInt(idIndex);
				String strvalue = c.getString(ParaValueIndex);
				String strParaValue = c.getString(reMarkIndex);

				resStr = strParaValue;
				c.close();
				db.close();

			}
		}

		return resStr;

	}

	/**
	 * Modal agreement dialog. setCancelable(false) stops Back from dismissing it, so the user must
	 * choose: Cancel closes this activity, and Confirm stores remark "1". The two links open
	 * documents 1 and 2 without closing the dialog.
	 */
	private void showright() {
		final Dialog dialog = new Dialog(MainMenu.this,
				R.style.Translucent_NoTitle);
		View view = LayoutInflater.from(MainMenu.this).inflate(
				R.layout.xieyidia, null);

		Button btnCancel = (Button) view.findViewById(R.id.DiabtnCancel);
		Button btnBesure = (Button) view.findViewById(R.id.DiabtnBesure);
		TextView textvxieyi = (TextView) view.findViewById(R.id.textViewyhxieyi);
		TextView textvyinsi = (TextView) view.findViewById(R.id.textViewyinsi);

		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
				finish();
			}

		});
		btnBesure.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
				updxieyireaded("1");
			}

		});
		textvxieyi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				viewxieyi();
			}

		});
		textvyinsi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				viewyszc();
			}

		});
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();

		// Attributes are changed after show() to centre the window and set its width to 90% of the
		// screen. For example, a 1080 px wide screen gives 972 px.
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);

		DisplayMetrics d = view.getResources().getDisplayMetrics();
		lp.width = (int) (d.widthPixels * 0.9);
		dialogWindow.setAttributes(lp);
	}

	/**
	 * Same upsert pattern as updateLogname, applied to key bgmachlearned.
	 */
	private boolean updateLearned(String valName, String reMark) {

		Boolean bupres = false;
		int isupok = 0;
		long isok = 0;
		String[] textArray = new String[4];
		String pname = "bgmachlearned";

		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("userpara", new String[] { "_id", "paraname",
				"paravalue", "remark" }, " ParaName = ? ",
				new String[] { pname }, null, null, "_id");
		int inscount = c.getCount();
		if (inscount == 0) {
			c.close();
			// 没有记录 ,新增记录
			ContentValues values = new ContentValues();
			values.put("paraname", pname);
			values.put("paravalue", valName);
			values.put("remark", reMark);
			isok = db.insert("userpara", "_id", values);
			db.close();
			if (isok == -1)
				bupres = false;
			else
				bupres = true;

		} else {
			int idIndex = c.getColumnIndex("_id");
			c.moveToFirst();
			int TmpID = c.getInt(idIndex);

			textArray[0] = c.getString(0);
			textArray[1] = c.getString(1);
			textArray[2] = c.getString(2);
			textArray[3] = c.getString(3);
			c.close();

			// 更新
			ContentValues values = new ContentValues();
			values.put("paraname", textArray[1]);
			values.put("paravalue", valName);
			values.put("remark", reMark);
			isupok = db.update("userpara", values, "_id=?",
					new String[] { TmpID + "" });
			db.close();
			if (isupok >= 1)
				bupres = true;
			else
				bupres = false;

		}
		return bupres;
	}

	/**
	 * Replaces the thread's StrictMode policy with one that detects every violation and only logs
	 * it. As a result, the UI-thread HTTP call in userLogChk is reported through the log only.
	 */
	public static void closeStrictMode() {
		// 设置 StrictMode 线程策略：检测所有违规并记录日志
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectAll().penaltyLog().build());
	}

	private void showtoast(String valtext) {

		// Pads the text with two spaces on each side. It is shown in the custtoast layout, centred
		// vertically, for the short duration.
		String tmpstr = "  " + valtext + "  ";

		// 加载自定义布局
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custtoast,
				(ViewGroup) findViewById(R.id.laytoast));
		// 显示的文本
		TextView text = (TextView) layout.findViewById(R.id.lbtext);
		text.setText(tmpstr);
		// 新建一个toast
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
	/**
	 * Returns true only when a network whose type name contains "WIFI" or "wifi" is CONNECTED. A
	 * null manager or an empty list gives false.
	 */
	public boolean isNetworkAvailable_w(Activity activity) {  
		boolean runtype = false;
	    Context context = activity.getApplicationContext();  
	  
	    // 获取手机所有连接管理对象（包括对wi·fi,net等连接的管理）  
	    ConnectivityManager connectivityManager = (ConnectivityManager) context  
	            .getSystemService(Context.CONNECTIVITY_SERVICE);  
	  
	    if (connectivityManager == null)  
	        return false;  
	    else  
	    {  
	        // 查找已连接的 WIFI 网络
	        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

	 	    if (networkInfo != null && networkInfo.length > 0) {
	 	        for (int i = 0; i < networkInfo.length; i++) {
	 	            if(networkInfo[i].getTypeName().contains("WIFI")==true
	 	            		||networkInfo[i].getTypeName().contains("wifi")==true){
		 	            if(networkInfo[i].getState() == NetworkInfo.State.CONNECTED){
		 	            	runtype = true;
		 	            	break;
		 	            }

	 	            }
	 	        }
	 	    }
	    }  
	  
	    return runtype;  
	
}

	/**
	 * Returns true when any network of any type reports CONNECTED. Login, registration and
	 * new-password use it as their gate.
	 */
	public boolean isNetworkAvailable(Activity activity) {
		boolean runtype = false;
	    Context context = activity.getApplicationContext();  
	  
	    // 获取手机所有连接管理对象（包括对wi·fi,net等连接的管理）  
	    ConnectivityManager connectivityManager = (ConnectivityManager) context  
	            .getSystemService(Context.CONNECTIVITY_SERVICE);  
	  
	    if (connectivityManager == null) {  
	        return false;  
	    } else {  
	        // 获取网络连接管理的对象  
	        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

	        if (networkInfo != null && networkInfo.length > 0) {
	            for (int i = 0; i < networkInfo.length; i++) {
	                if(networkInfo[i].getState() == NetworkInfo.State.CONNECTED){
	                	runtype = true;
	                	break;
	                }
	            }
	        }
	    }  
	    return runtype;  
	  
	}
	/**
	 * Each of the three viewers opens xieyiActivity with EXTRAS_XIEYI set to "1", "2" or "3" to
	 * choose which document it shows.
	 */
	public void viewxieyi() {
		Intent intent = new Intent(this, xieyiActivity.class);
		intent.putExtra("EXTRAS_XIEYI", "1");
		this.startActivity(intent);

	}

	public void viewyszc() {
		Intent intent = new Intent(this, xieyiActivity.class);
		intent.putExtra("EXTRAS_XIEYI", "2");
		this.startActivity(intent);

	}
	public void viewfuwuxieyi() {
		Intent intent = new Intent(this, xieyiActivity.class);
		intent.putExtra("EXTRAS_XIEYI", "3");
		this.startActivity(intent);

	}

}
