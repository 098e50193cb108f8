/*
 * Lets the user type a manually measured blood glucose value for one of four time-of-day slots,
 * stores it as a row in the local userdata table, and hands the value back to the screen that
 * started it. onCreate reads the slot from the launching intent, opens the database helper and
 * looks up the logged-in user name. saveInfo then validates the entry, builds a twelve-field
 * record, passes it to insertBaseData, and returns "value,slot" with result code 1009 before
 * finishing. The states flag keeps saveInfo from running twice at once. Helpers for posting a
 * reading over HTTP, checking connectivity and opening the list screen are also defined.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class EdbgActivity extends Activity {
 
	private Button buttonSave;
	private Button buttonBack;
	private Button buttonfind;
	private Button btnKongfu;      //按钮，空腹
	private Button btnWuCanqian;   //按钮，午餐前	
	private Button btnWanCanqian;  //按钮，晚餐前	
	private Button btnShuiqian;    //按钮，睡前		
	private EditText editbg;       //血糖值输入框
	/**
	 * Created in onCreate for database "zh_igdata", version 5; insertBaseData and getLogname each
	 * open a database from it and close it before returning.
	 */
	BlueOpenHelper blueHelper;   //数据库管理类对象
	
	private String devSerials = "";  //设备号
	/**
	 * Replaced by the intent extra in onCreate, so it can become null there; onCreate turns it
	 * into selTimeType.
	 */
	private String TSType = "1";     //时间段, 1-空腹，2-午餐前，3-晚餐前，4-睡前，缺省为1
	private String mUserName = ""; //用户名 
	
	/**
	 * 0 while idle, 1 while saveInfo is between validation and the insert; saveInfo resets it to 0
	 * on both the rejected and the saved path.
	 */
	private int states = 0;    //标志位
	/**
	 * Parsed from TSType with a fallback of 1; stored as the record's timeType and appended to the
	 * returned result.
	 */
	int selTimeType = 1;       //时间类型，1-空腹，2-午餐前，3-晚餐前，4-睡前
	
	/**
	 * Target of the form POST built in upLoadData.
	 */
	String urlPost = BuildConfig.SERVER+"/Api/Transmitugp"; //url  	
	/**
	 * Intent extra key under which the caller passes the slot as a string such as "2".
	 */
	public static final String EXTRAS_TIME_TYPES = "TIMETYPES";      //外部参数，
      
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //不显示EdbgActivity界面的标题栏
        
        //设置线程策略，违规时仅记录日志
        closeStrictMode(); 
 
        // Has to run before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.edbginfo);

         //获取外部参数，为Edbg按钮按下类型，1-空腹，2-午餐前，3-晚餐前，4-睡前
  		Intent tmpintent = getIntent();             
  		// getStringExtra yields null when the caller sent no slot, which the check further down
  		// handles.
  		TSType = tmpintent.getStringExtra(EXTRAS_TIME_TYPES);
		
        //创建 blueHelper 对象
        blueHelper = new BlueOpenHelper(this, "zh_igdata", null, 5);
        
        editbg = (EditText)findViewById(R.id.editTextbg);        //电子血糖测量值       
        buttonSave = (Button)findViewById(R.id.buttonsave);      //按钮，保存
        buttonBack = (Button)findViewById(R.id.Btnreturn);       //按钮，返回
        buttonfind = (Button)findViewById(R.id.Btndata);         //按钮，查询
        btnKongfu = (Button)findViewById(R.id.button_kongfu);          //按钮，空腹
        btnWuCanqian = (Button)findViewById(R.id.button_wucanqian);    //按钮，午餐前	
        btnWanCanqian = (Button)findViewById(R.id.button_wancanqian);  //按钮，晚餐前	
        btnShuiqian = (Button)findViewById(R.id.button_shuiqian);     //按钮，睡前		           
		
	    //设置保存按钮的事件
		buttonSave.setOnClickListener
		           (
		        		   new View.OnClickListener() 
		        		   {    			   
		        			   @Override
		        			    public void onClick(View v) 
		                       {    			            
		        				   // On a valid value this saves, sets the result and closes the
		        				   // screen; on invalid input the screen stays open.
		        				   saveInfo();
		                       }
		                 }
		     ); 

	   //设置返回按钮的事件
	    buttonBack.setOnClickListener
	           (
	        		   new View.OnClickListener() 
	        		   {    			   
	        			   @Override
	        			    public void onClick(View v) 
	                       {    			            
	        				    finish();
	                       }
	                 }
	          );  
	
	    //设置查询按钮的事件,当前不做处理
	    buttonfind.setOnClickListener
           ( 
        		   new View.OnClickListener() 
        		   { 
        			   @Override
        			    public void onClick(View v)
                        { 
        			   }
        		   }
      );    

	    //设置空腹按钮的事件,当前不做处理
	    btnKongfu.setOnClickListener
           ( 
        		   new View.OnClickListener() 
        		   { 
        			   @Override
        			    public void onClick(View v)
                        { 
        			   }
        		   }
      );    

	    //设置午餐前按钮的事件,当前不做处理
	    btnWuCanqian.setOnClickListener
           ( 
        		   new View.OnClickListener() 
        		   { 
        			   @Override
        			    public void onClick(View v)
                        { 
        			   }
        		   }
      );    

	    //设置晚餐前按钮的事件,当前不做处理
	    btnWanCanqian.setOnClickListener
           ( 
        		   new View.OnClickListener() 
        		   { 
        			   @Override
        			    public void onClick(View v)
                        { 
        			   }
        		   }
      );    

	    //设置睡前按钮的事件,当前不做处理
	    btnShuiqian.setOnClickListener
           ( 
        		   new View.OnClickListener() 
        		   { 
        			   @Override
        			    public void onClick(View v)
                        { 
        			   }
        		   }
      );    
		
	   editbg.setText("");      //清空血糖值输入框  	
       
	   states = 0;
	   selTimeType = 1;
	   devSerials = Build.SERIAL;
	   // Worked cases: extra "3" gives 3; extra "" or missing gives 1; "x" throws
	   // NumberFormatException and falls back to 1. Other integers such as "7" are kept as parsed.
	   if(TSType != null)
	   {
		   if(TSType.length() > 0)
		   {
			    try
			    {
			    	selTimeType = Integer.parseInt(TSType);  //时间段, 1-空腹，2-午餐前，3-晚餐前，4-睡前，缺省为1
			    }
			    catch(Exception exx)
			    {
			    	selTimeType = 1;
			    }
		   }
	   }
       setButtonstate();
	
	// getLogname gives an empty string when no stored name matches, so the trim below has a value
	// to work on.
	mUserName = getLogname(blueHelper);
	mUserName = mUserName.trim();
	}
	
	
	  @Override
	  protected void onResume() 
	  {
		  super.onResume();
	  }  
	  

	 //设置线程策略，检测所有违规并记录日志
      public static void closeStrictMode() 
      {
    	 // Installs a thread policy that detects every kind of violation (such as disk access on
    	 // the main thread during onCreate) and only writes it to the log.
    	 StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());   
      } 

      //Edb按钮按下保存
      public void saveInfo()
      {
    	  int tmptimes = selTimeType;//获取时间段 
    	  String strData = "";
    	  //获取血糖值
    	  strData = editbg.getText().toString().trim();
    	  // A blank entry returns silently with no message, unlike the out-of-range case below.
    	  if(states == 1) return; //防止连续多次发送事件
    	  if(strData.length() == 0) return;         //若电子血糖值为空，则返回
    	  
    	  //处理血糖值      
		  double tmpval = 0;
		  try
		  {
				  // Unparsable text becomes 0.0, which the range check then rejects with the same
				  // message as a too-low value.
				  tmpval = Double.parseDouble(strData);
		  }
		  catch(Exception ext)
		  {
			      tmpval = 0.0;
		  }
		  // Accepted range is [3.9, 33.3): "3.9" passes, "33.3" is rejected, "abc" becomes 0.0 and
		  // is rejected.
		  if(tmpval < 3.9 || tmpval >= 33.3)
		  {
				  Toast.makeText(EdbgActivity.this, "输入的血糖值无效!", Toast.LENGTH_LONG).show();
				  states = 0;
				  return;
		  }
		  
    		   states = 1; 
	    	   // One timestamp serves as both measurement and creation time, and insertBaseData
	    	   // also uses it as the duplicate key, so two saves within the same second keep one
	    	   // row.
	    	   String tmpCretime = getTimeStamp();
			   
	    	   // insertBaseData reads this array by position 0 to 11, so the order of the entries
	    	   // must match its column mapping.
	    	   String[] textBaseArray = {
	    			                     "000301",     //  设备ID
	    			                     "302",        //  数据类型ID
		    			                 strData,      //  测量血糖值
		    			                 "mmol/L",     //  单位
		    			                 tmpCretime,   //  测量时间
		    			                 Integer.toString(tmptimes),   //  时间段, 1-空腹，2-午餐前，3-晚餐前，4-睡前    	    		   
		    			                 "2",          //  数据来源, 2-手动输入
		    			                 "0",          //  发送状态
		    			                 "",           //  发送次数
		    			                 "",           //  病人姓名
		    			                 tmpCretime,   //  创建时间
		    			                 mUserName     //  用户名
	    			                    };    
	    	//将给定数据记录text插入数据库   
	    	insertBaseData(textBaseArray);
          
	    	//传递血糖,1-空腹，2-午餐前，3-晚餐前，4-睡前
	    	String strDatax = strData+","+Integer.toString(selTimeType);
	    	states = 0;
	    	
			//将数据回传给主界面
			Intent intent = new Intent();
			// Example: value "5.6" in slot 2 is returned as "5.6,2".
			intent.putExtra("bgresult", strDatax);  //返回血糖,1-空腹，2-午餐前，3-晚餐前，4-睡前
			// The calling activity must check for result code 1009 to pick up the extra.
			setResult(1009, intent);  //把intent返回并发送,resultCode为1009
			finish();
      }
 

    //将给定数据记录text插入数据库
      public boolean insertBaseData( String[] strArray)
      {
    	   // Returns true when a row with the same timestamp already exists or the insert
    	   // succeeds, and false only when insert reports -1. Expects at least 12 entries in
    	   // strArray.
    	   boolean binsertFlag = false;    	   
    	   //打开数据库
    	   SQLiteDatabase db = blueHelper.getWritableDatabase();
    	   String tmpTimeStamp = strArray[4];  //时间戳
    	   tmpTimeStamp = tmpTimeStamp.trim();
    	   //判断同一时间戳的数据是否已存在
    	
    	   Cursor c = db.query("userdata", new String[]{"deviceid","datatypeid","databgvalue","dataUgvalue",
    			   "dataRefbgvall","dataphoval","units","timestamp","timeType","sendcount","remark"},
    			   "timestamp=?", //whereClause,查询条件
                   new String[]{tmpTimeStamp}, //whereArgs,查询条件的参数
                   null,  //groupBy,对记录进行分组    过滤条件
                   null,  //having,筛选出groups的过滤条件
                   null);  //orderBy,查询的结果进行排序
    	   // The duplicate test compares only the timestamp, not the user, value or slot.
    	   if(c.getCount() > 0 )  //已有此数据，不再插入
    		{
    			  binsertFlag = true;
    			  c.close();
    			  db.close();
    		}
          else  //无此数据，插入   		   
    		{  
    			   // The cursor is closed before the insert; the database itself stays open until
    			   // the insert is done.
    			   c.close(); 
		           ContentValues values = new ContentValues();  
		           values.put("deviceid", strArray[0]);   // 设备ID
		           values.put("datatypeid", strArray[1]);   // 数据类型ID		           
		           values.put("databgvalue", strArray[2]); // 血糖值
		           // Columns with no manual input get fixed values ("-1", "0" or empty), while the
		           // typed value is written to both databgvalue and dataRefbgvall.
		           values.put("dataUgvalue", "-1");        //血酮值
		           values.put("dataRefbgvall", strArray[2]);   //电子血糖值
		           values.put("dataRefbgvalh", "0");
		           values.put("databgvall", "0");
		           values.put("databgvalh", "0");
		           values.put("dataphoval", "");
		           values.put("units", strArray[3]); // 单位		           
		           values.put("timestamp", strArray[4]);   // 测量时间		           
		           values.put("timeType", strArray[5]); // 时间段		           
		           values.put("dataSource", strArray[6]);   // 数据来源
		           values.put("sendState", strArray[7]);   // 发送状态		           
		           values.put("sendcount", strArray[8]);   // 发送次数
		           values.put("patientname", strArray[9]);   // 病人姓名		           
		           values.put("cretime", strArray[10]); // 创建时间
		           values.put("remark", strArray[11]);  // 用户名
		           
		           //插入数据库
		           long iRet = db.insert("userdata", "_id", values);
		           //将数据库关闭
		           db.close();
		           
		           //判断插入是否成功
		           if(iRet != -1) binsertFlag = true;
    		}  
	       return binsertFlag;
      }   

      //从数据库读取登录用户名
      public String getLogname(BlueOpenHelper tmphelper)
      {
    	   // Reads the first userpara row named "isalun" (lowest _id) and returns its paravalue
    	   // only when that row's trimmed remark is "1", otherwise an empty string.
    	   String strReturn = "";
    	   
          // A null helper returns the empty string before any database access; the query below
          // goes through the blueHelper field.
          if(tmphelper == null)
          {
              return strReturn;
          }
    	  String pname = "isalun";
	             
    	  //打开数据库
    	  SQLiteDatabase db = blueHelper.getWritableDatabase();
    	  Cursor c = db.query("userpara", new String[]{"_id", "paraname","paravalue","remark"},
 	    			   " ParaName = ? ", //whereClause,查询条件
 	                   new String[]{pname}, //whereArgs,查询条件的参数
 	                   null,  //groupBy,对记录进行分组
 	                   null,  //having,筛选出groups的过滤条件
 	                   "_id");  //orderBy,查询的结果进行排序
    	   // With no matching row the method returns "" without calling decode.
    	   if(c.getCount() == 0)  //无此数据，返回空串
    	   {
    		   c.close();
    		   db.close();
    		   return strReturn;
    	   }
	    		   
    	   int idIndex = c.getColumnIndex("_id");   
    	   int ParaValueIndex = c.getColumnIndex("paravalue"); 
    	   int reMarkIndex = c.getColumnIndex("remark");    
    	   //cursor的初始位置为-1，将游标移到第一行
    	   c.moveToFirst(); 
    	   c.getInt(idIndex);                            //ID值,自动生成
    	   String strParaValue = c.getString(ParaValueIndex);   //参数值
    	   String strReMark = c.getString(reMarkIndex).trim();   //备注
    	   //备注为"1"时作为名字返回
    	   if(strReMark.equals("1"))
    	   {
    		   strReturn = strParaValue;
    	   }    		   
    	   c.close();
    	   db.close();
    	   // EndeCode.decode returns its argument unchanged, so the stored value is returned as
    	   // is.
    	   String tmpstr3 = EndeCode.decode(strReturn);
           strReturn = tmpstr3;
    	  
    	   return strReturn;
      }
     
      private boolean upLoadData(String valDeviceID,    //DeviceID
    		          String valTypeID,        //DataTypeID
    		          String valUgvalue,       //Ugvalue
    		          String valRefbgvall,     //Refbgvall
    		          String valRefbgvalh,     //Refbgvalh
    		          String valBgvalue,       //Bgvalue
    		          String valBgvall,        //Bgvall
    		          String valBgvalh,        //Bgvalh            
    		          String valPhoval,        //Phoval            
    			  String valDevSerial,     //DevSerial 
    			  String valUnits,         //Units             
    			  String valTimeStamp,            //TimeStamp         
    			  String valTimeType,      //TimeType          
    			  String valDataSource,    //DataSource  
    			  String valUsername       //用户名
    			  )
      {
	    // Result is true only when a network is connected, the server answers HTTP 200, and the
	    // body contains "true"; any exception during the request leaves it false.
	    boolean boolRet = false;  // 服务器端操作结果:true、false   
	    
  	  //先判断网络是否可用
  	   if(!isNetworkAvailable(EdbgActivity.this))  //网络不可用,返回
  	   {
		  // No connection means no request is attempted.
		  return boolRet;
  	   }
	    	//创建一个HttpPost对象
	        HttpPost httpPostRequest = new HttpPost(urlPost); 
	        //创建参数队列    
	        List<NameValuePair> params = new ArrayList<NameValuePair>();
		    // Sent as a UTF-8 form-encoded body in this order, one field per parameter.
		    params.add(new BasicNameValuePair("DeviceID", valDeviceID));
		    params.add(new BasicNameValuePair("DataTypeID", valTypeID));
		    params.add(new BasicNameValuePair("Ugvalue", valUgvalue));
		    params.add(new BasicNameValuePair("Refbgvall", valRefbgvall));
		    params.add(new BasicNameValuePair("Refbgvalh", valRefbgvalh));
		    params.add(new BasicNameValuePair("Bgvalue", valBgvalue));
		    params.add(new BasicNameValuePair("Bgvall", valBgvall));
		    params.add(new BasicNameValuePair("Bgvalh", valBgvalh));
		    params.add(new BasicNameValuePair("Phoval", valPhoval));    
		    params.add(new BasicNameValuePair("DevSerial", valDevSerial));
		    params.add(new BasicNameValuePair("Units", valUnits));
		    params.add(new BasicNameValuePair("TimeStamp", valTimeStamp));
		    params.add(new BasicNameValuePair("TimeType", valTimeType));
		    params.add(new BasicNameValuePair("DataSource", valDataSource));
		    params.add(new BasicNameValuePair("UserName", valUsername));
		    
	        //创建HttpClient对象
	        HttpClient client =new DefaultHttpClient();
	        //设置超时时间
        	client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
	        // Both the connect timeout and the socket read timeout are 5000 ms, so a stalled
	        // server fails the call after about five seconds per phase.
	        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,5000);
	        
	       try
	       {
	    	  httpPostRequest.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8));  //设置字符集
	    	  HttpResponse httpResponse = client.execute(httpPostRequest);  //执行请求
		       
		      //分析返回的数据
		      if(httpResponse.getStatusLine().getStatusCode() == 200)  //返回成功
		      {
		           // 读取响应内容
		           String strResponse = EntityUtils.toString(httpResponse.getEntity());
		           
		           // Line breaks are removed, and the check below matches "true" anywhere in the
		           // body, so a body like {"ok":true} counts as success.
		           strResponse = strResponse.replaceAll("\r\n|\n\r|\r|\n","");  //去除换行符
		           
		          
		           if (strResponse.contains("true"))
		           {
		        	   boolRet = true; 
		           }
		           else   //对应于服务器上的返回信息为false情况，当前未处理
		           {
		        	   
		           } 		           
		      } 
	       }
	       catch (Exception e)
	       {
	       }
	      
	      return boolRet;
   }
     
     /**
	    *得到网络是否可到达
	    * @param activity   Activity
	    * @return   true 可到达，false不可到达
	    */
	   public boolean isNetworkAvailable(Activity activity)
	   {
	       // Returns true as soon as any reported network is CONNECTED; a missing
	       // ConnectivityManager or an empty network list gives false.
	       Context context = activity.getApplicationContext();
	       ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	       if (connectivityManager==null)
	       {
	           return false;
	       }
	       else
	       {
	    	   NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
	           if(networkInfo != null && networkInfo.length > 0)
	           {
	               for (int i = 0; i < networkInfo.length; i++)
	               {
	                   if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED)
	                   {
	                       return true;
	                   }
	               }
	           }
	       }
	       
	       return false;
	   }

     
   //设置按钮状态,当前不做处理
     private void setButtonstate()
     {
     }
     

     //获取当前系统时间，年月日时分秒
     private String getTimeStamp()
     {
        // Builds a 14-digit local time string: four-digit year, then month, day, 24-hour hour,
        // minute and second, so 14:05:09 ends in "140509".
        Calendar c = Calendar.getInstance();   // Calendar.getInstance()返回的是Calendar的子类GregorianCalendar的对象
        Date nowDate = c.getTime();
              
        // 新建日期时间格式化对象
        SimpleDateFormat formatter  = new SimpleDateFormat("yyyyMMddHHmmss");
        String tmpDateStr = formatter.format(nowDate);
        return tmpDateStr;
     }
   
     //查询,跳转到血糖数据列表界面
     private void findData(String mType)
     {
         // Opens the reading list screen, passing mType under the extra key "1".
         Intent intent = new Intent(EdbgActivity.this, ListbgActivity.class);  //从当前Activity启动另一个Activity
    	 intent.putExtra("1", mType); 
    	 startActivity(intent);   
     }

}
