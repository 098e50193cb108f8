/*
 * Downloads, page by page, the user list the server holds for the login name kept in the local
 * parameter table, merges each row into the local userlist table, and shows that table's rows for
 * the name in a list. A 500 ms timer posts to msghandler on the main thread, and the handler
 * drives the download. getuserMsg posts one page request, getUserList parses the reply, stores the
 * rows and sets stflg, and three ticks later the handler redraws the list and asks for the next
 * page. dwokf holds the stage: 0 while downloading, 2 once done or failed. Three ticks into stage
 * 2 the activity closes itself.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SjzlistActivity extends Activity {
	 public final static String EXTRAS_DATA_TYPE = "1";
	 
	 /**
	  * Created in onCreate on the main thread, so messages sent from the timer thread are handled
	  * there and may touch views.
	  */
	 Handler msghandler;	
	 Timer timer;
	 BlueOpenHelper blueHelper;
	 ListView tableListView;
	 TextView tvCaptions;
	 
	 String mDataType="0";
	 
	 /**
	  * Login name from getLogname, trimmed; while it is empty no request is sent, and each method
	  * that needs it reads it again.
	  */
	 private String mUserName="";
     /**
      * Rows per page; sent as PageSize and used to turn the server's total row count into a page
      * count.
      */
     private int pageSize=10;
     /**
      * pageIndex is the 1-based page last requested; pagesum is the page count from the latest
      * reply, kept at least 1.
      */
     private int pageIndex=1;
     private int pagesum=1;
     
     /**
      * stflg becomes 1 once getUserList has handled a reply; stcount counts timer ticks while it
      * is 1, so each next page waits three ticks, about 1.5 s.
      */
     private int stflg=0;
     private int stcount=0;
     /**
      * Lets onResume send the first request only once, not on every return to the activity.
      */
     private int oneflg=0;
     
     /**
      * Download stage read by the handler: 0 while pages are fetched, 2 after the last page or a
      * failed request; countokf counts ticks in stage 2 before the activity finishes.
      */
     private int dwokf=0;
     private int countokf=0;
     
     String urlgetuauserPost=BuildConfig.SERVER+"/Api/gnzxtsjz";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// Replaces the thread policy with one that only logs violations, so the blocking database
		// and HTTP calls made on the main thread are logged instead of stopping the app.
		closeStrictMode();
		setContentView(R.layout.sjzlistview);
		// Opens the local database with schema version 5; the userlist and userpara tables below
		// are read through it.
		blueHelper = new BlueOpenHelper(this, "zh_igdata", null, 5);
		
		tableListView=(ListView)this.findViewById(R.id.detaillistView1);
		tvCaptions=(TextView)this.findViewById(R.id.textViewmsg);
		
		stflg=0;
		stcount=0;
		oneflg=0;
		
		dwokf=0;
		countokf=0;
		tvCaptions.setText("正在下载，请稍候......");
		
		mUserName=getLogname(blueHelper);
		mUserName=mUserName.trim();
		
		msghandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(dwokf){
				case 0:
					// A page has been stored. On the third tick the list is rebuilt, and the page
					// number either moves on or, at the last page, the download is marked complete
					// and the counters go back to page 1.
					if(stflg==1){
						alldataList();
						stcount++;
						if(stcount>=3){
							stflg=0;
							stcount=0;
							// With pagesum 3 the handler asks for pages 2 and 3, then after the
							// third reply stops with pageIndex 3 and sets stage 2.
							if(pageIndex>=pagesum){
								pageIndex=pagesum;
								tvCaptions.setText("下载完成!");
								dwokf=2;
								
								pageIndex=1;
								pagesum=1;
							}
							else{
								pageIndex=pageIndex+1;
							}
							
							// Runs in both branches and sends the request for the page number as
							// it stands after the step above.
							getuserMsg(mUserName,pageIndex);
						}

					}
					else{
						stcount=0;
					}
					countokf=0;
					
					break;
				// Stage 1 counts ticks and advances the page the same way, but neither redraws the
				// list nor sends a request.
				case 1:
					if(stflg==1){
						stcount++;
						if(stcount>=3){
							stflg=0;
							stcount=0;
							if(pageIndex>=pagesum){
								pageIndex=pagesum;
								tvCaptions.setText("下载完成!");
								dwokf=2;
							}
							else{
								pageIndex=pageIndex+1;
							}

						}

					}
					else{
						stcount=0;
					}
					countokf=0;
					break;
					
				case 2:
					// Three ticks in stage 2, about 1.5 s, leave the final message on screen
					// before the activity closes.
					countokf++;
					if(countokf>=3){
						extAct();
					}
					break;
				}
				
				if(msg.what<10){
				
				}
	        }
	 };
	 
	 // Starts the ticks and fills the list from rows already stored, before any download.
	 tasktime();
	 alldataList();
	
	}
	
	@Override  
    protected void onResume() {  
        super.onResume();
        if(oneflg==0){
	        oneflg=1;
	        // Sends the first request 500 ms after the activity is shown.
	        new Handler().postDelayed(new Runnable(){
		    	public void run(){
		    		reqUserlist();
		    	}},500);	
        }

    }  
    @Override  
    protected void onPause() {  
        super.onPause();
    }  
	
	@Override  
    protected void onDestroy() {  
        super.onDestroy();
        // Stops the timer thread so no further messages reach the handler after the activity is
        // destroyed.
        if(timer!=null){
        	timer.cancel(); 
        	timer = null;
        }
    }

	/**
	 * Formats the current local time as fixed-width digits from year down to second, so text order
	 * matches time order, which the TimeStamp desc queries rely on.
	 */
	private String getDateStamp(){
        Calendar c = Calendar.getInstance();
        Date nowDate = c.getTime(); 
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMddHHmmss");  
        String tmpDateStr=simpleDateFormat.format(nowDate);
		return tmpDateStr;
	}
	
	/**
	 * Merges one row into userlist. strArray holds proxy name, tester name, phone, age, sex,
	 * address, timestamp and remark. When a row with the same trimmed proxy and tester names
	 * exists, only phone, age and sex of the newest such row are updated, and the result tells
	 * whether a row changed. Otherwise a full row is inserted, and the result tells whether the
	 * insert succeeded. The database is closed before each return.
	 */
	public boolean insertUser(String[] strArray ){
		SQLiteDatabase db = blueHelper.getWritableDatabase();
    
    	String tmpProName=strArray[0];
    	String tmpName=strArray[1];
    	
    	tmpProName=tmpProName.trim();
    	tmpName=tmpName.trim();
    	
    	Cursor cursor = db.query("userlist", new String[]{"_id","proxyname", "testername","phonenumber","userage","usersex","address","timestamp","remark"},
  			  " ProxyName = ? and TesterName = ? ", new String[]{tmpProName,tmpName},
  			  null, null, " TimeStamp desc ");   
  	    if(cursor.getCount() > 0)  
  	    {
  	    	  cursor.moveToFirst();
  	    	  int idIndex = cursor.getColumnIndex("_id");
  	    	  int tmpId = cursor.getInt(idIndex);  
  	    	  
  	    	  cursor.close();
  	    	  
		      ContentValues values = new ContentValues();
		      values.put("phonenumber", strArray[2]);
		      values.put("userage", strArray[3]);
		      values.put("usersex", strArray[4]);
		      int result = db.update("userlist", values,"_id=?",new String[]{tmpId+""});
		      db.close(); 
		      
			  return result>=1;  	    	  
  	    }
  	    else{
  	    	  cursor.close();
  	    }
	      
	      ContentValues values = new ContentValues();
	      values.put("proxyname", strArray[0]);
	      values.put("testername", strArray[1]);
	      values.put("phonenumber", strArray[2]);
	      values.put("userage", strArray[3]);
	      values.put("usersex", strArray[4]);
	      
	      values.put("address", strArray[5]);
	      values.put("timestamp", strArray[6]);
	      values.put("remark", strArray[7]);
	      // insert returns -1 on failure, which gives false below.
	      long result = db.insert("userlist", "_id", values);
	      db.close();  
		  return result!=-1;  
	}

	/**
	 * Requests the current page, first reading the login name again if it is still empty.
	 */
	private void reqUserlist(){
		if(mUserName.length()==0){
			mUserName=getLogname(blueHelper);
			mUserName=mUserName.trim();
		}

        getuserMsg(mUserName,pageIndex);
        
    }
	
	/**
	 * Posts one page request as a UTF-8 form and, when the status is 200 and the body contains
	 * "true", hands the body to getUserList. Returns true only in that case, and returns false at
	 * once for an empty name or no connection, the latter with a toast. The call blocks the
	 * calling thread, here the main thread, for up to the two 5 s timeouts.
	 */
	private boolean getuserMsg(String valUserName,int valPageno){
		boolean bres=false;
		
		if(valUserName.length()==0)return bres;
		
		if(!isNetworkAvailable(this)){
	    	Toast.makeText(this, "请先连接网络!", Toast.LENGTH_SHORT).show();
	    	return bres;
	    }
		
		String tmpPW="PWD_CHK_PLACEHOLDER";
        
        HttpPost httpPostRequest =  new HttpPost(urlgetuauserPost);
       
        List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
        httpParams.add(new BasicNameValuePair("UserName",valUserName));
        httpParams.add(new BasicNameValuePair("UserType","85"));
        httpParams.add(new BasicNameValuePair("PwdChk",tmpPW));
        httpParams.add(new BasicNameValuePair("PageSize",Integer.toString(pageSize)));
        httpParams.add(new BasicNameValuePair("PageNo",Integer.toString(valPageno)));
        
        HttpClient client =  new  DefaultHttpClient();

        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);//连接超时
        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,5000);//读取超时   
        try  {
        	httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams, HTTP.UTF_8));
        	
        	HttpResponse httpResponse = client.execute(httpPostRequest);
        	
            if  (httpResponse.getStatusLine().getStatusCode() == 200 ) {
            	String result = EntityUtils.toString(httpResponse.getEntity());
            	
            	// This is only a text search; the body is parsed as JSON in getUserList.
            	if(result.contains("true")==true){
            		getUserList(result);
            	}
            	bres=(result.contains("true")==true);
           }
           else {
               bres=false;
           }
        }
        catch  (Exception e) {
        	bres=false;
        	// no answer: the download ends here as it does when complete
        	if(dwokf==0){
        		// Only a failure during an active download shows this message and moves to stage
        		// 2, which closes the activity three ticks later.
        		tvCaptions.setText("下载失败!");
        		dwokf=2;
        	}
        }
    
        return bres;
	}
	
	/**
	 * Parses a reply of the form {result, msg, data[]}, where msg carries the total row count and
	 * data the rows. Each row with a non-empty trimmed UserName is stored through insertUser with
	 * one shared time stamp. stflg is set to 1 after any parse, including a malformed reply, but
	 * not when result is false.
	 */
	public void getUserList(String valUsermsg){
		if(mUserName.length()==0){
			mUserName=getLogname(blueHelper);
			mUserName=mUserName.trim();
		}
	    
	    String strStamp=getDateStamp();
	    
    	try {
    		JSONObject jsonObject = new JSONObject(valUsermsg);
    		boolean succ = jsonObject.getBoolean("result");
    		String msg=jsonObject.getString("msg");
    		JSONArray jsondata =  jsonObject.getJSONArray("data");
    		
    		if(succ==false){
    			Toast.makeText(this, "无数据.", Toast.LENGTH_SHORT).show();
    			return ;
    		}
    		
    		if(msg!=null && msg.length()>0){
    			try {
    				pagesum=Integer.parseInt(msg);
    				
    				if(pagesum<1)pagesum=1;
    				
    				// Ceiling division of the total count by pageSize. For example, 23 rows give
    				// (23+9)/10 = 3 pages, and a count of 0 or less is first raised to 1, which
    				// gives 1 page.
    				pagesum=(pagesum+pageSize-1)/pageSize;
    			}
    			catch (Exception e) {
    				// A count that is not a number falls back to one page.
    				pagesum=1;
    			}
    		}
    		
			for(int i=0;i<jsondata.length();i++){
			
			      JSONObject jsonObjectRow = jsondata.getJSONObject(i);
			      String strProName = jsonObjectRow.getString("ProName");  
			      String strUserName = jsonObjectRow.getString("UserName");  
			      String strMobile = jsonObjectRow.getString("Mobile");
			      String strAge = jsonObjectRow.getString("Age");
			      String strSex = jsonObjectRow.getString("Sex");
			      
			      strProName=strProName.trim();
			      strUserName=strUserName.trim();
			      strMobile=strMobile.trim();
			      strAge=strAge.trim();
			      strSex=strSex.trim();

			      
			      // An age of -1 from the server is stored as an empty string.
			      if(strAge.equals("-1")){
			    	  strAge="";
			      }
			      
			      if(strUserName.length()>0){
			    	  // Address and remark are left empty; every row from the same reply gets the
			    	  // same stamp.
			    	  String[] textBaseArray = new String[] { strProName, strUserName, strMobile,strAge
				  	    		,strSex,"",strStamp,""};
				      
				      insertUser(textBaseArray);
			      }
			    	  
			}
			
    	}catch (JSONException e) {
    	}
    	
    	stflg=1;
	}
	
	 /**
	  * Schedules a tick every 500 ms on a Timer thread, starting after 500 ms. Each tick only
	  * sends a message, so the work it triggers runs in the handler on the main thread.
	  */
	 public void tasktime(){
	      timer = new Timer();  
	      timer.schedule(new TimerTask() {   
	          int what=1;   
	          public void run() {   
	              Log.i("timer",Thread.currentThread().getName());  //输出来自定时器线程的名字  
	              Message msg = new Message();   
	              msg.what = what;
	              msghandler.sendMessage(msg);      // 将消息放入消息队列中
	          }   
	      }, 500, 500); //延时500ms,每隔500ms执行一次
	 }
	 
	 private void extAct(){
		finish();
	 }

	  /**
	   * True when any network reported by the connectivity service is in the CONNECTED state;
	   * false when the service or its list is missing.
	   */
	  public boolean isNetworkAvailable(Activity activity){
		  Context context = activity.getApplicationContext();
		  ConnectivityManager connectivity = (ConnectivityManager) context
		     .getSystemService(Context.CONNECTIVITY_SERVICE);
		  if (connectivity == null) {
			 return false;}
		  else {
		    NetworkInfo[] info = connectivity.getAllNetworkInfo();
		    if (info != null) {
			   for (int i = 0; i < info.length; i++) {
			      if (info[i].getState() == NetworkInfo.State.CONNECTED) {
			        return true;}
			      }
		    }
		}
	    return false;
  	}
	  
	  public static void closeStrictMode() {
	       StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());  
	  }
		
		/**
		 * Rebuilds the list from userlist rows whose ProxyName equals the login name, newest stamp
		 * first, showing tester name and phone for each row. For data type 1 or 3, a first row
		 * holding the login name itself is put in front. An exception while building the rows
		 * leaves the current adapter in place.
		 */
		public void alldataList(){
			
		// Nothing is shown while the database helper does not exist.
		if(blueHelper==null)return;
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		
		if(mUserName.length()==0){
			mUserName=getLogname(blueHelper);
			mUserName=mUserName.trim();
		}
		
		String strQName=mUserName;
		
		Cursor cursor = db.query("userlist", new String[]{"_id","proxyname", "testername","phonenumber","userage","usersex","address","timestamp","remark"},
			  " ProxyName = ? ", new String[]{strQName},
			  null, null, " TimeStamp desc ");
	  
	    if(cursor.getCount() == 0)  
	    { 
	    	cursor.close();
	    	db.close();

	    }
	    
	    int cnt=cursor.getCount();
	    
	    int idIndex = cursor.getColumnIndex("_id"); 
		int ProxyNameIndex= cursor.getColumnIndex("proxyname");
		int TesterNameIndex=cursor.getColumnIndex("testername");
		int PhoneNumberIndex=cursor.getColumnIndex("phonenumber");
		int TimeStampIndex=cursor.getColumnIndex("timestamp");
		int UserSexIndex=cursor.getColumnIndex("usersex");
		int AddressIndex=cursor.getColumnIndex("address");
		int ReMarkIndex=cursor.getColumnIndex("remark");
	    
	    ArrayList<HashMap<String, Object>> lstdata = new ArrayList<HashMap<String, Object>>();
	    
	    try {
	    	if(mDataType.equals("1") || mDataType.equals("3")){

			     	HashMap<String, Object> map = new HashMap<String, Object>(); 
				      map.put("usr_name", mUserName); 
				      map.put("usr_phone",""); 
				      map.put("usr_ud",mUserName);
				      
				      lstdata.add(map); 
	    	}
	    	
			cursor.moveToFirst();
		    while(cursor.isAfterLast() == false)  
		    {	    	
		      String strID = Integer.toString(cursor.getInt(idIndex));
		      String strProxyName = cursor.getString(ProxyNameIndex);
		      String strTesterName = cursor.getString(TesterNameIndex);
		      String strPhoneNumber = cursor.getString(PhoneNumberIndex);
		      String strTimeStamp = cursor.getString(TimeStampIndex);
		      String strUserSex = cursor.getString(UserSexIndex);
		      String strAddress = cursor.getString(AddressIndex);
		      String strReMark = cursor.getString(ReMarkIndex);	
		      
		      if(strID!=null && strID.length()>0){
				    HashMap<String, Object> map = new HashMap<String, Object>(); 
				      map.put("usr_name", strTesterName); 
				      map.put("usr_phone",strPhoneNumber); 	
					  map.put("usr_ud",strTesterName);
				      
				      lstdata.add(map); 
		      }
		      
		      cursor.moveToNext();
		    }
		    		    	    
			 tableListView=(ListView)this.findViewById(R.id.detaillistView1);
			 // Only usr_name and usr_phone are bound to views; usr_ud is carried in each map but
			 // not bound here.
			 TableAdapter adapter = new TableAdapter(this, lstdata, R.layout.searchuseritem, 
					 new String[]{ "usr_name", "usr_phone" }, 
					 new int[]{  R.id.usr_name, R.id.usr_phone},
					 new String[] { "姓名", "", ""});
					 
			 tableListView.setAdapter(adapter);
    }
    catch (Exception e) {
    	
    }
    
    
    cursor.close();
	}

	/**
	 * Reads the login name from the first userpara row named isalun. Its value counts only when
	 * that row's remark, trimmed, is "1", and the result is passed through EndeCode.decode. When
	 * no such row exists, it returns an empty string without decoding.
	 */
	public String getLogname(BlueOpenHelper helper){	
        
        String resStr="";
        if(helper==null)return resStr;
        String pname="isalun";
        String tmpstr3="";
        SQLiteDatabase db = blueHelper.getWritableDatabase(); 
        
        Cursor cursor = db.query("userpara", new String[]{"_id","paraname", "paravalue","remark"},
			  " ParaName = ? ", new String[]{pname}, null, null, "_id");
		  
	    if(cursor.getCount() == 0)  
	    { 
	    	cursor.close();
	    	db.close();
	    	return resStr;
	    }
	    
	    int cnt=cursor.getCount();
	    
	    int idIndex = cursor.getColumnIndex("_id"); 
		int ParaValueIndex=cursor.getColumnIndex("paravalue");
		
		int reMarkIndex=cursor.getColumnIndex("remark");
		
		cursor.moveToFirst();

	    int id = cursor.getInt(idIndex);
	    String strParaValue = cursor.getString(ParaValueIndex);
	    
	    String strReMark = cursor.getString(reMarkIndex);		
	    strReMark=strReMark.trim();
		    
	    // Any other remark leaves the stored value unused.
	    if(strReMark.equals("1")){
		    resStr=strParaValue;
	    }

	    cursor.close();
	    
	    db.close();
	    		    	

		tmpstr3 = EndeCode.decode(resStr);
		
		resStr=tmpstr3;  	
		
        return resStr;
	}
	
}
