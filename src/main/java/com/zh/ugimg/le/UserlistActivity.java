/*
 * Downloads the logged-in operator's user records from the server page by page, stores new ones in
 * the local SQLite table userlist, and shows them in a list. onResume starts the first request
 * after a 500 ms delay. A Timer posts a message every 500 ms to msghandler, which runs on the main
 * thread. After a page has been parsed, the handler refreshes the list, waits three ticks, then
 * requests the next page, or marks the download finished. Shared int fields (stflg, stcount,
 * dwokf, countokf, pageIndex, pagesum) carry that state between ticks, the network call and the
 * parser; once dwokf is 2, three more ticks close the activity.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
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
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//------------------------------------------------------------------------
/**
* <p>
* 类描述：用户列表.
*/
public class UserlistActivity extends Activity {

	//---------------------------------------------------------------------------------------
	//数据变量
	public final static String EXTRAS_DATA_TYPE = "1";//数据标识
	/**
	 * Only the values "1" and "3" make alldataList put the operator's own name at the top of the
	 * list; this class never changes the initial "0".
	 */
	String mDataType = "0";//数据标识	
    
    /**
     * Trimmed operator name read by getLogname; it is sent as UserName to the server and filters
     * local rows through the ProxyName column.
     */
    private String mUserName = "";
        
    /**
     * Rows per server page, sent as PageSize and used to turn the server's total count into a page
     * count.
     */
    private int pageSize = 10;
    /**
     * Current 1-based page number; the handler advances it and it never goes past pagesum.
     */
    private int pageIndex = 1;
    /**
     * Number of pages, computed in getUserList from the msg field; it stays 1 until a reply has
     * been parsed.
     */
    private int pagesum = 1;
    /**
     * Set to 1 by getUserList after a reply has been processed; the handler clears it after three
     * ticks.
     */
    private int stflg = 0;
    /**
     * Timer ticks counted since stflg became 1; the next page is requested when it reaches 3,
     * about 1.5 s.
     */
    private int stcount = 0;
    /**
     * Makes sure onResume schedules the first download only once per activity instance, even
     * though onResume runs again after each pause.
     */
    private int oneflg = 0;
    /**
     * Download state read by the handler: 0 means pages are still being fetched, 2 means the
     * download finished or failed and the activity is closing.
     */
    private int dwokf = 0;
    /**
     * Ticks counted while dwokf is 2; at 3 the activity finishes, so the final status text stays
     * visible for about 1.5 s.
     */
    private int countokf = 0;
    
	//---------------------------------------------------------------------------------------
	//接口地址	
	String urlgetuauserPost = BuildConfig.SERVER+"/Api/gnzxtsjz";//查询用户列表
		
	//---------------------------------------------------------------------------------------		
	//数据对象
	BlueOpenHelper blueHelper;
		    
	//---------------------------------------------------------------------------------------
	//页面布局对象	 
	ListView tableListView;
	TextView tvCaptions;//提示信息
	private Button btnReturn;

	/**
	 * Created in onCreate on the main thread, so handleMessage runs there even though the Timer
	 * posts from its own thread; this lets it touch the views.
	 */
	Handler msghandler;
	/**
	 * Cancelled in onDestroy so that no more ticks reach the handler once the activity is gone.
	 */
	Timer timer;
	
	//---------------------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // Installs a thread policy that detects all violations and only logs them. The HTTP
	    // request in getuserMsg runs on the main thread through the delayed runnable and the
	    // handler.
	    this.closeStrictMode();
		setContentView(R.layout.userlistview);

		//实例化数据对象
		blueHelper = new BlueOpenHelper(this, "zh_igdata", null, 5);
		  
	    // 实例化界面对象
		tableListView = (ListView) findViewById(R.id.detaillistView1);
		tvCaptions = (TextView)findViewById(R.id.textViewmsg);
		btnReturn = (Button) this.findViewById(R.id.btnback);
	        
		//初始化
		stflg = 0;
		stcount = 0;
		oneflg = 0;
		dwokf = 0;
		countokf = 0;
		
		tvCaptions.setText("正在下载，请稍候......");
		
        //---------------------------------------------------------------------------------------
		//取操作员信息
		mUserName = this.getLogname(blueHelper);
		// Trimmed here because the name is compared exactly against ProxyName in local queries.
		mUserName = mUserName.trim();

		//---------------------------------------------------------------------------------------
		//返回
		 btnReturn.setOnClickListener(new View.OnClickListener() {		        	        	  
			     @Override
			     public void onClick(View v) {
			    	 finish();
		     }
		});
		
		//---------------------------------------------------------------------------------------
		//等待执行
		//定义handle to workmode
		msghandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Branches on the download state, not on msg.what.
				switch(dwokf){
				case 0:
					// Refreshes the list on each of the three ticks after a page arrives, so rows
					// just inserted by getUserList appear.
					if(stflg == 1 ){//下载结束
						alldataList();
						stcount = stcount + 1;
						// With pagesum 3: pages 1 and 2 each advance pageIndex; after page 3,
						// pageIndex stays 3, the status text is set and dwokf becomes 2.
						if(stcount >= 3){
							stflg = 0;
							stcount = 0;
							if(pageIndex >= pagesum){
								pageIndex = pagesum;
								tvCaptions.setText("下载完成!");
								dwokf = 2;
							}else{
								pageIndex = pageIndex + 1;
							}
							
							// Runs for both branches above, so after the last page the same page
							// is requested once more with dwokf already 2.
							getuserMsg(mUserName,pageIndex);
						}
					}else{
						// Keeps the tick count from carrying over while no page is pending.
						stcount = 0;
					}
				    countokf = 0;
					break;
				case 2:
				    // Only reached after dwokf is set to 2, either by the last page or by a failed
				    // request in getuserMsg.
				    countokf = countokf + 1;
					if(countokf >= 3){
						extAct();
					}
					break;								
			    default:
			    	break;
			    }		
				if (msg.what < 10) {
					return;
				} 
			}
		};
		
		//定时器
		tasktime();
		
		//---------------------------------------------------------------------------------------
		//列表展现
		this.alldataList();
		  	    
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		//---------------------------------------------------------------------------------------
		if(oneflg == 0){
			// Set before posting so the runnable is scheduled only once, even if onResume runs
			// again within the 500 ms delay.
			oneflg = 1;
			//延迟500毫秒后取用户信息
			Handler autolink = new Handler();
			Runnable mrunnablelink = new Runnable(){
		   	     public void run(){		   	    	 
		   	    	 getUserlist(); 	       		
		   	     }
		   	};
		   	// The Handler is created on the main thread, so getUserlist and its network call run
		   	// there after the delay.
		   	autolink.postDelayed(mrunnablelink,500);	
		}
	}
		
	@Override
	protected void onPause(){
		super.onPause();	
	}
	
	@Override
	protected void  onDestroy(){
		super.onDestroy();
	    // Cancelling stops the 500 ms ticks; setting the field to null makes a second onDestroy
	    // call skip this block.
	    if(timer != null){
	    	timer.cancel();
	    	timer = null;
	    }										        
	} 
		
    //---------------------------------------------------------------------------------------
    //列表展现   
    public void alldataList(){
        	
        // Also reached from the timer ticks; without a helper there is nothing to query.
        if(blueHelper == null) return;
    
    	SQLiteDatabase db=blueHelper.getWritableDatabase();  
    	// Reloads the operator name if it was empty, so the ProxyName filter below has a value to
    	// match.
    	if(mUserName.length()==0){
    		mUserName = this.getLogname(blueHelper);
    		mUserName = mUserName.trim();
    	}
    	String strQName=mUserName;
    
        // Only rows saved for the current operator, newest first; the yyyyMMddHHmmss timestamps
        // sort the same way as text and by time.
        Cursor c = db.query("userlist", 
	                    new String [] {"_id", "proxyname", "testername", "phonenumber", 
	                    	             "userage","usersex","address", "timestamp", "remark"},
	                     " ProxyName = ? ", new String [] {strQName}, null, null, " TimeStamp desc ");

        if (c.getCount() == 0){
        	c.close();
            db.close();
        }

        c.getCount();
        int idIndex = c.getColumnIndex("_id");                    // 主键ID
        int ProxyNameIndex = c.getColumnIndex("proxyname");       // 组织
        int TesterNameIndex = c.getColumnIndex("testername");     // 用户
        int PhoneNumberIndex = c.getColumnIndex("phonenumber");   // 电话
        int TimeStampIndex = c.getColumnIndex("timestamp");       // 时间戳
        int UserSexIndex = c.getColumnIndex("usersex");           // 性别
        int AddressIndex = c.getColumnIndex("address");           // 地址
        int ReMarkIndex = c.getColumnIndex("remark");             // 备注
                
        ArrayList<HashMap<String, Object>> lstdata=new ArrayList();
            
        try{
        	// Puts an entry for the operator first, with an empty phone, ahead of the stored rows.
        	if(mDataType.equals("1") || mDataType.equals("3")){
        		HashMap<String,Object> map=new HashMap<String,Object>();
       		    map.put("usr_name", mUserName);
        	    map.put("usr_phone","");
        	    map.put("usr_ud",mUserName);
        	    lstdata.add(map);
        	}
            // Each row becomes a map whose usr_name and usr_phone are bound to the two item views;
            // usr_ud is stored as well but not bound here.
            c.moveToFirst();
            while (c.isAfterLast() == false) {
            	String strID = Integer.toString(c.getInt(idIndex));
            	String strOrg=c.getString(ProxyNameIndex);
            	String strTesterName=c.getString(TesterNameIndex);
            	String strPhoneNumber=c.getString(PhoneNumberIndex);
            	String strTimeStamp=c.getString(TimeStampIndex);
            	String strUserSex=c.getString(UserSexIndex);
            	String strAddress=c.getString(AddressIndex);
            	String strReMark=c.getString(ReMarkIndex);
            	
                if (strID != null && strID.length() > 0) {
            		HashMap<String,Object> map=new HashMap<String,Object>();
            		map.put("usr_name", strTesterName);
            		map.put("usr_phone",strPhoneNumber);
            		map.put("usr_ud",strTesterName);
           		    lstdata.add(map);
            	}
                c.moveToNext();                
            }
            tableListView = (ListView)findViewById(R.id.detaillistView1);
            // A new adapter is built on every call, so each tick of the handler rebuilds the whole
            // list from the database.
            TableAdapter adapter=new TableAdapter(this,lstdata,R.layout.searchuseritem,new String[]{"usr_name","usr_phone"},
            		                              new int[]{R.id.usr_name,R.id.usr_phone},new String[]{"姓名","",""});
            // Any exception while reading rows or binding is swallowed, and the list stays as it
            // was.
            tableListView.setAdapter(adapter);
            
        }catch  (Exception e){                                              
        }   
        c.close();
    }
    
	//---------------------------------------------------------------------------------------
	//取配置用户信息
    public String getLogname(BlueOpenHelper helper){
    	String resStr = "";
        
        String pname = "";
    	String tmpstr3 = "";
    	
    	// The check is on the argument, but the query below goes through the blueHelper field.
    	if(helper==null) return resStr;
    	// Parameter key read from userpara; only its first row in _id order is used.
    	pname="isalun";
    	
    	SQLiteDatabase db=blueHelper.getWritableDatabase();
    
        Cursor c = db.query("userpara", 
	                    new String [] {"_id", "paraname", "paravalue", "remark"},
	                     " ParaName = ? ", new String [] {pname}, null, null, "_id");

        // With no matching row, the empty name is returned before any decoding.
        if (c.getCount() == 0){
        	c.close();
            db.close();
            return resStr;
        }

        c.getCount();
        int idIndex = c.getColumnIndex("_id");                  // 记录ID
        int ParaValueIndex = c.getColumnIndex("paravalue");     // 参数值
        int reMarkIndex = c.getColumnIndex("remark");           // 备注
                        
        c.moveToFirst();
        c.getInt(idIndex);
        String strParaValue=c.getString(ParaValueIndex);
        String strReMark=c.getString(reMarkIndex).trim();
        // The stored value is used only when the row's remark trims to "1"; otherwise resStr stays
        // empty.
        if(strReMark.equals("1")){
        	resStr = strParaValue;
        }
        c.close();
        db.close();
        	
        // The stored value is encoded, and EndeCode.decode turns it back into the plain name.
        tmpstr3 = EndeCode.decode(resStr);
        resStr = tmpstr3;
    	
        return resStr;
    }
        
    //---------------------------------------------------------------------------------------
    //取系统时间
    private String getDateStamp(){
    	String tmpDateStr = "";
        Calendar c = Calendar.getInstance();
        Date nowDate = c.getTime();
        // Gives 14 digits in year, month, day, hour, minute, second order, which the list query
        // sorts on as text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        tmpDateStr = simpleDateFormat.format(nowDate);
        
        return tmpDateStr;
    }
    
	//---------------------------------------------------------------------------------------
	//通用提示   
    private void showtoast(String valtext){
    	// Two spaces of padding on each side of the message inside the custom toast layout.
    	String tmpstr="  " +valtext+"  ";
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custtoast,
                                       (ViewGroup) findViewById(R.id.laytoast));
        TextView text = (TextView) layout.findViewById(R.id.lbtext);
        text.setText(tmpstr);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();	
	}
       
    //------------------------------------------------------------------------------
	//判断用户是否已存在   
    public boolean ishasuser(String valnames,String valphones){
    	
    	// Reporting true when there is no helper makes getUserList skip the insert.
    	if(blueHelper==null) return true;
    	boolean fgres = true;
    	
    	SQLiteDatabase db=blueHelper.getWritableDatabase();
    
        // A row counts as existing only when both the tester name and the current operator's
        // ProxyName match.
        Cursor c = db.query("userlist", 
	                    new String [] {"_id", "proxyname", "testername", "phonenumber", 
	                    	             "userage","usersex","address", "timestamp", "remark"},
	                     " TesterName = ? and ProxyName = ? ", new String [] {valnames,mUserName}, null, null, " TimeStamp desc ");

        if (c.getCount() == 0) fgres = false;

        c.close();
        db.close();
        
    	return fgres;
    }
        
    //===================================================================================
	//插入用户数据
	public boolean insertUser(String[] strArray){
		boolean fgres = false;  
		
    	SQLiteDatabase db=blueHelper.getWritableDatabase();
    	// Index 1 is the tester name; the array must hold at least 8 entries in column order,
    	// proxyname through remark.
    	String tmpName = strArray[1];
    	
    	tmpName = tmpName.trim();    	
    	// This lookup is by tester name alone, across all operators.
    	Cursor c = db.query("userlist", 
                    new String [] {"proxyname","testername","phonenumber","userage","usersex","address","timestamp","remark"}, "testername=?",
                     new String [] {tmpName+""}, null, null, null); 

        // An existing row counts as success, and nothing is inserted.
        if(c.getCount() > 0)  {
            c.close();
            fgres = true;
            return fgres;
        }else{
            c.close();
        }

        ContentValues values = new ContentValues();
        long count ;
      
        values.put("proxyname",strArray[0]);
        values.put("testername",strArray[1]);
        values.put("phonenumber",strArray[2]);
        values.put("userage",strArray[3]);
        values.put("usersex",strArray[4]);
        values.put("address",strArray[5]);
        values.put("timestamp",strArray[6]);
        values.put("remark",strArray[7]);
            
        // Passing "_id" as the null-column hack lets SQLite insert a row even if all values are
        // empty; insert returns -1 on failure.
        count = db.insert("userlist", "_id", values);
      
        db.close();
        fgres = true;
            
        if(count == -1){
            fgres = false;
        }
            
        return fgres;
	}
	
	//---------------------------------------------------------------------------------------
    //取用户信息
    private void getUserlist(){
    	
    	// The name may still be empty if onCreate ran before the parameter was stored, so it is
    	// read again.
    	if(mUserName.length()==0){
    		mUserName = this.getLogname(blueHelper);
    		mUserName = mUserName.trim();
    	}
    	
		// Starts with pageIndex, which is still 1 at this point.
		getuserMsg(mUserName,pageIndex);
    }
    
    //---------------------------------------------------------------------------------------
    //取人员信息
    private boolean getuserMsg(String valUserName,int valPageno){		
  		boolean fgres = false;
  		
  		// With no operator name nothing is sent and the state fields stay unchanged, so the
  		// handler waits.
  		if(valUserName.length() == 0) return fgres;
  		// True if any network is connected; otherwise a toast is shown and no request is made.
  		if(!isNetworkAvailable(UserlistActivity.this)){  			
            showtoast("请先连接网络");	
    	    return fgres;
  		}

  		String tmpPW = "YOUR_PWD_CHECK";
 
  		HttpPost httpPostRequest = new HttpPost(urlgetuauserPost);
  		//添加要传递的参数 
  		List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
  		// Form fields sent UTF-8 encoded: operator name, a fixed user type, a check value and the
  		// paging pair.
  		httpParams.add(new BasicNameValuePair("UserName", valUserName));
  		httpParams.add(new BasicNameValuePair("UserType", "85"));
  	    httpParams.add(new BasicNameValuePair("PwdChk", tmpPW));
  	    
  	    httpParams.add(new BasicNameValuePair("PageSize",Integer.toString(pageSize)));
 	    httpParams.add(new BasicNameValuePair("PageNo",Integer.toString(valPageno)));
  	  
  	    HttpClient httpClient = new DefaultHttpClient();
  	    // 5000 ms for both connecting and reading; a timeout throws into the catch below.
  	    httpClient.getParams().setParameter("http.connection.timeout", 5000);  //设置连接超时和 Socket 超时
  	    httpClient.getParams().setParameter("http.socket.timeout", 5000);
  	    
  	    String vResQuery =""; 
  		try{
  			//发出 HTTP request
  		    httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams, HTTP.UTF_8));
  		    //取得 HTTP response
  		    HttpResponse httpResponse = httpClient.execute(httpPostRequest);
  		    if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
  		    	vResQuery = EntityUtils.toString(httpResponse.getEntity());
  		    	// A reply counts as useful only if its text contains "true" somewhere; only then
  		    	// is it parsed.
  		    	if(vResQuery.contains("true") )  {
  		    		getUserList(vResQuery);
  		    	}
  		        // Any non-200 status, or a body without "true", returns false and leaves stflg at
  		        // 0.
  		        fgres = vResQuery.contains("true");
  		    }
  		}catch (Exception e) {
  			// no answer: the download ends here as it does when complete
  			if(dwokf == 0){
  				tvCaptions.setText("下载失败!");
  				dwokf = 2;
  			}
  		}
  		
  		return fgres;
    }
	
  //-------------------------------------------------------------------------------------
    //取用户信息
    public void getUserList(String valUsermsg) {   
    	    	
    	if(mUserName.length()==0){
    		mUserName = this.getLogname(blueHelper);
    		mUserName = mUserName.trim();
    	}    
    	    	 
    	boolean succ = true;//是否成功取到数据
    	String msg ="";//返回消息
    	JSONArray jsondata;//数据对象
    	// One stamp taken per reply, so every row inserted from the same page gets the same
    	// timestamp.
    	String strStamp = this.getDateStamp();
    	
    	try {
    		JSONObject jsonObject = new JSONObject(valUsermsg);

    		// A missing result, msg or data key throws JSONException, which skips everything up to
    		// setting stflg.
    		succ = jsonObject.getBoolean("result");
    		msg = jsonObject.getString("msg");
    		jsondata = jsonObject.getJSONArray("data");

    		// Returns before stflg is set.
    		if(!succ) {
    			Toast.makeText(this, "无数据.", Toast.LENGTH_SHORT).show();
    			return;
    		}
        	
    		// msg holds the total record count. For "25" with pageSize 10: (25+9)/10 = 3 pages.
    		// For "0" the value is raised to 1, giving 1 page. Text that is not a number gives 1
    		// page.
    		if(msg!=null && msg.length()>0){
    		    try{
    		    	pagesum=Integer.parseInt(msg);
    			    if(pagesum<1) pagesum=1;
    			    pagesum=(pagesum+pageSize-1)/pageSize;
    		    }catch(Exception e){
    		    	pagesum=1;
    		    }
    		}        	
        	// Every row must have ProName, Mobile, UserName, Age and Sex; a missing key throws and
        	// ends the loop for the rest of the page.
        	for(int i=0;i<jsondata.length();i++) {
        		JSONObject jsonObjectRow = jsondata.getJSONObject(i);  
       	
        		String strProName=jsonObjectRow.getString("ProName");//项目名
        		String strMobile=jsonObjectRow.getString("Mobile");//电话
        		String strTester=jsonObjectRow.getString("UserName"); //操作者
        		String strAge=jsonObjectRow.getString("Age");//年龄
        		String strSex=jsonObjectRow.getString("Sex");//性别
        			
        		strProName=strProName.trim();
        		strMobile=strMobile.trim();
        		strTester=strTester.trim();
        		strAge=strAge.trim();
        		strSex=strSex.trim();
        			
            	// Only rows not yet stored for this operator are inserted, so paging over data
            	// already downloaded adds no duplicates.
            	if(this.ishasuser(strTester,strMobile) == false){	
            		String[] textBaseArray=new String[8];
            		textBaseArray[0]=strProName;
            		textBaseArray[1]=strTester;
            		textBaseArray[2]=strMobile;
            		textBaseArray[3]=strAge;
            		textBaseArray[4]=strSex;
            		textBaseArray[5]="";
            		// Address and remark are stored empty; only the five fields from the server
            		// are saved.
            		textBaseArray[6]=strStamp;
            		textBaseArray[7]="";
            		this.insertUser(textBaseArray);
            	}
        	}
    	}catch (JSONException e) {
    	}

    	// Signals the handler that a page was processed, even if a JSONException cut the row loop
    	// short.
    	stflg = 1;
  
        return;
    }
	
	//--------------------------------------------------------------------------------------
	public void tasktime(){

		timer = new Timer();   
		// Ticks start after 500 ms and repeat every 500 ms on the Timer's own thread; the handler
		// moves the work to the main thread.
		timer.schedule(new TimerTask(){
			int i = 1;// 消息序号       
			@Override
			public void run() {       
		        //输出当前运行的进程name      
		        Log.i("timer", Thread.currentThread().getName());     
		       
		        //新建一个消息并设置它的序号为i      
		        Message msg = new Message();     
		        // i is never changed, so every message has what equal to 1.
		        msg.what = i;      
		       
		        //发送消息      
		        msghandler.sendMessage(msg);       
		    }      
		}, 500, 500);// 500ms后第一次启动timertask并在每隔500ms后重启一次timertask   	
	}
	
	//--------------------------------------------------------------------------------------
	//退出    
	private void extAct(){
		finish();	
	}
	
	//---------------------------------------------------------------------------------------
	//网络连接判断 
	public boolean isNetworkAvailable(Activity activity)  
	{  
		boolean res = false;
	    Context context = activity.getApplicationContext();  
	    // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）  
	    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);   
	    // Without a connectivity service the device is treated as offline.
	    if (connectivityManager == null)  
	    {  
	    	return false;
	    }  
	    else  
	    {  
	        // 获取NetworkInfo对象  
	           NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();   
	           if (networkInfo != null && networkInfo.length > 0)  
	           {  
                  // Checks every network type and stops at the first one that is connected.
                  for (int i = 0; i < networkInfo.length; i++)  
                  {  
                     // 判断当前网络状态是否为连接状态  
                     if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED)  
                     {  
                          res = true;
                          return res;
                     }  
                  }  
	           }  
	    } 
	    return res;
	}
	
	//--------------------------------------------------------------------------------------
	public static void closeStrictMode(){
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
		          .detectAll().penaltyLog().build());
	}
	
	 //---------------------------------------------------------------------------------------
    //取客户编码
    public String gettrueName_not(String valname){
    	// Returns the given name unchanged when there is no helper or no userlist row has that
    	// tester name.
    	String strRes = valname;
        if(blueHelper == null) return strRes;
 
        SQLiteDatabase db=blueHelper.getWritableDatabase();   	
        String strQName=valname;
        String strTrueName = "";
        
        // Matches on tester name only, for any operator, newest first.
        Cursor c = db.query("userlist", 
	                    new String [] {"_id", "proxyname", "testername", "phonenumber", 
	                    	             "usersex","address","timestamp","remark"},
	                     " TesterName = ? ", new String [] {strQName}, null, null, " TimeStamp desc ");

		if (c.getCount() == 0){
			c.close();
			db.close();
			return strRes;
		}

        c.getCount();
        int idIndex = c.getColumnIndex("_id");                  // 记录ID
        int ProxyNameIndex = c.getColumnIndex("proxyname");     // 组织名
        int TesterNameIndex = c.getColumnIndex("testername");   // 测试者
        int PhoneNumberIndex = c.getColumnIndex("phonenumber");   // 电话
        int TimeStampIndex = c.getColumnIndex("timestamp");     // 时间戳
                        
        try{
            c.moveToFirst();
            while (c.isAfterLast() == false) {
            	String strID = Integer.toString(c.getInt(idIndex));
            	String strOrg=c.getString(ProxyNameIndex);
            	String strTesterName=c.getString(TesterNameIndex);
            	String strPhoneNumber=c.getString(PhoneNumberIndex);
            	String strTimeStamp=c.getString(TimeStampIndex);
        	
                if(strTrueName==null) strTrueName="";
                // On each matching row the result is set from strTrueName, which is never assigned
                // a column value, so any match replaces the input with that trimmed value.
                strRes=strTrueName.trim();
                c.moveToNext();                
            }

        }catch  (Exception e){                                              
        }   
        c.close();
        db.close();
 	
    	return strRes;
    }
}
