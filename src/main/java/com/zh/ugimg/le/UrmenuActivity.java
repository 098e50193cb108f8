/*
 * Settings menu screen that wires five menu rows and a return button to handlers, which open the
 * about, phone-binding, device-binding and BMI screens or a reset confirmation. The logged-in user
 * name is read from the userpara table through one BlueOpenHelper. getLogname returns that row's
 * paravalue only while its remark is "1", and userLogout writes a remark of "0" to end the
 * session. The BMI and phone screens receive the name as the DATA_NAME extra, and the reset clears
 * remark1 on that user's userdata rows. Each database method opens and closes its own connection.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class UrmenuActivity extends Activity {

	private LinearLayout btnabout; //关于
	private LinearLayout btnbind; //绑定
	private LinearLayout btninit; //恢复设置
	private LinearLayout btnjiao; //用户信息
	private LinearLayout btnbxty;
	
	private Button buttonRet;
	
	/**
	 * Created once in onCreate and shared by getLogname, updateLogname and updateLearned2; each of
	 * them closes the database it opens from this helper.
	 */
	BlueOpenHelper blueHelper;
	private int LanguageTypes =1;
	String mUserName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		closeStrictMode();
		
		setContentView(R.layout.urmenu);
		// Database "zh_igdata" at schema version 5; this must run before any click handler can
		// reach the database methods.
		blueHelper = new BlueOpenHelper(this, "zh_igdata", null, 5);
		
		// The lookups must follow setContentView, because findViewById searches the layout
		// inflated there.
		btnabout=(LinearLayout)this.findViewById(R.id.layabout); //关于
	    btnbind=(LinearLayout)this.findViewById(R.id.laybind); //绑定
	    btninit=(LinearLayout)this.findViewById(R.id.layinit); //恢复设置
	    btnjiao=(LinearLayout)this.findViewById(R.id.layjiao); //用户信息
	    btnbxty=(LinearLayout)this.findViewById(R.id.laybindxty);
	    buttonRet=(Button)this.findViewById(R.id.iBtnreturn);
		
		btnabout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				qabout();
			}
	    });
		
		btnbind.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				bindMobile();
			}
	    });
		
		btninit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				initDia();
			}
	    });
		
		btnjiao.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				xgbmi();
			}
	    });
		
	    btnbxty.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				devbindxty();
			}
	    }); 
	    
	    buttonRet.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
	    }); 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	  
  	private void qabout() {
		//打开关于APP页面
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
	}
  	
	/**
	 * Opens the device-binding screen and also finishes this menu, so back does not return here,
	 * unlike devbindxty.
	 */
	private void devbind() {
		//打开设备绑定页面
		Intent intent = new Intent(this, DevbindActivity.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Leaves this menu on the back stack, so back from the binding screen returns here.
	 */
	private void devbindxty() {
		//打开设备绑定页面
		Intent intent = new Intent(this, DevbindActivity.class);
		startActivity(intent);
	}
  	
  	/**
  	 * Does nothing unless a logged-in name is stored; a value of "  " trims to "" and no screen
  	 * opens. A one-character name is enough here, while bindMobile needs two.
  	 */
  	private void xgbmi() {
		String strName = getLogname(blueHelper);
		strName = strName.trim();
    	if(strName.length()<1)
    	{
    		return;
    	}
    	
		//打开BMI页面
		Intent intent = new Intent(this, UserbmiActivity.class);
		intent.putExtra("DATA_NAME", strName);
		startActivity(intent);
	}

  	
	/**
	 * The value "000000" with remark "0" makes getLogname return "" afterwards, since it only
	 * accepts remark "1".
	 */
	private void userLogout()
	{
		updateLogname("000000", "0");
		finish();
	}
	
	/**
	 * Only reacts when offline, by showing a dialog; when a network is connected it does nothing.
	 */
	private void godown()
	{
	    //检查网络是否可用
		if(!isNetworkAvailable(this))
		{
			showText("请先连接网络");
		}
	}
  	
	/**
	 * True when EndeCode.decode of the stored name is non-empty; with no active session getLogname
	 * gives "", which is what gets decoded.
	 */
	private boolean islogin()
	{
		String tmpName = getLogname(blueHelper);
		String tmpstr3 = EndeCode.decode(tmpName);
		if(tmpstr3.length()>0)
			return true;
		else
			return false;
	}
	
	/**
	 * Reads the userpara rows whose ParaName is "isalun", ordered by _id, and uses only the first.
	 * It returns "" when there is no such row or when the trimmed remark is not "1". For example,
	 * paravalue "abc" with remark " 1 " gives "abc", and remark "0" gives "".
	 */
	public String getLogname(BlueOpenHelper valHelper)
	{
		String resStr = "";
		if(valHelper==null) return resStr;
		String pname = "isalun";
		
		// The database is closed before returning on both paths, so every call reopens it.
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("userpara", new String[] {"_id","paraname","paravalue","remark"}," ParaName = ? ", 
				new String[]{pname}, null, null, "_id" );
		if(c.getCount()==0)
		{
			c.close();
			db.close();
			return resStr;
		}
		
		int rowcount = c.getCount();
		int idIndex = c.getColumnIndex("_id");
		int ParaValueIndex = c.getColumnIndex("paravalue");
		int reMarkIndex = c.getColumnIndex("remark");
		c.moveToFirst();
		int tmpID = c.getInt(idIndex);
		String strParaValue = c.getString(ParaValueIndex);
		String strReMark = c.getString(reMarkIndex).trim();
		
		if(strReMark.equals("1"))
		{
			resStr = strParaValue;
		}
		c.close();
		db.close();
		return resStr;
	}
	
	/**
	 * Upsert of the single "isalun" row. It inserts when none exists; otherwise it updates the
	 * lowest-_id row and keeps its paraname. It returns true when the insert gives a row id other
	 * than -1, or when the update changes at least one row.
	 */
	public boolean updateLogname(String valName,String reMark)
	{
		boolean updflag = false;
		String[] textArray = new String[4];
		String pname = "isalun";
		
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		Cursor c = db.query("userpara", new String[] {"_id","paraname","paravalue","remark"}," ParaName = ? ", 
				new String[]{pname}, null, null, "_id" );
		if(c.getCount()==0)
		{
			c.close();
			ContentValues values = new ContentValues();
			values.put("paraname", pname);
			values.put("paravalue", valName);
			values.put("remark", reMark);
			// "_id" is the null-column hack; insert returns -1 on failure, which becomes false.
			long count = db.insert("userpara", "_id", values);
			db.close();
			if(count!=-1)
				updflag = true;
			else
				updflag = false;
			return updflag;
		}
		
		int idIndex = c.getColumnIndex("_id");
		c.moveToFirst();
		int tmpID = c.getInt(idIndex);
		
		// Only textArray[1], the existing paraname, is used below; the other copies are not read.
		textArray[0] = c.getString(0);
		textArray[1] = c.getString(1);
		textArray[2] = c.getString(2);
		textArray[3] = c.getString(3);
	
		c.close();
		ContentValues values = new ContentValues();
		values.put("paraname", textArray[1]);
		values.put("paravalue", valName);
		values.put("remark", reMark);
		// Matching on _id rather than ParaName means only that one row changes, even if duplicate
		// "isalun" rows exist.
		int count = db.update("userpara", values, "_id=?", new String[]{tmpID+""} );
		db.close();
		if(count>=1)
			updflag = true;
		else
			updflag = false;
		
		return updflag;
	}
	
	/**
	 * Cancel only dismisses. Confirm dismisses first, then logs out, which also finishes this
	 * screen.
	 */
	private void logoutDia()
	{
		String tmpStr0 = "系统提示";
		String tmpStr1 = "您确认要退出登录吗?";
		String tmpStr2 = "确定";
		String tmpStr3 = "取消";
		AlertDialog fdialog = new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle(tmpStr0)
		.setMessage(tmpStr1)
		.setNegativeButton(tmpStr3, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		})
		.setPositiveButton(tmpStr2, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
				userLogout();
			}
		})
		.create();
		fdialog.show();
	}
	
	/**
	 * True as soon as any network reports CONNECTED. It is false when the connectivity service is
	 * missing or the network list is null or empty.
	 */
	public boolean isNetworkAvailable(Activity activity) {
		
		Context context = activity.getApplicationContext();
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivityManager == null) {
			return false;
		} else {
			NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

			if (networkInfo != null && networkInfo.length > 0) {
				for (int i = 0; i < networkInfo.length; i++) {
					//判断当前网络状态是否为连接状态
					if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private void showText(String valMsg)
	{
		String titleStr = "系统提示";
		AlertDialog dialog = new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle(titleStr)
		.setMessage(valMsg)
		.setPositiveButton("返回", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		})
		.create();
		dialog.show();
	}
	
	/**
	 * Despite the name, it installs a thread policy that detects all violations and only logs
	 * them. This replaces the platform default, so main-thread disk and network work is logged
	 * rather than thrown.
	 */
	public static void closeStrictMode(){
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll()
                .penaltyLog().build());
	}
	
	/**
	 * Cancel just dismisses. Confirm runs updateLearned2, and its result is ignored, so no message
	 * follows success or failure.
	 */
	private void initDia()
	{
		String tmpStr0 = "系统提示";
		String tmpStr1 = "您确定要恢复系统初始状态吗?恢复初始状态将清空所有的校准数据!";
		String tmpStr2 = "确定";
		String tmpStr3 = "取消";
		AlertDialog fdialog = new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle(tmpStr0)
		.setMessage(tmpStr1)
		.setNegativeButton(tmpStr3, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		})
		.setPositiveButton(tmpStr2, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
				updateLearned2();
			}
		})
		.create();
		fdialog.show();
	}
	
	/**
	 * Requires at least two characters of trimmed name; shorter or missing names return without
	 * opening anything.
	 */
	private void bindMobile() {
		String strName = getLogname(blueHelper);
		strName = strName.trim();
    	if(strName.length()<2)
    	{
    		return;
    	}
    	
		//打开绑定手机页面
		Intent intent = new Intent(this, UserphoneActivity.class);
		intent.putExtra("DATA_NAME", strName);
		startActivity(intent);
	}
	
	/**
	 * Sets remark1 to "" on the userdata rows whose remark equals the current name and whose
	 * remark1 is "lnrc" or "lnsty". It returns false when the name is shorter than two characters
	 * or no row matched. For example, name "ab" with rows marked "lnrc", "lnsty" and "x" clears
	 * two rows and returns true.
	 */
	private boolean updateLearned2()
	{
		boolean updflag = false;
		String strQuerySt = "lnrc";
		String strQueryEnd = "lnsty";
		String strName = getLogname(blueHelper);
		strName = strName.trim();
    	if(strName.length()<2)
    	{
    		return updflag;
    	}
    	
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// SQLite column names are case-insensitive, so "remark1" here and "ReMark1" in the where
		// clause name the same column.
		values.put("remark1", "");
		int count = db.update("userdata", values, " ReMark = ? and ( ReMark1 = ? or ReMark1 = ? ) ", 
				new String[]{strName,strQuerySt,strQueryEnd} );
		db.close();
		if(count>=1)
			updflag = true;
		else
			updflag = false;
		
		return updflag;
	}

}
