/*
 * Shows one month of stored records from the userdata table for data type "301" and the logged-in
 * user, optionally narrowed to one tester name passed in the launching Intent. onCreate must
 * resolve the user name from the userpara table before any records query, because every query
 * binds it as the ReMark value. It then seeds the month from the newest stored record and loads
 * the list. The month lives only as "YYYY-MM" text in showDate: the date picker writes it, and
 * getalldataList or getonedataList parse it back into a start and end bound. Each result row
 * becomes a map that CTableAdapter binds to the list, and each row's button opens FdetailActivity
 * with that row's _id.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListDetailActivity extends Activity {

	ListView tableListView = null;
	
	private static final int THUMB_SIZE = 150;
	
	private Button btndate;
	private Button btnReturn;
	private Button btnhelp;
	private TextView txtName;
	/**
	 * Holds the selected month as "YYYY-MM" text; the picker button and both list queries parse it
	 * back, so it is the only record of the current month.
	 */
	private TextView showDate;
	public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";
	
	/**
	 * Bound as the ReMark value in every userdata query, so it must be set in onCreate before
	 * getloglastdate and getdataList run.
	 */
	private String mUserName="";
	private String tmpDtext="";
	/**
	 * Used both as the DataTypeID query value and as the type code the value converters switch on.
	 */
	String mDataType = "301"; // 数据类型
	/**
	 * Tester name from the launching Intent; an empty value lists records for all testers, and a
	 * non-empty value adds a TesterName filter.
	 */
	String mDataName = "";
	
	/**
	 * Shared helper through which every query here opens the database, including getLogname.
	 */
	BlueOpenHelper blueHelper;
	Funsuggest mfunsug;	
	
	private DatePicker btndp;	
	
	int selTimeType = 9;
	/**
	 * Selects the value converter for each row: 1 chooses convertValue_ch, and any other value
	 * chooses convertValue_en.
	 */
	int LanguageTypes = 1;	
	
	public static final String EXTRAS_DATA_TYPE = "1";
	
	private TextView btnDate;
	 
    /**
     * Created and registered with the app id in onCreate; nothing else in this class calls it.
     */
    private IWXAPI wxapi = null;  
	
	/**
	 * Builds the view, resolves the user and the starting month, then loads the first list. The
	 * order of these steps matters because each query depends on values set earlier.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.datadetailview);
		
		// May be null when the extra is absent; the null is replaced with "" further down, before
		// the first use of mDataName.
		mDataName = getIntent().getStringExtra(EXTRAS_DATA_TYPE);	
		
		//通过WXAPIFactory的createWXAPI方法获取一个IWXAPI实例，该实例包含了接口的各种调用
	    wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
	    
	    //通过 registerApp方法即可将应用appId注册到微信。
	    wxapi.registerApp("YOUR_WECHAT_APP_ID");		
		
		blueHelper = new BlueOpenHelper(this,"zh_igdata",null,5);
		
		showDate = (TextView) findViewById(R.id.dettxtDate);
		tableListView = (ListView) findViewById(R.id.detaillistView1);
		btnReturn = (Button) findViewById(R.id.Btnreturn);
		btndate = (Button) findViewById(R.id.buttondate);
		txtName = (TextView) findViewById(R.id.detailtxtName);
		btnhelp = (Button) findViewById(R.id.buttonhelp);
		
	    // Starts from the current month so showDate always holds a dash-separated value before any
	    // parsing. Calendar.MONTH is zero-based, hence the +1.
	    Calendar c1 = Calendar.getInstance();        
	    int mYear1 = c1.get(Calendar.YEAR);
	    int mMonth1 = c1.get(Calendar.MONTH);
	    setDateText(mYear1, mMonth1+1);

	    // Taps on the date text are consumed with no action; only btndate opens the picker.
	    showDate.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        
	        }
	    }); 
	    
	    // Opens a date picker preset to the month currently shown, falling back to today's fields
	    // when the text cannot be split.
	    btndate.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
                int mYear = 0;
                int mMonth = 0;
                int mDay = 0;
                int mHour = 0;
                int mMinute = 0;
	        	
				Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);
				mHour = c.get(Calendar.HOUR_OF_DAY);
				mMinute = c.get(Calendar.MINUTE);				
	        	
                // Reads back the text written by setDateText, for example "Y-03", which yields
                // year Y and month 3.
                String currDateStr = (String)showDate.getText();	
                if (currDateStr==null){
                	currDateStr="";
                }
                if (currDateStr.contains("-")){
                	String[] tmpDateStr = currDateStr.split("-");
                	// A text without at least two dash-separated parts keeps the Calendar values.
                	// A non-numeric part throws NumberFormatException, which this listener does
                	// not catch.
                	if (tmpDateStr.length > 1){
	                	mYear = Integer.parseInt(tmpDateStr[0]);
	                	mMonth = Integer.parseInt(tmpDateStr[1]);                		
                	}
                }                
	        	
	        	// date picker
	        	
                new DatePickerDialog(ListDetailActivity.this,
	                    onDateSetListener,  // 绑定监听器
	                    mYear, mMonth-1, mDay).show();
	            }


	    });
	    
	    btnReturn.setOnClickListener(new View.OnClickListener(){
		    @Override
	        public void onClick(View v) {
		    	// Closes this screen without any result.
		    	finish();
	        }
	    });
	    
	    btnhelp.setOnClickListener(new View.OnClickListener(){
		    @Override
	        public void onClick(View v) {
		    	// Leaves this screen for the user search screen; see selname.
		    	selname();
	        }
	    });	 
		

		// Row clicks do nothing; the per-row button installed in CTableAdapter.getView is the way
		// to open a record.
		tableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {  
			}
		});
		
		selTimeType = 9;
		mDataType = "301";		
		// Normalises the extra so the length checks here and in getdataList never see null;
		// surrounding spaces are trimmed so a blank name counts as empty.
		if (mDataName==null){
			mDataName="";
		}
		mDataName = mDataName.trim();
		mfunsug = new Funsuggest();
		
		// Must run before getloglastdate and getdataList, because both bind mUserName into their
		// WHERE clauses.
		mUserName = getLogname(blueHelper);
		mUserName = mUserName.trim();
		
		tmpDtext = getloglastdate(blueHelper);
		tmpDtext = tmpDtext.trim();	
		
		// "YYYY-MM" is seven characters. An empty result (no record with a 14-character stamp)
		// fails this test and keeps the current month set above.
		if (tmpDtext.length()>5){
			showDate.setText(tmpDtext);	
		}
		
		// The header shows the tester name when one was passed in, otherwise a generic title.
		if (mDataName.length()>0){
			txtName.setText(mDataName+" 的数据");
		}
		else{
			txtName.setText("记录查询");
		}
		
		// First load, using the month now in showDate.
		getdataList(blueHelper);		
	}
	
	/**
	 * Nothing extra on resume, so the list is not requeried when returning from another screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	/**
	 * Zero-pads both parts to at least two digits: (Y, 3) gives "Y-03". A four-digit year is
	 * unchanged by the padding.
	 */
	private void setDateText(int year,int month)
	{
		String tmpText = String.format("%02d",year)+"-"+String.format("%02d",month);
		showDate.setText(tmpText);
	}	
	
	//需要一个日期监听器
	//当用户选择日期之后触发
	DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
	    @Override
	    public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
	    	// DatePicker reports months zero-based, so +1 keeps showDate 1-based. The list is then
	    	// requeried for the newly chosen month.
	    	setDateText(year, monthOfYear+1);
	    	
	    	getdataList(blueHelper);
	    }
	};
	
	/**
	 * Fills the list with 31 generated rows through TableAdapter instead of querying the database.
	 */
	private void updatelist()
	{
		
		  ArrayList<HashMap<String, Object>> lstdata = new ArrayList<HashMap<String, Object>>(); 
		  
		  // Row i holds i, 2*i and 5*i as text, for example i = 3 gives "3", "6" and "15".
		  for (int i=1;i<32;i++)
		  {
			  HashMap<String, Object> map = new HashMap<String, Object>();
			  map.put("det_txtdate", String.valueOf(i)); 
			  
			  map.put("det_txttime", String.valueOf(i*2)); 	
			  map.put("det_txtdataval", String.valueOf(i*5)); 	  
			  lstdata.add(map);
		  }
		  
		    LinearLayout tl = (LinearLayout) findViewById(R.id.detailtitle_layout);
		  
		    TableAdapter adapter = new TableAdapter(this, lstdata, R.layout.datadetailitem,
		            new String[] { "det_txtdate", "det_txttime", "det_txtdataval"},
		            new int[] { R.id.det_txtdate, R.id.det_txttime, R.id.det_txtdataval },new String[] { "日期", "前", "后" });

		    // 给表格绑定数据源
		    tableListView.setAdapter(adapter);
		  
	}
	
	/**
	 * Chooses the query by whether a tester name was supplied: empty lists all testers, otherwise
	 * only records whose TesterName equals mDataName.
	 */
	public void getdataList(BlueOpenHelper helper){
		if (mDataName.length()==0){
			getalldataList(helper);
		}
		else{
			getonedataList(helper);
		}
	}
	
	/**
	 * Lists one month of records for mDataType and mUserName across all testers, newest first, and
	 * replaces the list adapter and header with the result.
	 */
	public void getalldataList(BlueOpenHelper helper)
	{
		if (helper!=null){
			SQLiteDatabase db = helper.getWritableDatabase();
		
			int tmpId=0;
			String strID="";
			String strDataTypeID;
			String strTestername;
			
			String strDataFengxdj;
			String strDataJianyi;
			String strDataTNBjieduan;
			String strDataSSSFenx;			
			
			String strTimeStamp;
			String strTimeType;
			String stDataSourcer;
			String strReMark1;
			String strSendState;
			String strStyz;
			
			String strDeviceID;
			String strDataRefbgvall;		
			String strDatabgvalue;
			String strDataRefbgvalh;
			String strUnits;
			String strSendCount;
			String strReMark2;
			String strReMark3;				
			String strDataUgvalue;			
			
			int idIndex;
			int deviceIDIndex;
			int dataTypeIDIndex;
			int dataSTYZvalIndex;
			int dataUgvalueIndex;
			int dataRefbgvallIndex;
			int databgvalueIndex;
			int dataRefbgvalhIndex;
			int timeStampIndex;
			int unitsIndex;
			int timeTypeIndex;
			int dataSourceIndex;
			int sendStateIndex;
			int sendCountIndex;
			int reMark1Index;
			int reMark2Index;
			int reMark3Index;
			
			int testerNameIndex;
			int dataFengxdjIndex;
			int dataJianyiIndex;
			int dataTNBjieduanIndex;
			int dataSSSFenxIndex;		
			

			// The type code is trimmed before binding so stray spaces do not break the equality
			// match.
			String strDTypeID = mDataType.trim();		
			

		    Calendar c1 = Calendar.getInstance();        
		    int mYear1 = c1.get(Calendar.YEAR);
		    int mMonth1 = c1.get(Calendar.MONTH);
		    
            // Parses the "YYYY-MM" text back into a year and a 1-based month. The Calendar values
            // above are only a fallback when no dash is present.
            String currDateStr = (String)showDate.getText();	
            if (currDateStr==null){
            	currDateStr="";
            }
            if (currDateStr.contains("-")){
            	String[] tmpDateStr = currDateStr.split("-");
            	if (tmpDateStr.length > 1){
                	mYear1 = Integer.parseInt(tmpDateStr[0]);
                	mMonth1 = Integer.parseInt(tmpDateStr[1]);                		
            	}
            }			
		    
		    // The end bound is the following month, rolling over the year after December: Y-12
		    // gives a start of Y and 12, and an end of Y+1 and 1.
		    int mYear2 = mYear1;
		    int mMonth2 = mMonth1+1;
		    
		    if (mMonth2>12){
		    	mYear2++;
		    	mMonth2 = 1;
		    }
            // Builds six-character year-month prefixes, zero-padding single-digit months: month 3
            // of year Y gives "Y03", so the range is "Y03" up to "Y04".
            String strQuerySt = Integer.toString(mYear1);
            if (mMonth1>9){	
            	strQuerySt+=Integer.toString(mMonth1);
            }
            else{
            	strQuerySt+="0"+Integer.toString(mMonth1);
            }
            
            String strQueryEnd = Integer.toString(mYear2);
            if (mMonth2>9){
            	strQueryEnd+=Integer.toString(mMonth2);
            }
            else{
            	strQueryEnd+="0"+Integer.toString(mMonth2);
            }		
			
			
			// Selects stamps at or above the start prefix and below the next month's prefix. When
			// compared as text, every 14-character yyyyMMddHHmmss stamp of the chosen month falls
			// inside this range, and the newest sorts first.
			Cursor c = db.query("userdata", new String[] {"_id","deviceid","datatypeid","dataUgvalue","dataRefbgvall","dataRefbgvalh",
					"databgvalue","units","timestamp","timeType","dataSource","sendState","sendcount","remark","remark1","remark2","remark3","datastyzval"
			, "testername","datafengxdj","datajianyi","datatnbjieduan","datasssfenx"
			},
					" DataTypeID = ? and ReMark = ? and TimeStamp >=? and TimeStamp <? "
					, new String[]{strDTypeID,mUserName,strQuerySt,strQueryEnd}, 
					null, null, " TimeStamp desc ");
		 
			if (c.getCount()==0){
				c.close();	
				db.close();
			}
	
			int recCount = c.getCount();
	
			// Column positions are looked up once per query and reused for every row in the loop
			// below.
			idIndex = c.getColumnIndex("_id");	
			deviceIDIndex = c.getColumnIndex("deviceid");	
			dataTypeIDIndex = c.getColumnIndex("datatypeid");	
			
			dataRefbgvallIndex = c.getColumnIndex("dataRefbgvall");	
			databgvalueIndex = c.getColumnIndex("databgvalue");			
			dataRefbgvalhIndex = c.getColumnIndex("dataRefbgvalh");			
			unitsIndex = c.getColumnIndex("units");
			timeStampIndex = c.getColumnIndex("timestamp");	
			
			sendCountIndex = c.getColumnIndex("sendcount");	
			reMark1Index = c.getColumnIndex("remark1");	
			reMark2Index = c.getColumnIndex("remark2");	
			reMark3Index = c.getColumnIndex("remark3");	
			
			timeTypeIndex = c.getColumnIndex("timeType");	
			dataSourceIndex = c.getColumnIndex("dataSource");	
			sendStateIndex = c.getColumnIndex("sendState");		
			dataSTYZvalIndex = c.getColumnIndex("datastyzval");	
			dataUgvalueIndex = c.getColumnIndex("dataUgvalue");	
			
			testerNameIndex = c.getColumnIndex("testername");	
			dataFengxdjIndex = c.getColumnIndex("datafengxdj");	
			dataJianyiIndex = c.getColumnIndex("datajianyi");	
			dataTNBjieduanIndex = c.getColumnIndex("datatnbjieduan");	
			dataSSSFenxIndex = c.getColumnIndex("datasssfenx");	
			
			// Any exception while reading rows or building the adapter is swallowed, which leaves
			// the adapter that was previously set on the list in place.
			try{			
			
			  ArrayList<HashMap<String, Object>> lstdata = new ArrayList<HashMap<String, Object>>(); 
	
			  // Walks every returned row, building one display map per row in query order, newest
			  // first.
			  c.moveToFirst();
			  while(!c.isAfterLast()){
					tmpId = c.getInt(idIndex);
					strDeviceID= c.getString(deviceIDIndex);
					strDataTypeID = c.getString(dataTypeIDIndex);
					strDataRefbgvall = c.getString(dataRefbgvallIndex);
					strDatabgvalue = c.getString(databgvalueIndex);
					
					strDataRefbgvalh = c.getString(dataRefbgvalhIndex);					
					strUnits =c.getString(unitsIndex);
					strTimeStamp =c.getString(timeStampIndex);					
					
					strSendCount =c.getString(sendCountIndex);
					strReMark1 =c.getString(reMark1Index);					
					strReMark2 =c.getString(reMark2Index);					
					strReMark3 =c.getString(reMark3Index);					
					strDataUgvalue = c.getString(dataUgvalueIndex);					
					strTimeType =c.getString(timeTypeIndex);					
		   			
					stDataSourcer = c.getString(dataSourceIndex);				            
                    strSendState = c.getString(sendStateIndex);	                   
                    strStyz = c.getString(dataSTYZvalIndex);	                    
                    strTestername = c.getString(testerNameIndex);	
                    
                    strDataFengxdj = c.getString(dataFengxdjIndex);	
                    strDataJianyi = c.getString(dataJianyiIndex);	
                    strDataTNBjieduan = c.getString(dataTNBjieduanIndex);	
                    strDataSSSFenx = c.getString(dataSSSFenxIndex);	 
					
		    		strID = Integer.toString(tmpId);
		    		
		    		String mfx1;
		    		String mfx2;
		    		
		    		// Nullable text columns are mapped to "" so the trims and equals calls below
		    		// do not throw on missing values.
		    		if (strReMark1==null){
		    			strReMark1="";
		    		}
		    		if (strDataRefbgvalh==null){
		    			strDataRefbgvalh="";
		    		}
		    		
		    		if (strStyz!=null){
		    			if (strStyz.equals("0")){
		    				
		    			}
		    		}
		    		
		    		if (stDataSourcer==null){
		    			stDataSourcer="";
		    		}		    		
		    		if (strTestername==null){
		    			strTestername="";
		    		}
		    		
		    		if (strDataFengxdj==null){
		    			strDataFengxdj="";
		    		}		    			    				    		
		    		if (strDataJianyi==null){
		    			strDataJianyi="";
		    		}
		    		if (strDataTNBjieduan==null){
		    			strDataTNBjieduan="";
		    		}	
		    		if (strDataSSSFenx==null){
		    			strDataSSSFenx="";
		    		}		
		    		
		    		// These three columns are not null-guarded, so a null in any of them throws
		    		// here. That exits the loop through the catch below, and the list is not
		    		// rebound.
		    		strDataRefbgvall = strDataRefbgvall.trim();    //数据
		    		strDatabgvalue = strDatabgvalue.trim();  //数据
		    		strTimeType = strTimeType.trim();
		    		
		    		strTestername = strTestername.trim();           			    		
		    		strDataFengxdj = strDataFengxdj.trim();           	
		    		strDataJianyi = strDataJianyi.trim();        
		    		strDataTNBjieduan = strDataTNBjieduan.trim(); 		    		
		    		strDataSSSFenx = strDataSSSFenx.trim(); 	
		    		
		    		if (strDataJianyi.length()>2){
		    			String mfxr = mfunsug.getJianyi(strDataJianyi); 
		    		}
		    		
		    		strReMark1 = strReMark1.trim();
		    		if (strReMark1.contains(",")){
		    			String[] tmpsp = strReMark1.split(",");
		    			if (tmpsp.length==2){
		    				mfx1 = tmpsp[0];
		    				mfx2 = tmpsp[1];
		    			}
		    			else{
		    				strReMark1 = strReMark1.replace(",", "");
		    			}
		    		}    		
		    		
		    		// Maps the timeType code to a label. Codes 2 and 4 produce the same label, and
		    		// any other code leaves the label empty.
		    		String strTView = "";
		    			if (strTimeType.equals("1")){   
			    			strTView+="空腹";
			    		}
			    		else if (strTimeType.equals("2")){   
			    			strTView+="餐前";
			    		}
			    		else if (strTimeType.equals("3")){   
			    			strTView+="睡前";
			    		}
			    		else if (strTimeType.equals("4")){   
			    			strTView+="餐前";
			    		}	
			    		else if (strTimeType.equals("5")){   
			    			strTView+="非空腹";
			    		}	
	
			    		// Appends a source label for dataSource codes 5 and 6; other codes add
			    		// nothing.
			    		if (stDataSourcer.equals("5")){
			    			strTView+=" 知血糖";
			    		}
			    		else if (stDataSourcer.equals("6")){
			    			strTView+=" 知肾功";
			    		}			    		
		    					
		    		double mTmpmvalue = convdata(strDataRefbgvall);
		    		// Clamps the raw value to display limits for its type code; see
		    		// convertValue_ch and convertValue_en.
		    		if (LanguageTypes==1){
		    			strDataRefbgvall = convertValue_ch(strDataRefbgvall,strDataTypeID);
		    		}
		    		else{
		    			strDataRefbgvall = convertValue_en(strDataRefbgvall,strDataTypeID);
		    		}   		
		    		
		    		
		    		String strOView = "";
		    		String strDay = "";
		    		int strDayInt = 0;
		    		int strMonthInt = 0;
		    		int strYearInt = 0;
	    			String strHour = "";
	    			int strHourInt = 0;
	    			String strMinutes = "";
	    			int strMinutesInt = 0;		    		
		    		
		    		// Only a 14-character stamp in yyyyMMddHHmmss form is formatted; any other
		    		// length leaves strDay empty, so the date cell shows nothing.
		    		if (strTimeStamp!=null){
		    			if (strTimeStamp.length()==14){
		    				
		    				// Drops a leading zero from the day, so "05" becomes "5"; strDay is
		    				// overwritten below with the full timestamp.
		    				strDay = strTimeStamp.substring(6, 8);
		    				if (strDay.charAt(0)=='0'){
		    					strDay = strDay.substring(1);
		    				}
		    				
		    				// Each part is parsed as an integer, so a stamp of the right length
		    				// with non-digits throws NumberFormatException and lands in the catch.
		    				strYearInt= Integer.parseInt(strTimeStamp.substring(0, 4));
		    				strMonthInt= Integer.parseInt(strTimeStamp.substring(4, 6));	
		    				strDayInt= Integer.parseInt(strDay);		    				
		    				
		    				strHour = strTimeStamp.substring(8, 10);
		    				strHourInt= Integer.parseInt(strHour);
		    				
		    				strMinutes = strTimeStamp.substring(10, 12);	
		    				strOView+= strHour+":"+strMinutes;
		    				strMinutesInt= Integer.parseInt(strMinutes);		    				
		    				
		    				strOView += " "+strTView;
		    				
		    				// Reformats yyyyMMddHHmmss as "yyyy-MM-dd HH:mm:ss" for the date cell.
		    				strDay = strTimeStamp.substring(0,4)+"-"+strTimeStamp.substring(4,6)+"-"+strTimeStamp.substring(6,8)
		    						+ " " + strTimeStamp.substring(8,10)
		    						+":"+strTimeStamp.substring(10,12)+":"+strTimeStamp.substring(12,14)	
		    								;
		    			}
		    		}
		    		
		    		if (strID!=null){
		    			if (strID.length()>0){
		    				tmpId = Integer.parseInt(strID);
		    				
		    				if (strUnits.equals("mmol/L")){
		    				}
		    				
		    			    // The textVId entry carries the row's _id, which the row button later
		    			    // reads from the bound TextView to open the detail screen.
		    			    HashMap<String, Object> map = new HashMap<String, Object>();
		    			    map.put("det_txtdate", strDay);	
		    			    map.put("det_txttime", strTView);   
		    			    map.put("det_txtname", strTestername);    //testername			    
		    			    map.put("textVId", strID); 
		    			    map.put("det_txtmmol", strDataRefbgvalh); 
		    			    
		    				lstdata.add(map); 	
		    			}
		    		}			 
			   
					 c.moveToNext();
			  }  
			  
			    LinearLayout tl = (LinearLayout) findViewById(R.id.detailtitle_layout);			  
			  
			    
			    // Only the four keys in the from array are bound, to the four view ids in the same
			    // positions. The title array supplies header labels for the first three of those
			    // views.
			    CTableAdapter adapter = new CTableAdapter(this, lstdata, R.layout.datadetailitem,
			            new String[] { "det_txtdate", "det_txttime", "det_txtname","textVId"},
			            new int[] { R.id.det_txtdate, R.id.det_txttime, R.id.det_txtname,R.id.textVId },new String[] {   "日期", "时间", "数值" });
			    // Clearing the header first keeps repeated refreshes, such as each date pick, from
			    // stacking several title rows.
			    tl.removeAllViews();
			    tl.addView(adapter.getTitleView());
	
			    // 给表格绑定数据源
			    tableListView.setAdapter(adapter);			    
	
			 	
		 
			}//end try
			catch (Exception e)
			{
				
			}
			
			
			// The cursor and database are closed after the try, so this also happens when row
			// processing threw.
			c.close();	
			db.close();
		
		}
		
	}	
	
	
	/**
	 * Same flow as getalldataList, but the query also requires TesterName to equal mDataName, so
	 * only one tester's records for the month are listed.
	 */
	public void getonedataList(BlueOpenHelper helper)
	{
		if (helper!=null){
			SQLiteDatabase db = helper.getWritableDatabase();
		
			int tmpId=0;
			String strID="";
			String strDataTypeID;
			
			String strTestername;
			String strDataFengxdj;
			String strDataJianyi;
			String strDataTNBjieduan;
			String strDataSSSFenx;			
			
			String strTimeStamp;
			String strTimeType;
			String stDataSourcer;
			String strReMark1;
			String strSendState;
			String strStyz;
			
			String strDeviceID;
			String strDataRefbgvall;		
			String strDatabgvalue;
			String strDataRefbgvalh;
			String strUnits;
			String strSendCount;
			String strReMark2;
			String strReMark3;				
			String strDataUgvalue;			
			
			int idIndex;
			int deviceIDIndex;
			int dataTypeIDIndex;
			int dataSTYZvalIndex;
			int dataUgvalueIndex;
			int dataRefbgvallIndex;
			int databgvalueIndex;
			int dataRefbgvalhIndex;
			int timeStampIndex;
			int unitsIndex;
			int timeTypeIndex;
			int dataSourceIndex;
			int sendStateIndex;
			int sendCountIndex;
			int reMark1Index;
			int reMark2Index;
			int reMark3Index;
			
			int testerNameIndex;
			int dataFengxdjIndex;
			int dataJianyiIndex;
			int dataTNBjieduanIndex;
			int dataSSSFenxIndex;			
						
		
			// Type code, user name and tester name are all bound as parameters, in the order the
			// placeholders appear in the WHERE clause.
			String strDTypeID = mDataType.trim();		
			
			Calendar c1 = Calendar.getInstance();        
		    int mYear1 = c1.get(Calendar.YEAR);
		    int mMonth1 = c1.get(Calendar.MONTH);
		    
            // Month parsing and the next-month end bound work exactly as in getalldataList.
            String currDateStr = (String)showDate.getText();	
            if (currDateStr==null){
            	currDateStr="";
            }
            if (currDateStr.contains("-")){
            	String[] tmpDateStr = currDateStr.split("-");
            	if (tmpDateStr.length > 1){
                	mYear1 = Integer.parseInt(tmpDateStr[0]);
                	mMonth1 = Integer.parseInt(tmpDateStr[1]);                		
            	}
            }			
		    
		    int mYear2 = mYear1;
		    int mMonth2 = mMonth1+1;
		    
		    if (mMonth2>12){
		    	mYear2++;
		    	mMonth2 = 1;
		    }
            String strQuerySt = Integer.toString(mYear1);
            if (mMonth1>9){	
            	strQuerySt+=Integer.toString(mMonth1);
            }
            else{
            	strQuerySt+="0"+Integer.toString(mMonth1);
            }
            
            String strQueryEnd = Integer.toString(mYear2);
            if (mMonth2>9){
            	strQueryEnd+=Integer.toString(mMonth2);
            }
            else{
            	strQueryEnd+="0"+Integer.toString(mMonth2);
            }		    
		        
			// The TesterName placeholder sits between ReMark and the TimeStamp bounds, matching
			// the order of the values in the bind array.
			Cursor c = db.query("userdata", new String[] {"_id","deviceid","datatypeid","dataUgvalue","dataRefbgvall","dataRefbgvalh",
					"databgvalue","units","timestamp","timeType","dataSource","sendState","sendcount","remark","remark1","remark2","remark3","datastyzval"
			, "testername","datafengxdj","datajianyi","datatnbjieduan","datasssfenx"
			},
					" DataTypeID = ? and ReMark = ? and TesterName = ? and TimeStamp >=? and TimeStamp <? "
					, new String[]{strDTypeID,mUserName,mDataName,strQuerySt,strQueryEnd}, 
					null, null, " TimeStamp desc ");
		 
			if (c.getCount()==0){
				c.close();	
				db.close();
			}
	
			int recCount = c.getCount();
	
			idIndex = c.getColumnIndex("_id");	
			deviceIDIndex = c.getColumnIndex("deviceid");	
			dataTypeIDIndex = c.getColumnIndex("datatypeid");	
			
			dataRefbgvallIndex = c.getColumnIndex("dataRefbgvall");	
			databgvalueIndex = c.getColumnIndex("databgvalue");			
			dataRefbgvalhIndex = c.getColumnIndex("dataRefbgvalh");			
			unitsIndex = c.getColumnIndex("units");
			timeStampIndex = c.getColumnIndex("timestamp");	
			
			sendCountIndex = c.getColumnIndex("sendcount");	
			reMark1Index = c.getColumnIndex("remark1");	
			reMark2Index = c.getColumnIndex("remark2");	
			reMark3Index = c.getColumnIndex("remark3");	
			
			timeTypeIndex = c.getColumnIndex("timeType");	
			dataSourceIndex = c.getColumnIndex("dataSource");	
			sendStateIndex = c.getColumnIndex("sendState");		
			dataSTYZvalIndex = c.getColumnIndex("datastyzval");	
			dataUgvalueIndex = c.getColumnIndex("dataUgvalue");	
			
			testerNameIndex = c.getColumnIndex("testername");	
			dataFengxdjIndex = c.getColumnIndex("datafengxdj");	
			dataJianyiIndex = c.getColumnIndex("datajianyi");	
			dataTNBjieduanIndex = c.getColumnIndex("datatnbjieduan");	
			dataSSSFenxIndex = c.getColumnIndex("datasssfenx");				
			
			try{			
			
			  ArrayList<HashMap<String, Object>> lstdata = new ArrayList<HashMap<String, Object>>(); 
	
			  // The row processing from here on matches getalldataList, so a change to the row
			  // format is needed in both methods.
			  c.moveToFirst();
			  while(!c.isAfterLast()){
					tmpId = c.getInt(idIndex);
					strDeviceID= c.getString(deviceIDIndex);
					strDataTypeID = c.getString(dataTypeIDIndex);
					strDataRefbgvall = c.getString(dataRefbgvallIndex);
					strDatabgvalue = c.getString(databgvalueIndex);
					
					strDataRefbgvalh = c.getString(dataRefbgvalhIndex);					
					strUnits =c.getString(unitsIndex);
					strTimeStamp =c.getString(timeStampIndex);					
					
					strSendCount =c.getString(sendCountIndex);
					strReMark1 =c.getString(reMark1Index);					
					strReMark2 =c.getString(reMark2Index);					
					strReMark3 =c.getString(reMark3Index);					
					strDataUgvalue = c.getString(dataUgvalueIndex);					
					strTimeType =c.getString(timeTypeIndex);					
		   			
					stDataSourcer = c.getString(dataSourceIndex);				            
                    strSendState = c.getString(sendStateIndex);	                   
                    strStyz = c.getString(dataSTYZvalIndex);	                    
                    strTestername = c.getString(testerNameIndex);	
                    
                    strDataFengxdj = c.getString(dataFengxdjIndex);	
                    strDataJianyi = c.getString(dataJianyiIndex);	
                    strDataTNBjieduan = c.getString(dataTNBjieduanIndex);	
                    strDataSSSFenx = c.getString(dataSSSFenxIndex);	 
									
		    		strID = Integer.toString(tmpId);
		    		
		    		String mfx1;
		    		String mfx2;
		    		
		    		if (strReMark1==null){
		    			strReMark1="";
		    		}
		    		if (strDataRefbgvalh==null){
		    			strDataRefbgvalh="";
		    		}
		    		
		    		if (strStyz!=null){
		    			if (strStyz.equals("0")){
		    				
		    			}
		    		}
		    		
		    		if (stDataSourcer==null){
		    			stDataSourcer="";
		    		}		    		
		    		if (strTestername==null){
		    			strTestername="";
		    		}
		    		
		    		if (strDataFengxdj==null){
		    			strDataFengxdj="";
		    		}		    			    				    		
		    		if (strDataJianyi==null){
		    			strDataJianyi="";
		    		}
		    		if (strDataTNBjieduan==null){
		    			strDataTNBjieduan="";
		    		}	
		    		if (strDataSSSFenx==null){
		    			strDataSSSFenx="";
		    		}		
		    		
		    		// A null in dataRefbgvall, databgvalue or timeType throws here, ending the
		    		// loop through the catch below without rebinding the list.
		    		strDataRefbgvall = strDataRefbgvall.trim();    //数据
		    		strDatabgvalue = strDatabgvalue.trim();  //数据
		    		strTimeType = strTimeType.trim();
		    		
		    		strTestername = strTestername.trim();           			    		
		    		strDataFengxdj = strDataFengxdj.trim();           	
		    		strDataJianyi = strDataJianyi.trim();        
		    		strDataTNBjieduan = strDataTNBjieduan.trim(); 		    		
		    		strDataSSSFenx = strDataSSSFenx.trim(); 	
		    		
		    		if (strDataJianyi.length()>2){
		    			String mfxr = mfunsug.getJianyi(strDataJianyi); 
		    		}
		    		
		    		strReMark1 = strReMark1.trim();
		    		if (strReMark1.contains(",")){
		    			String[] tmpsp = strReMark1.split(",");
		    			if (tmpsp.length==2){
		    				mfx1 = tmpsp[0];
		    				mfx2 = tmpsp[1];
		    			}
		    			else{
		    				strReMark1 = strReMark1.replace(",", "");
		    			}
		    		}    		
		    		
		    		String strTView = "";
		    			if (strTimeType.equals("1")){   
			    			strTView+="空腹";
			    		}
			    		else if (strTimeType.equals("2")){   
			    			strTView+="餐前";
			    		}
			    		else if (strTimeType.equals("3")){   
			    			strTView+="睡前";
			    		}
			    		else if (strTimeType.equals("4")){   
			    			strTView+="餐前";
			    		}	
			    		else if (strTimeType.equals("5")){   
			    			strTView+="非空腹";
			    		}	
	
			    		if (stDataSourcer.equals("5")){
			    			strTView+=" 知血糖";
			    		}
			    		else if (stDataSourcer.equals("6")){
			    			strTView+=" 知肾功";
			    		}			    		
		    					
		    		double mTmpmvalue = convdata(strDataRefbgvall);
		    		if (LanguageTypes==1){
		    			strDataRefbgvall = convertValue_ch(strDataRefbgvall,strDataTypeID);
		    		}
		    		else{
		    			strDataRefbgvall = convertValue_en(strDataRefbgvall,strDataTypeID);
		    		}   		
		    		
		    		
		    		String strOView = "";
		    		String strDay = "";
		    		int strDayInt = 0;
		    		int strMonthInt = 0;
		    		int strYearInt = 0;
	    			String strHour = "";
	    			int strHourInt = 0;
	    			String strMinutes = "";
	    			int strMinutesInt = 0;		    		
		    		
		    		if (strTimeStamp!=null){
		    			if (strTimeStamp.length()==14){
		    				
		    				strDay = strTimeStamp.substring(6, 8);
		    				if (strDay.charAt(0)=='0'){
		    					strDay = strDay.substring(1);
		    				}
		    				
		    				strYearInt= Integer.parseInt(strTimeStamp.substring(0, 4));
		    				strMonthInt= Integer.parseInt(strTimeStamp.substring(4, 6));	
		    				strDayInt= Integer.parseInt(strDay);		    				
		    				
		    				strHour = strTimeStamp.substring(8, 10);
		    				strHourInt= Integer.parseInt(strHour);
		    				
		    				strMinutes = strTimeStamp.substring(10, 12);	
		    				strOView+= strHour+":"+strMinutes;
		    				strMinutesInt= Integer.parseInt(strMinutes);		    				
		    				
		    				strOView += " "+strTView;
		    				
		    				strDay = strTimeStamp.substring(0,4)+"-"+strTimeStamp.substring(4,6)+"-"+strTimeStamp.substring(6,8)
		    						+ " " + strTimeStamp.substring(8,10)
		    						+":"+strTimeStamp.substring(10,12)+":"+strTimeStamp.substring(12,14)	
		    								;
		    			}
		    		}
		    		
		    		if (strID!=null){
		    			if (strID.length()>0){
		    				tmpId = Integer.parseInt(strID);
		    				
		    				if (strUnits.equals("mmol/L")){
		    				}
		    				
		    			    HashMap<String, Object> map = new HashMap<String, Object>();
		    			    map.put("det_txtdate", strDay);	
		    			    map.put("det_txttime", strTView);   
		    			    map.put("det_txtname", strTestername);    //testername			    
		    			    map.put("textVId", strID); 
		    			    map.put("det_txtmmol", strDataRefbgvalh); 
		    			    
		    				lstdata.add(map); 	
		    			}
		    		}			 
			   
					 c.moveToNext();
			  }  
			  
			    LinearLayout tl = (LinearLayout) findViewById(R.id.detailtitle_layout);			  
			  
			    
			    // Header and row bindings are identical to getalldataList, including clearing the
			    // header layout before adding the title view.
			    CTableAdapter adapter = new CTableAdapter(this, lstdata, R.layout.datadetailitem,
			            new String[] { "det_txtdate", "det_txttime", "det_txtname","textVId"},
			            new int[] { R.id.det_txtdate, R.id.det_txttime, R.id.det_txtname,R.id.textVId },new String[] {   "日期", "时间", "数值" });
			    tl.removeAllViews();
			    tl.addView(adapter.getTitleView());
	
			    // 给表格绑定数据源
			    tableListView.setAdapter(adapter);			    
	
			 	
		 
			}//end try
			catch (Exception e)
			{
				
			}
			
			
			c.close();	
			db.close();
		
		}
		
	}	
	
	public void dispLineChart(){
		
	}
	
	/**
	 * Looks up the userpara row named "isalun" with the lowest _id and returns the EndeCode.decode
	 * result for it. Without such a row it returns "".
	 */
	public String getLogname(BlueOpenHelper helper)
	{
		String resStr = "";
		String tmpstr3 = "";
		
		if (helper!=null){	
			String pname = "isalun";
			// Opens the database through the blueHelper field; the helper parameter is only
			// checked for null.
			SQLiteDatabase db = blueHelper.getWritableDatabase();	
			
			Cursor c = db.query("userpara", new String[] {"_id","paraname","paravalue","remark"}, " ParaName = ? "
					, new String[]{pname}, null, null, "_id");
	    
			if (c.getCount()==0){
				c.close();	
				db.close();
			}
			else{
				int recCount = c.getCount();
				
				int idIndex = c.getColumnIndex("_id");	
				int ParaValueIndex = c.getColumnIndex("paravalue");	
				int reMarkIndex = c.getColumnIndex("remark");			
				
				int tmpId=0;
				String strParaValue="";	
				String strReMark="";
				
				// Only the first row, the one with the lowest _id, is read even when several rows
				// share the name.
				c.moveToFirst();
				tmpId = c.getInt(idIndex);
				strParaValue= c.getString(ParaValueIndex);
				
				// A null remark column would throw on trim here, outside any try block.
				strReMark= c.getString(reMarkIndex);
			    strReMark = strReMark.trim();
			    // paravalue is taken only when remark trims to "1"; otherwise resStr stays "" and
			    // that empty value is what gets decoded.
			    if (strReMark.equals("1")){
			    	resStr = strParaValue;
			    }
				
				c.close();			
				db.close();
				
				tmpstr3 = EndeCode.decode(resStr);

			}		
		
		}
		
		 return tmpstr3;		
	}	
	
	/**
	 * Parses text as a double and returns 0 for null or unparsable input instead of throwing, so
	 * "abc" and null both give 0.0.
	 */
	private double convdata(String valText){
		double d_val=0;		
		
		try{
			d_val=Double.parseDouble(valText);
		}
		catch(Exception e){
			
		}
		
		return d_val;
	}
	
	/**
	 * Returns the month of the newest record for mDataType and mUserName as "YYYY-MM", or "" when
	 * no record has a 14-character stamp. onCreate uses it to preset showDate.
	 */
	public String getloglastdate(BlueOpenHelper helper)
	{
		String strRes="";
		
		if (helper!=null){	
			SQLiteDatabase db = helper.getWritableDatabase();
		
			int tmpId=0;
			String strDataTypeID;
			String strTimeStamp;
			String strTimeType;
			
			String strDeviceID;
			
			int idIndex;
			int deviceIDIndex;
			int dataTypeIDIndex;
			int timeStampIndex;
			int timeTypeIndex;			
			
			// The same type code and user name as the list queries, so the preset month is one in
			// which the list will find records.
			String strDTypeID = mDataType.trim();		
			
			Calendar c1 = Calendar.getInstance();        
		    int mYear1 = c1.get(Calendar.YEAR);
		    int mMonth1 = c1.get(Calendar.MONTH);
		        
			// No month bounds apply here: all of the user's records of this type are read, newest
			// first.
			Cursor c = db.query("userdata", new String[] {"_id","deviceid","datatypeid",
					"dataUgvalue","dataRefbgvall","dataRefbgvalh",
					"databgvalue","units","timestamp","timeType","dataSource","sendState","sendcount","remark","remark1","remark2","remark3","datastyzval"
					},
					" DataTypeID = ? and ReMark = ? "
					, new String[]{strDTypeID,mUserName}, 
					null, null, " TimeStamp desc ");
		 
			if (c.getCount()==0){
				c.close();	
				db.close();
			}
			else{
	
			int recCount = c.getCount();
	
			idIndex = c.getColumnIndex("_id");	
			deviceIDIndex = c.getColumnIndex("deviceid");	
			dataTypeIDIndex = c.getColumnIndex("datatypeid");	
			
			timeStampIndex = c.getColumnIndex("timestamp");	
			
			timeTypeIndex = c.getColumnIndex("timeType");	
			
			try{
	
			  c.moveToFirst();
			  // Stops at the first row whose stamp has 14 characters; rows with shorter or null
			  // stamps are skipped. A stamp such as yyyyMMddHHmmss yields "yyyy-MM".
			  while(!c.isAfterLast()){
					tmpId = c.getInt(idIndex);
					strDeviceID= c.getString(deviceIDIndex);
					strDataTypeID = c.getString(dataTypeIDIndex);					
					strTimeStamp =c.getString(timeStampIndex);					
												
					strTimeType =c.getString(timeTypeIndex);					
		    		
		    		if (strTimeStamp!=null){
		    			if (strTimeStamp.length()==14){
		    				 strRes = strTimeStamp.substring(0,4)+"-"+strTimeStamp.substring(4,6);
		    				 break;
		    			}
		    		}
		    		
				 c.moveToNext();
			  }		
			}
			catch(Exception e){
				
			}
			
			
			// Closed once on the non-empty path; the empty-count branch above closes on its own
			// path, so each path closes exactly once.
			c.close();	
			db.close();
			}
		}
		
		return strRes;
		
	}	
	
	/**
	 * Shows valText in a custom dialog that cannot be cancelled with back, so only its button
	 * closes it.
	 */
	private void showDia(String valText) {
		final Dialog dialog = new Dialog(ListDetailActivity.this,R.style.Translucent_NoTitle);
		View view = LayoutInflater.from(ListDetailActivity.this).inflate(R.layout.custcordia1, null);
	    final Button btnBesure = ((Button) view.findViewById(R.id.DiabtnBesure));
	    final TextView txtvment = ((TextView) view.findViewById(R.id.textvment));
	     
	    txtvment.setText(valText);
	    
	    btnBesure.setOnClickListener(new View.OnClickListener() {
	          @Override
	          public void onClick(View v) {
	        	  dialog.dismiss();
	          }
	    });
	          
	    dialog.setContentView(view);
	    dialog.setCancelable(false);
	    dialog.show();
	          
	    // Window attributes are changed after show(), once the dialog window exists, to center it
	    // and set its width.
	    Window dialogWindow = dialog.getWindow();
	    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	          
	    dialogWindow.setGravity(Gravity.CENTER);
	          
	    DisplayMetrics d = view.getResources().getDisplayMetrics(); // 获取屏幕宽、高用  
	    // The width is 90% of the screen width in pixels, for example 1080 px becomes 972 px; the
	    // height is left as the layout sets it.
	    lp.width = (int) (d.widthPixels * 0.9); // 宽度设置为屏幕的0.9  
	          
	    dialogWindow.setAttributes(lp);
	    
	}
	
	/**
	 * Replaces out-of-range readings with limit text for a type code and returns valText unchanged
	 * for other codes or when parsing fails. A null valType or valText throws inside the try and
	 * also returns valText.
	 */
	public String convertValue_ch(String valText,String valType)
	{
		String tmpResult = valText;	
		Double d_val=0.0;		
		Integer i_val=0;
		
		try{
			// Type "3" is parsed as an integer: "85" gives "Lo", "1250" gives "Hi", and "300" is
			// returned as is. A decimal such as "85.5" fails parseInt and comes back unchanged.
			if (valType.equals("3")){
				i_val = Integer.parseInt(valText);
				if (i_val<=89){
					tmpResult="Lo";
				}
				else if (i_val>=1200){
					tmpResult="Hi";
				}
				else{
					tmpResult=valText;
				}			
			}
			else{
				d_val=Double.parseDouble(valText);			
				
				// Type "301" clamps to fixed limits instead of Lo or Hi: "0" gives "-", "0.8"
				// gives "1.1", "40" gives "33.3", and "5.6" is returned unchanged.
				if (valType.equals("301")){
					if (d_val<=0){
						tmpResult="-";
					}
					else if (d_val<=1.1){
						tmpResult="1.1";
					}					
					else if (d_val>=33.3){
						tmpResult="33.3";
					}
					else{
						tmpResult=valText;
					}
				}
				else if (valType.equals("4")){
					// Type "4" shows "Lo" at or below 2.5 and "Hi" at 10 or above; both limits are
					// inclusive.
					if (d_val<=2.5){
						tmpResult="Lo";
					}		
					else if (d_val>=10){
						tmpResult="Hi";
					}
					else{
						tmpResult=valText;
					}
				}	
				else if (valType.equals("7")){
					if (d_val<=0.5){
						tmpResult="Lo";
					}		
					else if (d_val>=12){
						tmpResult="Hi";
					}
					else{
						tmpResult=valText;
					}				
				}		
				else if (valType.equals("11")){
					// Type "11" uses strict comparisons: exactly 5 or exactly 27 passes through
					// unchanged, 4.9 gives "Lo", and 27.1 gives "Hi".
					if (d_val<5){
						tmpResult="Lo";
					}		
					else if (d_val>27){
						tmpResult="Hi";
					}
					else{
						tmpResult=valText;
					}				
				}					
				else if (valType.equals("5")){
					// Types "5" and "8" have only an upper limit, so low values always pass
					// through unchanged.
					if (d_val>=6.5){
						tmpResult="Hi";
					}
					else{
						tmpResult=valText;
					}
				}		
				else if (valType.equals("6")){
					tmpResult=valText;
				}	
				else if (valType.equals("8")){
					if (d_val>=12){
						tmpResult="Hi";
					}
					else{
						tmpResult=valText;
					}			
				}	
				else{
					tmpResult=valText;
				}
			}
		}
		catch(Exception e){
			
		}		
		
		return tmpResult;
	}
	

	/**
	 * Like convertValue_ch but with a second set of limits. Types "3" and "11" are parsed as
	 * doubles, and every other type is parsed as an integer, so a decimal such as "5.6" for type
	 * "301" fails parsing and is returned unchanged.
	 */
	public String convertValue_en(String valText,String valType)
	{
		String tmpResult = valText;	
		Double d_val=0.0;		
		Integer i_val=0;
		
		try{
			if (valType.equals("3")){
				// Type "3": 1.2 gives "Lo", 25 gives "Hi", and 10.5 is returned as is.
				d_val = Double.parseDouble(valText);
				if (d_val<=1.48){
					tmpResult="Lo";
				}
				else if (d_val>=20){
					tmpResult="Hi";
				}
				else{
					tmpResult=valText;
				}			
			}	
			else if (valType.equals("11")){
				d_val = Double.parseDouble(valText);
				if (d_val<5){
					tmpResult="Lo";
				}		
				else if (d_val>27){
					tmpResult="Hi";
				}
				else{
					tmpResult=valText;
				}				
			}				
			else{
				// Values that pass are re-rendered from the parsed integer, so "0120" for type
				// "301" comes back as "120".
				i_val=Integer.parseInt(valText);			
				
				// Type "301": 15 gives "Lo", 650 gives "Hi", and 120 gives "120".
				if (valType.equals("301")){
					if (i_val<=20){
						tmpResult="Lo";
					}
					else if (i_val>=600){
						tmpResult="Hi";
					}
					else{
						tmpResult=Integer.toString(i_val);
					}
				}
				else if (valType.equals("4")){
					if (i_val<=100){
						tmpResult="Lo";
					}		
					else if (i_val>=400){
						tmpResult="Hi";
					}	
					else{
						tmpResult=Integer.toString(i_val);
					}
				}	
				else if (valType.equals("7")){
					if (i_val<=8){
						tmpResult="Lo";
					}		
					else if (i_val>=202){
						tmpResult="Hi";
					}	
					else{
						tmpResult=Integer.toString(i_val);
					}					
				}		
				
				else if (valType.equals("5")){
					if (i_val>=260){
						tmpResult="Hi";
					}
					else{
						tmpResult=Integer.toString(i_val);
					}						
				}		
				else if (valType.equals("6")){
					// Type "6" returns the original text even though it was parsed as an integer,
					// so a non-integer type "6" value also returns unchanged through the catch.
					tmpResult=valText;
				}	
				else if (valType.equals("8")){
					if (i_val>=1062){
						tmpResult="Hi";
					}
					else{
						tmpResult=Integer.toString(i_val);
					}				
				}		
				else{
					tmpResult=Integer.toString(i_val);
				}
			}
		}
		catch(Exception e){
			
		}		
		
		return tmpResult;
	}	
	
	//对listitem的键的可能设置
	public class CTableAdapter extends SimpleAdapter {

	        /**
	         * Column view ids and header labels, kept so the title row can label the same ids the
	         * rows are bound to.
	         */
	        private int[] to;
	        private String[] title;
	         
	        /**
	         * A separate instance of the row layout used as the header; because it reuses the row
	         * layout, its columns line up with the rows below it.
	         */
	        private View titleView;

	        /**
	         * 构造方法
	         * 
	         * @param context
	         *            上下文
	         * @param data
	         *            数据源
	         * @param resource
	         *            要显示的数据所在view在布局资源文件中的布局配置文件的id
	         * @param from
	         *            表格的列名属性
	         * @param to
	         *            表格列对应的资源id
	         * @param title
	         *            标题栏里各个控件的表题
	         */
	        public CTableAdapter(Context context,
	                List<? extends Map<String, ?>> data, int resource,
	                String[] from, int[] to, String[] title) {
	            // The superclass does the per-row binding. The title view is inflated and labelled
	            // once, here, so getTitleView is ready as soon as the adapter exists.
	            super(context, data, resource, from, to);
	            this.to = to;
	            this.title = title;

	            // 创建与布局配置文件对应的view对象
	            this.titleView = LayoutInflater.from(context).inflate(resource,
	                    null);
	            createTitleView();
	        }
	        
	        private TextView hftitle;
	        
	        private Button btn1;

	        /**
	         * Binds the row through SimpleAdapter, then attaches a click listener to the row's
	         * button1.
	         */
	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {
	            //getView()方法是每个item显示时都回调的方法，数据绑定， 文件显示，显示效果修改等功能
	 
	            View view = super.getView(position, convertView, parent);
	            
	            if (view != null) {
		            btn1 = (Button) view.findViewById(R.id.button1);
	            	
	            	// The listener reads textVId when clicked rather than when bound, so a
	            	// recycled row view still opens the _id it currently shows.
	            	btn1.setOnClickListener(new View.OnClickListener() {
	            	    @Override
	            	    public void onClick(View v) {   	    		
			                // Looks the id view up inside this row's own view; the adapter fields
			                // are reassigned on each getView or click and hold no per-row state.
			                hftitle = (TextView) view.findViewById(R.id.textVId);								
							String strFi = hftitle.getText().toString();
							strFi = strFi.trim();
	            	        viewdatadetail(strFi);
	            	    }
	            	});	            	
	            }
	            
	            return view;
	        }

	        /**
	         * 创建标题栏view
	         */
	        public void createTitleView() {
	            // title[i] labels the view with id to[i]; only TextViews get a title, and ids
	            // beyond the titles keep none.
	            int count = Math.min(to.length, title.length);
	            for (int i = 0; i < count; i++) {
	                View v = titleView.findViewById(to[i]);
	                if (v != null && v instanceof TextView) {
	                    ((TextView) v).setText(title[i]);
	                   ((TextView) v).setTextColor(Color.WHITE);
	                   ((TextView) v).setTextSize(16);
	                   ((TextView) v).setGravity(android.view.Gravity.CENTER);
	                }
	            }
	            // Stores the labelled view back into the same field, so getTitleView returns the
	            // instance whose labels were just set.
	            setTitleView( titleView);
	        }


		/**
		 * Returns the single header view; the list methods add it to detailtitle_layout after
		 * clearing that layout.
		 */
		public View getTitleView() {
			return titleView;
		}

		public void setTitleView(View titleView) {
			this.titleView = titleView;
		}
	}	
	
	/**
	 * Opens SearchuserActivity with the type list "0,3" under EXTRAS_DATA_TYPE, the same key
	 * onCreate reads the tester name from, then finishes this screen.
	 */
	private void selname()
	{
		String strtypes="0,3";
				
		Intent intent = new Intent(ListDetailActivity.this,SearchuserActivity.class);
		intent.putExtra(EXTRAS_DATA_TYPE, strtypes);		   		
		startActivity(intent); 
		
			// Finishing here removes this screen from the back stack, so returning from the search
			// screen does not come back to this instance.
			finish();
	}	
	
	/**
	 * Opens DatahelpActivity only for text of two or more characters; shorter text is ignored.
	 */
	public void viewdatahelp(String valtext){
		
		if (valtext.length()>=2){
			Intent intent = new Intent(ListDetailActivity.this,DatahelpActivity.class);
			intent.putExtra("EXTRAS_QDATA", valtext);
			startActivity(intent); 
		}
	}		
	
	/**
	 * Opens FdetailActivity with the record _id taken from a row. An empty id, for example a blank
	 * textVId, opens nothing.
	 */
	public void viewdatadetail(String valtext){
		
		if (valtext.length()!=0){
			Intent intent = new Intent(ListDetailActivity.this,FdetailActivity.class);
			intent.putExtra("", valtext);
			startActivity(intent); 
		}
	}	
	
	private void testi(int li) 
	{
		// Shows the integer as text in a short toast; the int is widened to long for
		// Long.toString, which prints the same digits.
		Toast.makeText(this, Long.toString(li), Toast.LENGTH_SHORT).show();
	}	
	
	private void testmsg(String valstr) 
	{
		// Shows the given text in a short toast.
		Toast.makeText(this, valstr, Toast.LENGTH_SHORT).show();
	}	
}
