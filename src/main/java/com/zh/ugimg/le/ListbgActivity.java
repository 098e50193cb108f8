/*
 * Shows one month of stored readings of one data type as a two-column list of time label and
 * value, chosen by the data-type and device-address extras of the launching intent. The "yyyy-MM"
 * text in showDate is the shared state: onCreate sets it to the current month, the previous/next
 * buttons and the date dialog listener rewrite it, and getdataList parses it back to build its
 * query range. getdataList runs on each resume and after each month change. It opens the database
 * through BlueOpenHelper and replaces the list adapter and its title row. convertValue_ch and
 * convertValue_en turn out-of-range readings into "Lo" or "Hi" by per-type thresholds.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class ListbgActivity extends Activity {
	
	private TextView btnDate;
	private TextView showDate;
	private DatePicker btndp;
	private ImageButton btnPreDay;
	private ImageButton btnAfterDay;
	ListView  tableListView = null;
	
	private Button btnReturn;
	private TextView txtName;
	private TextView textUnit;
	
	BlueOpenHelper blueHelper;
	String mDataType="0";
	
	/**
	 * Key under which the caller passes the data type; onCreate calls equals on the value read
	 * with it, so the extra must be present.
	 */
	public static final String EXTRAS_DATA_TYPE = "1";
	public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";
	/**
	 * Selects the branch taken in getTimeName; it starts at 1.
	 */
	int LanguageTypes = 1;

	private IWXAPI wxapi = null;
	private static final int THUMB_SIZE = 150;

    private String mDeviceAddress;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.databgview);
        final Intent intent = getIntent();
        mDataType=intent.getStringExtra(EXTRAS_DATA_TYPE);
		mDeviceAddress=intent.getStringExtra(EXTRAS_DEVICE_ADDRESS);
		
		wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxapi.registerApp("YOUR_WECHAT_APP_ID");

		// Makes the previous/next button backgrounds fully transparent, so only their images show.
		findViewById(R.id.detButtonPre).getBackground().setAlpha(0);
		findViewById(R.id.detButtonAfter).getBackground().setAlpha(0);
		
		// Helper for the "zh_igdata" database at version 5; getdataList opens a database from it
		// on each load and closes it at the end.
		blueHelper = new BlueOpenHelper(this, "zh_igdata", null, 5);
		
		btnPreDay = (ImageButton)this.findViewById(R.id.detButtonPre);
		btnAfterDay = (ImageButton)this.findViewById(R.id.detButtonAfter);
		showDate = (TextView)this.findViewById(R.id.dettxtDate);
		tableListView = (ListView)this.findViewById(R.id.detaillistView1); 
		btnReturn  = (Button)this.findViewById(R.id.Btnreturn);
		txtName=(TextView)this.findViewById(R.id.detailtxtName);
		textUnit=(TextView)this.findViewById(R.id.dettextViewunit);
		// Only type "301" gets a name label; only type "3" gets the μmol/L unit text, and every
		// other type gets mmol/L.
		if(mDataType.equals("301"))
        {
			txtName.setText("血糖");
		}
        else
        {
			txtName.setText("");
        }
		if(mDataType.equals("3"))
        {
			textUnit.setText("  IU: μmol/L");
			
        }
        else
        {
			textUnit.setText("  IU: mmol/L");
			
        }
		
		Calendar c1 = Calendar.getInstance();
		int year = c1.get(Calendar.YEAR);    //获取年
        int month = c1.get(Calendar.MONTH);  //获取月份，0表示1月份
        
        // Calendar.MONTH is zero-based, so adding 1 gives the calendar month, e.g. March yields
        // "2024-03". This must run before onResume, whose load parses this text.
        this.setDateText(year, month + 1);
        
		btnPreDay.setOnClickListener(new View.OnClickListener(){  
			             
			public void onClick(View v) {
				Calendar c = Calendar.getInstance(); 
				int nyear = c.get(Calendar.YEAR);    //获取年
		        int nmonth = c.get(Calendar.MONTH);  //获取月份，0表示1月份
		        int nday = c.get(Calendar.DATE); 
		        int nhour = c.get(Calendar.HOUR_OF_DAY);
		        int nminute = c.get(Calendar.MINUTE);
				
				// The label is the only record of the selected month, so its "yyyy-MM" text is
				// split back into year and month here.
				String currDateStr = (String) showDate.getText();
				if(currDateStr != null && currDateStr.contains("-"))
				{
					String[] tmpDateStr = currDateStr.split("-"); 
					if(tmpDateStr.length > 1)
					{
						nyear = Integer.parseInt(tmpDateStr[0]);
						nmonth = Integer.parseInt(tmpDateStr[1]);
					}
					
				}
				
				// Steps back one month and wraps January to December of the year before: "2024-01"
				// becomes year 2023, month 12.
				nmonth--;
				if(nmonth < 1)
				{
					nmonth = 12;
					nyear --;
				}
				
				// Relabel first, because getdataList reads the month from the label.
				setDateText(nyear, nmonth);
				
				getdataList(blueHelper);
				
			}});
		
		btnAfterDay.setOnClickListener(new View.OnClickListener(){  
			             
			public void onClick(View v) {
				Calendar c = Calendar.getInstance(); 
				int nyear = c.get(Calendar.YEAR);    //获取年
		        int nmonth = c.get(Calendar.MONTH);  //获取月份，0表示1月份
		        int nday = c.get(Calendar.DATE); 
		        int nhour = c.get(Calendar.HOUR_OF_DAY);
		        int nminute = c.get(Calendar.MINUTE);
				
				String currDateStr = (String) showDate.getText();
				if(currDateStr != null && currDateStr.contains("-"))
				{
					String[] tmpDateStr = currDateStr.split("-"); 
					if(tmpDateStr.length > 1)
					{
						nyear = Integer.parseInt(tmpDateStr[0]);
						nmonth = Integer.parseInt(tmpDateStr[1]);
					}
					
				}
				
				// Steps forward one month and wraps December to January: "2024-12" becomes year
				// 2025, month 1.
				nmonth++;
				if(nmonth > 12)
				{
					nmonth = 1;
					nyear ++;
				}
				
				setDateText(nyear, nmonth);
				
				getdataList(blueHelper);
				
			}});
		
		showDate.setOnClickListener(new View.OnClickListener(){  
            
			public void onClick(View v) {
			
				
			}});
		
		btnReturn.setOnClickListener(new View.OnClickListener(){  
            
			public void onClick(View v) {
			
				finish();
			}});
		tableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				
				// Rows shown for type "999" ignore clicks.
				if(mDataType.equals("999"))
				{
					return;
				}
				// Adapter items are the maps built in getdataList, so det_txtdataval holds the
				// reading text.
				@SuppressWarnings("unchecked")
				HashMap<String, Object> tmpmap = (HashMap<String, Object>) tableListView
						.getAdapter().getItem(position);
				if (tmpmap != null) 
				{
					String tmpvalsnd = tmpmap.get("det_txtdataval").toString();
					tmpvalsnd = tmpvalsnd.trim();
					
				}
				
				
			}

			
		});
		
		
		
	}
	
	@Override
    protected void onResume()
    {
    	super.onResume();
    	// Reloads on every resume, including the first one after onCreate, so coming back to the
    	// screen shows the current rows.
    	this.getdataList(this.blueHelper);
    }

	/**
	 * "%02d" pads the month to two digits, so month 3 becomes "03" and the label reads "2024-03";
	 * a four-digit year is unchanged.
	 */
	private void setDateText(int year, int month)
	{
		String tmpText = new StringBuilder()
		.append(String.format("%02d", year)).append("-").append(String.format("%02d", month))
		.toString();
		
		showDate.setText(tmpText);
		
	}
	
	/**
	 * Builds the list for the month in showDate. It derives start and end yyyyMM bounds, queries
	 * userdata for the data type ordered by TimeStamp ascending, and maps each row to a time label
	 * and a value. It then installs a fresh TableAdapter and title row. A null helper does
	 * nothing.
	 */
	public void getdataList(BlueOpenHelper helper)
	{
		if(helper == null)
		{
			return;
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		
		String strDataType = mDataType;
		strDataType = strDataType.trim();

		int nyear1 = 0;
		int nmonth1 = 0;
		int nyear2 = 0;
		int nmonth2 = 0;
		String strQuerySt;
		String strQueryEnd;
		
		Calendar c1 = Calendar.getInstance();
		nyear1 = c1.get(Calendar.YEAR);    //获取年
		nmonth1 = c1.get(Calendar.MONTH);  //获取月份，0表示1月份
		
		String currDateStr = (String) showDate.getText();
		if(currDateStr != null && currDateStr.contains("-"))
		{
			String[] tmpDateStr = currDateStr.split("-"); 
			if(tmpDateStr.length > 1)
			{
				nyear1 = Integer.parseInt(tmpDateStr[0]);
				nmonth1 = Integer.parseInt(tmpDateStr[1]);
			}
			
		}
		// The end bound is the following month and wraps December: "2024-12" gives start "202412"
		// and end "202501".
		nyear2 = nyear1;
		nmonth2 = nmonth1 + 1;
		if(nmonth2 > 12)
		{
			nyear2++;
			nmonth2 = 1;
		}
		
		strQuerySt = Integer.toString(nyear1);
		// Pads the month by hand so both bounds are six characters, e.g. month 3 gives "202403".
		if (nmonth1 > 9)
		{
			strQuerySt = strQuerySt + Integer.toString(nmonth1);
		} else
		{ 
			strQuerySt = strQuerySt + "0" + Integer.toString(nmonth1);
		}

		strQueryEnd = Integer.toString(nyear2);
		if (nmonth2 > 9)
		{
			strQueryEnd = strQueryEnd + Integer.toString(nmonth2);
		} else
		{ 
			strQueryEnd = strQueryEnd + "0" + Integer.toString(nmonth2);
		}
		
		
		// Bounds are six-character yyyyMM strings compared with TimeStamp. Compared as text, a
		// 14-character timestamp starting "202403" sorts at or after "202403" and before "202404".
		Cursor c = db.query("userdata", new String[] { "_id", "deviceid", "datatypeid",
		"databgvalue", "units", "timestamp","timeType", "dataSource",
		"sendState", "sendcount", "remark1", "remark3" },
		" DataTypeID = ? and TimeStamp >=? and TimeStamp <? ", new String[] { strDataType,strQuerySt,strQueryEnd}, null, null,
		" TimeStamp asc ");	
		
		if (c.getCount() == 0)
		{
			c.close();
			db.close();
		}
		
		
		int allchartData = c.getCount();
		
		
		
		int idIndex = c.getColumnIndex("_id");
		int deviceIDIndex = c.getColumnIndex("deviceid");
		int dataTypeIDIndex = c.getColumnIndex("datatypeid");
		int dataValueIndex = c.getColumnIndex("databgvalue");
		int unitsIndex = c.getColumnIndex("units");
		int timeStampIndex = c.getColumnIndex("timestamp");
		int sendCountIndex = c.getColumnIndex("sendcount");
		int reMarkIndex = c.getColumnIndex("remark1");
		int reMark3Index = c.getColumnIndex("remark3");
		int timeTypeIndex = c.getColumnIndex("timeType");
		int dataSourceIndex = c.getColumnIndex("dataSource");
		int sendStateIndex = c.getColumnIndex("sendState");
		
		
		// Any exception while reading rows or building the adapter is swallowed, leaving the
		// previous adapter on screen. The cursor and database are still closed after the catch.
		try
		{
			
			int tmpId;
			String strID, strDataValue, strUnits, strTimeStamp, strSendCount, strRemark1, strRemark3, strTimeType, strDataSource, strSendState;
			ArrayList<HashMap<String, Object>> lstdata = new ArrayList<HashMap<String, Object>>();
			c.moveToFirst();
			while (!c.isAfterLast())
			{
				
				tmpId = c.getInt(idIndex);
				c.getString(deviceIDIndex);
				c.getString(dataTypeIDIndex);
				
				strDataValue = c.getString(dataValueIndex);
				strUnits = c.getString(unitsIndex);
				strTimeStamp = c.getString(timeStampIndex);
				strSendCount = c.getString(sendCountIndex);
				strRemark1 = c.getString(reMarkIndex);
				strRemark3 = c.getString(reMark3Index);
				strTimeType = c.getString(timeTypeIndex);
				strDataSource = c.getString(dataSourceIndex);
				strSendState = c.getString(sendStateIndex);
				
				strID = Integer.toString(tmpId);
				
				String strDay,strYear,strMonth;
				
				// A 14-character timestamp is read as yyyyMMdd, then hour at 8–10 and minute at
				// 10–12. The parseInt calls throw on non-digits, which ends the whole load through
				// the catch.
				if (strTimeStamp != null && strTimeStamp.length() == 14)
				{
					strDay = strTimeStamp.substring(6, 8);
					if (strDay.charAt(0) == '0')
					{
						strDay = strDay.substring(1);
					}
					strYear = strTimeStamp.substring(0, 4);
					strMonth = strTimeStamp.substring(4, 6);
					nyear1 = Integer.parseInt(strYear);
					nmonth1 = Integer.parseInt(strMonth);
					Integer.parseInt(strDay);
					String strTmp = strTimeStamp.substring(8, 10);
					String strTime = strTmp;
					Integer.parseInt(strTmp);
					strTmp = strTimeStamp.substring(10, 12);
					strTime += (":" + strTmp);
					Integer.parseInt(strTmp);
				}
				
				
				int tmpi;
				// A null timeType throws here and ends the load through the catch; an empty one
				// counts as 0.
				strTimeType = strTimeType.trim();
				if (strTimeType.length() == 0)
				{
					strTimeType = "0";
				}
				
				tmpi = Integer.parseInt(strTimeType);
				// This label, not the stored timestamp, becomes the time column.
				String strTimes = getTimeName(tmpi);
				

				if (strID != null && strID.length() > 0)
				{
					tmpId = Integer.parseInt(strID);
						
					// Only these two keys are stored; they must match the keys given to
					// TableAdapter below.
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("det_txttime", strTimes);	
					map.put("det_txtdataval", strDataValue);
					
					lstdata.add(map);
					
				}
				c.moveToNext();
			}
			
			LinearLayout titleLayout = (LinearLayout)this.findViewById(R.id.detailtitle_layout);
			
			TableAdapter adapter = new TableAdapter(this,
					lstdata, R.layout.databgitem, new String[] { "det_txttime",
					"det_txtdataval"}, new int[] {
							R.id.det_txttime,
							R.id.det_txtdataval },
							new String[] { "时间", "数值" }
					);
			// Clears the title layout first, so repeated loads keep a single header row.
			titleLayout.removeAllViews();
			titleLayout.addView(adapter.getTitleView());
			tableListView.setAdapter(adapter);
	 
			
		} catch (Exception e)
		{
		}
		
		c.close();
		db.close();

	}
	
	//每月日历控件
	DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker datePicker, int year,
				int monthOfYear, int dayOfMonth) {
				// monthOfYear from the dialog is zero-based, hence the +1.
				setDateText(year, monthOfYear+1);
				getdataList(blueHelper);
		}
	};
	
	
	public void dispLineChart() {
		
	}
	
	
	private void eduserinf(String valText)
	{
		
	
		
		
	}

	
	// Replaces readings outside the measurable range of the given data type with "Lo" or "Hi"
	public String convertValue_ch(String valText, String valType) {
		// The result starts as the input, so a failed parse or an unlisted type returns valText
		// unchanged.
		String tmpResult = valText;
		Double d_val=0.00;
		Integer i_val=0;
		
		try
		{
				
				// Type "3" is parsed as an integer, so "95.0" throws and comes back unchanged.
				// Values 90 to 1199 pass through.
				if(valType.equals("3"))
				{
					
					i_val = Integer.parseInt(valText);
				
					if(i_val<=89)
					{					
						tmpResult="Lo";
					}
					else if(i_val>=1200)
					{					
						tmpResult="Hi";
					}
					else 
						tmpResult=valText;
					
				}
				else 
				{
						d_val= Double.parseDouble(valText);
					// Type "1": "1.1" gives "Lo", "5.6" is unchanged, and "33.3" gives "Hi".
					if(valType.equals("1"))
					{
						 
						if(d_val<=1.1)
						{
							tmpResult ="Lo";
						}
						else if(d_val>=33.3)
						{					
							tmpResult="Hi";
						}
						else 
							tmpResult=valText;
					}
					else if(valType.equals("4"))
					{
						if(d_val<=2.5)
						{
							tmpResult ="Lo";
						}
						else if(d_val>=10.0)
						{					
							tmpResult="Hi";
						}
						else
							tmpResult=valText;
					}
					else if(valType.equals("7"))
					{
						if(d_val<=0.5)
						{
							tmpResult ="Lo";
						}
						else if(d_val>=12.0)
						{					
							tmpResult="Hi";
						}
						else
							tmpResult=valText;
					}
					else if(valType.equals("11"))
					{
						// Type "11" uses strict comparisons, so exactly 5 and exactly 27 pass
						// through.
						if(d_val<5)
						{
							tmpResult ="Lo";
						}
						else if(d_val>27)
						{					
							tmpResult="Hi";
						}
						else
							tmpResult=valText;
					}
					else if(valType.equals("5"))
					{
						// Types "5" and "8" have only an upper limit; type "6" and unlisted types
						// pass any number through.
						if(d_val>=6.5)
						{
							tmpResult ="Hi";
						}
						else
							tmpResult=valText;
					}
					else if(valType.equals("6"))
					{
						tmpResult=valText;
					}
					else if(valType.equals("8"))
					{
						if(d_val>=12)
						{
							tmpResult ="Hi";
						}
						else
							tmpResult=valText;
					}
					else
					{
						tmpResult=valText;
					}
					
				}
				
				
		}
		catch(Exception e)
		{
		}
		
		
		return tmpResult;
	}
	// Replaces readings outside the measurable range of the given data type with "Lo" or "Hi"
	public String convertValue_en(String valText, String valType)
	{
		// Types "3" and "11" are parsed as decimals; every other type must parse as a whole
		// number.
		String tmpResult = valText;
		Double d_val=0.00;
		Integer i_val=0;
		try
		{
			
			if(valType.equals("3"))
			{
				d_val= Double.valueOf(Double.parseDouble(valText));
				
				if(d_val<=1.48)
				{
					tmpResult ="Lo";
				}
				else if(d_val>=20)
				{					
					tmpResult="Hi";
				}
				else 
					tmpResult= valText;
			}
			else if(valType.equals("11"))
			{
				d_val= Double.parseDouble(valText);
				
				if(d_val<5)
				{
					tmpResult ="Lo";
				}
				else if(d_val>27)
				{					
					tmpResult="Hi";
				}
				else 
					tmpResult= valText;
			}
			else
			{
			           
            // A decimal such as "5.6" throws here and is returned unchanged. In-range integers
            // come back re-formatted by Integer.toString, so "0120" becomes "120".
            i_val = Integer.parseInt(valText);

			
			if(valType.equals("1"))
			{
				if(i_val<=20)
				{
					tmpResult ="Lo";
				}
				else if(i_val>=600)
				{					
					tmpResult="Hi";
				}
				else 
					tmpResult=Integer.toString(i_val);
				
			}
			else if(valType.equals("4"))
			{
				if(i_val<=100)
				{
					tmpResult ="Lo";
				}
				else if(i_val>=400)
				{					
					tmpResult="Hi";
				}
				else 
					tmpResult=Integer.toString(i_val);
			}
			else if(valType.equals("7"))
			{
				if(i_val<=8)
				{
					tmpResult ="Lo";
				}
				else if(i_val>=202)
				{					
					tmpResult="Hi";
				}
				else 
					tmpResult=Integer.toString(i_val);
			}
			else if(valType.equals("5"))
			{
				if(i_val>=260)
				{
					tmpResult ="Hi";
				}
				else
					tmpResult=Integer.toString(i_val);
			}
			else if(valType.equals("6"))
			{
				// Type "6" keeps the original text once it parses as an integer.
				tmpResult=valText;
			}
			else if(valType.equals("8"))
			{
				if(i_val>=1062)
				{
					tmpResult ="Hi";
				}
				else
					tmpResult=Integer.toString(i_val);
			}
			else
			{
				tmpResult=Integer.toString(i_val);
			}
			
			
			
			}
			
			
		}
		catch(Exception e)
		{
		}
		
		return tmpResult;
	}
	/**
	 * Maps a timeType index to a Chinese meal-time label. 0, 1 and any unlisted index give "before
	 * breakfast", 2 gives "after meal", 3 gives "half an hour after meal" and 4 gives "before
	 * bed". Either LanguageTypes branch returns these labels.
	 */
	private String getTimeName(int indexVal)
	{
		String StrData;
		if (LanguageTypes == 1)
		{
			switch (indexVal)
			{
			case 0:
				StrData = "早餐前";
				break;
			case 1:
				StrData = "早餐前";
				break;
			case 2:
				StrData = "餐后";
				break;
			case 3:
				StrData = "餐后半小时";
				break;
			case 4:
				StrData = "睡前";
				break;
			default:
				StrData = "早餐前";
			}
		} else
		{
			switch (indexVal)
			{
			case 0:
				StrData = "早餐前";
				break;
			case 1:
				StrData = "早餐前";
				break;
			case 2:
				StrData = "餐后";
				break;
			case 3:
				StrData = "餐后半小时";
				break;
			case 4:
				StrData = "睡前";
				break;
			default:
				StrData = "早餐前";
			}
		}
		
		return StrData;
	}
	

}
