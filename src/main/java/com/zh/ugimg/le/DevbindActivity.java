/*
 * Lets the user bind a scanned device to the locally stored user name, both locally and on a
 * server. onCreate loads the stored name and the current binding from SQLite and starts the
 * scanner at once; the scanner's result fills the device-id field. The bind button first registers
 * the device (insdev) and then posts the user/device pair (userbinddevice), both as blocking HTTP
 * POSTs to BuildConfig.SERVER. Only when the server accepts does the binding go into the local
 * devbind table, after which the activity finishes. The logstate field keeps a second tap from
 * starting another bind while one is running.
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
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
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
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class DevbindActivity extends Activity {
	private TextView text_devid;
	/**
	 * Shows the name read by getLogname; userBind sends it as UserName.
	 */
	private TextView text_name;//用户名称
	/**
	 * Shows the device id of the current binding as read by getBindInfo.
	 */
	private TextView text_devold;//已经绑定的设备
	private Button  buttonBind;
	private Button  buttonScan;
	private Button  btnback;
	
	/**
	 * Intent extra key; despite its name, its value is kept as mDeviceType and compared with "100"
	 * after a successful bind.
	 */
	public  static final String  EXTRAS_DEVICE_ADDRESS="DEVICE_ADDRESS";
	private String  mDeviceType="";
	private String  scanDevMac ="";
	
	/**
	 * Set to 1 when a bind starts and back to 0 on every exit path of userBind and in onResume, so
	 * taps during a bind are ignored.
	 */
	private int logstate=0; 
	BlueOpenHelper blueHelper;  
	
	/**
	 * Device-registration endpoint used by upLoadDevData.
	 */
	String urlsendPost=BuildConfig.SERVER+"/Api/insdev";
	/**
	 * User-to-device binding endpoint used by userDevBind.
	 */
	String urlBindPost=BuildConfig.SERVER+"/Api/userbinddevice";
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
    	 requestWindowFeature(Window.FEATURE_NO_TITLE);
    	 setContentView(R.layout.devbindview);  
    	 mDeviceType=getIntent().getStringExtra(EXTRAS_DEVICE_ADDRESS);
    	 // Helper for the local database "zh_igdata", schema version 5; it backs the devbind and
    	 // userpara tables queried below.
    	 blueHelper=new BlueOpenHelper(this,"zh_igdata",null,5); 
    	 buttonBind=(Button) findViewById(R.id.btnBind);
    	 buttonScan=(Button) findViewById(R.id.ButtonScan);
    	 text_devid=(TextView) findViewById(R.id.textDevId);
    	 text_name=(TextView) findViewById(R.id.textuName);
    	 text_devold=(TextView) findViewById(R.id.textdevold);
    	 buttonScan=(Button) findViewById(R.id.ButtonScan);
    	 btnback=(Button) findViewById(R.id.buttonback);
    	 text_devid.setText("");
    	 text_name.setText("");   
    	 text_devold.setText("");  
    	  
    	 buttonBind.setOnClickListener(new OnClickListener() //绑定设备
         {
 			@Override
 			public void onClick(View v) {
 				// Guard against re-entry; the bind runs on the UI thread, so this flag is what
 				// stops a repeated tap from sending a second request pair.
 				if(logstate!=1){
 					logstate=1;  
 				   // 需要向服务器发送请求
 					devReg();  
 					userBind();
 					}
 			}
         });
       
     	 buttonScan.setOnClickListener(new OnClickListener() //扫描设备条码 
         {  
 			@Override
 			public void onClick(View arg0) {  
 				// The field is cleared first, so if the scan is cancelled and no 1007 result comes
 				// back, userBind reports that no device has been chosen.
 				text_devid.setText("");   
 				devScan();
 			}
         });
     	 
     	 btnback.setOnClickListener(new OnClickListener() //返回
         {
			@Override
			public void onClick(View v) {
				DevbindActivity.this.finish();
			}
         }); 
     	// Both helpers return "" when nothing usable is stored, so the trims below never see null
     	// from these paths.
     	String tmpNane=getLogname(blueHelper) ;
     	String tmpDevid=getBindInfo(blueHelper);
    	text_name.setText(tmpNane.trim()); 
    	text_devold.setText(tmpDevid.trim());
    	// Opens the scanner as soon as the screen appears, so the user can bind without tapping
    	// Scan.
    	devScan(); 
    }   
    
    @Override  
    protected void onResume() { 
	  super.onResume();  
	  // Clears the in-progress flag each time the activity comes back to the front, for example
	  // after the scanner returns.
	  logstate=0; 
    }
    
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data){ 
    	super.onActivityResult(requestCode, resultCode, data); 
    	// 1006 is the request code devScan uses; 1007 is the result code the scanner must return
    	// for the "scanresult" extra to be read.
    	if ( (requestCode == 1006) && (resultCode == 1007) ) {
		     String result_value = data.getStringExtra("scanresult");
		     scanDevMac=result_value;
		     setDevMac(scanDevMac);
    	}
    	 
    }  
    
    /**
     * Checks the name, the device id and the network in that order, then binds on the server and,
     * only on success, stores the binding locally.
     */
    public void userBind(){   
    	String tmpUserName=text_name.getText().toString();
    	String tmpUserDevID=text_devid.getText().toString();
    	tmpUserName=tmpUserName.trim();tmpUserDevID=tmpUserDevID.trim();
    	// strLength counts each character in U+0391–U+FFE5 as 2 and others as 1, so a single CJK
    	// character passes (2) but a single Latin letter ("a" = 1) is rejected.
    	if((tmpUserName==null)||(strLength(tmpUserName)<2)){ 
    		Toast.makeText(DevbindActivity.this, "用户名无效!", Toast.LENGTH_SHORT).show();
	    	logstate=0;
	    	return;
    	}  
    	if((tmpUserDevID.length()==0)){  
    		Toast.makeText(DevbindActivity.this, "请先搜索要绑定的仪器!", Toast.LENGTH_SHORT).show();
	    	logstate=0;
	    	return;
    	}else{
    		if(!isNetworkAvailable(DevbindActivity.this)){
    			Toast.makeText(DevbindActivity.this, "请先连接网络!", Toast.LENGTH_SHORT).show();  
    	    	logstate=0;
    	    	return;
        	}else{
        		Toast.makeText(DevbindActivity.this, "请稍候......", Toast.LENGTH_SHORT).show();
        		// Local storage happens only after the server accepts, so a failed request leaves
        		// the stored binding unchanged.
        		if(userDevBind(tmpUserName,tmpUserDevID)){
        			insertBindInfo(tmpUserDevID,"1"); 
        			logstate=0;
        			Toast.makeText(DevbindActivity.this, "设备绑定成功!", Toast.LENGTH_SHORT).show(); 
        			// When the caller passed "100", it gets result code 1012 with devresult "111";
        			// otherwise the activity just closes with no result set.
        			if(mDeviceType!=null&&mDeviceType.equals("100")){
	   					 Intent intent =new Intent();  
	   		             intent.putExtra("devresult","111");  
	   		             this.setResult(1012, intent);  
	   		             this.finish();   
   					}else{    
   						finish();
   					} 
        		}else{ 
        			logstate=0;
        			Toast.makeText(DevbindActivity.this, "设备绑定失败!", Toast.LENGTH_SHORT).show();
        		}  
        	} 
    	} 
    }
    /**
     * Returns true only if the reply is HTTP 200 and its body contains "true"; any other status,
     * body or exception gives false.
     */
    private  boolean userDevBind(String valUserName,String valDeviceId){ 
    	boolean result=false;
		HttpPost httpPostRequest = new HttpPost(urlBindPost);    
		List <NameValuePair> httpParams = new ArrayList <NameValuePair>(); 
		httpParams.add(new BasicNameValuePair("UserName",valUserName));
		httpParams.add(new BasicNameValuePair("DeviceId",valDeviceId)); 
		HttpClient client = new DefaultHttpClient();        
		// Connect and read timeouts of 5000 ms each, so the call blocks the caller for at most
		// about that long per phase.
		client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 5000);        
        client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 5000);		
		try  {     
			httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams, "UTF-8")); 
			HttpResponse httpResponse = client.execute(httpPostRequest);    
		    if (httpResponse.getStatusLine().getStatusCode() == 200) {   
		       String strResult = EntityUtils.toString(httpResponse.getEntity());
		       if(strResult.contains("true")) result=true;
		       else result=false; 
		    }    
		}catch (Exception e) {
			result=false;
		} 
		return result;
    } 
    
    /**
     * True as soon as any network reported by getAllNetworkInfo is in the CONNECTED state; false
     * if the service or the list is missing or empty.
     */
    public boolean isNetworkAvailable(Activity activity){ 
        Context context = activity.getApplicationContext();
        //获取手机所有连接管理器对象（包括对Wi-Fi、net等连接的管理）
        ConnectivityManager connectivityManager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager == null){
            return false;
        }else{
            //获取网络连接管理器的所有可用的网络信息
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if(networkInfo != null&&networkInfo.length>0){
                for(int i = 0; i <networkInfo.length; i ++){
                    //判断当前网络状态是否为连接状态
                    if(networkInfo[i].getState() == NetworkInfo.State.CONNECTED){   
                        return true;
                    }
                }
            }
        }
        return false;   
    }   
    /**
     * Keeps a single binding: with an empty table it inserts a row, otherwise it overwrites the
     * first row by _id through updateBindInfo. Returns false for a blank device id.
     */
    public  boolean  insertBindInfo(String devMac,String reMark){
    	String tmpMac=devMac.trim();
    	String tmpMark=reMark.trim();
    	int tmpId=0;
		String  strDeviceID="";
		String  strReMark="";
		int idIndex=0;
        if(tmpMac.length()==0){
        	return false;
        }else{
        	SQLiteDatabase db;
        	long count1;
        	db=blueHelper.getWritableDatabase();
			// Ordered by _id so that "first row" is the same one getBindInfo reads.
			Cursor cursor=db.query("devbind", new String[]{BaseColumns._ID,"deviceid","remark"}, null, null, null, null, BaseColumns._ID);			
			if(cursor.getCount()==0){
				cursor.close();
				ContentValues values=new ContentValues(); 
				values.put("deviceid", tmpMac);
				values.put("remark", tmpMark);
				// SQLiteDatabase.insert returns -1 on failure, which is mapped to false.
				count1=db.insert("devbind", BaseColumns._ID, values);
				db.close();
				if(count1!=-1)
				return true;
				else return false;
			}else{//记录总数
				int total=cursor.getCount();
				if(total>1){
				}
				idIndex=cursor.getColumnIndex(BaseColumns._ID);
				int deviceIDIndex=cursor.getColumnIndex("deviceid");
				int reMarkIndex=cursor.getColumnIndex("remark");
				boolean flag=cursor.moveToFirst();		
				// Reads only the first row; the break leaves the loop after one pass.
				for(;flag&&!cursor.isAfterLast();){
					tmpId=cursor.getInt(idIndex);
					strDeviceID=cursor.getString(deviceIDIndex);
					strReMark=cursor.getString(reMarkIndex);
					break;
				}
				cursor.close();
        	    db.close();
        	    strDeviceID.trim();
        	    strReMark.trim();
        	    // updateBindInfo opens its own database handle, which is why this one is closed
        	    // first.
        	    boolean ccb=updateBindInfo(tmpId,tmpMac,tmpMark);
        	    return ccb;
			}  
        }  
    }  
    /**
     * Returns the deviceid of the first devbind row only if that row's remark trims to "1"; with
     * no rows, or any other remark, it returns "".
     */
    public String getBindInfo(BlueOpenHelper helper) {
		
		String ParaValue = "";
		String strReMark="";
		String strDeviceID="";
		int idIndex=0;
		if(helper!=null){
			SQLiteDatabase db;  
			db=helper.getWritableDatabase();
			Cursor cursor=db.query("devbind", new String[]{BaseColumns._ID,"deviceid","remark"}, null, null, null, null, BaseColumns._ID);
			if(cursor.getCount()==0){
				cursor.close();
				db.close(); 
			}else{
				//记录总数
				int total=cursor.getCount();
				if(total>1){
				}	
				idIndex=cursor.getColumnIndex(BaseColumns._ID);
				int deviceIDIndex=cursor.getColumnIndex("deviceid");
				int reMarkIndex=cursor.getColumnIndex("remark");
				boolean flag=cursor.moveToFirst();
				for(;flag&&!cursor.isAfterLast();){
					int id=cursor.getInt(idIndex);
					strDeviceID=cursor.getString(deviceIDIndex);
					strReMark=cursor.getString(reMarkIndex).trim();
					if(strReMark.equals("1")){
						ParaValue=strDeviceID;
					}
					break;
				}
				cursor.close();
				db.close();
			} 
		}		
		return ParaValue;
	}
    
    /**
     * Overwrites deviceid and remark of the row with this _id; returns false when no such row
     * exists or when no row was changed.
     */
    public boolean updateBindInfo(int id,String devMac,String reMark) { 
        String[] textArray =new String[3];   
        SQLiteDatabase  db;  
    	db=blueHelper.getWritableDatabase();
		Cursor cursor=db.query("devbind", new String [] { BaseColumns._ID,"deviceid","remark" },"_id=?",new String[] {id+""},null,null,null);
		if(cursor.getCount()==0){
			//全部被清楚了,修改失败
			return false;
		}else{
			cursor.moveToFirst();
			//获得原有的数据
			textArray[0]=cursor.getString(0);
			textArray[1]=cursor.getString(1);
			textArray[2]=cursor.getString(2);
			cursor.close();
			
			ContentValues values=new ContentValues();
			
			values.put("deviceid", devMac);
			values.put("remark", reMark);
			//数据更新成功
			int count=db.update("devbind", values, "_id=?", new String[]{id+""});
			db.close();
			if(count>=1){
				return true;
			}else{
				return false;
			}
		}	    		
	}   	
	
    /**
     * Current local time as "yyyy-MM-dd HH:mm:ss", sent to the server as the registration date.
     */
    private String getDateTimeStr(){
    	Calendar calendar =Calendar.getInstance();
    	Date nowDate = calendar.getTime();
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	String tmpDateStr=simpleDateFormat.format(nowDate);
    	return tmpDateStr;
    }
    
    /**
     * Registers the device shown in the id field with a fixed device name, an empty order id and
     * OperID "0"; a blank id or any exception gives false without a request.
     */
    private boolean devReg(){
    	String strDeviceRegDate=getDateTimeStr();
    	boolean tmpresu=false;
    	try{
    		String tmpUserDevID=text_devid.getText().toString().trim();
    		if(tmpUserDevID.length()>0){
    			tmpresu=upLoadDevData(tmpUserDevID,"血糖仪","",strDeviceRegDate,"0");  
    		}    	 
    	}catch(Exception e){
    	}
    	return tmpresu;
    }
    
    /**
     * Form-encodes the five fields as UTF-8 and returns true only for HTTP 200 with "true" in the
     * body; exceptions give false.
     */
    private boolean upLoadDevData(String valDeviceID,String valDeviceName,String valDeviceOrderID,String valDeviceRegDate,String valOperID){ 
    	boolean result=false; 
		HttpPost httpPostRequest = new HttpPost(urlsendPost);   
		List <NameValuePair> httpParams = new ArrayList <NameValuePair>();          
		httpParams.add(new BasicNameValuePair("DeviceID",valDeviceID));
		httpParams.add(new BasicNameValuePair("DeviceName",valDeviceName));
		httpParams.add(new BasicNameValuePair("DeviceOrderID",valDeviceOrderID)); 
		httpParams.add(new BasicNameValuePair("DeviceRegDate",valDeviceRegDate)); 
		httpParams.add(new BasicNameValuePair("OperID",valOperID)); 
		HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 5000);
		client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 5000);
		try  { 
			httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams, "UTF-8"));  
			HttpResponse httpResponse = client.execute(httpPostRequest);
		    if (httpResponse.getStatusLine().getStatusCode() == 200) {
		       String strResult = EntityUtils.toString(httpResponse.getEntity());
		       // Line breaks are removed before the check for "true" in the body.
		       strResult=strResult.replaceAll("\r\n|\n\r|\r|\n","");
		       if(strResult.contains("true")) result=true;  
		       else result=false; 
		    }    
		}catch (Exception e) {
			result=false;
		} 
		return result;
	}
    
    /**
     * Reads the userpara row whose ParaName is "isalun", first by _id, and returns its value
     * passed through EndeCode.decode only if the remark trims to "1". With no matching row it
     * returns "" without decoding.
     */
    public String getLogname(BlueOpenHelper helper) {
		//查询用户信息
		int idIndex=1;
		String ParaValue = "";
		String strReMark="";
		String strParaValue="";
		
		if(helper!=null){  
			String pname="isalun";  
			SQLiteDatabase db;  
			db=blueHelper.getWritableDatabase();  
			Cursor cursor=db.query("userpara", new String[]{BaseColumns._ID,"paraname","paravalue","remark"}, " ParaName = ? ", new String[]{pname}, null, null, BaseColumns._ID);
			if(cursor.getCount()==0){
				cursor.close();
				db.close(); 
			}else{
				//记录总数
				int total=cursor.getCount();
				if(total>1){
				}	
				idIndex=cursor.getColumnIndex(BaseColumns._ID);
				int ParaNameIndex=cursor.getColumnIndex("paraname");
				int ParaValueIndex=cursor.getColumnIndex("paravalue");
				int reMarkIndex=cursor.getColumnIndex("remark");
				boolean flag=cursor.moveToFirst();
				// moveToFirst has no loop here; this is safe only because the empty case was
				// handled above.
				int id=cursor.getInt(idIndex);
				strParaValue=cursor.getString(ParaValueIndex);
				strReMark=cursor.getString(reMarkIndex).trim();
				if(strReMark.equals("1")){
					ParaValue=strParaValue; 
				} 
				cursor.close();
				db.close();
				ParaValue=EndeCode.decode(ParaValue);				
			}
		}		
		return ParaValue;
	}
    
    private String getDateStr(){ 
    	Calendar calendar =Calendar.getInstance();
    	Date nowDate = calendar.getTime();
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd"); 
    	String tmpDateStr=simpleDateFormat.format(nowDate); 
    	return tmpDateStr; 
    }
    
    
    /**
     * Weights each character: a character in U+0391–U+FFE5 counts 2 and any other counts 1, so
     * "张a" gives 3.
     */
    public static int strLength(String value) { 
        int valueLength = 0; 
        String chinese = "[\u0391-\uFFE5]";   
        for (int i = 0; i < value.length(); i++) {  
            // Compares one UTF-16 unit at a time; a character outside the BMP is two units, each
            // counted as 1.
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;  
            } else {
                valueLength += 1;
            }
        }  
        return valueLength; 
    }
    
    /**
     * Request code 1006 is what onActivityResult checks for.
     */
    public void devScan(){
    	Intent intent=new Intent(this, ScanBleActivity.class);
		startActivityForResult(intent,1006);
    }  
    
    private void setDevMac(String macVal){
    	text_devid.setText(macVal);
    } 
}
