/*
 * Lets the user pick one of two person categories, stores the choice in the "userpara" table and
 * moves on to SeltimtypeActivity. onResume reads the stored value through getPertype and
 * pre-checks the matching button. The save button runs gosave, which maps the checked button to
 * "1" or "2" and writes it with updatePertype. When the write succeeds, it passes the value to the
 * next screen and closes this one. Both database methods look up the single row whose paraname is
 * "isapertype", and each opens and closes its own database.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

public class SelpertypeActivity extends Activity {
	/**
	 * Helper for the "zh_igdata" database at version 5; getPertype and updatePertype each get a
	 * database from it and close it before returning.
	 */
	BlueOpenHelper blueHelper;
	
	private  RadioGroup radGrp;
	private RadioButton radBtn ;
	private RadioButton rabBtn1;
	private RadioButton rabBtn2;
	private Button btnback;
	private Button buttonok;
	
	/**
	 * Reset to "" at the start of every gosave call, then set to "1" or "2" from the checked
	 * button.
	 */
	private String wperstype = "";
	/**
	 * Intent extra key used to pass the category; SeltimtypeActivity reads the same key "0".
	 */
	public static final String EXTRAS_DATA_USER = "0"; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);	//去掉顶部的程序名称	
		setContentView(R.layout.selpertype);
		
		//数据库帮助类
		blueHelper = new BlueOpenHelper(this, "zh_igdata", null, 5);
		//1.得到RadioGroup对象
		radGrp = (RadioGroup)findViewById(R.id.radioGroup1);
		//2.得到RadioButton对象
		radBtn = (RadioButton)this.findViewById(radGrp.getCheckedRadioButtonId());
		//3.得到RadioButton1，2
		rabBtn1 =(RadioButton)this.findViewById(R.id.radio0);
		rabBtn2 =(RadioButton)this.findViewById(R.id.radio1);

		btnback = (Button)this.findViewById(R.id.buttonback);
		//按钮保存
		buttonok = (Button) this.findViewById(R.id.buttonsave);

		//4.防止一进来就有RadioButton被选中，所以先让主Group中没有一个checked
		radGrp.clearCheck();
		//5.给每个RadioButton分别设置id
		rabBtn1.setId(1);
		rabBtn2.setId(2);

	
		//开始
		buttonok.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
	
				gosave();

			}
		});

		
		//返回
		btnback.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {

				finish();
				
			}
		});
		
	}
	
	@Override
	protected void onResume() {
		String pertype;
		String wpertype;
		
		super.onResume();
		
		//得到人员标识
		pertype = getPertype(blueHelper);
		// A stored null paravalue arrives here as null; the fallback "0", like "", matches neither
		// button, so the group stays cleared.
		if( pertype == null )
		{
			pertype = "0";
		}
		
		//去除空格
		wpertype = pertype.trim();
		if( wpertype.equals("1") )
			radGrp.check(1);
		else if( wpertype.equals("2") ) 
			radGrp.check(2);
		
	}
	
	public void gosave(){
		
		wperstype = "";
	
		//1.得到RadioButton对象
		radBtn = (RadioButton)this.findViewById(radGrp.getCheckedRadioButtonId());

		// With nothing checked, getCheckedRadioButtonId gives -1, which finds no view, so only a
		// prompt is shown and nothing is saved.
		if(radBtn == null)
		{
			Toast.makeText(SelpertypeActivity.this,
					"请选择人员类别!",
					Toast.LENGTH_SHORT).show();
		}
		else
		{
			if( rabBtn1.isChecked() )
			{
				wperstype = "1";
			}
			else
			{
				if( rabBtn2.isChecked() )
				{
					wperstype = "2";
				}
				else
					wperstype = "";
			}
			
			if( !wperstype.equals("") )
			{					
				//更新人员类别
				if( updatePertype(wperstype,"1") == true )
				{
					Intent intent = new Intent(this, SeltimtypeActivity.class);

					//人员类型
					intent.putExtra(EXTRAS_DATA_USER, wperstype);
					
					startActivity(intent);
					finish();
				}
			}				
			
		}		
	}

	/**
	 * Returns the paravalue of the first "isapertype" row in _id order, but only when its trimmed
	 * remark is "1"; returns "" when helper is null or no row matches.
	 */
	public String getPertype(BlueOpenHelper helper)
	{
		String strReMark;
		String strParaValue;
		String pname;
		int idIndex;
		int reMarkIndex;
		int ParaValueIndex;
		String resStr = "";
		if( helper != null )
		{
			pname = "isapertype";
			
			SQLiteDatabase db = blueHelper.getWritableDatabase();

			String table = "userpara";

			String[] columns = new String[] { "_id", "paraname", "paravalue",
					"remark" };

			String selection = " ParaName = ? "; // 相当于where 条件

			String[] selectionArgs = new String[] { pname };

			String groupBy = null;

			String having = null;

			String orderBy = "_id";

			Cursor c = db.query(table, columns, selection, selectionArgs,
					groupBy, having, orderBy);
			if (c.getCount() == 0) {
				c.close();
				db.close();
			} else {
				int count = c.getCount();
				idIndex = c.getColumnIndex("_id");
				ParaValueIndex = c.getColumnIndex("paravalue");
				reMarkIndex = c.getColumnIndex("remark");
				
				if (c.moveToFirst()) {
					int id = c.getInt(idIndex);
					strParaValue = c.getString(ParaValueIndex);
					strReMark = c.getString(reMarkIndex).trim();
					
					// For example, paravalue "2" with remark " 1 " trims to "1" and returns "2";
					// any other remark returns "".
					if( strReMark.equals("1") )
					{
						resStr = strParaValue;
					}
					
				}
				c.close();
				db.close();
			}
		}
		return resStr;
	}		
	
	/**
	 * Upserts the "isapertype" row: inserts it when none exists, otherwise updates the first one
	 * by _id, and reports whether the write took effect.
	 */
	public boolean updatePertype(
			String valName,
			String reMark)
	{
		String pname;
		int idIndex ;
		String returnTxt[] = new String[4];
		
		pname = "isapertype";

		SQLiteDatabase db = blueHelper.getWritableDatabase();

		String table = "userpara";

		String[] columns = new String[] { "_id", "paraname", "paravalue",
				"remark" };

		String selection = " ParaName = ? "; // 相当于where 条件

		String[] selectionArgs = new String[] { pname };

		String groupBy = null;

		String having = null;

		String orderBy = "_id";

		Cursor c = db.query(table, columns, selection, selectionArgs,
				groupBy, having, orderBy);
		if (c.getCount() == 0) {
			c.close();
			// 插入数据
			ContentValues values = new ContentValues();
			// put方法参数说明，第一个为“字段”，第二个为"值"
			values.put("paraname", pname);
			values.put("paravalue", valName);
			values.put("remark", reMark);

			long row = db.insert(table, "_id", values);

			db.close();

			// SQLiteDatabase.insert returns -1 when the insert fails.
			if (row == -1)
			{
				return false;
			}
			else
			{					
				return true;
			}
		} else {
			// 更新数据
			// 取得id数据
			idIndex = c.getColumnIndex("_id");
			c.moveToFirst();
			int tmpID = c.getInt(idIndex);

			//读取现有记录
			returnTxt[0] = c.getString(0);
			returnTxt[1] = c.getString(1);
			returnTxt[2] = c.getString(2);
			returnTxt[3] = c.getString(3);
			
			c.close();

			// 更新数据
			ContentValues values = new ContentValues();
			// put方法参数说明，第一个为“字段”，第二个为"值"
			values.put("paraname", returnTxt[1]);
			values.put("paravalue", valName);
			values.put("remark", reMark);

			// Only the row whose _id was read above is changed, and its paraname is kept as read;
			// a count of zero means no row was written.
			int count = db.update(table, values, "_id=?", new String[] { tmpID
					+ "" });

			db.close();

			if (count >= 1) {
				return true;
			} else {
				return false;
			}
		}			
	}
}
