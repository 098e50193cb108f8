/*
 * Runs an Android screen where the signed-in account registers a new tester, first with a web
 * service and then in a local SQLite list. A click on the register button leads to userReg, which
 * validates the phone and name, rejects names already held locally, checks connectivity, posts the
 * form through userRegUp and, on success, stores the row with insertUser and closes the screen.
 * The account name comes from the "isalun" row of the userpara table via getLogname and is cached
 * in mUserName, which both the server post and the local duplicate queries use. The other helpers
 * read and write the devbind and userpara tables through the same BlueOpenHelper and close the
 * database after each call.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UseraddActivity extends Activity {
	/**
	 * Intent extra key under which the caller passes a device address into mDeviceAddress.
	 */
	public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";
	/**
	 * Opens the "zh_igdata" database at schema version 5; every table helper here gets its
	 * SQLiteDatabase from this object.
	 */
	BlueOpenHelper blueHelper; 
	private String mDeviceAddress;
    private     String mUserName = "";
	private RadioGroup radGrp;
    private RadioButton radBtn;
    private 	Button buttonReg;
    private 	Button btnback;
    private     EditText edit_age;
    private     EditText edit_phone;
    private     EditText edit_trname;
    /**
     * Re-entry guard for the register button: 1 while a registration is running, 0 otherwise.
     * Every exit path of userReg sets it back to 0.
     */
    private		int logstate=0;
    /**
     * Reason text from the last server reply, filled by userRegUp and shown by userReg when it is
     * not empty.
     */
    private 	String regMsg ="";
    String urlRegPost = BuildConfig.SERVER+"/Api/bgregtester";	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.useraddview); 
		final Intent intent = getIntent();
		mDeviceAddress = intent.getStringExtra(EXTRAS_DEVICE_ADDRESS);
		blueHelper = new BlueOpenHelper(this,"zh_igdata", null, 5);
		radGrp = (RadioGroup)findViewById(R.id.radioGroup1);  		 
		radBtn = (RadioButton)findViewById(radGrp.getCheckedRadioButtonId());
		buttonReg = (Button)findViewById(R.id.btnReg);
		btnback = (Button)findViewById(R.id.buttonback);
		edit_age =  (EditText)findViewById(R.id.editage);
		edit_phone = (EditText)findViewById(R.id.editPhone);
		edit_trname = (EditText)findViewById(R.id.editName);
		// The click is ignored while logstate is 1, so a repeated tap cannot start a second
		// registration.
		buttonReg.setOnClickListener(new OnClickListener(){
		 @Override
		 public void onClick(View v) {
				if(logstate!=1){
					logstate = 1;
		    		userReg();			
				}
		  }			

		});
		btnback.setOnClickListener(new OnClickListener(){
			 @Override
			 public void onClick(View v) {
			    	finish();				
			 }			
			
		});	
           // Loads the account name once at startup. userReg reloads it if it is still empty at
           // click time.
           mUserName = getLogname(blueHelper);
           mUserName = mUserName.trim();
	}
	@Override
	protected void onResume() {
		super.onResume(); 
		// Clears the guard whenever the screen comes back to the front.
		logstate = 0;
	} 
	/**
	 * Checks run in a fixed order, and the first failure shows a toast and stops: phone weight
	 * below 7 or above 11, name weight below 2, name already stored for this account, no connected
	 * network, then the server call. Weights come from strLength, so "13800138000" counts 11 and
	 * passes, while the name "A" counts 1 and fails.
	 */
	public void userReg(){
		String tmpUserMobile = edit_phone.getText().toString();
		String tmpTrueName = edit_trname.getText().toString();
		// Reads the checked radio button again here because the selection can change after
		// onCreate.
		radBtn = (RadioButton)findViewById(radGrp.getCheckedRadioButtonId());
		String tmpUserSex = radBtn.getText().toString();
		String tmpAgetext = edit_age.getText().toString();
		String tmpStamp = getDateStamp();
		tmpUserMobile = tmpUserMobile.trim();
		tmpTrueName =  tmpTrueName.trim();
		tmpAgetext =  tmpAgetext.trim();
		tmpUserSex = tmpUserSex.trim();
		if(mUserName.length()==0){
	         mUserName = getLogname(blueHelper);			
		}
		 // Field order for userRegUp: account name, mobile, tester name, sex, age.
		 String[] tmpTextArray = {mUserName,tmpUserMobile,tmpTrueName,tmpUserSex,tmpAgetext};
		  if((tmpUserMobile==null)||(strLength(tmpUserMobile)<7)){
		      	showtoast("手机号码无效!");
					logstate = 0;			  
		  } 
		  else{
			  if((tmpUserMobile!=null)&&(strLength(tmpUserMobile)>11)){
			      	showtoast("手机号码无效!");
						logstate = 0;			  
			  }
			  else{
				  if((tmpTrueName==null)||(strLength(tmpTrueName)<2)){
				      	showtoast("姓名不能少于2个字!");
							logstate = 0;
				  }
				  else
			      if(ishasuser(tmpTrueName,tmpUserMobile)){
				      	showtoast("此用户已存在!");
							logstate = 0;			        	  
			      }else{
		               	if(!isNetworkAvailable(UseraddActivity.this)){
		              		showtoast("请先连接网络!");
							logstate = 0;		               		
		               	}
		               	else{
				        	  showtoast("请稍候......");			
				        	  if(userRegUp(tmpTextArray)){
				        		  // Reordered to match the userlist columns in insertUser: proxy
				        		  // name, tester name, phone, age, sex, empty address, timestamp,
				        		  // empty remark.
				        		  String[] textBaseArray = {mUserName,tmpTrueName,tmpUserMobile,tmpAgetext,tmpUserSex.trim(),"",tmpStamp,""};
				        		  insertUser(textBaseArray);
								  logstate = 0;			           		  
				        		  showtoast("增加用户成功!");
				        		  finish();
				        	  }
				        	  else{
				        		  // If the server gave no recognised reason, or the request threw,
				        		  // regMsg is empty and this generic message is shown.
				        		  String tmpMsgText ="增加用户失败!";
				        		  if(regMsg.length()>0){
				        			  tmpMsgText =regMsg;
				        		  }	
				        		  logstate = 0;
				        		  showtoast(tmpMsgText);
				        	  }
		               		
		               	}			      
			      }  	  
				  
			  }		  
		  } 		
		
	}	
 	/**
 	 * Posts the fields as a UTF-8 form with 5000 ms connect and read timeouts. The result is true
 	 * only for HTTP 200 with a body containing "true". Any exception leaves the result false with
 	 * regMsg empty.
 	 */
 	private boolean userRegUp(String[] strArray){
	    boolean bres = false;
	    HttpPost httpPostRequest = new HttpPost(urlRegPost);  		
		List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		httpParams.add(new BasicNameValuePair("PROUserName", strArray[0]));
		httpParams.add(new BasicNameValuePair("UserMobile", strArray[1]));
		httpParams.add(new BasicNameValuePair("UserName", strArray[2]));
		httpParams.add(new BasicNameValuePair("UserSex", strArray[3]));	
		httpParams.add(new BasicNameValuePair("UserAge", strArray[4]));	
		httpParams.add(new BasicNameValuePair("UserPwd", "USER_PWD_PLACEHOLDER"));	
		httpParams.add(new BasicNameValuePair("UserType", "86"));		
		// Reset before each request so a reason from an earlier attempt is not shown again.
		regMsg = "";
	    HttpClient httpClient = new DefaultHttpClient();
	    httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
	    httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);	    
	    try {
		      
	      httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams, HTTP.UTF_8));
	      HttpResponse httpResponse = httpClient.execute(httpPostRequest);
	      if (httpResponse.getStatusLine().getStatusCode() == 200) { 
		    String result = EntityUtils.toString(httpResponse.getEntity());
		    bres = result.contains("true");
		    // Maps known phrases in a failed reply to a short message. Any other failure text
		    // leaves regMsg empty.
		    if(bres==false){
		    	if(result.contains("用户名已存在")){
		    		regMsg = "用户已存在!";
		    	}
		    	else
			    	if(result.contains("电话号码已存在")){
			    		regMsg = "电话号码已存在!";
			    	}	    	
		    }
	       }
	    } catch (Exception e) {}    
		return bres;
	}    
    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. A missing
     * ConnectivityManager or an empty list gives false.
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
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Keeps devbind as one binding. An empty table gets a new row, and otherwise the lowest-_id
     * row is overwritten through updateBindInfo. A blank devMac returns false before the database
     * is opened.
     */
    public boolean insertBindInfo(String devMac,String reMark){
		String tmpMac =devMac.trim();
		String tmpMark = reMark.trim();
		if(tmpMac.length()==0){
			return false;
		}
		
	    SQLiteDatabase db = blueHelper.getWritableDatabase();
	    int          		tmpId = 0;
		String 		        strDeviceID="";
		String		        strReMark="";
         
		Cursor c = db.query("devbind", new String[] { "_id", "deviceid","remark" }, null,
				null, null, null, "_id");
		if (c.getCount() == 0) {
			c.close();
			ContentValues values = new ContentValues();
			values.put("deviceid", tmpMac);
			values.put("remark", tmpMark);
			long count = db.insert("devbind", "_id", values);
			db.close();
			if(count == -1){
				return  false;
			}else return true;
		}else{
			 if(c.getCount()>1){ 
				 
			 } 
		     int        idIndex = c.getColumnIndex("_id");
			 int        deviceIDIndex = c.getColumnIndex("deviceid");
			 int        reMarkIndex = c.getColumnIndex("remark");

			 c.moveToFirst();		    
			  if(!c.isAfterLast()){
				  tmpId = c.getInt(idIndex);
				  strDeviceID = c.getString(deviceIDIndex);
				  strReMark = c.getString(reMarkIndex);
			  }			 
			 c.close();
			 db.close();
			 strDeviceID.trim();
			 strReMark.trim();  
			 // The cursor and database are already closed, so updateBindInfo opens its own
			 // connection.
			 return updateBindInfo(tmpId, tmpMac,tmpMark);	 
		}
	}
    /**
     * Returns the deviceid of the lowest-_id devbind row only when its trimmed remark is exactly
     * "1". An empty table, another remark or a null helper gives "".
     */
    public String getBindInfo(BlueOpenHelper helper){
    	String resStr="";
    	if(helper!=null) {
		    SQLiteDatabase db = helper.getWritableDatabase();
			Cursor c = db.query("devbind", new String[] { "_id", "deviceid","remark" }, null,
					null, null, null, "_id");
			if (c.getCount() == 0) {
				c.close();
				db.close(); 
			}else{
				 if(c.getCount()>1){ 
					 
				 } 
			     int        idIndex = c.getColumnIndex("_id");
				 int        deviceIDIndex = c.getColumnIndex("deviceid");
				 int        reMarkIndex = c.getColumnIndex("remark");
				 c.moveToFirst();		    
				  if(!c.isAfterLast()){
					 c.getInt(idIndex);
					  String strDeviceID = c.getString(deviceIDIndex); 
					  String strReMark = c.getString(reMarkIndex);
					  strReMark = strReMark.trim();
					  if(strReMark.equals("1")){
						  resStr = strDeviceID;
					  }
				  }			 
				 c.close();
				 db.close(); 
			}
    	}
		return resStr;
    }
    /**
     * Overwrites deviceid and remark of the row with this _id. Returns false when no such row
     * exists, and true when the update changed at least one row.
     */
    public boolean updateBindInfo(int id,String devMac,String reMark){
         int count =0;		
		 String[] textArray = new String[3];
		 SQLiteDatabase db = blueHelper.getWritableDatabase();
		 Cursor c = db.query("devbind", new String[] { "_id", "deviceid","remark" }, "_id=?",
				new String[] { "" + id },null, null, null);
		if (c.getCount() == 0) {
			return false;
		}
		c.moveToFirst();
		textArray[0] = c.getString(0);
		textArray[1] = c.getString(1);
		textArray[2] = c.getString(2);
		c.close();
		ContentValues values = new ContentValues();        
		values.put("deviceid", devMac);
		values.put("remark", reMark);
		count = db.update("devbind", values, "_id=?", new String[] { "" + id }); 
		db.close();
		if(count>=1){
			return true;
		}else return false;			

    }
	/**
	 * Formats the current local time as "yyyy-MM-dd HH:mm:ss".
	 */
	private String getDateTimeStr(){
		Calendar c = Calendar.getInstance(); 
		Date nowDate = c.getTime();  
		SimpleDateFormat    simpleDateFormat;  
		simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String tmpDateStr = simpleDateFormat.format(nowDate); 
		return tmpDateStr;
	}
	   /**
	    * Inserts or updates the userpara row named "isalun" with the given value and remark. When
	    * the row exists, the paraname read at column index 1 of the query is written back
	    * unchanged.
	    */
	   public boolean updateLogname(String valName,String reMark){
		     int count =0;		
				 String[] textArray = new String[4];   
				 String pname = "isalun";
				 SQLiteDatabase db = blueHelper.getWritableDatabase();
				 Cursor c = db.query("userpara", new String[] {   "_id", "paraname","paravalue", "remark" }," ParaName = ? ",
				            new String[] { "" + pname }, null, null, "_id");
				if (c.getCount() == 0) {
			        c.close();			
					ContentValues values = new ContentValues();
					values.put("paraname", pname);
					values.put("paravalue", valName);
					values.put("remark", reMark);
					long rcount = db.insert("userpara", "_id", values);
					db.close();
					if(rcount == -1){
						return  false;
					}else return true; 
				}	 
				int idIndex = c.getColumnIndex("_id");
				c.moveToFirst();
				int tmpID  = c.getInt(idIndex);
				textArray[0] = c.getString(0);
				textArray[1] = c.getString(1);
				textArray[2] = c.getString(2);
				textArray[3] = c.getString(3);
				c.close();
				ContentValues values = new ContentValues();        
				values.put("paraname", textArray[1]);
				values.put("paravalue", valName); 
				values.put("remark", reMark);
				count = db.update("userpara", values, "_id=?", new String[] { "" + tmpID }); 
				db.close();
				if(count>=1){
					return true;
				}else return false;	
			   
		   
	   }
	   /**
	    * Reads paravalue of the first "isalun" row, keeps it only when the trimmed remark is "1",
	    * and passes the result through EndeCode.decode, which also runs on "" when the remark does
	    * not match. No row gives "" without decoding. The helper argument is only null-checked,
	    * and the query goes through the blueHelper field.
	    */
	   public   String                                  getLogname(BlueOpenHelper helper){
	    	  String resStr="";
	    	  if(helper!=null){
	    		  String pname = "isalun";
					 SQLiteDatabase db = blueHelper.getWritableDatabase();
					 Cursor c = db.query("userpara", new String[] {   "_id", "paraname","paravalue", "remark" }," ParaName = ? ",
					            new String[] { "" + pname }, null, null, "_id");
					if (c.getCount() == 0) {
				        c.close();
				        db.close();

					}else{
						 c.getCount();
						 int        idIndex = c.getColumnIndex("_id");
						 int        ParaValueIndex = c.getColumnIndex("paravalue");
						 int        reMarkIndex = c.getColumnIndex("remark");

						 c.moveToFirst();		    
						 c.getInt(idIndex);
						 String strParaValue = c.getString(ParaValueIndex);
						 String strReMark = c.getString(reMarkIndex);
						 strReMark = strReMark.trim();
						 if(strReMark.equals("1")){
							 resStr = strParaValue;
						 }
						 c.close();	
						 db.close(); 
						 String tmpstr3 = EndeCode.decode(resStr);
						 resStr = tmpstr3;
				    }   
	    	    	    
	    	  }
	    	  return resStr;
	    }       
	   /**
	    * Fourteen-digit local timestamp in "yyyyMMddHHmmss" form, stored in userlist.timestamp.
	    * ishasuser sorts on this column.
	    */
	   private String getDateStamp(){
			Calendar c = Calendar.getInstance(); 
			Date nowDate = c.getTime();  
			SimpleDateFormat    simpleDateFormat;  
			simpleDateFormat= new SimpleDateFormat("yyyyMMddHHmmss");
			String tmpDateStr = simpleDateFormat.format(nowDate); 
			return tmpDateStr;
		}	
	   // Characters in the range U+0391..U+FFE5 count as two.
	   public static int strLength(String value) {
		   int valueLength = 0;
		   String chinese = "[\u0391-\uFFE5]";
		   // Each char is tested on its own, so a character outside the BMP, stored as two
		   // surrogate chars, adds 2, one per char.
		   for (int i = 0; i < value.length(); i++) {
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
	 * Returns true without inserting when a row already matches the current mUserName and the
	 * trimmed tester name. Otherwise it inserts the eight values in array order and returns false
	 * only if the insert reports -1.
	 */
	public  boolean insertUser(String[] strArray) {
	    SQLiteDatabase db = blueHelper.getWritableDatabase();
		String tmpName = strArray[1];
		tmpName = tmpName.trim();
			 Cursor c = db.query("userlist", new String[] { "proxyname", "testername",
			   "phonenumber", "userage", "usersex", "address","timestamp", "remark" }," ProxyName = ?  and TesterName = ? ",
	            new String[] { mUserName,tmpName }, null, null, null);
			if (c.getCount() > 0) {
		        c.close();	    			
				return true;
			}else{
		        c.close();
				ContentValues values = new ContentValues();
				values.put("proxyname", strArray[0]);		
				values.put("testername", strArray[1]);
				values.put("phonenumber", strArray[2]);
				values.put("userage", strArray[3]);
				values.put("usersex", strArray[4]);
				values.put("address", strArray[5]);
				values.put("timestamp", strArray[6]);
				values.put("remark", strArray[7]);
				long count = db.insert("userlist", "_id", values);
				db.close();
				if(count == -1){
					return  false;
				}else return true;	    			
				
			}
	    }      
     /**
      * Parses a JSON reply with boolean "result" and string fields "msg" and "data". It returns
      * trimmed data only when result is true. Bad JSON or any missing key ends in the catch and
      * returns "".
      */
     public String getrspdata(String valUsermsg){
		   boolean succ = false;  
		   String strRes = "";
	   		   JSONObject jsonObject;try {jsonObject = new JSONObject(valUsermsg);
			   succ = jsonObject.getBoolean("result");
			   jsonObject.getString("msg");
			   String tmpStr = jsonObject.getString("data"); 
			   if(succ){
				   strRes = tmpStr.trim();
			   }
	   		   } catch (JSONException e) {

	   		   }
	   	   
			
	 return strRes;       
     }
    /**
     * True when a userlist row has this tester name under the current account. The lookup uses
     * only the name and mUserName. A null helper also returns true, so registration stops at the
     * duplicate check.
     */
    public boolean ishasuser(String valnames,String valphones){	 
    	 boolean fgres = true;
    	 if(blueHelper==null)
    		 return true;
	     SQLiteDatabase db = blueHelper.getWritableDatabase();
		 Cursor c = db.query("userlist", new String[] { "_id", "proxyname", "testername",
		   "phonenumber", "userage", "usersex", "address","timestamp", "remark" }," TesterName = ? and ProxyName = ? ",
            new String[] {valnames, mUserName}, null, null, " TimeStamp desc ");
		if (c.getCount() == 0) {
			fgres= false;
		}
			
        c.close();
        db.close();
        return fgres;        
	}    
	private void showtoast(String valtext){
		// Pads the text with two spaces on each side inside the custom toast layout.
		String tmpstr = "  "+valtext+"  ";		
		  LayoutInflater inflater = getLayoutInflater();
		  View layout = inflater.inflate(R.layout.custtoast, (ViewGroup) findViewById(R.id.laytoast));
		  TextView text = (TextView) layout.findViewById(R.id.lbtext);
		  text.setText(tmpstr);		  
		  Toast toast = new Toast(getApplicationContext());
		  // Centres the toast vertically and shows it for the short duration.
		  toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0); 
		  toast.setDuration(Toast.LENGTH_SHORT);
		  toast.setView(layout);		  		  
		  toast.show();			
		
	}	    
}
