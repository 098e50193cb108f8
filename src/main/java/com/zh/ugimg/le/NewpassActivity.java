/*
 * Provides a screen for resetting an account password using a phone number and an SMS code.
 * Focus-loss listeners flag bad fields as the user types, and the submit button runs userReg,
 * which checks the same rules again before posting the form through userRegUp. The SMS button runs
 * userSms, which posts the phone number and starts a countdown. A Timer sends a message every
 * second to rmsghandler, which advances that countdown only while progst is 1. On success the name
 * returned by the server is saved to the local userpara table and the screen closes.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NewpassActivity extends Activity {

	private EditText edit_name, edit_pwd, edit_pwd2, edit_phone, edit_sms;
	private TextView texterr_name, texterr_pass, texterr_pass2, texterr_phone, texterr_YZM;
	private Button buttonReg, buttonSms;
	private Button btnback;
	private LinearLayout lay_yan;
	private TextView text_djs;
	
	/**
	 * Opened once in onCreate; updateLogname gets a fresh writable database from it on each call
	 * and closes it.
	 */
	BlueOpenHelper blueHelper;

	/**
	 * Submit guard: 1 while userReg runs, so repeat taps are ignored. Every return path of userReg
	 * sets it back to 0, and onResume resets it too.
	 */
	private int logstate = 0;
	private String regMsg = "";
	/**
	 * Time in milliseconds of the last SMS request. Starting at 0 lets the first request pass the
	 * 60000 ms throttle.
	 */
	private long smsstarti = 0;
	private String mUserName = "";
	private String smstimes = "";
	private String smsLab = " 秒后可重新获取验证码";
	/**
	 * 1 while the SMS countdown is running, 0 otherwise. The handler only counts when this is 1,
	 * and userSms refuses new requests while it is 1.
	 */
	private int progst = 0;

	/**
	 * Seconds elapsed in the current countdown. Zeroed when a code is requested and held at 60
	 * once the countdown ends.
	 */
	int timecount = 0;
	
	Handler rmsghandler;
	Timer rtimer;
	
	String urlEdpsPost = BuildConfig.SERVER+"/Api/usernewpass";
	String urlsmsPost = BuildConfig.SERVER+"/Api/gnmobismscodes";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无title
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.usernewpass);
		
		// Opens local storage with the database name and schema version given here.
		blueHelper = new BlueOpenHelper(this, "zh_igdata", null, 5);

		buttonReg = (Button) findViewById(R.id.btnReg);
		buttonSms = (Button) findViewById(R.id.buttoncode);
		btnback = (Button) findViewById(R.id.buttonback);

		edit_name = (EditText) findViewById(R.id.editName);
		edit_pwd = (EditText) findViewById(R.id.editPassword);
		edit_pwd2 = (EditText) findViewById(R.id.editPassword2);
		edit_phone = (EditText) findViewById(R.id.editPhone);
		edit_sms = (EditText) findViewById(R.id.editPhonecode);

		text_djs = (TextView) findViewById(R.id.textv_djs);
		
		lay_yan = (LinearLayout) findViewById(R.id.layhqu);
		
		texterr_name = (TextView) findViewById(R.id.tverrname);
		texterr_pass = (TextView) findViewById(R.id.tverrpass);
		texterr_pass2 = (TextView) findViewById(R.id.tverrpass2);
		texterr_phone = (TextView) findViewById(R.id.tverrphone);
		texterr_YZM = (TextView) findViewById(R.id.tverrYZM);

		// The countdown row and every error label start hidden; the listeners and userReg show
		// them when a check fails.
		lay_yan.setVisibility(View.GONE);

		texterr_name.setVisibility(View.GONE);
		texterr_pass.setVisibility(View.GONE);
		texterr_pass2.setVisibility(View.GONE);
		texterr_phone.setVisibility(View.GONE);
		texterr_YZM.setVisibility(View.GONE);

		text_djs.setText("");

		// 提交修改密码
		buttonReg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Runs the submit only when no submit is already in progress.
				if (logstate != 1) {
					// Clearing focus fires the confirm field's own focus-loss check if it had
					// focus, so its error label is current before userReg runs.
					edit_pwd2.clearFocus();
					logstate = 1;
					userReg();
				}
			}
		});

		// 发验证码
		buttonSms.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				userSms();
			}
		});

		// 返回
		btnback.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// 检验输入内容====
		edit_name.setOnFocusChangeListener(new OnFocusChangeListener() {
			// Checks run on focus loss only. strLength counts a Chinese character as 2, so a
			// single Chinese character passes the minimum of 2.
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					String tmpUserName = edit_name.getText().toString();
					tmpUserName = tmpUserName.trim();
					if (tmpUserName == null || strLength(tmpUserName) < 2) {
						texterr_name.setVisibility(View.VISIBLE);
					} else {
						texterr_name.setVisibility(View.GONE);
					}
				}
			}
		});

		edit_pwd.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					String tmpPass = edit_pwd.getText().toString();
					String tmpPass2 = edit_pwd2.getText().toString();
					tmpPass = tmpPass.trim();
					tmpPass2 = tmpPass2.trim();
					if (tmpPass == null || strLength(tmpPass) < 6) {
						texterr_pass.setVisibility(View.VISIBLE);
					} else {
						texterr_pass.setVisibility(View.GONE);
					}
					// The mismatch label stays hidden while the confirm field is empty, so it only
					// appears after something has been typed there. The listener below repeats the
					// same two checks for the confirm field.
					if (tmpPass2 == null || strLength(tmpPass2) <= 0 || tmpPass2.equals(tmpPass)) {
						texterr_pass2.setVisibility(View.GONE);
					} else {
						texterr_pass2.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		edit_pwd2.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					String tmpPass = edit_pwd.getText().toString();
					String tmpPass2 = edit_pwd2.getText().toString();
					tmpPass = tmpPass.trim();
					tmpPass2 = tmpPass2.trim();
					if (tmpPass == null || strLength(tmpPass) < 6) {
						texterr_pass.setVisibility(View.VISIBLE);
					} else {
						texterr_pass.setVisibility(View.GONE);
					}
					if (tmpPass2 == null || strLength(tmpPass2) <= 0 || tmpPass2.equals(tmpPass)) {
						texterr_pass2.setVisibility(View.GONE);
					} else {
						texterr_pass2.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		edit_phone.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					String tmpphone = edit_phone.getText().toString();
					tmpphone = tmpphone.trim();
					if (tmpphone == null || strLength(tmpphone) != 11) {
						texterr_phone.setVisibility(View.VISIBLE);
					} else {
						texterr_phone.setVisibility(View.GONE);
					}
				}
			}
		});

		edit_sms.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					String tmpsms = edit_sms.getText().toString();
					tmpsms = tmpsms.trim();
					if (tmpsms == null || strLength(tmpsms) != 6) {
						texterr_YZM.setVisibility(View.VISIBLE);
					} else {
						texterr_YZM.setVisibility(View.GONE);
					}
				}
			}
		});

		// Created on the UI thread in onCreate, so the Timer thread can post to it and the view
		// updates run on the UI thread.
		rmsghandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The timer always sends what = 1, which passes this check. Ticks are ignored
				// unless a countdown is active.
				if (msg.what < 10 && progst == 1) {
					// Caps the counter so it cannot grow without limit.
					if (timecount < 10000) {
						timecount++;
					}
					// Shows the seconds left, padded to two characters: after the first tick
					// timecount is 1, so the label starts with "59".
					if ( timecount < 60 ) {
						int tmpsec = 60 - timecount;
						smstimes = String.format("%2d", tmpsec) + smsLab;
						text_djs.setText(smstimes);
					}else {
						// At 60 ticks the countdown ends: the label is cleared, the row is hidden
						// and progst returns to 0, so userSms can send again.
						timecount = 60;
						progst = 0;
						text_djs.setText("");
						lay_yan.setVisibility(View.GONE);
					}
				} //msg.what
			} //handleMessage
		}; //Handler
		
		timecount = 0;
		progst = 0;

		// Starts the one-second ticker for the life of the activity; onDestroy stops it.
		tasktime();
		

	} // oncreate

	@Override
	protected void onResume() {
		super.onResume();

		// Re-enables submit after returning to this screen.
		logstate = 0;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the timer so its thread stops posting to the handler after the activity is gone.
		if (rtimer != null) {
			rtimer.cancel();
			rtimer = null;
		}
	}
	
	/**
	 * Schedules a task that first runs after 100 ms and then every 1000 ms on the Timer's own
	 * thread. The task only posts a message and does not touch views.
	 */
	public void tasktime() {
		
		rtimer = new Timer();
		rtimer.schedule(new TimerTask() {
			// Never changed, so every message carries what = 1.
			int i = 1;
			
			@Override
			public void run() {
				Log.i("timer", Thread.currentThread().getName());
				Message msg = new Message();
				msg.what = i;
				rmsghandler.sendMessage(msg);
			}//run
		}, 100, 1000);
		
	}

	/**
	 * Checks run in order: name, phone, code, password, then confirmation, then network. The first
	 * failure shows its label and a toast, resets logstate and returns. A name that passes must
	 * count at least 2 by strLength, the phone exactly 11, the code exactly 6 and the password at
	 * least 6.
	 */
	public void userReg() {
		String tmpUserName = edit_name.getText().toString();
		String tmpUserPwd = edit_pwd.getText().toString();
		String tmpUserPwd2 = edit_pwd2.getText().toString();
		String tmpUserMobile = edit_phone.getText().toString();
		String tmpSmsCode = edit_sms.getText().toString();
		tmpUserMobile = tmpUserMobile.trim();
		tmpSmsCode = tmpSmsCode.trim();
		tmpUserName = tmpUserName.trim();
		tmpUserPwd = tmpUserPwd.trim();
		tmpUserPwd2 = tmpUserPwd2.trim();
		if (tmpUserName == null || strLength(tmpUserName) < 2) {
			texterr_name.setVisibility(View.VISIBLE);
			showtoast("用户名不能少于2个字符!");
			logstate = 0;
			return;
		}
		if (tmpUserMobile == null || strLength(tmpUserMobile) != 11) {
			texterr_phone.setVisibility(View.VISIBLE);
			showtoast("手机号码无效!");
			logstate = 0;
			return;
		}
		if (tmpSmsCode == null || strLength(tmpSmsCode) != 6) {
			texterr_YZM.setVisibility(View.VISIBLE);
			showtoast("验证码为6位数!");
			logstate = 0;
			return;
		}
		if (tmpUserPwd == null || strLength(tmpUserPwd) < 6) {
			texterr_pass.setVisibility(View.VISIBLE);
			showtoast("密码不能少于6个字符!");
			logstate = 0;
			return;
		}
		// Compared after trimming, so surrounding spaces in either field are ignored.
		if (!tmpUserPwd.equals(tmpUserPwd2)) {
			texterr_pass2.setVisibility(View.VISIBLE);
			showtoast("输入的密码与确认密码不一致!");
			logstate = 0;
			return;
		}
		// 网络是否连接
		if (!isNetworkAvailable(NewpassActivity.this)) {
			showtoast("请先连接网络!");
			logstate = 0;
			return;
		}
		mUserName = tmpUserName.trim();
		// Order matters: userRegUp reads index 0 as name, 1 as password, 2 as mobile and 3 as
		// code.
		String[] tmpTextArray = { tmpUserName.trim(), tmpUserPwd.trim(), tmpUserMobile, tmpSmsCode };
		showtoast("请稍候......");
		// 提交修改密码
		boolean tmpres = userRegUp(tmpTextArray);
		// On success userRegUp has already replaced mUserName with the server's msg text, so that
		// text is what gets saved, and only if it has at least 2 characters.
		if (tmpres) {
			//保存参数
			if (mUserName.length() > 1) {
				updateLogname(mUserName, "1");
			}
			logstate = 0;
			showtoast("修改密码成功!");
			finish();
			return;
		} else {
			String tmpMsgText;
			// A failure message from the server is preferred. regMsg stays empty on a non-200
			// reply or an exception, so the generic text is used then.
			if (regMsg.length() > 0) {
				tmpMsgText = regMsg;
			} else {
				tmpMsgText = "修改密码失败!";
			}
			logstate = 0;
			showtoast(tmpMsgText);
			return;
		}

	}
	
	/**
	 * Refused if less than 60000 ms have passed since the last request or a countdown is running.
	 * For example, a tap 30000 ms after a request is rejected.
	 */
	public void userSms() {
		long currentTime = System.currentTimeMillis();
		if ((currentTime - smsstarti < 60000) || progst == 1) {
			showtoast("请稍候再试!");
			return;
		}
		String tmpUserMobile = edit_phone.getText().toString();
		tmpUserMobile = tmpUserMobile.trim();
		if (tmpUserMobile != null && strLength(tmpUserMobile) == 11) {
			// 网络是否连接
			if (!isNetworkAvailable(NewpassActivity.this)) {
				showtoast("请连接网络!");
				return;
			}
			// Recorded before the request, so the throttle applies even if the request fails.
			smsstarti = currentTime;
			showtoast("请稍候......");
			boolean tmpres = false;
			tmpres = userSmsUp(tmpUserMobile);
			if (tmpres) {
				showtoast("验证码已发送，如果未收到,1分钟后请重新获取!");
			}
			smsstarti = currentTime;
			// 启动发送秒
			timecount = 0;
			// The countdown and the code-field focus happen whether or not userSmsUp returned
			// true; only the confirmation toast depends on the result.
			progst = 1;
			lay_yan.setVisibility(View.VISIBLE);
			//验证码输入框获得焦点
			edit_sms.setFocusable(true);
			edit_sms.setFocusableInTouchMode(true);
			edit_sms.requestFocus();
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			
		} else {
			showtoast("请输入手机号码!");
		}

	}
	
	//用户提交修改密码数据
	private boolean userRegUp(String[] strArray) {
		
		// Starts true, and each failure branch below sets it to false.
		boolean bReturn = true;
		HttpPost httpPostRequest = new HttpPost(urlEdpsPost);
		List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		httpParams.add(new BasicNameValuePair("UserName", strArray[0]));
		httpParams.add(new BasicNameValuePair("UserPwd", strArray[1]));
		httpParams.add(new BasicNameValuePair("UserMobile", strArray[2]));
		httpParams.add(new BasicNameValuePair("UserSms", strArray[3]));
		httpParams.add(new BasicNameValuePair("PwdChk", "YOUR_PWD_CHECK_KEY"));
		// Cleared first so a message from an earlier attempt is never shown for this one.
		regMsg = "";
		try {
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter("http.connection.timeout", 5000);// 连接超时
			client.getParams().setParameter("http.socket.timeout", 5000); // 请求超时
			httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams, HTTP.UTF_8));
			HttpResponse httpResponse = client.execute(httpPostRequest);
			// Any status other than 200 counts as failure and leaves regMsg empty.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(httpResponse.getEntity());
				if (result == null) {
					result = "";
				}
				// The reply body is parsed as JSON with a boolean "result" and a string "msg"; an
				// unparsable body counts as failure.
				boolean tmpres = ifresmsg(result);
				if (tmpres) {
					// On success the server's msg replaces the typed user name.
					mUserName = getresmsg(result);
				} else {
					mUserName = "";
					regMsg = getresmsg(result);
					bReturn = false;
				}
			} else {
				bReturn = false;
			}
		} catch (Exception e) {
			bReturn = false;
		}
		return bReturn;
	}
	
	//用户提交手机号码，获取验证码
	private boolean userSmsUp(String valPhones) {
		// Starts false and turns true only on a 200 reply whose body contains the text "true"
		// anywhere.
		boolean bReturn = false;
		HttpPost httpPostRequest = new HttpPost(urlsmsPost);
		//提交参数
		List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		httpParams.add(new BasicNameValuePair("UserName", ""));
		httpParams.add(new BasicNameValuePair("Mobile", valPhones));
		httpParams.add(new BasicNameValuePair("SmType", "1"));
		httpParams.add(new BasicNameValuePair("OPKind", "1"));
		httpParams.add(new BasicNameValuePair("PwdChk", "YOUR_PWD_CHECK_KEY"));
		try {
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter("http.connection.timeout", 5000);// 连接超时
			client.getParams().setParameter("http.socket.timeout", 5000); // 请求超时
			httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams, HTTP.UTF_8));
			HttpResponse httpResponse = client.execute(httpPostRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(httpResponse.getEntity());
				boolean tmpres = result.contains("true");
				if (tmpres) {
					bReturn = true;
				}
			}
		} catch (Exception e) {
			bReturn = false;
		}
		return bReturn;
	}
	
	/**
	 * True as soon as any network reported by the system is CONNECTED; false when there is no
	 * connectivity service or no such network.
	 */
	public boolean isNetworkAvailable(Activity activity) {
		Context context = activity.getApplicationContext();
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		} else {
			// 获取网络连接管理的对象
			NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
			if (info != null && info.length > 0) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns the current local time formatted as year-month-day hours:minutes:seconds with a
	 * 24-hour clock.
	 */
	private String getDateTimeStr() {
		// 取当前系统的日期时间
		Calendar c = Calendar.getInstance();
		Date nowDate = c.getTime();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String tmpDateStr = simpleDateFormat.format(nowDate);
		return tmpDateStr;
	}

	
	/**
	 * Upserts the single "isalun" row in userpara with the given value and remark. It returns true
	 * when a row was inserted or at least one row was updated.
	 */
	public boolean updateLogname(String valName, String reMark) {
		boolean bReturn = false;
		String pname = "isalun";
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("userpara", new String[] { "_id", "paraname", "paravalue", "remark" }, " ParaName = ? ",
				new String[] { pname }, null, null, "_id");
		// No row yet, so one is inserted; a return of -1 from insert means failure.
		if (c.getCount() == 0) {
			c.close();
			ContentValues values = new ContentValues();
			values.put("paraname", pname);
			values.put("paravalue", valName);
			values.put("remark", reMark);
			long count = db.insert("userpara", "_id", values);
			db.close();
			if (count == -1)
				bReturn = false;
			else
				bReturn = true;
		} else {
			// Only the first match, ordered by _id, is updated, even if several rows share the
			// name.
			int idIndex = c.getColumnIndex("_id");
			String[] textArray = new String[4];
			c.moveToFirst();
			int tmpID = c.getInt(idIndex);
			// Reads by position, which matches the projection order: _id, paraname, paravalue,
			// remark.
			for (int dy = 0; dy < 4; dy++) {
				textArray[dy] = c.getString(dy);
			}
			c.close();
			ContentValues values = new ContentValues();
			// Keeps the stored name and replaces only the value and remark.
			values.put("paraname", textArray[1]);
			values.put("paravalue", valName);
			values.put("remark", reMark);
			int count = db.update("userpara", values, "_id=?", new String[] { tmpID + "" });
			db.close();
			if (count < 1) {
				bReturn = false;
			} else
				bReturn = true;
		}
		return bReturn;
	}
	
	/**
	 * Returns "msg" from the JSON reply, or "" if the text is not JSON or lacks either "result" as
	 * a boolean or "msg".
	 */
	public String getresmsg(String valUsermsg) {
		String strRes = "";
		try {
			JSONObject jsonObject = new JSONObject(valUsermsg);
			// The value is discarded, but a missing or non-boolean "result" throws, so the method
			// then returns "".
			jsonObject.getBoolean("result");
			String msg = jsonObject.getString("msg");
			if (msg != null) {
				strRes = msg;
			} 
		} catch (JSONException jsone) {
		}
		return strRes;
	}


	/**
	 * Returns the "result" flag, but only when "msg" is also present; a missing key or invalid
	 * JSON gives false.
	 */
	public boolean ifresmsg(String valUsermsg) {
		boolean bRes = false;
		try {
			JSONObject jsonObject = new JSONObject(valUsermsg);
			boolean succ = jsonObject.getBoolean("result");
			// Read only to require the key: without "msg" the exception skips the assignment and
			// the method returns false.
			jsonObject.getString("msg");
			bRes = succ;
		} catch (JSONException jsone) {
		}
		return bRes;
	}
	
	/**
	 * Returns today's local date formatted as year-month-day.
	 */
	private String getDateStr() {
		// 取当前系统的日期
		Calendar c = Calendar.getInstance();
		Date nowDate = c.getTime();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String tmpDateStr = simpleDateFormat.format(nowDate);
		return tmpDateStr;
	}
	
	/**
	 * Builds a short toast from the custom layout, pads the text with two spaces on each side and
	 * centers it vertically.
	 */
	private void showtoast(String valtext) {
		String tmpstr = "  " + valtext + "  ";
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custtoast, (ViewGroup) findViewById(R.id.laytoast));
		TextView text = (TextView) layout.findViewById(R.id.lbtext);
		text.setText(tmpstr);
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();

	}
	
	public static int strLength(String value) {
		int valueLength = 0;
		String chinese = "[\u0391-\uFFE5]";
		/* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
		for (int i = 0; i < value.length(); i++) {
			/* 获取一个字符 */
			String temp = value.substring(i, i + 1);
			/* 判断是否为中文字符 */
			if (temp.matches(chinese)) {
				/* 中文字符长度为2 */
				valueLength += 2;
			} else {
				/* 其他字符长度为1 */
				valueLength += 1;
			}
		}
		return valueLength;
	}

}
