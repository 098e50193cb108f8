/*
 * Binds a phone number to the user name passed in the launching Intent, using a six-digit SMS
 * code. The SMS button posts the number to the code endpoint and starts a 60-second lockout. A
 * Timer sends one Message per second to a main-thread Handler, which counts the lockout down on
 * screen. The bind button checks the name, number and code, then posts them to the bind endpoint.
 * The Activity finishes on success and shows the server's message on failure. The fields logstate,
 * progst, timecount and smsstarti hold the click and countdown state shared by these paths.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

// 绑定手机相关资料
public class UserphoneActivity extends Activity {

	/**
	 * Helper opened in onCreate with the name "zh_igdata" and version 5; no other method here uses
	 * it.
	 */
	BlueOpenHelper blueHelper;	// 数据库使用 
    /**
     * Created on the main thread in onCreate, so the countdown ticks it handles can update views
     * safely.
     */
    Handler rmsghandler;	//定时器相关
    Timer  rtimer; 
	
    /**
     * text_djs shows the countdown text and is cleared when the countdown ends.
     */
    private TextView text_Name,text_djs;
    private EditText  edit_phone,edit_sms;
	private Button buttonReg,buttonSms;
	private Button btnback;
	private TextView texterr_phone,texterr_YZM; 
	/**
	 * Holds the countdown row; it is shown while a countdown runs and hidden when it ends.
	 */
	private LinearLayout  lay_yan;
	 
	 
	private String mDataUname; 
	/**
	 * Set to 1 while a bind request is in progress, so repeated taps are ignored; every exit path
	 * of userReg sets it back to 0.
	 */
	private int logstate=0;
    /**
     * Filled by userRegUp with the server's "msg" field when binding fails; an empty value makes
     * userReg show its generic failure text.
     */
    private String regMsg="";
    
    //上次发送短信的时间
	private long smsstarti=0;
	private String smstimes="";
	private  String smsLab=" 秒后可重新获取验证码";
	/**
	 * 1 while the countdown runs; the Handler counts ticks only in this state, and userSms also
	 * refuses requests while it is 1.
	 */
	private int progst=0;		//短信状态
    /**
     * Seconds elapsed in the current countdown; it reaches 60 when the countdown ends.
     */
    int  timecount=0;			//定时器 
	
	public static final String EXTRAS_DATA_NAME = "DATA_NAME"; 
	
	/**
	 * Both endpoints are built from BuildConfig.SERVER, so they follow the server configured for
	 * the build.
	 */
	String urlEdphonesPost=BuildConfig.SERVER+"/Api/userbnphone";  
	String urlsmsPost=BuildConfig.SERVER+"/Api/gnmobismscodes"; 

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.userphoneview);

		//取得用户名  
		Intent rIntent = getIntent();
		
		// Intent key for the user name; a missing extra is replaced by "" below.
		mDataUname = rIntent.getStringExtra(EXTRAS_DATA_NAME);	 
 		
		//数据库操作
		blueHelper = new BlueOpenHelper(this,"zh_igdata", null, 5);

        buttonReg=(Button)findViewById(R.id.btnReg);
        buttonSms=(Button)findViewById(R.id.buttoncode);
        edit_phone=(EditText)findViewById(R.id.editPhone);
        edit_sms=(EditText)findViewById(R.id.editPhonecode);
        text_Name=(TextView)findViewById(R.id.textvName);
        text_djs=(TextView)findViewById(R.id.textv_djs);
        lay_yan=(LinearLayout)findViewById(R.id.layhqu);
        btnback=(Button)findViewById(R.id.buttonback);
        texterr_phone=(TextView)findViewById(R.id.tverrphone);
        texterr_YZM=(TextView)findViewById(R.id.tverrYZM);

        // The countdown row and both error labels start hidden; focus checks and userReg show the
        // labels again.
        lay_yan.setVisibility(View.GONE);
        texterr_phone.setVisibility(View.GONE);
        texterr_YZM.setVisibility(View.GONE);
        text_djs.setText("");
        
       // Stops the trim() at the end of onCreate from throwing when the extra is absent.
       if (mDataUname==null) mDataUname="";
      
        
        //绑定按钮事件
        buttonReg.setOnClickListener(new View.OnClickListener(){

		public void onClick(View v) {
			 //防止连续点击
 			if (logstate!=1){
 				edit_phone.clearFocus();	
 				texterr_YZM.clearFocus();	
 				 logstate=1;
				 userReg();
			 }
			}
		});
        
        //发送短信
        buttonSms.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
                userSms();
		}
	});
      
      //返回取消
      btnback.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	});
      
      //输入手机验证
      edit_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Checks the number only when the field loses focus; a valid number has a measured
			// length of exactly 11.
			if (!hasFocus){
			  //取得输入的手机号码
			  String tmpphone= edit_phone.getText().toString(); 
	      	  tmpphone = tmpphone.trim(); 
 			  if ((tmpphone == null)||(strLength(tmpphone)!=11))
   			      texterr_phone.setVisibility(View.VISIBLE);
   			  else     
   				  texterr_phone.setVisibility(View.GONE);
		  }
		}
	   });
      
      //输入验证码
      edit_sms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			 // Same check for the SMS code, which must measure exactly 6.
			 if (!hasFocus){
			  //取得输入的验证码
			  String tmpsms= edit_sms.getText().toString(); 
	      	  tmpsms = tmpsms.trim(); 
 			  if ((tmpsms == null)||(strLength(tmpsms)!=6))
  			      texterr_YZM.setVisibility(View.VISIBLE);
  			  else     
  				  texterr_YZM.setVisibility(View.GONE);
			 }
		}
	   });
      
      //定时器
      rmsghandler = new Handler() {
			public void handleMessage(Message msg) {
				// 处理消息
				super.handleMessage(msg);
				// The Timer always sends what = 1, so the first test always passes; ticks arriving
				// while progst is 0 are ignored.
				if ((msg.what < 10)&&(progst==1)){
					if (timecount<10000) timecount ++;
					// Example: userSms resets timecount to 0, the first tick makes it 1 and shows
					// "59" followed by the label, and the 60th tick ends the countdown.
					if (timecount<60){
						int tmpsec = 60-timecount;
						// %2d pads to width two, so single digits keep the text aligned; 5 seconds
						// left gives " 5".
						smstimes = (String.format("%2d", tmpsec))+smsLab;
						text_djs.setText(smstimes);
					}
					else{
						// Clamped to 60 and progst cleared, so later ticks are ignored until
						// userSms starts a new countdown.
						timecount=60;
						progst=0;
						text_djs.setText("");
						lay_yan.setVisibility(View.GONE);
 					}
				}
			}
		};
		
	      
  	  //倒计时，每秒刷新一次
  	  timecount = 0;
  	  // The Timer starts now and runs for the Activity's lifetime; it only drives the display once
  	  // progst becomes 1.
  	  progst = 0;
  	  tasktime();

	  mDataUname= mDataUname.trim();
	  text_Name.setText(mDataUname); 
 	
    }

	//页面回来状态
	protected void onResume() {
		super.onResume();
		// Re-enables the bind button after the screen comes back into view.
		logstate = 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks from reaching the Handler after the Activity is gone.
		if (rtimer != null) {
			rtimer.cancel();
			rtimer = null;
		}
	}

	// 定时器
	public void tasktime() {
		rtimer = new Timer();
		// First run after 100 ms, then every 1000 ms, on the Timer's own thread; only a Message
		// crosses to the main thread.
		rtimer.schedule(new TimerTask() {
			int i = 1;

			public void run() {
				Log.i("timer", Thread.currentThread().getName());
				Message msg = new Message();
				msg.what = i;
				rmsghandler.sendMessage(msg);
			}
		}, 100, 1000);
	}

	  //绑定手机号码
	  public void userReg(){
		  
		   String tmpUserName=mDataUname;
		   String tmpUserMobile=edit_phone.getText().toString();
		   String tmpSmsCode = edit_sms.getText().toString(); 
		   tmpUserMobile = tmpUserMobile.trim();
		   tmpSmsCode = tmpSmsCode.trim();
		   tmpUserName = tmpUserName.trim();
		   // Checked in order: name, then number, then code. The first failure shows its label and
		   // toast, clears logstate and stops.
		   if ((tmpUserName == null)||(strLength(tmpUserName)<1)){
  			   showtoast("用户名无效,请返回重试!"); 
 			   logstate = 0;
			   return;
		   }
		   else if ((tmpUserMobile == null)||(strLength(tmpUserMobile)!=11)){
			   texterr_phone.setVisibility(View.VISIBLE);
			   showtoast("手机号码无效!"); 
			   logstate = 0;
			   return;
 		   }
		   else if ((tmpSmsCode == null)||(strLength(tmpSmsCode)!=6)){
  			   texterr_YZM.setVisibility(View.VISIBLE);
 			   showtoast("验证码为6位数!"); 
			   logstate = 0;
 			   return;
		   }
		   //判断网络
		   boolean isHaveNet=isNetworkAvailable(this); 
	       if (isHaveNet==false){
	    	   showtoast("请先连接网络!"); 
	    	   logstate = 0;	    	  
	    	   return;
	       }
	       else{
	         // Slots 0 to 2 carry name, number and code, in the order userRegUp reads them.
	         String[] tmpTextArray=new String[4];
	         tmpTextArray[0]=tmpUserName.trim();
	         tmpTextArray[1]=tmpUserMobile;
	         tmpTextArray[2]=tmpSmsCode;
	         showtoast("请稍候......"); 
	    	 //上传到服务器数据验证 
	    	 if (userRegUp(tmpTextArray)){
		    	   logstate = 0;
		    	   showtoast("绑定手机号码成功!");  
		    	   
		    	   finish();
 	    	 }
	    	 else{
		    	   String tmpMsgText="绑定手机号码失败!";
		    	   if (regMsg.length()>0) tmpMsgText=regMsg;
		    	   logstate = 0;
		    	   showtoast(tmpMsgText);  
	    	 }
 	       }
		 
	  }
 	 
	  //短信验证
	  public void userSms(){
		  //判断上次时间
		  long currentTime=System.currentTimeMillis();
		  // Refuses the request within 60 seconds of the previous one, or while a countdown is
		  // still running.
		  if (((currentTime-smsstarti)<60000)||(progst==1)){
			  showtoast("请稍候再试!");
 		  }
		  else{
			  //判断手机号
			  String tmpUserMobile=edit_phone.getText().toString();
			  tmpUserMobile = tmpUserMobile.trim();
			  if ((tmpUserMobile == null)||(strLength(tmpUserMobile)!=11)){
				  showtoast("请输入手机号码!");
 			  }
			  else{
				   //判断网络
		   		   boolean isHaveNet=isNetworkAvailable(this); 
	               if (isHaveNet==false){
	    	          showtoast("请连接网络!"); 
	               }
		           else {
		    	       showtoast("请稍候......"); 
		    	       boolean isUpsms=this.userSmsUp(tmpUserMobile); 
		        	   // Only the success toast depends on the result; the countdown below starts
		        	   // even when the request failed.
		        	   if (isUpsms){
		        		   showtoast("验证码已发送，如果未收到,1分钟后请重新获取!");
		        	   }
	        	  //开始倒计时，每秒刷新一次
	        	   smsstarti=currentTime;
	               timecount =0;
	               progst=1;
	               lay_yan.setVisibility(View.VISIBLE);
				   // Moves focus to the code field and asks for the keyboard to stay visible,
				   // ready for the code.
				   edit_sms.setFocusable(true);
				   edit_sms.setFocusableInTouchMode(true);
				   edit_sms.requestFocus(); 
				   getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);    
 
			       }    
			  }
 		  }
	  }
 
	  //上传到服务器
	  private boolean userRegUp(String[] strArray){
		    // Returns true only for HTTP 200 with a JSON body whose "result" is true; any other
		    // status, or an exception, returns false.
		    boolean tmpRes=true; 
		    HttpPost httpPostRequest = new HttpPost(urlEdphonesPost);  
		    List<NameValuePair> httpParams = new ArrayList<NameValuePair>();  
		    httpParams.add(new BasicNameValuePair("UserName",strArray[0])); 
		    httpParams.add(new BasicNameValuePair("UserMobile",strArray[1])); 
		    httpParams.add(new BasicNameValuePair("UserSms",strArray[2])); 
		    httpParams.add(new BasicNameValuePair("PwdChk","YOUR_PWD_CHK")); 
		    // Cleared first, so a message from an earlier failure is never shown for a request
		    // that fails without one.
		    regMsg = "";
		 
		    HttpClient httpClient = new DefaultHttpClient();  
		    // Five seconds each for connecting and for waiting on socket data.
		    httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,5000);//超时设置
		    httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);//连接超时和Socket超时
		    try {  
		           httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams,"UTF-8")); 
		           HttpResponse httpResponse = httpClient.execute(httpPostRequest);
		           if (httpResponse.getStatusLine().getStatusCode() == 200) {  
				             String result = EntityUtils.toString(httpResponse.getEntity()); 
				             if (result==null) result=""; 
				             //判断相关数据成功
				             boolean tmpres = this.ifresmsg(result);
				             if (tmpres==false){
				            	 // Only this path fills regMsg; with a non-200 status or an
				            	 // exception, the caller falls back to its generic text.
				            	 regMsg= this.getresmsg(result);
				            	 tmpRes=false;
				             }
				             else{
			        	         tmpRes = true;  //绑定成功
				         }
		         }
		         else{
	  		           tmpRes=false; 
		         }
		   } catch (Exception e) {
			                 tmpRes=false; 
		  } 
		  return tmpRes; 
 	  }
	  
	  //上传短消息
	  private boolean  userSmsUp(String valPhones){
		   // Returns true only for HTTP 200 with a body containing the text "true" anywhere;
		   // errors are swallowed and give false.
		   boolean tmpRes=false; 
		   HttpPost httpPostRequest = new HttpPost(urlsmsPost);  
		   List<NameValuePair> httpParams = new ArrayList<NameValuePair>();  
		   httpParams.add(new BasicNameValuePair("UserName","")); 
		   httpParams.add(new BasicNameValuePair("Mobile",valPhones)); 
		   httpParams.add(new BasicNameValuePair("SmType","1")); 
		   httpParams.add(new BasicNameValuePair("OPKind","1")); 
		   httpParams.add(new BasicNameValuePair("PwdChk","YOUR_PWD_CHK")); 
 		   HttpClient httpClient = new DefaultHttpClient();  
		   httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,5000);//超时设置
		   httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);//连接超时和Socket超时
		   try {  
		           httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams,"UTF-8")); 
		           HttpResponse httpResponse = httpClient.execute(httpPostRequest);
		           if (httpResponse.getStatusLine().getStatusCode() == 200) {  
			             String result = EntityUtils.toString(httpResponse.getEntity()); 
			             //判断返回是否成功
			             if (result.contains("true")) tmpRes=true;
  		           }
		   } catch (Exception e) {
		        
		   } 
		   return tmpRes; 
    	  
	  }
	  
	  //判断网络是否连接  
	  public boolean isNetworkAvailable(Activity activity)   {  
	        Context context = activity.getApplicationContext();  
	        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）  
	        ConnectivityManager connectivityManager = (ConnectivityManager) context  
	                .getSystemService(Context.CONNECTIVITY_SERVICE);  
	            if (connectivityManager == null)  
	            {  
	            }  
	            else  
	            {  
	                // 获取网络连接管理的对象  
	                NetworkInfo[] info = connectivityManager.getAllNetworkInfo();  
	            if (info != null)  
	            {  
	                for (int i = 0; i < info.length; i++)  
	                {  
	                    if (info[i].getState() == NetworkInfo.State.CONNECTED)  
	                    {  
	                        return true;  
	                    }  
	               }  
	            }  
	        }  
	        return false;  
	  }
	    
	  //时间
	   private String getDateTimeStr(){
			   Calendar c = Calendar.getInstance();
			   Date nowDate=c.getTime();
	    	   SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    	   String tmpDateStr = simpleDateFormat.format(nowDate);
 	    	   return tmpDateStr; 
 	} 
	   

	   /**
	    * Returns the "msg" field of the JSON reply. It returns "" when the text is not JSON or
	    * lacks a boolean "result" or a "msg" key, because getBoolean runs first and throws.
	    */
	   public  String getresmsg(String valUsermsg){
		   String strRes = "";
		   try {
	            JSONObject jsonObject= new JSONObject(valUsermsg); 
	            boolean succ= jsonObject.getBoolean("result");
	            String msg = jsonObject.getString("msg"); 
	            if (msg==null) msg="";
	            strRes = msg;
	          } catch (JSONException e) {

	       }
	       return strRes;
	   }
	    
	   /**
	    * Returns the boolean "result" field. Because "msg" is read too, a reply missing either key
	    * counts as failure.
	    */
	   public boolean  ifresmsg(String valUsermsg){
		   boolean bRes = false;
		   try {
	            JSONObject jsonObject= new JSONObject(valUsermsg); 
	            boolean succ= jsonObject.getBoolean("result");
	            String msg = jsonObject.getString("msg"); 
	            bRes = succ;
	          } catch (JSONException e) {

 	       }
	       return bRes;
 	  }
	   
	   //显示
  	  private void showtoast(String valtext){
   	 	   // Pads the text with two spaces on each side and shows it briefly, vertically centred,
   	 	   // in the custtoast layout.
   	 	   String tmpstr="  "+valtext+"  ";
		   LayoutInflater inflater =getLayoutInflater();
		   View layout = inflater.inflate(R.layout.custtoast,(ViewGroup) findViewById(R.id.laytoast));
		   TextView text = (TextView) layout.findViewById(R.id.lbtext);
		   text.setText(tmpstr);
	       Toast toast = new Toast(getApplicationContext());
	       toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
	       toast.setDuration(Toast.LENGTH_SHORT);
	       toast.setView(layout);
	       toast.show();      
	   }
	  
	  /**
	   * Current local date formatted as "yyyy-MM-dd".
	   */
	  private String getDateStr(){
		   Calendar c = Calendar.getInstance();
		   Date nowDate=c.getTime();
    	   SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
    	   String tmpDateStr = simpleDateFormat.format(nowDate);
    	   return tmpDateStr; 
	} 
	  

	  //获取字符串长度（中文算2个字节）
	  public static int strLength(String value) {
		     int valueLength=0;
		     String chinese = "[\u0391-\uFFE5]";
		     /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
		     for (int i = 0; i < value.length(); i++) {
		         /* 获取一个字符 */
		         String temp = value.substring(i, i+1);
		         /* 判断是否为中文字符 */
		         if (temp.matches(chinese)) {
		             /* 中文字符长度为2 */
		             valueLength += 2;
		         } else {
		             /* 其他字符长度为1 */
		             valueLength += 1;
		         }
		     }
		     return valueLength;
      }
	   
}
