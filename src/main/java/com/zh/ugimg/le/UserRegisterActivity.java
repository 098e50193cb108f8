package com.zh.ugimg.le;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class UserRegisterActivity extends Activity{
	BlueOpenHelper blueHelper;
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

	private int logstate = 0;// 1: 正在注册
	private String regMsg = "";
	private String mDeviceAddress;
	private String scanDevMac = "";
	private String smstimes = "", smsLab = " 秒后可重新获取验证码";
	private long smsstarti = 0;
	private int progst = 0;
	Timer rtimer;
	int timecount = 0;
	Handler rmsghandler;
	private boolean userAddrDone = false;
	// 省市区选择相关
	private String userProvID = "", userProvName = "";
	private String userCityID = "", userCityName = "";
	private String userAreaID = "", userAreaName = "";
	private String[][] provData = { { "110000", "北京市" }, { "120000", "天津市" }, { "130000", "河北省" }, { "140000", "山西省" },
			{ "150000", "内蒙古" }, { "210000", "辽宁省" }, { "220000", "吉林省" }, { "230000", "黑龙江" }, { "310000", "上海市" },
			{ "320000", "江苏省" }, { "330000", "浙江省" }, { "340000", "安徽省" }, { "350000", "福建省" }, { "360000", "江西省" },
			{ "370000", "山东省" }, { "410000", "河南省" }, { "420000", "湖北省" }, { "430000", "湖南省" }, { "440000", "广东省" },
			{ "450000", "广西" }, { "460000", "海南省" }, { "500000", "重庆市" }, { "510000", "四川省" }, { "520000", "贵州省" },
			{ "530000", "云南省" }, { "540000", "西藏" }, { "610000", "陕西省" }, { "620000", "甘肃省" }, { "630000", "青海省" },
			{ "640000", "宁夏" }, { "650000", "新疆" }, { "710000", "台湾省" }, { "810000", "香港" }, { "820000", "澳门" } };
	private String[][] cityData = null;
	private String[][] areaData = null;

	// 日期选择完成后更新生日显示
	DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			setDateText(year, monthOfYear + 1, dayOfMonth);
		}
	};

	String urlRegPost = "http://203.0.113.10:1124/Api/userzxtreg";
	String urlsmsPost = "http://203.0.113.10:1124/Api/gnmobismscodes";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_register);
		final Intent intent = getIntent();
		mDeviceAddress = intent.getStringExtra("DEVICE_ADDRESS");
		blueHelper = new BlueOpenHelper(this, "zh_igdata", null, 5);

		radGrp = (RadioGroup) findViewById(R.id.radioGroup1);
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

		text_birthday.setText(getDateStr());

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
						DatePickerDialog dpd = new DatePickerDialog(UserRegisterActivity.this, onDateSetListener, year, month - 1, day);
						dpd.show();
					}
				});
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
					if (tmpPass2 != null && (strLength(tmpPass2) > 0 && !tmpPass2.equals(tmpPass))) {
						texterr_pass2.setVisibility(View.VISIBLE);
					} else {
						texterr_pass2.setVisibility(View.GONE);
					}
				}
			}
		});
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

		rmsghandler = new Handler() { // 验证码倒计时
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what >= 10) {
					return;
				}
				if (progst == 1) {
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

		checkBx.setChecked(false);
		timecount = 0;
		progst = 0;
		tasktime();
	}

	protected void onResume() {
		super.onResume();
		logstate = 0;
	}

	protected void onDestroy() {
		super.onDestroy();
		if (rtimer != null) {
			rtimer.cancel();
			rtimer = null;
		}
	}

	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1006 && resultCode == 1007) {
			String result_value = data.getStringExtra("scanresult");
			scanDevMac = result_value;
		}
	}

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

}
