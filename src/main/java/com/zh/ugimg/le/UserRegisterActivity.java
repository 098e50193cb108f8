/*
 * Runs a user sign-up screen: it collects account, contact, body and address fields, checks them
 * when each field loses focus and again on submit, and posts them as a UTF-8 form to the server's
 * registration endpoint. A code request goes to a second endpoint, and a Timer started in onCreate
 * ticks once a second into a Handler on the main thread, which runs a sixty-second countdown after
 * each request and blocks new ones until it ends. Province, city and district are chosen through a
 * chain of single-choice dialogs that write shared ID and name fields and set userAddrDone, which
 * submit requires. After a successful upload the user name is stored in the local userpara table
 * and a dialog offers to open the shop screen. The remaining helpers read and write the local
 * SQLite tables devbind, userpara and userdata through one BlueOpenHelper.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class UserRegisterActivity extends Activity{
	/**
	 * Opened in onCreate with database name zh_igdata and version 5; the database helpers below
	 * each take a writable handle from it per call.
	 */
	BlueOpenHelper blueHelper;
	/**
	 * Intent extra key; onCreate reads the extra with the same literal string.
	 */
	public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";

	// 主界面UI元素
	private EditText edit_name, edit_pwd, edit_pwd2, edit_phone, edit_sms, edit_email;
	private EditText edit_trname, edit_bg, edit_age, edit_height, edit_weight;
	private Button buttonSms, buttonReg, btnback;
	private RadioGroup radGrp;
	private RadioButton radBtn,rabBtn1,rabBtn2;
	private TextView texterr_name, texterr_pass, texterr_pass2, texterr_phone,texterr_kfxt, texterr_YZM, texterr_sex;
	private TextView texterr_age, texterr_addr, texterr_height, texterr_weight;
	private TextView text_birthday, text_addr, text_djs, text_xieyi, text_yinsi, text_fuwuxy;
	private LinearLayout lay_yan;
	private CheckBox checkBx;

	/**
	 * Set to 1 by the register button before userReg runs, so further clicks are ignored until a
	 * failure branch, the success branch or onResume puts it back to 0.
	 */
	private int logstate = 0;// 1: 正在注册
	/**
	 * Filled by userRegUp with a known server error phrase; it is cleared at the start of each
	 * upload, so an empty value after a failed upload means no phrase matched or the request did
	 * not complete.
	 */
	private String regMsg = "";
	private String mDeviceAddress;
	private String scanDevMac = "";
	/**
	 * smstimes holds the countdown text built by the handler; smsLab is the suffix appended after
	 * the seconds.
	 */
	private String smstimes = "", smsLab = " 秒后可重新获取验证码";
	/**
	 * Time in milliseconds of the last code request; starting at 0 means the first request is
	 * never held back by the one-minute rule.
	 */
	private long smsstarti = 0;
	/**
	 * 1 while the code countdown runs; the handler ignores ticks when it is 0 and userSms refuses
	 * a new request while it is 1.
	 */
	private int progst = 0;
	Timer rtimer;
	/**
	 * Seconds elapsed since the current countdown began; userSms resets it to 0 and the handler
	 * stops at 60.
	 */
	int timecount = 0;
	Handler rmsghandler;
	/**
	 * Set only when the dialog chain reaches a final choice and cleared when the address text is
	 * tapped; userReg rejects the form while it is false.
	 */
	private boolean userAddrDone = false;
	// 省市区选择相关
	private String userProvID = "", userProvName = "";
	private String userCityID = "", userCityName = "";
	private String userAreaID = "", userAreaName = "";
	/**
	 * Pairs of six-digit code and display name; a dialog choice index maps straight to a row.
	 * Codes are compared as strings against "710000", so only the last three rows sort at or above
	 * it and are accepted without a city.
	 */
	private String[][] provData = { { "110000", "北京市" }, { "120000", "天津市" }, { "130000", "河北省" }, { "140000", "山西省" },
			{ "150000", "内蒙古" }, { "210000", "辽宁省" }, { "220000", "吉林省" }, { "230000", "黑龙江" }, { "310000", "上海市" },
			{ "320000", "江苏省" }, { "330000", "浙江省" }, { "340000", "安徽省" }, { "350000", "福建省" }, { "360000", "江西省" },
			{ "370000", "山东省" }, { "410000", "河南省" }, { "420000", "湖北省" }, { "430000", "湖南省" }, { "440000", "广东省" },
			{ "450000", "广西" }, { "460000", "海南省" }, { "500000", "重庆市" }, { "510000", "四川省" }, { "520000", "贵州省" },
			{ "530000", "云南省" }, { "540000", "西藏" }, { "610000", "陕西省" }, { "620000", "甘肃省" }, { "630000", "青海省" },
			{ "640000", "宁夏" }, { "650000", "新疆" }, { "710000", "台湾省" }, { "810000", "香港" }, { "820000", "澳门" } };
	/**
	 * Rows for the last chosen province as returned by CityAreaTable; dispArea indexes into it
	 * with the dialog's choice, so it must match the list the city dialog showed.
	 */
	private String[][] cityData = null;
	/**
	 * Rows for the last chosen city; selAddr indexes into it with the district dialog's choice.
	 */
	private String[][] areaData = null;

	// 日期选择完成后更新生日显示
	DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
		// DatePicker months are zero-based, so one is added before storing; a choice of
		// monthOfYear 2 is written as "03".
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			setDateText(year, monthOfYear + 1, dayOfMonth);
		}
	};

	/**
	 * Both endpoints are built from BuildConfig.SERVER and used by userRegUp and userSmsUp
	 * respectively.
	 */
	String urlRegPost = BuildConfig.SERVER+"/Api/userzxtreg";
	String urlsmsPost = BuildConfig.SERVER+"/Api/gnmobismscodes";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this must
		// stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_register);
		final Intent intent = getIntent();
		mDeviceAddress = intent.getStringExtra("DEVICE_ADDRESS");
		blueHelper = new BlueOpenHelper(this, "zh_igdata", null, 5);

		radGrp = (RadioGroup) findViewById(R.id.radioGroup1);
		// Initial checked button only; userReg looks the checked button up again at submit time.
		radBtn = (RadioButton) findViewById(radGrp.getCheckedRadioButtonId());
		rabBtn1 = (RadioButton) findViewById(R.id.radio0);
		rabBtn2 = (RadioButton) findViewById(R.id.radio1);
		
		buttonReg = (Button) findViewById(R.id.btnReg);
		buttonSms = (Button) findViewById(R.id.buttoncode);
		btnback = (Button) findViewById(R.id.buttonback);

		edit_name = (EditText) findViewById(R.id.editName);
		edit_pwd = (EditText) findViewById(R.id.editPassword);
		edit_pwd2 = (EditText) findViewById(R.id.editPassword2);
		edit_phone = (EditText) findViewById(R.id.editPhone);
		edit_email = (EditText) findViewById(R.id.editEmail);
		edit_trname = (EditText) findViewById(R.id.edittruename);

		edit_bg = (EditText) findViewById(R.id.editxuetang);

		edit_sms = (EditText) findViewById(R.id.editPhonecode);
		edit_age = (EditText) findViewById(R.id.editage);
		edit_height = (EditText) findViewById(R.id.editshengao);
		edit_weight = (EditText) findViewById(R.id.edittizhong);

		text_birthday = (TextView) findViewById(R.id.textBirthday);
		text_addr = (TextView) findViewById(R.id.textAddr);

		text_djs = (TextView) findViewById(R.id.textv_djs);
		lay_yan = (LinearLayout) findViewById(R.id.layhqu);
		text_xieyi = (TextView) findViewById(R.id.textViewxy);
		text_yinsi = (TextView) findViewById(R.id.textViewyszc);
		text_fuwuxy = (TextView) findViewById(R.id.textViewzxfwxy);

		texterr_name = (TextView) findViewById(R.id.tverrname);
		texterr_pass = (TextView) findViewById(R.id.tverrpass);
		texterr_pass2 = (TextView) findViewById(R.id.tverrpass2);
		texterr_phone = (TextView) findViewById(R.id.tverrphone);
		texterr_YZM = (TextView) findViewById(R.id.tverrYZM);
		texterr_sex = (TextView) findViewById(R.id.tverrsex);
		texterr_age = (TextView) findViewById(R.id.tverrage);
		texterr_height = (TextView) findViewById(R.id.tverrheight);
		texterr_weight = (TextView) findViewById(R.id.tverrweight);
		texterr_addr = (TextView) findViewById(R.id.tverraddr);
		texterr_kfxt = (TextView) findViewById(R.id.tverrkfxt);

		checkBx = (CheckBox) findViewById(R.id.checkBox1);

		// Every error label starts hidden; each is shown by its field's focus listener or by
		// userReg and hidden again when the value passes.
		texterr_name.setVisibility(View.GONE);
		texterr_pass.setVisibility(View.GONE);
		texterr_pass2.setVisibility(View.GONE);
		texterr_phone.setVisibility(View.GONE);
		texterr_YZM.setVisibility(View.GONE);
		texterr_sex.setVisibility(View.GONE);
		texterr_age.setVisibility(View.GONE);
		texterr_height.setVisibility(View.GONE);
		texterr_weight.setVisibility(View.GONE);
		texterr_addr.setVisibility(View.GONE);
		texterr_kfxt.setVisibility(View.GONE);

		// The birthday starts filled with today's date in yyyy-MM-dd form, the same format
		// setDateText writes.
		text_birthday.setText(getDateStr());

		// The countdown row stays hidden until userSms starts a countdown.
		lay_yan.setVisibility(View.GONE);
		text_djs.setText("");
		rabBtn1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						texterr_sex.setVisibility(View.GONE);
					}
				});
		rabBtn2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						texterr_sex.setVisibility(View.GONE);
					}
				});
		
		
		// Clearing focus on the glucose field first fires its focus listener if it had focus, so
		// its error label is refreshed before userReg validates.
		buttonReg.setOnClickListener(new View.OnClickListener() {// 注册按钮
					public void onClick(View v) {
						if (logstate != 1) {
							edit_bg.clearFocus();
							logstate = 1;
							userReg();
						}
					}
				});
		buttonSms.setOnClickListener(new View.OnClickListener() {// 获验证码按钮
					public void onClick(View v) {
						userSms();
					}
				});
		btnback.setOnClickListener(new View.OnClickListener() {// 返回
					public void onClick(View v) {
						finish();
					}
				});
		// The current text is expected as yyyy-MM-dd; splitting on "-" gives year, 1-based month
		// and day, which seed the picker instead of today's values.
		text_birthday.setOnClickListener(new View.OnClickListener() {// 选择生日
					public void onClick(View arg0) {
						Calendar c = Calendar.getInstance();
						int year = c.get(Calendar.YEAR);
						int month = c.get(Calendar.MONTH);
						int day = c.get(Calendar.DAY_OF_MONTH);
						int hour = c.get(Calendar.HOUR_OF_DAY);
						int minute = c.get(Calendar.MINUTE);
						String currDateStr = (String) text_birthday.getText();
						if (currDateStr != null) {
							if (currDateStr.contains("-")) {
								String[] tmpDateStr = currDateStr.split("-");
								if (tmpDateStr.length > 1) {
									year = Integer.parseInt(tmpDateStr[0]);
									month = Integer.parseInt(tmpDateStr[1]);
									day = Integer.parseInt(tmpDateStr[2]);
								}
							}
						}
						// The stored month is 1-based and DatePickerDialog expects 0-based, hence
						// month - 1.
						DatePickerDialog dpd = new DatePickerDialog(UserRegisterActivity.this, onDateSetListener, year, month - 1, day);
						dpd.show();
					}
				});
		// Clears every earlier province, city and district choice before reopening the province
		// dialog, so a half-finished earlier selection cannot carry into a new one.
		text_addr.setOnClickListener(new View.OnClickListener() {// 重新选择地址
					public void onClick(View v) {
						userProvID = "";
						userProvName = "";
						userCityID = "";
						userCityName = "";
						userAreaID = "";
						userAreaName = "";
						userAddrDone = false;
						text_addr.setText("选择省/市/区(县)");
						texterr_addr.setVisibility(View.GONE);
						getProvinceList();
					}
				});
		text_xieyi.setOnClickListener(new View.OnClickListener() {// 查看使用协议
					public void onClick(View v) {
						viewxieyi();
					}
				});
		text_yinsi.setOnClickListener(new View.OnClickListener() {// 查看隐私
					public void onClick(View v) {
						viewyszc();
					}
				});
		text_fuwuxy.setOnClickListener(new View.OnClickListener() {// 查看服务协议
					public void onClick(View v) {
						viewfuwuxieyi();
					}
				});
		// Checks run only on focus loss (b false) and use the same limits as userReg; strLength
		// counts CJK characters as 2, so a single CJK character already meets the 2 minimum.
		edit_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {// 失去焦点时校验
			public void onFocusChange(View view, boolean b) {
				if (!b) {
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
		edit_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {// 失去焦点时校验
			public void onFocusChange(View view, boolean b) {
				if (!b) {
					String tmpPass = edit_pwd.getText().toString();
					String tmpPass2 = edit_pwd2.getText().toString();
					tmpPass = tmpPass.trim();
					tmpPass2 = tmpPass2.trim();
					if (tmpPass == null || strLength(tmpPass) < 6) {
						texterr_pass.setVisibility(View.VISIBLE);
					} else {
						texterr_pass.setVisibility(View.GONE);
					}
					// The mismatch label appears only when the confirmation is non-empty, so
					// leaving the first field before typing the second does not flag an error.
					if (tmpPass2 != null && (strLength(tmpPass2) > 0 && !tmpPass2.equals(tmpPass))) {
						texterr_pass2.setVisibility(View.VISIBLE);
					} else {
						texterr_pass2.setVisibility(View.GONE);
					}
				}
			}
		});
		// Mirrors the first password listener, so leaving either field refreshes both the length
		// label and the mismatch label.
		edit_pwd2.setOnFocusChangeListener(new View.OnFocusChangeListener() {// 失去焦点时校验
			public void onFocusChange(View view, boolean b) {
				if (!b) {
					String tmpPass = edit_pwd.getText().toString();
					String tmpPass2 = edit_pwd2.getText().toString();
					tmpPass = tmpPass.trim();
					tmpPass2 = tmpPass2.trim();
					if (tmpPass == null || strLength(tmpPass) < 6) {
						texterr_pass.setVisibility(View.VISIBLE);
					} else {
						texterr_pass.setVisibility(View.GONE);
					}
					if (tmpPass2 != null && (strLength(tmpPass2) > 0 && !tmpPass2.equals(tmpPass))) {
						texterr_pass2.setVisibility(View.VISIBLE);
					} else {
						texterr_pass2.setVisibility(View.GONE);
					}

				}
			}
		});
		// Exactly 11 as counted by strLength; a CJK character counts as 2 toward that total.
		edit_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {// 失去焦点时校验
			public void onFocusChange(View view, boolean b) {
				if (!b) {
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
		edit_sms.setOnFocusChangeListener(new View.OnFocusChangeListener() {// 失去焦点时校验
			public void onFocusChange(View view, boolean b) {
				if (!b) {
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
		// The glucose field is optional: empty hides the error. Text that fails to parse becomes
		// 0, which lies below 1.2 and so shows the error; values from 1.2 to 33.2 pass.
		edit_bg.setOnFocusChangeListener(new View.OnFocusChangeListener() {// 失去焦点时校验
			public void onFocusChange(View view, boolean b) {
				if (!b) {
					String tmpkfbg = edit_bg.getText().toString();
					tmpkfbg = tmpkfbg.trim();
					if (tmpkfbg == null || strLength(tmpkfbg) == 0) {
						texterr_kfxt.setVisibility(View.GONE);
					} else {
						if (tmpkfbg.length() > 0) {
							double tmpd1 = 0;
							try {
								tmpd1 = Double.parseDouble(tmpkfbg);
							} catch (Exception e) {
								tmpd1 = 0;
							}
							if (tmpd1 < 1.2 || tmpd1 > 33.2) {
								texterr_kfxt.setVisibility(View.VISIBLE);
							} else {
								texterr_kfxt.setVisibility(View.GONE);
							}
						}
					}
				}
			}
		});
		// Unparsable text becomes -1 and is flagged; whole numbers from 0 to 150 inclusive pass.
		edit_age.setOnFocusChangeListener(new View.OnFocusChangeListener() {// 失去焦点时校验
			public void onFocusChange(View view, boolean b) {
				if (!b) {
					String tmpage = edit_age.getText().toString();
					tmpage = tmpage.trim();
					if (tmpage == null || strLength(tmpage) == 0) {
						texterr_age.setVisibility(View.VISIBLE);
					} else {
						if (tmpage.length() > 0) {
							int tmpd1 = -1;
							try {
								tmpd1 = Integer.parseInt(tmpage);
							} catch (Exception e) {
								tmpd1 = -1;
							}
							if (tmpd1 < 0 || tmpd1 > 150) {
								texterr_age.setVisibility(View.VISIBLE);
							} else {
								texterr_age.setVisibility(View.GONE);
							}
						}
					}
				}
			}
		});
		// Unparsable text becomes 0, below the 50 minimum; values from 50 to 300 pass.
		edit_height.setOnFocusChangeListener(new View.OnFocusChangeListener() {// 失去焦点时校验
			public void onFocusChange(View view, boolean b) {
				if (!b) {
					String tmpheight = edit_height.getText().toString();
					tmpheight = tmpheight.trim();
					if (tmpheight == null || strLength(tmpheight) == 0) {
						texterr_height.setVisibility(View.VISIBLE);
					} else {
						if (tmpheight.length() > 0) {
							double tmpd1 = 0;
							try {
								tmpd1 = Double.parseDouble(tmpheight);
							} catch (Exception e) {
								tmpd1 = 0;
							}
							if (tmpd1 < 50 || tmpd1 > 300) {
								texterr_height.setVisibility(View.VISIBLE);
							} else {
								texterr_height.setVisibility(View.GONE);
							}
						}
					}
				}
			}
		});
		// Unparsable text becomes 0, below the 5 minimum; values from 5 to 300 pass.
		edit_weight.setOnFocusChangeListener(new View.OnFocusChangeListener() {// 失去焦点时校验
			public void onFocusChange(View view, boolean b) {
				if (!b) {
					String tmpweight = edit_weight.getText().toString();
					tmpweight = tmpweight.trim();
					if (tmpweight == null || strLength(tmpweight) == 0) {
						texterr_weight.setVisibility(View.VISIBLE);
					} else {
						if (tmpweight.length() > 0) {
							double tmpd1 = 0;
							try {
								tmpd1 = Double.parseDouble(tmpweight);
							} catch (Exception e) {
								tmpd1 = 0;
							}
							if (tmpd1 < 5 || tmpd1 > 300) {
								texterr_weight.setVisibility(View.VISIBLE);
							} else {
								texterr_weight.setVisibility(View.GONE);
							}
						}
					}
				}
			}
		});

		// Created in onCreate, this handler runs on the main thread, so the Timer thread can drive
		// view updates only by posting messages here. Messages with what of 10 or more are
		// ignored; tasktime sends 1.
		rmsghandler = new Handler() { // 验证码倒计时
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what >= 10) {
					return;
				}
				// Trace: userSms sets timecount 0 and progst 1; the first tick makes timecount 1
				// and shows "59" plus the suffix; the 59th shows " 1" (%2d pads with a space); the
				// 60th tick takes the else branch, stops the countdown and hides the row.
				if (progst == 1) {
					// The cap only bounds the counter; the countdown itself ends at 60.
					if (timecount < 10000) {
						timecount++;
					}
					if (timecount < 60) {
						int tmpsec = 60 - timecount;
						String tmptimes = String.format("%2d", tmpsec);
						smstimes = tmptimes + smsLab;
						text_djs.setText(smstimes);
					} else {
						timecount = 60;
						progst = 0;
						text_djs.setText("");
						lay_yan.setVisibility(View.GONE);
					}
				}
			}
		};

		// The agreement box starts unchecked, and the timer is started here once for the life of
		// the screen.
		checkBx.setChecked(false);
		timecount = 0;
		progst = 0;
		tasktime();
	}

	/**
	 * Returning from another screen re-enables the register button even if an attempt had left
	 * logstate at 1.
	 */
	protected void onResume() {
		super.onResume();
		logstate = 0;
	}

	/**
	 * Cancelling stops the Timer thread from posting further ticks to the handler after the screen
	 * is gone.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (rtimer != null) {
			rtimer.cancel();
			rtimer = null;
		}
	}

	/**
	 * Only the 1006 request with result 1007 is handled; the scanned value under "scanresult" is
	 * kept in scanDevMac, and data is read without a null check.
	 */
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1006 && resultCode == 1007) {
			String result_value = data.getStringExtra("scanresult");
			scanDevMac = result_value;
		}
	}

	/**
	 * The task first runs after 100 ms and then every 1000 ms on the Timer's own thread; it only
	 * posts a message, leaving all view changes to rmsghandler.
	 */
	public void tasktime() {
		rtimer = new Timer();
		rtimer.schedule(new TimerTask() {
			int i = 1;

			public void run() {
				Log.i("timer", Thread.currentThread().getName());
				Message msg = new Message();
				msg.what = i;
				rmsghandler.sendMessage(msg);
			}
		}, 100, 1000);
	}

	/**
	 * The message is padded with two spaces on each side and shown in the custom toast layout,
	 * centred vertically, for the short duration.
	 */
	private void showtoast(String valtext) {
		String tmpstr = "  " + valtext + "  ";
		LayoutInflater inflater = getLayoutInflater();
		// 使用自定义布局作为Toast显示内容
		View layout = inflater.inflate(R.layout.custtoast, (ViewGroup) findViewById(R.id.laytoast));
		TextView text = (TextView) layout.findViewById(R.id.lbtext); // 此处指定显示的内容控件的id，用findViewById要以View来调用
		text.setText(tmpstr);
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}


	/**
	 * Checks run in a fixed order and the first failure shows its label and toast, resets logstate
	 * and skips the rest; only then are the agreement box and network checked, and the upload runs
	 * synchronously on the calling thread.
	 */
	public void userReg(){
		Boolean tmpok=false;//验证是否通过
		
		String tmpUserName,tmpUserPwd,tmpUserPwd2,tmpUserMobile,tmpUserEMail,tmpUserSex="",
	      tmpUserBirthday,tmpUserDevID,tmpUserProvinceID,tmpUserCityID,
	      tmpUserAreaID,tmpTrueName,tmpSmsCode,tmpAge,tmpHeight,tmpWeight;
		String tmpBgBefore;
		String tmpStr;
		
		tmpUserName=edit_name.getText().toString();
		tmpUserPwd=edit_pwd.getText().toString();
		tmpUserPwd2=edit_pwd2.getText().toString();
		tmpUserMobile=edit_phone.getText().toString();
		// Email and real name are not validated here; they are only trimmed when the upload array
		// is built.
		tmpUserEMail=edit_email.getText().toString();
	    tmpUserBirthday=text_birthday.getText().toString();
	    // No device ID is gathered on this screen, so the UserDevID field is sent empty.
	    tmpUserDevID="";
	    tmpTrueName=edit_trname.getText().toString();
	    tmpSmsCode=edit_sms.getText().toString();
	    tmpUserProvinceID=userProvID;
	    tmpUserCityID=userCityID;
	    tmpUserAreaID=userAreaID;
	    tmpBgBefore=edit_bg.getText().toString();//餐前血糖
	    tmpAge=edit_age.getText().toString();
	    tmpHeight=edit_height.getText().toString();
	    tmpWeight=edit_weight.getText().toString();
	    Boolean tmpxieyi=checkBx.isChecked();//是否勾选了协议
	    
	    
	    tmpSmsCode=tmpSmsCode.trim();
	    tmpBgBefore=tmpBgBefore.trim();
	    
	    // Re-read at submit time; findViewById returns null when no button is checked, which the
	    // sex check below relies on.
	    radBtn=(RadioButton) findViewById(radGrp.getCheckedRadioButtonId()); //用RadioButton类获得被选中的单选按钮
	    tmpStr=text_addr.getText().toString().trim();
	    
		tmpUserName=tmpUserName.trim();
	    tmpUserPwd=tmpUserPwd.trim();
	    tmpUserPwd2=tmpUserPwd2.trim();
	    tmpUserDevID=tmpUserDevID.trim();
	    tmpUserBirthday=tmpUserBirthday.trim();
	    tmpUserMobile=tmpUserMobile.trim();
	    
	    //验证用户信息
	    if (tmpUserName==null ? true:(strLength(tmpUserName)<2)){
	    	texterr_name.setVisibility(View.VISIBLE);
	    	showtoast("用户名不能少于2个字符!");
	    	logstate=0;
	    }
	    else if (tmpUserPwd==null ? true:(strLength(tmpUserPwd)<6)){
	    	texterr_pass.setVisibility(View.VISIBLE);
	    	showtoast("密码不能少于6个字符!");
	    	logstate=0;
	    }
	    else if (!tmpUserPwd.equals(tmpUserPwd2)){
	    	texterr_pass2.setVisibility(View.VISIBLE);
	    	showtoast("输入的密码与确认密码不一致!");
	    	logstate=0;
	    }
	    else if (tmpUserMobile==null ? true:(strLength(tmpUserMobile)!=11)){
	    	texterr_phone.setVisibility(View.VISIBLE);
	    	showtoast("请输入手机号码!");
	    	logstate=0;
	    }
	    else if (tmpSmsCode==null ? true:(strLength(tmpSmsCode)!=6)){
	    	texterr_YZM.setVisibility(View.VISIBLE);
	    	showtoast("验证码为6位数!");
	    	logstate=0;
	    }
	    else if (tmpUserBirthday.length()==0){
	    	showtoast("请选择出生日期!");
	    	logstate=0;
	    }
	    else if (radBtn==null){
	    	showtoast("请选择性别!");
	    	texterr_sex.setVisibility(View.VISIBLE);
	    	logstate=0;
	    }
	    else if (tmpAge.length()==0){
	    	texterr_age.setVisibility(View.VISIBLE);
	    	showtoast("请输入您的年龄!");
	    	logstate=0;
	    }
	    else{
	    	// The sex is uploaded as the checked button's label text, not as a code.
	    	tmpUserSex=radBtn.getText().toString();
	    	// Text that fails to parse leaves -1, which the range check rejects.
	    	int tmpi1=-1;
	    	try{
	    		tmpi1=Integer.parseInt(tmpAge);
	    	}
	    	catch(Exception e){
	    		
	    	}
	    	if (tmpi1<0 || tmpi1>150){
	    		texterr_age.setVisibility(View.VISIBLE);
		    	showtoast("输入的年龄无效!");
		    	logstate=0;
	    	}
	    	else{
	    		texterr_age.setVisibility(View.GONE);
	    		if (tmpHeight.length()==0){
			    	texterr_height.setVisibility(View.VISIBLE);
			    	showtoast("请输入您的身高!");
			    	logstate=0;
			    }
			    else{
			    	// Text that fails to parse leaves 0, below the 50 minimum, so it is reported
			    	// as invalid.
			    	double tmpd1=0;
			    	try{
			    		tmpd1=Double.parseDouble(tmpHeight);
			    	}
			    	catch(Exception e){
			    		
			    	}
			    	if (tmpd1<50 || tmpd1>300){
			    		texterr_height.setVisibility(View.VISIBLE);
				    	showtoast("输入的身高无效!");
				    	logstate=0;
			    	}
			    	else{
			    		texterr_height.setVisibility(View.GONE);
			    		
			    		if (tmpWeight.length()==0){
					    	texterr_weight.setVisibility(View.VISIBLE);
					    	showtoast("请输入您的体重!");
					    	logstate=0;
					    }
					    else{
					    	tmpd1=0;
					    	try{
					    		tmpd1=Double.parseDouble(tmpWeight);
					    	}
					    	catch(Exception e){
					    		
					    	}
					    	if (tmpd1<5 || tmpd1>300){
					    		texterr_weight.setVisibility(View.VISIBLE);
						    	showtoast("输入的体重无效!");
						    	logstate=0;
					    	}
					    	else{
					    		texterr_weight.setVisibility(View.GONE);
					    		// Glucose is optional and checked only when entered; an
					    		// out-of-range value returns at once, skipping the address check
					    		// and everything after it.
					    		if (tmpBgBefore.length()>0){//空腹血糖在1.2-33.2
					    			double dbgbefore=0.0;
					    			try{
					    				dbgbefore=Double.parseDouble(tmpBgBefore);
							    	}
							    	catch(Exception e){
							    		
							    	}
				    				if (dbgbefore<1.2 || dbgbefore>33.2){
				    					texterr_kfxt.setVisibility(View.VISIBLE);
								    	showtoast("血糖值有效范围为1.2-33.2");
								    	logstate=0;
								    	return;
				    				}
					    		}
					    		
					    		
					    		// Until a choice is made the address text still shows the
					    		// placeholder that contains "选择省", which this test rejects.
					    		if (tmpStr.length()==0 || tmpStr.contains("选择省")){
							    	texterr_addr.setVisibility(View.VISIBLE);
							    	showtoast("请选择居住地址!");
							    	logstate=0;
							    }
					    		else if (!userAddrDone){
					    			texterr_addr.setVisibility(View.VISIBLE);
							    	showtoast("请选择居住地址!");
							    	logstate=0;
					    		}
					    		else if (userProvID.compareTo("710000")<0){
					    			if (userProvID.length()==0 || userCityID.length()==0){
					    				texterr_addr.setVisibility(View.VISIBLE);
								    	showtoast("请选择居住地址!");
								    	logstate=0;
					    			}
							    	else{
							    		tmpok=true;
							    	}
					    		}
					    		else{
					    			tmpok=true;
					    		}
					    		
					    		//判断是否是台,港,澳
					    	}
					    }
			    		
			    		
			    	}
			    }
	    		
	    	}
	    }
	    
	    //验证是否同意协议
	    if (tmpok){
	    	tmpok=false;
	    	if (!tmpxieyi){
	    		showtoast("请先阅读并勾选协议");logstate=0;
	    	}
	    	else{
	    		tmpok=true;
	    	}
	    }
	    //验证网络情况
	    if (tmpok){
	    	tmpok=false;
	    	if (!isNetworkAvailable(UserRegisterActivity.this)){
	    		showtoast("请先连接网络!");logstate=0;
	    	}
	    	else{
	    		tmpok=true;
	    	}
	    }
	    //验证都通过,开始提交
	    if (tmpok){
	    	tmpok=false;
	    	// The order must match the indices userRegUp reads, 0 through 15; age, height and
	    	// weight go as typed, while the code and glucose values were trimmed earlier.
	    	String[] tmpTextArray={tmpUserName.trim(),tmpUserPwd.trim(),tmpUserMobile.trim()
					      ,tmpUserEMail.trim(),tmpUserSex.trim()
					      ,tmpUserBirthday.trim(),tmpUserDevID.trim(),tmpUserProvinceID.trim() 
					      ,tmpUserCityID.trim(),tmpUserAreaID.trim(),tmpTrueName.trim(),tmpAge,tmpSmsCode,tmpHeight,tmpWeight,tmpBgBefore};//文本
	    	showtoast("请稍候......");
	    	// On success the user name is stored under userpara key "isalun" with remark "1"
	    	// before the follow-up dialog opens.
	    	if (userRegUp(tmpTextArray)){
	    		tmpUserDevID.trim();
	    		updateLogname(tmpUserName,"1");
				logstate=0;
				showtoast("注册成功!");
				chongzhi();
	    	}
	    	else{
	    		logstate=0;
	    		// regMsg carries a matched server phrase; otherwise a generic failure message is
	    		// shown.
	    		if (regMsg.length()>0)tmpStr=regMsg;else tmpStr="用户注册失败!";
	    		showtoast(tmpStr);logstate=0;
	    	}
        }
	}
	
	/**
	 * A request is refused within 60000 ms of the previous one or while a countdown is running.
	 */
	public void userSms(){
		long currentTime = System.currentTimeMillis();//系统当前时间:毫秒
		if ((currentTime-smsstarti)<(1*60*1000) || progst==1){//小于1分钟或正在进度
			showtoast("请稍候再试!");
			return;
		}
		String tmpUserMobile=edit_phone.getText().toString();
		tmpUserMobile=tmpUserMobile.trim();
		if (tmpUserMobile==null ? true:(strLength(tmpUserMobile)!=11)){
			showtoast("请输入手机号码!");
	    }
	    else{
	    	if (!isNetworkAvailable(UserRegisterActivity.this)){
	    		showtoast("请连接网络!");
	    	}
	    	else{
	    		// The start time is set before sending, so a slow or failing request still counts
	    		// toward the one-minute limit.
	    		smsstarti=currentTime;
    			showtoast("请稍候......");
    			// The countdown below starts whatever the server answered; a successful send only
    			// adds the confirmation toast.
    			if (userSmsUp(tmpUserMobile)){ //正式发送到服务器
    				showtoast("验证码已发送，如果未收到,1分钟后请重新获取!");
    			}
    			smsstarti=currentTime;
    			timecount=0;//倒计时
    			progst=1;//进度上
    			lay_yan.setVisibility(View.VISIBLE);
    			edit_sms.setFocusable(true);
    			edit_sms.setFocusableInTouchMode(true);
    			edit_sms.requestFocus();
    			// Keeps the soft keyboard up so the code can be typed into the now-focused field.
    			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	    	}
	    }	
	}
	
	/**
	 * Each part is zero-padded to two digits: month 3 and day 7 become "03" and "07"; a four-digit
	 * year is unchanged by %02d.
	 */
	private void setDateText(int year, int month, int day) {
		String tmpText=new StringBuilder().append(String.format("%02d",year))
        .append("-").append(String.format("%02d",month)).append("-")
        .append(String.format("%02d",day)).toString();
		text_birthday.setText(tmpText);
	}
	
	//提交用户注册数据:字符串
	private boolean userRegUp(String[] strArray){
		boolean tmpok=false;
		HttpPost httpPostRequest = new HttpPost(urlRegPost);
		List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		httpParams.add(new BasicNameValuePair("UserName", strArray[0]));//参数一
		httpParams.add(new BasicNameValuePair("UserPwd", strArray[1]));//参数二
		httpParams.add(new BasicNameValuePair("UserMobile", strArray[2]));//参数三
		
		httpParams.add(new BasicNameValuePair("UserEMail", strArray[3]));//参数四
		httpParams.add(new BasicNameValuePair("UserSex", strArray[4]));
		httpParams.add(new BasicNameValuePair("UserBirthday", strArray[5]));
		httpParams.add(new BasicNameValuePair("UserDevID", strArray[6])); 
		
		httpParams.add(new BasicNameValuePair("UserProvinceID", strArray[7]));
		httpParams.add(new BasicNameValuePair("UserCityID", strArray[8]));
		httpParams.add(new BasicNameValuePair("UserAreaID", strArray[9])); 
		
		httpParams.add(new BasicNameValuePair("UserTrname", strArray[10]));//真实姓名
		httpParams.add(new BasicNameValuePair("UserAge", strArray[11]));
		httpParams.add(new BasicNameValuePair("UserSms", strArray[12]));
		httpParams.add(new BasicNameValuePair("UserHeight", strArray[13])); 
		httpParams.add(new BasicNameValuePair("UserWeight", strArray[14]));	
		httpParams.add(new BasicNameValuePair("BGBefore", strArray[15]));
		// Two fixed fields accompany every registration: the PwdChk value and UserType "3".
		httpParams.add(new BasicNameValuePair("PwdChk", "YOUR_PWD_CHK"));
		httpParams.add(new BasicNameValuePair("UserType", "3"));
		
		// Cleared so a message from an earlier attempt cannot be shown for this one.
		regMsg="";
		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse httpResponse;
		//请求超时  
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
		//读取超时  
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);
		try {
		    httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams, HTTP.UTF_8));
		    httpResponse = httpClient.execute(httpPostRequest);
		    // A non-200 status leaves tmpok false and regMsg empty; with 200, any occurrence of
		    // "true" in the body counts as success.
		    if(httpResponse.getStatusLine().getStatusCode() == 200){//如果服务器成功地返回响应
		    	String result = EntityUtils.toString(httpResponse.getEntity());
		    	tmpok=result.contains("true");
		    	if (!tmpok){
		    		// The first matching phrase decides regMsg; a failure body matching none
		    		// leaves it empty.
		    		if (result.contains("用户名已存在"))regMsg="用户名已存在!";
		    		else if (result.contains("设备ID无效"))regMsg="设备ID无效!";
		    		else if (result.contains("邮箱已存在"))regMsg="邮箱已存在!";
		    		else if (result.contains("出生日期无效"))regMsg="出生日期无效!";
		    		else if (result.contains("验证码无效"))regMsg="验证码无效!";
		    	}
		    }
		} 
		catch (Exception e){
			
		}
	return tmpok;
	}
	
	//提交短信请求
	private boolean userSmsUp(String valPhones){
		boolean tmpok=false;
		HttpPost httpPostRequest = new HttpPost(urlsmsPost);
		List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		httpParams.add(new BasicNameValuePair("UserName", ""));//参数一
		httpParams.add(new BasicNameValuePair("Mobile", valPhones));//参数二
		httpParams.add(new BasicNameValuePair("SmType", "1"));
		httpParams.add(new BasicNameValuePair("OPKind", "1"));
		httpParams.add(new BasicNameValuePair("PwdChk", "YOUR_PWD_CHK"));
		
		  		  
		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse httpResponse;
		//请求超时  
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
		//读取超时  
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);
		try {
		    httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams, HTTP.UTF_8));
		    httpResponse = httpClient.execute(httpPostRequest);
		    if(httpResponse.getStatusLine().getStatusCode() == 200){//如果服务器成功地返回响应
		    	String result = EntityUtils.toString(httpResponse.getEntity());
		    	tmpok=result.contains("true");
		    }
		} 
		catch (Exception e){
			
		}
	return tmpok;
	}
	
	/**
	 * Returns true as soon as any network reports CONNECTED; a missing ConnectivityManager or an
	 * empty network list gives false.
	 */
	public boolean isNetworkAvailable(Activity activity) {
	    Context context = activity.getApplicationContext();
	    ConnectivityManager connectivityManager  = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if(connectivityManager == null) {
	        return false;
	    }else {
	        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
	        if(networkInfo != null && networkInfo.length > 0){
	            for(int i=0;i<networkInfo.length;i++){
	                if(networkInfo[i].getState()==NetworkInfo.State.CONNECTED) {
	                    return true;
	                }
	            }
	        }
	    }
	    return false;
	}
	
	
	//选择完区域后地址
	private void selAddr(int iItem){
		if (iItem>=0){
			userAreaID=areaData[iItem][0];
			userAreaName=areaData[iItem][1];
			userAddrDone=true;
			String tmpStr=userProvName+userCityName+userAreaName;
			text_addr.setText(tmpStr);
		}
		
	}
	
	//选中省后,显示城市
	private void dispCity(int iItem){
		if (iItem>=0){
			userProvID=provData[iItem][0];
			userProvName=provData[iItem][1];
			if (userProvID.compareTo("710000")>=0){
				userAddrDone=true;
				String tmpStr=userProvName;
				text_addr.setText(tmpStr);
			}
			// A null list ends the chain here; an empty list shows no dialog, so a province below
			// "710000" stays incomplete.
			cityData=CityAreaTable.getCityList(userProvID);
			if (cityData==null)return;
			int iRow=cityData.length;
			if (iRow>=1){
				String[] cityArray = new String[iRow];  
				for (int i=0; i<iRow; i++){//显示选项,名称部分
					cityArray[i]=cityData[i][1];
				}
				new AlertDialog.Builder(this)
				.setTitle("选择城市")
				.setIcon(R.drawable.cb_check)// 设置图标
				.setSingleChoiceItems( cityArray, -1,    // 设置单选项
				 new DialogInterface.OnClickListener() { 
				   @Override 
				   public void onClick(DialogInterface dialog, int which) { 
					   // The choice is handled before the dialog closes; dispArea reads cityData
					   // at the chosen index.
					   dispArea(which);
					   dialog.dismiss();// 关闭alertDialog   
				   }   
				  }).setNegativeButton("取消", null).show();
			}
		}
		
	}
	
	
	//地区
	private void dispArea(int iItem){
		if (iItem>=0){
			userCityID=cityData[iItem][0];
			userCityName=cityData[iItem][1];
			if (userCityID.compareTo("410000")<0){
				areaData=CityAreaTable.getAreaListOne(userCityID);
			}
			else{
				areaData=CityAreaTable.getAreaListTwo(userCityID);
			}
			// A city with no district list is complete as it stands, and the label shows the
			// province and city names.
			if (areaData==null){//不需要区
				userAddrDone=true;
				String tmpStr=userProvName+userCityName;
				text_addr.setText(tmpStr);
			}
			else{
				int iRow=areaData.length;
				if (iRow>=1){
					String[] areaArray = new String[iRow];  
					for (int i=0; i<iRow; i++){//显示选项,名称部分
						areaArray[i]=areaData[i][1];
					}
					new AlertDialog.Builder(this)
					.setTitle("选择区(县)")
					.setIcon(R.drawable.cb_check)// 设置图标
					.setSingleChoiceItems( areaArray, -1,    // 设置单选项
					 new DialogInterface.OnClickListener() { 
					   @Override 
					   public void onClick(DialogInterface dialog, int which) { 
						   selAddr(which);
						   dialog.dismiss();// 关闭alertDialog   
					   }   
					  }).setNegativeButton("取消", null).show();
				}
				else{//不需要区
					userAddrDone=true;
					String tmpStr=userProvName+userCityName;
					text_addr.setText(tmpStr);
				}
			}
		}
	}
	
	
	/**
	 * Opens the first dialog of the address chain; names come from provData and the chosen index
	 * is passed to dispCity, which maps it back to the same row.
	 */
	private void getProvinceList(){
		int iRow=provData.length;
		if (iRow>=1){
			String[] provArray = new String[iRow];  
			for (int i=0; i<iRow; i++){//显示选项,名称部分
				provArray[i]=provData[i][1];
			}
			new AlertDialog.Builder(this)
			.setTitle("选择省份")
			.setIcon(R.drawable.cb_check)// 设置图标
			.setSingleChoiceItems( provArray, -1,    // 设置单选项
			 new DialogInterface.OnClickListener() { 
			   @Override 
			   public void onClick(DialogInterface dialog, int which) { 
				   dispCity(which);
				   dialog.dismiss();// 关闭alertDialog   
			   }   
			  }).setNegativeButton("取消", null).show();
		}
		
	}
	

	// 连接设备信息表单
	public boolean insertBindInfo(String devMac, String reMark) {
		boolean result = false;
		String tmpMac = devMac.trim();
		String tmpMark = reMark.trim();
		// 处理数据空值
		if (tmpMac.length() == 0) {
			return false;
		}

		// 首先查询该person的信息存在与否，存在则不插入信息，不存在则插入
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("devbind", new String[] { "_id", "deviceid",
				"remark" }, null, null, null, null, "_id");
		if (c.getCount() == 0) {
			c.close();
			ContentValues values = new ContentValues();
			values.put("deviceid", tmpMac);
			values.put("remark", tmpMark);

			long count = db.insert("devbind", "_id", values);

			result = (count != -1) ? true : false;
			// The handle is closed before updateBindInfo runs, which opens its own.
			db.close();
		} else {
			// 重复性检测,有重复则只更新第一个
			if (c.getCount() > 1) {

			}
			int idIndex = c.getColumnIndex("_id");
			int deviceIDIndex = c.getColumnIndex("deviceid");
			int reMarkIndex = c.getColumnIndex("remark");
			int tmpId = 0;
			String strDeviceID = "";
			String strReMark = "";
			c.moveToFirst();
			if (!c.isAfterLast()) {
				tmpId = c.getInt(idIndex);
				strDeviceID = c.getString(deviceIDIndex);
				strReMark = c.getString(reMarkIndex);
			}
			c.close();
			// 关闭游标
			db.close();

			strDeviceID.trim();
			strReMark.trim();
			// The existing row takes the new devMac and remark.
			result = updateBindInfo(tmpId, tmpMac, tmpMark);
		}
		return result;
	}

	// 查询血糖仪设备绑定信息
	public String getBindInfo(BlueOpenHelper blueHelper) {

		String resStr = "";
		// 获取数据库操作对象
		if (blueHelper == null) {
			return resStr;
		}
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("devbind", new String[] { "_id", "deviceid",
				"remark" }, null, null, null, null, "_id");
		if (c.getCount() == 0) {
			c.close();
			// 关闭游标
			db.close();
			resStr = "";
			return resStr;
		} else {
			// 重复性检测,有重复则只读取第一个
			if (c.getCount() > 1) {

			}
			int idIndex = c.getColumnIndex("_id");
			int deviceIDIndex = c.getColumnIndex("deviceid");
			int reMarkIndex = c.getColumnIndex("remark");
			String strDeviceID = "";
			String strReMark = "";
			c.moveToFirst();
			if (!c.isAfterLast()) {
				// 第0列为id
				c.getInt(idIndex);
				// 第1列为devid
				strDeviceID = c.getString(deviceIDIndex);
				// 第2列为remark
				strReMark = c.getString(reMarkIndex);
				strReMark = strReMark.trim();
				if (strReMark.equals("1")) {
					resStr = strDeviceID;
				}
			}
			c.close();
			// 关闭游标
			db.close();
		}
		return resStr;
	}

	// 更新绑定设备行
	public boolean updateBindInfo(int id, String devMac, String reMark) {
		boolean result = false;

		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("devbind", new String[] { "_id", "deviceid",
				"remark" }, "_id=?", new String[] { id + "" }, null, null, null);

		if (c.getCount() == 0) {
			return false;
		} else {
			c.moveToFirst();
			String[] str = new String[3];
			str[0] = c.getString(0);
			str[1] = c.getString(1);
			str[2] = c.getString(2);
			c.close();

			ContentValues values = new ContentValues();
			values.put("deviceid", devMac);
			values.put("remark", reMark);

			int count = db.update("devbind", values, "_id=?",
					new String[] { id + "" });

			result = (count >= 1) ? true : false;
			db.close();
		}
		return result;
	}

	/**
	 * Local date and time as yyyy-MM-dd HH:mm:ss.
	 */
	private String getDateTimeStr() {
		Calendar c = Calendar.getInstance();
		Date nowDate = c.getTime();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String tmpDateStr = simpleDateFormat.format(nowDate);
		return tmpDateStr;
	}

	/**
	 * Fourteen digits, yyyyMMddHHmmss; as fixed-width strings they sort in time order, which the
	 * newest-first query in getlstLnBg depends on.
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
	 * Upserts the userpara row keyed "bgmachlearned": inserts it when missing, otherwise
	 * overwrites value and remark on the lowest-_id match while keeping that row's own paraname.
	 */
	private boolean updateLearned(String valName, String reMark) {
		boolean result = false;
		String pname = "bgmachlearned";
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("userpara", new String[] { "_id", "paraname",
				"paravalue", "remark" }, " ParaName = ? ",
				new String[] { pname }, null, null, "_id");

		if (c.getCount() == 0) {
			c.close();
			ContentValues values = new ContentValues();
			values.put("paraname", pname);
			values.put("paravalue", valName);
			values.put("remark", reMark);
			long count = db.insert("userpara", "_id", values);
			result = (count != -1) ? true : false;
			db.close();
		} else {
			int idIndex = c.getColumnIndex("_id");
			int tmpID = 0;
			c.moveToFirst();
			tmpID = c.getInt(idIndex);
			String[] str = new String[4];
			str[0] = c.getString(0); // 0: id号
			str[1] = c.getString(1); // 1：字符名
			str[2] = c.getString(2); // 2：值1
			str[3] = c.getString(3); // 3：备注1
			c.close();

			ContentValues values = new ContentValues();
			values.put("paraname", str[1]);
			values.put("paravalue", valName);
			values.put("remark", reMark);
			int count = db.update("userpara", values, "_id=?",
					new String[] { tmpID + "" });
			result = (count >= 1) ? true : false;

			db.close();
		}
		return result;
	}

	/**
	 * Same upsert as updateLearned but for key "isalun"; userReg calls it with the user name and
	 * "1" after a successful registration.
	 */
	public boolean updateLogname(String valName, String reMark) {
		boolean result = false;
		String pname = "isalun";
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("userpara", new String[] { "_id", "paraname",
				"paravalue", "remark" }, " ParaName = ? ",
				new String[] { pname }, null, null, "_id");

		if (c.getCount() == 0) {
			c.close();
			ContentValues values = new ContentValues();
			values.put("paraname", pname);
			values.put("paravalue", valName);
			values.put("remark", reMark);
			long count = db.insert("userpara", "_id", values);
			result = (count != -1) ? true : false;
			db.close();
		} else {
			int idIndex = c.getColumnIndex("_id");
			int tmpID = 0;
			c.moveToFirst();
			tmpID = c.getInt(idIndex);
			String[] str = new String[4];
			str[0] = c.getString(0); // 0: id号
			str[1] = c.getString(1); // 1：字符名
			str[2] = c.getString(2); // 2：值1
			str[3] = c.getString(3); // 3：备注1
			c.close();

			ContentValues values = new ContentValues();
			values.put("paraname", str[1]);
			values.put("paravalue", valName);
			values.put("remark", reMark);
			int count = db.update("userpara", values, "_id=?",
					new String[] { tmpID + "" });
			result = (count >= 1) ? true : false;
			db.close();
		}
		return result;
	}

	private String getDateStr() {
		Calendar c = Calendar.getInstance();
		Date nowDate = c.getTime();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String tmpDateStr = simpleDateFormat.format(nowDate);
		return tmpDateStr;
	}

	/**
	 * Length with CJK characters weighted 2: "ab张" gives 1 + 1 + 2 = 4. A null value throws on
	 * value.length().
	 */
	public static int strLength(String value) {
		int valueLength = 0;
		// The class spans U+0391 to U+FFE5, from Greek capitals through the fullwidth forms, so
		// CJK ideographs and fullwidth punctuation all count as 2.
		String chinese = "[\u0391-\uFFE5]";
		// 获取字段值的长度,如果含中文字符，则每个中文字符长度为2，否则为1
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
	 * Inserts one glucose reading with fixed device and type values, the same timestamp for
	 * timestamp and cretime, and a true return when the insert succeeded.
	 */
	public boolean insertBgData(String valUname, String valdata) {
		SQLiteDatabase db = blueHelper.getWritableDatabase();

		String tmpTimeStamp = this.getTimeStamp();
		ContentValues values = new ContentValues();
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
		values.put("timeType", 1);
		values.put("dataSource", "0");
		values.put("sendState", "0");
		values.put("sendcount", "0");
		values.put("patientname", "");
		values.put("cretime", tmpTimeStamp);
		// The user name in remark and the "lnrc" tag in remark1 are the two keys getlstLnBg
		// filters on.
		values.put("remark", valUname);
		values.put("datastyzval", "");
		values.put("remark1", "lnrc");
		long count = db.insert("userdata", "_id", values);
		db.close();
		return count == -1 ? false : true;
	}

	// 返回该用户最新一条 "lnrc" 记录的血糖值
	public String getlstLnBg(BlueOpenHelper blueHelper, String valUname) {
		String strResd = "";
		if (blueHelper == null) {
			return strResd;
		}
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		// A null valUname throws here, before the database is touched; a blank name closes it and
		// returns an empty string.
		String strUname = valUname.trim();
		if (strUname.length() == 0) {
			db.close();
			return strResd;
		}

		String strQuerySt = "lnrc";

		// Filters rows by the user name and the "lnrc" tag, newest first; since the timestamps are
		// yyyyMMddHHmmss strings, the first row is the latest reading.
		Cursor c = db.query("userdata", new String[] { "_id", "deviceid",
				"datatypeid", "dataRefbgvall", "dataRefbgvalh", "databgvalue",
				"units", "timestamp", "timeType", "dataSource", "sendState",
				"sendcount", "remark", "remark1", "remark3", "datastyzval" },
				" ReMark = ? and ReMark1 = ? ",
				new String[] { strUname, strQuerySt }, null, null,
				" TimeStamp desc ");

		if (c.getCount() == 0) {
			c.close();
			// 关闭游标
			db.close();
			strResd = "";
			return strResd;
		} else {
			c.getCount();
			// 遍历数据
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
				// Only the first row's databgvalue is kept, trimmed; the loop ends after one pass.
				// Any exception while reading leaves strResd at "".
				while (!c.isAfterLast()) {
					// 第0列为id
					int tmpId = c.getInt(idIndex);
					// 第1列为deviceIDIndex
					String strDeviceID = c.getString(deviceIDIndex);
					// 第2列为dataTypeIDIndex
					String strDatatypeID = c.getString(dataTypeIDIndex);
					// 第3列为dataRefbgvallIndex
					String strDataRefbgvall = c.getString(dataRefbgvallIndex);
					// 第4列为databgvalueIndex
					String strDatabgvalue = c.getString(databgvalueIndex);
					if (strDatabgvalue == null) {
						strDatabgvalue = "";
					}
					// 第5列为dataRefbgvalhIndex
					String strDataRefbgvalh = c.getString(dataRefbgvalhIndex);

					// 第6列为timeStampIndex
					String strTimeStamp = c.getString(timeStampIndex);

					// 第7列为reMarkIndex
					String strReMark = c.getString(reMarkIndex);

					// 第8列为reMark3Index
					String strReMark3 = c.getString(reMark3Index);

					// 第9列为timeTypeIndex
					String strTimeType = c.getString(timeTypeIndex);

					// 第10列为dataSTYZvalIndex
					String strDatastyzva = c.getString(dataSTYZvalIndex);
					String tmpIDstr = Integer.toString(tmpId);

					strDatabgvalue = strDatabgvalue.trim();
					strTimeType = strTimeType.trim();
					strResd = strDatabgvalue;
					break;

				}
			} catch (Exception e) {
			}
			c.close();
			db.close();
			return strResd;
		}
	}

	/**
	 * Modal follow-up after registration: the back key cannot dismiss it; cancel closes this
	 * screen, and confirm opens the shop screen.
	 */
	private void chongzhi() {
		final Dialog dialog = new Dialog(UserRegisterActivity.this,
				R.style.Translucent_NoTitle);
		LayoutInflater inflater = LayoutInflater.from(UserRegisterActivity.this);
		View v = inflater.inflate(R.layout.custcordia, null);
		Button btnCancel = (Button) v.findViewById(R.id.DiabtnCancel);
		Button btnBesure = (Button) v.findViewById(R.id.DiabtnBesure);
		TextView textv = (TextView) v.findViewById(R.id.textvment);
		String strtext = "你已注册成功, 现在是否去“健康账户充值”?";
		textv.setText(strtext);

		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				UserRegisterActivity.this.finish();
			}
		});

		btnBesure.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				goyzshop();
			}
		});

		dialog.setContentView(v);
		dialog.setCancelable(false);
		dialog.show();

		// Window attributes are changed after show(); the width is set to 90% of the screen, so
		// 1080 pixels wide gives 972.
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		dialogWindow.setGravity(Gravity.CENTER);
		DisplayMetrics d = v.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
		lp.width = (int) (d.widthPixels * 0.9); // 宽度为屏幕宽度的0.9
		dialogWindow.setAttributes(lp);
	}

	/**
	 * The same agreement screen is opened for all three documents, told apart by the EXTRAS_XIEYI
	 * values "1", "2" and "3".
	 */
	public void viewxieyi() {
		Intent intent = new Intent(this, xieyiActivity.class);
		intent.putExtra("EXTRAS_XIEYI", "1");
		startActivity(intent);
	}

	public void viewyszc() {
		Intent intent = new Intent(this, xieyiActivity.class);
		intent.putExtra("EXTRAS_XIEYI", "2");
		startActivity(intent);
	}

	public void viewfuwuxieyi() {
		Intent intent = new Intent(this, xieyiActivity.class);
		intent.putExtra("EXTRAS_XIEYI", "3");
		startActivity(intent);
	}

	/**
	 * This screen is finished after starting the shop, so going back does not return to the filled
	 * registration form.
	 */
	private void goyzshop() {
		Intent intent = new Intent(this, ShopActivity.class);
		startActivity(intent);
		finish();
	}
}
