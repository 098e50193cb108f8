package com.zh.ugimg.le;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UserRegisterActivity extends Activity {

	BlueOpenHelper blueHelper;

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
		// The query has no WHERE clause, so any existing row sends the call to the update branch;
		// the table holds at most one binding through this path.
		Cursor c = db.query("devbind", new String[] { "_id", "deviceid",
				"remark" }, null, null, null, null, "_id");
		if (c.getCount() == 0) {
			c.close();
			ContentValues values = new ContentValues();
			values.put("deviceid", tmpMac);
			values.put("remark", tmpMark);

			long count = db.insert("devbind", "_id", values);

			result = (count != -1) ? true : false;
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
			// The cursor is ordered by _id, so the first row is the oldest binding; later
			// duplicates are ignored.
			c.moveToFirst();
			if (!c.isAfterLast()) {
				tmpId = c.getInt(idIndex);
				strDeviceID = c.getString(deviceIDIndex);
				strReMark = c.getString(reMarkIndex);
			}
			c.close();
			// 关闭游标
			db.close();

			// String is immutable and these results are discarded, so the trimmed values are never
			// used.
			strDeviceID.trim();
			strReMark.trim();
			// The update keeps the stored deviceid and writes only the remark, so a different
			// devMac passed in is not saved once a row exists.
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
				// A device id is returned only when its remark is exactly "1" after trimming; any
				// other remark yields an empty string, the same as no row.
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

		// This early return leaves the cursor and database open.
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
			values.put("deviceid", str[1]);
			values.put("remark", reMark);

			// Matching is by _id only, so at most the one row read above is changed; a count of 0
			// means the row vanished between the query and the update.
			int count = db.update("devbind", values, "_id=?",
					new String[] { id + "" });

			result = (count >= 1) ? true : false;
			db.close();
		}
		return result;
	}

	private String getDateTimeStr() {
		Calendar c = Calendar.getInstance();
		Date nowDate = c.getTime();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String tmpDateStr = simpleDateFormat.format(nowDate);
		return tmpDateStr;
	}

	/**
	 * yyyyMMddHHmmss is fixed width, so text ordering matches time ordering; getlstLnBg relies on
	 * this for its descending TimeStamp sort.
	 */
	private String getTimeStamp() {
		Calendar c = Calendar.getInstance();
		Date nowDate = c.getTime();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		String tmpDateStr = simpleDateFormat.format(nowDate);
		return tmpDateStr;
	}

	private boolean updateLearned(String valName, String reMark) {
		boolean result = false;
		String pname = "bgmachlearned";
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		// Both parameter methods keep one row per ParaName in userpara; the first row by _id is
		// updated and any duplicates are left as they are.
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
			// paraname is rewritten with its stored value, so only paravalue and remark actually
			// change.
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
	 * A null value throws NullPointerException; an empty string returns 0.
	 */
	public static int strLength(String value) {
		int valueLength = 0;
		// The class covers U+0391 to U+FFE5, which includes Greek, Cyrillic, CJK and full-width
		// forms, so all of them count as 2; for example "ab中" gives 1 + 1 + 2 = 4.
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

	public boolean insertBgData(String valUname, String valdata) {
		SQLiteDatabase db = blueHelper.getWritableDatabase();

		// One timestamp is used for both timestamp and cretime so the two columns always match for
		// this row.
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
		// The reading is stored as both databgvalue and dataRefbgvall, with the other value
		// columns zeroed and dataUgvalue set to "-1".
		values.put("units", "mmol/L");
		values.put("timestamp", tmpTimeStamp);
		values.put("timeType", 1);
		values.put("dataSource", "0");
		values.put("sendState", "0");
		values.put("sendcount", "0");
		values.put("patientname", "");
		values.put("cretime", tmpTimeStamp);
		values.put("remark", valUname);
		values.put("datastyzval", "");
		// The "lnrc" tag in remark1 together with the user name in remark is what getlstLnBg
		// filters on to find these rows.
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
		// A null valUname throws here, before the database is touched; a blank name returns an
		// empty string but leaves the database open.
		String strUname = valUname.trim();
		if (strUname.length() == 0) {
			return strResd;
		}

		String strQuerySt = "lnrc";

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
					// A NULL databgvalue becomes "" so the trim below cannot throw.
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
					// A NULL timeType would throw here; the empty catch then returns whatever
					// strResd held, which is "" at that point.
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
	 * Shown after a successful registration; the dialog cannot be dismissed by back or outside
	 * touch, so one of the two buttons must be pressed.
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
				// Cancel closes this activity; confirm opens the shop and goyzshop also finishes
				// this activity, so both paths leave the screen.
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

		// Width is set after show() so it applies to the created window; 0.9 of a 1080-pixel
		// screen gives 972 pixels.
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		dialogWindow.setGravity(Gravity.CENTER);
		DisplayMetrics d = v.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
		lp.width = (int) (d.widthPixels * 0.9); // 宽度为屏幕宽度的0.9
		dialogWindow.setAttributes(lp);
	}

	public void viewxieyi() {
		Intent intent = new Intent(this, xieyiActivity.class);
		// The extra picks which document xieyiActivity shows: "1" here, "2" and "3" in the two
		// methods below.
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

	private void goyzshop() {
		Intent intent = new Intent(this, ShopActivity.class);
		startActivity(intent);
		finish();
	}
}
