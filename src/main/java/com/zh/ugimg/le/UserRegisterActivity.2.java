package com.zh.ugimg.le;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.util.ArrayList;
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

public class UserRegisterActivity extends Activity {

	private EditText edit_name,edit_pwd,edit_pwd2,edit_email,edit_phone,edit_sms,edit_trname,edit_age,edit_height,edit_weight,edit_bg;
	private TextView text_birthday,text_addr,texterr_name,texterr_pass,texterr_pass2,texterr_phone,texterr_YZM,texterr_addr,texterr_sex,
	     texterr_age,texterr_height,texterr_weight,texterr_kfxt;
	private LinearLayout lay_yan;
	private RadioGroup radGrp;
	private RadioButton radBtn;
	private CheckBox checkBx;
	private int logstate=0;
	private String regMsg="";//注册时的错误信息
	private long smsstarti=0;//记录短信发送时间
	private int progst=0;//1-已发送验证码,等待中
	int timecount=0;
	String urlRegPost="http://203.0.113.10:1124/Api/userzxtreg";
	String urlsmsPost="http://203.0.113.10:1124/Api/gnmobismscodes";
	
	private String userProvID="";//用户省ID
	private String userProvName="";//用户省名称
	private String userCityID="";//用户市ID
	private String userCityName="";//用户市名称
	private String userAreaID="";//用户区ID
	private String userAreaName="";//用户区名称
	private boolean userAddrDone=false;//地址选择完成
	private String[][] cityData=null;//城市列表
	private String[][] areaData=null;//区域列表
	
	public void userReg(){
		Boolean tmpok=false;//验证是否通过
		
		String tmpUserName,tmpUserPwd,tmpUserPwd2,tmpUserMobile,tmpUserEMail,tmpUserSex="",
	      tmpUserBirthday,tmpUserDevID,tmpUserProvinceID,tmpUserCityID,
	      tmpUserAreaID,tmpTrueName,tmpSmsCode,tmpAge,tmpHeight,tmpWeight;
		String tmpBgBefore;
		String tmpStr;
		
		tmpUserName=edit_name.getText().toString();
		tmpUserPwd=edit_pwd.getText().toString();
		tmpUserPwd2=edit_pwd2.getText().toString();
		tmpUserMobile=edit_phone.getText().toString();
		tmpUserEMail=edit_email.getText().toString();
	    tmpUserBirthday=text_birthday.getText().toString();
	    tmpUserDevID="";
	    tmpTrueName=edit_trname.getText().toString();
	    tmpSmsCode=edit_sms.getText().toString();
	    tmpUserProvinceID=userProvID;
	    tmpUserCityID=userCityID;
	    tmpUserAreaID=userAreaID;
	    tmpBgBefore=edit_bg.getText().toString();//餐前血糖
	    tmpAge=edit_age.getText().toString();
	    tmpHeight=edit_height.getText().toString();
	    tmpWeight=edit_weight.getText().toString();
	    Boolean tmpxieyi=checkBx.isChecked();//是否勾选了协议
	    
	    
	    tmpSmsCode=tmpSmsCode.trim();
	    tmpBgBefore=tmpBgBefore.trim();
	    
	    radBtn=(RadioButton) findViewById(radGrp.getCheckedRadioButtonId()); //用RadioButton类获得被选中的单选按钮
	    tmpStr=text_addr.getText().toString().trim();
	    
		tmpUserName=tmpUserName.trim();
	    tmpUserPwd=tmpUserPwd.trim();
	    tmpUserPwd2=tmpUserPwd2.trim();
	    tmpUserDevID=tmpUserDevID.trim();
	    tmpUserBirthday=tmpUserBirthday.trim();
	    tmpUserMobile=tmpUserMobile.trim();
	    
	    //验证用户信息
	    if (tmpUserName==null ? true:(strLength(tmpUserName)<2)){
	    	texterr_name.setVisibility(View.VISIBLE);
	    	showtoast("用户名不能少于2个字符!");
	    	logstate=0;
	    }
	    else if (tmpUserPwd==null ? true:(strLength(tmpUserPwd)<6)){
	    	texterr_pass.setVisibility(View.VISIBLE);
	    	showtoast("密码不能少于6个字符!");
	    	logstate=0;
	    }
	    else if (!tmpUserPwd.equals(tmpUserPwd2)){
	    	texterr_pass2.setVisibility(View.VISIBLE);
	    	showtoast("输入的密码与确认密码不一致!");
	    	logstate=0;
	    }
	    else if (tmpUserMobile==null ? true:(strLength(tmpUserMobile)!=11)){
	    	texterr_phone.setVisibility(View.VISIBLE);
	    	showtoast("请输入手机号码!");
	    	logstate=0;
	    }
	    else if (tmpSmsCode==null ? true:(strLength(tmpSmsCode)!=6)){
	    	texterr_YZM.setVisibility(View.VISIBLE);
	    	showtoast("验证码为6位数!");
	    	logstate=0;
	    }
	    else if (tmpUserBirthday.length()==0){
	    	showtoast("请选择出生日期!");
	    	logstate=0;
	    }
	    else if (radBtn==null){
	    	showtoast("请选择性别!");
	    	texterr_sex.setVisibility(View.VISIBLE);
	    	logstate=0;
	    }
	    else if (tmpAge.length()==0){
	    	texterr_age.setVisibility(View.VISIBLE);
	    	showtoast("请输入您的年龄!");
	    	logstate=0;
	    }
	    else{
	    	tmpUserSex=radBtn.getText().toString();
	    	int tmpi1=-1;
	    	try{
	    		tmpi1=Integer.parseInt(tmpAge);
	    	}
	    	catch(Exception e){
	    		
	    	}
	    	if (tmpi1<0 || tmpi1>150){
	    		texterr_age.setVisibility(View.VISIBLE);
		    	showtoast("输入的年龄无效!");
		    	logstate=0;
	    	}
	    	else{
	    		texterr_age.setVisibility(View.GONE);
	    		if (tmpHeight.length()==0){
			    	texterr_height.setVisibility(View.VISIBLE);
			    	showtoast("请输入您的身高!");
			    	logstate=0;
			    }
			    else{
			    	double tmpd1=0;
			    	try{
			    		tmpd1=Double.parseDouble(tmpHeight);
			    	}
			    	catch(Exception e){
			    		
			    	}
			    	if (tmpd1<50 || tmpd1>300){
			    		texterr_height.setVisibility(View.VISIBLE);
				    	showtoast("输入的身高无效!");
				    	logstate=0;
			    	}
			    	else{
			    		texterr_height.setVisibility(View.GONE);
			    		
			    		if (tmpWeight.length()==0){
					    	texterr_weight.setVisibility(View.VISIBLE);
					    	showtoast("请输入您的体重!");
					    	logstate=0;
					    }
					    else{
					    	tmpd1=0;
					    	try{
					    		tmpd1=Double.parseDouble(tmpWeight);
					    	}
					    	catch(Exception e){
					    		
					    	}
					    	if (tmpd1<5 || tmpd1>300){
					    		texterr_weight.setVisibility(View.VISIBLE);
						    	showtoast("输入的体重无效!");
						    	logstate=0;
					    	}
					    	else{
					    		texterr_weight.setVisibility(View.GONE);
					    		if (tmpBgBefore.length()>0){//空腹血糖在1.2-33.2
					    			double dbgbefore=0.0;
					    			try{
					    				dbgbefore=Double.parseDouble(tmpBgBefore);
							    	}
							    	catch(Exception e){
							    		
							    	}
				    				if (dbgbefore<1.2 || dbgbefore>33.2){
				    					texterr_kfxt.setVisibility(View.VISIBLE);
								    	showtoast("血糖值有效范围为1.2-33.2");
								    	logstate=0;
								    	return;
				    				}
					    		}
					    		
					    		
					    		if (tmpStr.length()==0 || tmpStr.contains("选择省")){
							    	texterr_addr.setVisibility(View.VISIBLE);
							    	showtoast("请选择居住地址!");
							    	logstate=0;
							    }
					    		else if (!userAddrDone){
					    			texterr_addr.setVisibility(View.VISIBLE);
							    	showtoast("请选择居住地址!");
							    	logstate=0;
					    		}
					    		else if (userProvID.compareTo("710000")<0){
					    			if (userProvID.length()==0 || userCityID.length()==0){
					    				texterr_addr.setVisibility(View.VISIBLE);
								    	showtoast("请选择居住地址!");
								    	logstate=0;
					    			}
							    	else{
							    		tmpok=true;
							    	}
					    		}
					    		else{
					    			tmpok=true;
					    		}
					    		
					    		//判断是否是台,港,澳
					    	}
					    }
			    		
			    		
			    	}
			    }
	    		
	    	}
	    }
	    
	    //验证是否同意协议
	    if (tmpok){
	    	tmpok=false;
	    	if (!tmpxieyi){
	    		showtoast("请先阅读并勾选协议");logstate=0;
	    	}
	    	else{
	    		tmpok=true;
	    	}
	    }
	    //验证网络情况
	    if (tmpok){
	    	tmpok=false;
	    	if (!isNetworkAvailable(UserRegisterActivity.this)){
	    		showtoast("请先连接网络!");logstate=0;
	    	}
	    	else{
	    		tmpok=true;
	    	}
	    }
	    //验证都通过,开始提交
	    if (tmpok){
	    	tmpok=false;
	    	String[] tmpTextArray={tmpUserName.trim(),tmpUserPwd.trim(),tmpUserMobile.trim()
					      ,tmpUserEMail.trim(),tmpUserSex.trim()
					      ,tmpUserBirthday.trim(),tmpUserDevID.trim(),tmpUserProvinceID.trim() 
					      ,tmpUserCityID.trim(),tmpUserAreaID.trim(),tmpTrueName.trim(),tmpAge,tmpSmsCode,tmpHeight,tmpWeight,tmpBgBefore};//文本
	    	showtoast("请稍候......");
	    	if (userRegUp(tmpTextArray)){
	    		tmpUserDevID.trim();
	    		updateLogname(tmpUserName,"1");
				logstate=0;
				showtoast("注册成功!");
				finish();
	    	}
	    	else{
	    		logstate=0;
	    		if (regMsg.length()>0)tmpStr=regMsg;else tmpStr="用户注册失败!";
	    		showtoast(tmpStr);logstate=0;
	    	}
        }
	}
	
	public void userSms(){
		long currentTime = System.currentTimeMillis();//系统当前时间:毫秒
		if ((currentTime-smsstarti)<(1*60*1000) || progst==1){//小于1分钟或正在进度
			showtoast("请稍候再试!");
			return;
		}
		String tmpUserMobile=edit_phone.getText().toString();
		tmpUserMobile=tmpUserMobile.trim();
		if (tmpUserMobile==null ? true:(strLength(tmpUserMobile)!=11)){
			showtoast("请输入手机号码!");
	    }
	    else{
	    	if (!isNetworkAvailable(UserRegisterActivity.this)){
	    		showtoast("请连接网络!");
	    	}
	    	else{
	    		smsstarti=currentTime;
    			showtoast("请稍候......");
    			if (userSmsUp(tmpUserMobile)){ //正式发送到服务器
    				showtoast("验证码已发送，如果未收到,1分钟后请重新获取!");
    			}
    			smsstarti=currentTime;
    			timecount=0;//倒计时
    			progst=1;//进度上
    			lay_yan.setVisibility(View.VISIBLE);
    			edit_sms.setFocusable(true);
    			edit_sms.setFocusableInTouchMode(true);
    			edit_sms.requestFocus();
    			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	    	}
	    }	
	}
	
	private void setDateText(int year, int month, int day) {
		String tmpText=new StringBuilder().append(String.format("%02d",year))
        .append("-").append(String.format("%02d",month)).append("-")
        .append(String.format("%02d",day)).toString();
		text_birthday.setText(tmpText);
	}
	
	//提交用户注册数据:字符串
	private boolean userRegUp(String[] strArray){
		boolean tmpok=false;
		HttpPost httpPostRequest = new HttpPost(urlRegPost);
		List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		httpParams.add(new BasicNameValuePair("UserName", strArray[0]));//参数一
		httpParams.add(new BasicNameValuePair("UserPwd", strArray[1]));//参数二
		httpParams.add(new BasicNameValuePair("UserMobile", strArray[2]));//参数三
		
		httpParams.add(new BasicNameValuePair("UserEMail", strArray[3]));//参数四
		httpParams.add(new BasicNameValuePair("UserSex", strArray[4]));
		httpParams.add(new BasicNameValuePair("UserBirthday", strArray[5]));
		httpParams.add(new BasicNameValuePair("UserDevID", strArray[6])); 
		
		httpParams.add(new BasicNameValuePair("UserProvinceID", strArray[7]));
		httpParams.add(new BasicNameValuePair("UserCityID", strArray[8]));
		httpParams.add(new BasicNameValuePair("UserAreaID", strArray[9])); 
		
		httpParams.add(new BasicNameValuePair("UserTrname", strArray[10]));//真实姓名
		httpParams.add(new BasicNameValuePair("UserAge", strArray[11]));
		httpParams.add(new BasicNameValuePair("UserSms", strArray[12]));
		httpParams.add(new BasicNameValuePair("UserHeight", strArray[13])); 
		httpParams.add(new BasicNameValuePair("UserWeight", strArray[14]));	
		httpParams.add(new BasicNameValuePair("BGBefore", strArray[15]));
		httpParams.add(new BasicNameValuePair("PwdChk", "YOUR_PWD_CHK"));
		httpParams.add(new BasicNameValuePair("UserType", "3"));
		
		regMsg="";
		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse httpResponse;
		//请求超时  
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
		//读取超时  
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);
		try {
		    httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams, HTTP.UTF_8));
		    httpResponse = httpClient.execute(httpPostRequest);
		    if(httpResponse.getStatusLine().getStatusCode() == 200){//如果服务器成功地返回响应
		    	String result = EntityUtils.toString(httpResponse.getEntity());
		    	tmpok=result.contains("true");
		    	if (!tmpok){
		    		if (result.contains("用户名已存在"))regMsg="用户名已存在!";
		    		else if (result.contains("设备ID无效"))regMsg="设备ID无效!";
		    		else if (result.contains("邮箱已存在"))regMsg="邮箱已存在!";
		    		else if (result.contains("出生日期无效"))regMsg="出生日期无效!";
		    		else if (result.contains("验证码无效"))regMsg="验证码无效!";
		    	}
		    }
		} 
		catch (Exception e){
			
		}
	return tmpok;
	}
	
	//提交短信请求
	private boolean userSmsUp(String valPhones){
		boolean tmpok=false;
		HttpPost httpPostRequest = new HttpPost(urlsmsPost);
		List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		httpParams.add(new BasicNameValuePair("UserName", ""));//参数一
		httpParams.add(new BasicNameValuePair("Mobile", valPhones));//参数二
		httpParams.add(new BasicNameValuePair("SmType", "1"));
		httpParams.add(new BasicNameValuePair("OPKind", "1"));
		httpParams.add(new BasicNameValuePair("PwdChk", "YOUR_PWD_CHK"));
		
		  		  
		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse httpResponse;
		//请求超时  
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
		//读取超时  
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);
		try {
		    httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams, HTTP.UTF_8));
		    httpResponse = httpClient.execute(httpPostRequest);
		    if(httpResponse.getStatusLine().getStatusCode() == 200){//如果服务器成功地返回响应
		    	String result = EntityUtils.toString(httpResponse.getEntity());
		    	tmpok=result.contains("true");
		    }
		} 
		catch (Exception e){
			
		}
	return tmpok;
	}
	
	public boolean isNetworkAvailable(Activity activity) {
	    Context context = activity.getApplicationContext();
	    ConnectivityManager connectivityManager  = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if(connectivityManager == null) {
	        return false;
	    }else {
	        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
	        if(networkInfo != null && networkInfo.length > 0){
	            for(int i=0;i<networkInfo.length;i++){
	                if(networkInfo[i].getState()==NetworkInfo.State.CONNECTED) {
	                    return true;
	                }
	            }
	        }
	    }
	    return false;
	}
	
	
	//选择完区域后地址
	private void selAddr(int iItem){
		if (iItem>=0){
			userAreaID=areaData[iItem][0];
			userAreaName=areaData[iItem][1];
			userAddrDone=true;
			String tmpStr=userProvName+userCityName+userAreaName;
			text_addr.setText(tmpStr);
		}
		
	}
	
	//选中省后,显示城市
	private void dispCity(int iItem){
		if (iItem>=0){
			userProvID=provData[iItem][0];
			userProvName=provData[iItem][1];
			if (userProvID.compareTo("710000")>=0){
				userAddrDone=true;
				String tmpStr=userProvName;
				text_addr.setText(tmpStr);
			}
			cityData=getCityList(userProvID);
			if (cityData==null)return;
			int iRow=cityData.length;
			if (iRow>=1){
				String[] cityArray = new String[iRow];  
				for (int i=0; i<iRow; i++){//显示选项,名称部分
					cityArray[i]=cityData[i][1];
				}
				new AlertDialog.Builder(this)
				.setTitle("选择城市")
				.setIcon(R.drawable.cb_check)// 设置图标
				.setSingleChoiceItems( cityArray, -1,    // 设置单选项
				 new DialogInterface.OnClickListener() { 
				   @Override 
				   public void onClick(DialogInterface dialog, int which) { 
					   dispArea(which);
					   dialog.dismiss();// 关闭alertDialog   
				   }   
				  }).setNegativeButton("取消", null).show();
			}
		}
		
	}
	
	
	//地区
	private void dispArea(int iItem){
		if (iItem>=0){
			userCityID=cityData[iItem][0];
			userCityName=cityData[iItem][1];
			if (userCityID.compareTo("410000")<0){
				areaData=getAreaListOne(userCityID);
			}
			else{
				areaData=getAreaListTwo(userCityID);
			}
			if (areaData==null){//不需要区
				userAddrDone=true;
				String tmpStr=userProvName+userCityName;
				text_addr.setText(tmpStr);
			}
			else{
				int iRow=areaData.length;
				if (iRow>=1){
					String[] areaArray = new String[iRow];  
					for (int i=0; i<iRow; i++){//显示选项,名称部分
						areaArray[i]=areaData[i][1];
					}
					new AlertDialog.Builder(this)
					.setTitle("选择区(县)")
					.setIcon(R.drawable.cb_check)// 设置图标
					.setSingleChoiceItems( areaArray, -1,    // 设置单选项
					 new DialogInterface.OnClickListener() { 
					   @Override 
					   public void onClick(DialogInterface dialog, int which) { 
						   selAddr(which);
						   dialog.dismiss();// 关闭alertDialog   
					   }   
					  }).setNegativeButton("取消", null).show();
				}
				else{//不需要区
					userAddrDone=true;
					String tmpStr=userProvName+userCityName;
					text_addr.setText(tmpStr);
				}
			}
		}
	}
	
	
	private void getProvinceList(){
		int iRow=provData.length;
		if (iRow>=1){
			String[] provArray = new String[iRow];  
			for (int i=0; i<iRow; i++){//显示选项,名称部分
				provArray[i]=provData[i][1];
			}
			new AlertDialog.Builder(this)
			.setTitle("选择省份")
			.setIcon(R.drawable.cb_check)// 设置图标
			.setSingleChoiceItems( provArray, -1,    // 设置单选项
			 new DialogInterface.OnClickListener() { 
			   @Override 
			   public void onClick(DialogInterface dialog, int which) { 
				   dispCity(which);
				   dialog.dismiss();// 关闭alertDialog   
			   }   
			  }).setNegativeButton("取消", null).show();
		}
		
	}
	
}
