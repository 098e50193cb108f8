/*
 * Login screen that reads a user name and password, checks them locally and for connectivity, then
 * posts them to the server's userlogin endpoint on the calling UI thread. On success it hands the
 * trimmed name back with result code 1001 under the "result" extra and finishes. logstate blocks
 * repeat taps while a login runs; each exit path of userLogin resets it, and so does onResume. The
 * register button opens the registration screen only when online. The remaining helpers read the
 * Wi-Fi MAC address and a serial property through a shell command.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class UserLoginActivity extends Activity {
	/**
	 * Intent key for the device address read into mDeviceAddress in onCreate; getStringExtra
	 * yields null when the caller did not supply it.
	 */
	public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";
	private EditText   edit_name ;//用户名
	private EditText   edit_pwd ;//用户密码
	private Button buttonLogin;
	private Button buttonReg;
	private Button buttonRet;
	private String mDeviceAddress ="";
	private int logstate = 0; //登录状态：1表示正在登录中
	
	/**
	 * Built when the activity instance is constructed, from the BuildConfig.SERVER base.
	 */
	String urlLogPost = BuildConfig.SERVER+"/Api/userlogin";//登录用户
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Fullscreen and no-title settings are applied before setContentView, which window
		// features require.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		closeStrictMode();
		
		setContentView(R.layout.user_login);
		
		mDeviceAddress = this.getIntent().getStringExtra(EXTRAS_DEVICE_ADDRESS);
		buttonLogin = (Button) findViewById(R.id.btn_login);
		buttonReg = (Button) findViewById(R.id.button_reg);
		edit_name = (EditText)findViewById(R.id.ed_user_name);
		edit_pwd = (EditText)findViewById(R.id.ed_user_pwd);
		buttonRet = (Button) findViewById(R.id.iBtnreturn);
		
		buttonLogin.setOnClickListener(new View.OnClickListener(){//点击登录
			@Override
			public void onClick(View v) {
				// Ignores taps while a login is already in progress; userLogin resets the flag on
				// every path.
				if(logstate!=1)
				{
					logstate = 1;
					userLogin();
				}
			}
	    });
	    
		buttonReg.setOnClickListener(new android.view.View.OnClickListener(){
		    public void onClick(View v) {
		      userRegister();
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
		// Re-enables the login button when returning from another screen, for example
		// registration.
		logstate = 0;
	}
	
	public void userLogin() {
		String tmpUserName = edit_name.getText().toString();
		String tmpUserPwd = edit_pwd.getText().toString();
		tmpUserName = tmpUserName.trim();
		tmpUserPwd = tmpUserPwd.trim();
		
		// An empty name with a fixed password literal skips the server. It calls standcardtest and
		// clears the password field instead.
		if(tmpUserName.length()==0&&tmpUserPwd.length()>=4&&tmpUserPwd.equals("zhle"))
		{
			standcardtest();
			logstate = 0;
			edit_pwd.setText("");
			return;
		}
		
		if(tmpUserName.length()==0)
		{
			Toast.makeText(this, "请输入用户名!", Toast.LENGTH_SHORT).show();
			logstate = 0;
			return;
		}
		
		if(tmpUserPwd.length()==0)
		{
			Toast.makeText(this, "请输入密码!", Toast.LENGTH_SHORT).show();
			logstate = 0;
			return;
		}
		
		//检查网络是否可用
		if(!isNetworkAvailable(this))
    	{
    		Toast.makeText(this, "请先连接网络!", Toast.LENGTH_SHORT).show();
    		logstate = 0;
    		return;
    	}
		
		// The toast is queued before the blocking HTTP call, so it may only appear once that call
		// returns.
		Toast.makeText(this, "请稍候......", Toast.LENGTH_SHORT).show();
		
		if(userLogChk(tmpUserName,tmpUserPwd))
		{
			logstate = 0;
			String result=tmpUserName;
			Intent intent = new Intent();  
	        intent.putExtra("result", result);  
	        // The caller receives code 1001 and reads the trimmed user name from the "result"
	        // extra in onActivityResult.
	        setResult(1001, intent);  
	        finish();
		}
		else
		{
			logstate = 0;
			Toast.makeText(this, "登录失败!", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Posts UserName and UserPwd as a UTF-8 form. It returns true only for status 200 with a body
	 * containing "true" once line breaks are removed. Any other status, or any exception such as a
	 * network failure, gives false.
	 */
	private boolean userLogChk(String valUserName, String valUserPwd)
	{
		boolean result = false;
		HttpPost httpPostRequest = new HttpPost(urlLogPost);
		List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		httpParams.add(new BasicNameValuePair("UserName", valUserName));
		httpParams.add(new BasicNameValuePair("UserPwd", valUserPwd));
		try {
			httpPostRequest.setEntity(new UrlEncodedFormEntity
			(httpParams,HTTP.UTF_8));
			// A new DefaultHttpClient is created per attempt, and the request blocks the calling
			// thread until the server responds.
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpPostRequest);
			if (httpResponse.getStatusLine().getStatusCode () == 200) {
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				// The alternation strips CRLF, LFCR and lone CR or LF before the substring test.
				strResult = strResult.replaceAll("\r\n|\n\r|\r|\n", "");
				if(strResult.contains("true"))
				{
					result = true;
				}
				else
				{
					result = false;
				}
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * Same rule as the menu screen: true as soon as any network reports CONNECTED, and false when
	 * the service or the network list is missing.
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
	
	/**
	 * Installs a detect-all thread policy with log-only penalties; this lets the main-thread HTTP
	 * call in userLogChk proceed with a log entry.
	 */
	public static void closeStrictMode(){
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll()
                .penaltyLog().build());
	}

	private void userRegister() {
		
		//检查网络是否可用
		if(!isNetworkAvailable(this))
    	{
    		Toast.makeText(this, "请先连接网络!", Toast.LENGTH_SHORT).show();
    	}
		else
		{
			Intent intent = new Intent(this, UserRegisterActivity.class);
		    startActivity(intent);
		}
	}
	
	private void standcardtest() {
	}
	
	/**
	 * Returns "" when no network is connected or when any exception occurs while reading the Wi-Fi
	 * info; otherwise it returns what WifiInfo reports.
	 */
	private String getMacAddress(){
        String result = "";
        if(isNetworkAvailable(this))
        {
	        // 获取mac地址：
	        try{
		        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		        result = wifiInfo.getMacAddress();
	        }
	        catch(Exception e2)
	        {
	        	result = "";
	        }
        }
        return result;
	}
	
	/**
	 * Runs getprop for persist.radio.sn through the shell and joins its output lines with no
	 * separator. It waits for the process to exit and returns "" on any exception.
	 */
	private String getSnNumber(){
        StringBuffer sn=new StringBuffer();
        try {
           String cmd = "getprop persist.radio.sn"; 
           String[] shell = { "system/bin/sh","-c",cmd };
           Process p = Runtime.getRuntime().exec(shell);
           InputStream is = p.getInputStream();
           BufferedReader reader = new BufferedReader(new InputStreamReader(is));
           String line;
           while ((line = reader.readLine()) != null) {
                sn.append(line);
           }
           p.waitFor();
           is.close();
           reader.close();
           p.destroy();
           return sn.toString();
        } catch (Exception e) {
                 e.printStackTrace();
        }
        return "";
	}
	
	/**
	 * Same shell read, but output longer than three characters that starts with "LZM" gets "LBM"
	 * as its prefix; "LZM123" becomes "LBM123", while exactly "LZM" is returned unchanged.
	 */
	private String getSnNumber_tmp(){
        StringBuffer sn=new StringBuffer();
        try {
           String cmd = "getprop persist.radio.sn"; 
           String[] shell = { "system/bin/sh","-c",cmd };
           Process p = Runtime.getRuntime().exec(shell);
           InputStream is = p.getInputStream();
           BufferedReader reader = new BufferedReader(new InputStreamReader(is));
           String line;
           while ((line = reader.readLine()) != null) {
                sn.append(line);
           }
           p.waitFor();
           is.close();
           reader.close();
           p.destroy();
           String tmpSn = sn.toString();
           if(tmpSn.length()>3)
           {
        	   if(tmpSn.substring(0,3).equals("LZM"))
        	   {
        		   String tmpS2 = "LBM";
        		   tmpS2 += tmpSn.substring(3);
        		   tmpSn = tmpS2;
        	   }
           }
           return tmpSn;
        } catch (Exception e) {
                 e.printStackTrace();
        }
        return "";
	}
}
