/*
 * Activity where a user edits age, height, weight and an optional fasting blood glucose value. The
 * fields are checked when they lose focus and checked again on submit. Valid values are posted as
 * a URL-encoded form to the server, and on success an "isabmi" row is upserted into the local
 * SQLite table userpara and the screen closes. The logstate field is shared between the submit
 * button, userReg and onResume to block a second submit while one is in progress. The HTTP request
 * runs on the thread that calls userReg, which is the button's click handler.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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

public class UserbmiActivity extends Activity{
	BlueOpenHelper blueHelper;
	public final static String EXTRAS_DATA_NAME="DATA_NAME";
	/**
	 * Set to 1 by the submit click just before userReg runs, and reset to 0 on every exit path of
	 * userReg and in onResume, so a stuck 1 would disable the submit button.
	 */
	private int logstate=0;    //0-空闲  1-提交中
	private TextView texterr_age;
	private TextView texterr_height;
	private TextView texterr_weight;
	private TextView texterr_kfxt;
	private TextView text_Name;
	private EditText edit_age;
	private EditText edit_height;
	private EditText edit_weight;
	private EditText edit_xuetang;
	private Button buttonReg;
	private Button btnback;
	private String mDataUname;
	private String regMsg="";
	/**
	 * Endpoint that userRegUp posts the form to, built from the build-time server base plus a
	 * fixed path.
	 */
	String urlRegPost=BuildConfig.SERVER+"/Api/updzxtbmireg";
	
	
	
	/**
	 * Table of 26 rows whose first column steps by 2 from 19 to 69, followed by 19 values per row;
	 * the man table below has the same first column but 10 values per row.
	 */
	private double[][]  ndata_woman=
		{{19,50,51,52,52,52,53,54,55,56,57,58,59.5,61,62.5,64.0,65.5,67.0,68.5,70},
		 {21,51,52,53,53.5,54,54.5,55,56,57,58.5,60,61,62,63.5,65,67,69,70.5,72},
		 {23,52,52.5,53,54,55,55.5,56,57,58,59,60,61.5,63,64.5,66,68.0,70,71.5,73},
		 {25,52,53,54,54.5,55,56,57,58,59,60,61,62,63,65,67,69,71,72.5,74},
		 {27,52,53,54,54.5,55,56,57,58,59,60,61,62.5,64,65.5,67,69,71,72.5,74},
		 {29,53,54,55,55.5,56,56.5,57,58,59,60,61,62.5,64,65.5,67,69,71,72.5,74},
		 {31,53,54,55,55.5,56,57,58,59,60,61,62,63.5,65,66.5,68,70,72,73.5,75},
		 {33,54,55,56,56.5,57,57.5,58,59,60,61.5,63,64,65,66.5,68,70,72,73.5,75},
		 {35,54,55,56,56.5,57,58,59,60,61,62,63,64.5,66,67.5,69,71,73,74.5,76},
		 {37,55,55.5,56,57,58,58.5,59,60,61,62,63,64.5,66,67.5,69,71,73,74.5,76},
		 {39,55,56,57,57.5,58,59,60,60.5,61,62.5,64,65,66,68,70,72,74,75.5,77},
		 {41,55,56,57,57.5,58,59,60,61,62,63,64,65.5,67,68.5,70,72,74,75.5,77},
		 {43,56,56.5,57,57.5,58,59,60,61,62,63,64,65.5,67,68.5,70,72,74,75.5,77},
		 {45,56,56.5,57,58,59,59.5,60,61,62,63,64,65.5,67,68.5,70,72,74,75.5,77},
		 {47,56,57,58,58.5,59,60,61,62,63,64,65,66,67,69,71,73,75,76.5,78},
		 {49,56,57,58,58.5,59,60,61,62,63,64,65,66.5,68,69.5,71,73,75,76.5,78},
		 {51,57,57.5,58,58.5,59,60,61,62,63,64,65,66.5,68,69.5,71,73,75,76.5,78},
		 {53,57,57.5,58,58.5,59,60,61,62,63,64,65,66.5,68,69.5,71,73,75,76.5,78},
		 {55,56,57,58,58.5,59,60,61,62,63,64,65,66.5,68,69.5,71,73,75,76.5,78},
		 {57,56,56.5,57,58,59,59.5,60,61,62,63.5,65,66,67,68.5,70,72,74,75.5,77},
		 {59,56,56.5,57,57.5,58,59,60,61,62,63.5,64,65.5,67,68.5,70,72,74,75.5,77},
		 {61,56,56.5,57,57.5,58,59,60,61,62,63.5,64,65.5,67,68.5,70,72,74,75.5,77},
		 {63,56,56.5,57,57.5,58,59,60,61,62,63.5,64,65.5,67,68.5,70,72,74,75.5,77},
		 {65,56,56.5,57,57.5,58,59,60,61,62,63.5,64,65.5,67,68.5,70,72,74,75.5,77},
		 {67,56,56.5,57,57.5,58,59,60,61,62,63.5,64,65.5,67,68.5,70,72,74,75.5,77},
		 {69,56,56.5,57,57.5,58,59,60,61,62,63.5,64,65.5,67,68.5,70,72,74,75.5,77}};
	//下面是成年男性标准体重参数
		private double[][]  ndata_man=
		{{19,50,52,52,54,56,58,61,64,67,70},
		 {21,51,53,54,55,57,60,62,65,69,72},
		 {23,52,53,55,56,58,60,63,66,70,73},
		 {25,52,54,55,57,59,61,63,67,71,74},
		 {27,52,54,55,57,59,61,64,67,71,74},
		 {29,53,55,56,57,59,61,64,67,71,74},
		 {31,53,55,56,58,60,62,65,68,72,75},
		 {33,54,56,57,58,60,63,65,68,72,75},
		 {35,54,56,57,59,61,63,66,69,73,76},
		 {37,55,56,58,59,61,63,66,69,73,76},
		 {39,55,57,58,60,61,64,66,70,74,77},
		 {41,55,57,58,60,62,64,67,70,74,77},
		 {43,56,57,58,60,62,64,67,70,74,77},
	     {45,56,57,59,60,62,64,67,70,74,77},
		 {47,56,58,59,61,63,65,67,71,75,78},
		 {49,56,58,59,61,63,65,68,71,75,78},
		 {51,57,58,59,61,63,65,68,71,75,78},
		 {53,57,58,59,61,63,65,68,71,75,78},
		 {55,56,58,59,61,63,65,68,71,75,78},
		 {57,56,57,59,60,62,65,67,70,74,77},
		 {59,56,57,58,60,62,64,67,70,74,77},
		 {61,56,57,58,60,62,64,67,70,74,77},
		 {63,56,57,58,60,62,64,67,70,74,77},
		 {65,56,57,58,60,62,64,67,70,74,77},
		 {67,56,57,58,60,62,64,67,70,74,77},
		 {69,56,57,58,60,62,64,67,70,74,77}};
	
	
	/**
	 * Wires the views, reads the user name from the intent extra, and installs focus-loss
	 * validators that only toggle the red error labels without blocking anything.
	 */
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.userbmiview);
		mDataUname=this.getIntent().getStringExtra(EXTRAS_DATA_NAME);
		blueHelper=new BlueOpenHelper(this, "zh_igdata", null, 5);
		buttonReg= (Button) findViewById(R.id.btnReg);
		text_Name=(TextView) findViewById(R.id.textvName);
		edit_age=(EditText) findViewById(R.id.editage);
		edit_height=(EditText) findViewById(R.id.editshengao);
		edit_weight=(EditText) findViewById(R.id.edittizhong);
		edit_xuetang=(EditText) findViewById(R.id.editxuetang);
		btnback=(Button) findViewById(R.id.buttonback);
		texterr_age=(TextView) findViewById(R.id.tverrage);
		texterr_height=(TextView)findViewById(R.id.tverrheight);
		texterr_weight=(TextView)findViewById(R.id.tverrweight);
		
		texterr_kfxt=(TextView)findViewById(R.id.tverrkfxt);
		
		
		// A missing extra becomes "" so the trim at the end of onCreate cannot throw; userReg then
		// rejects the empty name with a toast.
		if(mDataUname==null)
		{
			mDataUname="";
		}
		// Every error label starts hidden and is only shown by a failed check.
		texterr_age.setVisibility(View.GONE);
		texterr_height.setVisibility(View.GONE);
		texterr_weight.setVisibility(View.GONE);
		texterr_kfxt.setVisibility(View.GONE);
	    buttonReg.setOnClickListener(new OnClickListener() 
	    {
			public void onClick(View v)
			{
				 // Ignores taps while a submit is running; logstate is raised before userReg so a
				 // second tap is ignored.
				 if(logstate!=1)
				 {
				 texterr_kfxt.clearFocus();
				 logstate=1;
				 userReg();
				 }
				 
				 
			}
		});
	    btnback.setOnClickListener(new OnClickListener() 
	    {
			public void onClick(View v) 
			{
				finish();
			}
	    });
	    
	    edit_xuetang.setOnFocusChangeListener(new OnFocusChangeListener()
	    {
			
			public void onFocusChange(View v, boolean hasFocus)
			{
				if(!hasFocus)
				{
					double tmpd1;
					
					String tmpkfbg=edit_xuetang.getText().toString();
					tmpkfbg=tmpkfbg.trim();
					// strLength returns 0 only for an empty string, so after trim this means the
					// field is blank; glucose is optional, so blank hides the error, unlike age,
					// height and weight, which show it.
					if(tmpkfbg==null||strLength(tmpkfbg)==0)
					{
						texterr_kfxt.setVisibility(View.GONE);
						return;
					}
					if(tmpkfbg.length()<=0)
					{
						return;
					}
					// Unparsable text leaves 0, which is below 1.2 and so shows the error; for
					// example "abc" gives 0 and the label appears, while "5.6" passes.
					tmpd1=0;
					try
					{
						tmpd1=Double.parseDouble(tmpkfbg);
					}
					catch(Exception ex)
					{
						
					}
					if(tmpd1<1.2||tmpd1>33.2)
					{
						texterr_kfxt.setVisibility(View.VISIBLE);
					}
					else
					{
						texterr_kfxt.setVisibility(View.GONE);
						
					}
				}
			}
		});
	    
	    
	    edit_age.setOnFocusChangeListener(new OnFocusChangeListener()
	    {
			
			public void onFocusChange(View v, boolean hasFocus)
			{
				if(!hasFocus)
				{
					int tmpd1;
					
					String tmpage=edit_age.getText().toString();
					tmpage=tmpage.trim();
					if(tmpage==null||strLength(tmpage)==0)
					{
						texterr_age.setVisibility(View.VISIBLE);
						return;
					}
					if(tmpage.length()<=0)
					{
						return;
					}
					// -1 is the fallback for text parseInt rejects, so "25.5" or "abc" falls
					// outside 0..150 and shows the error.
					tmpd1=-1;
					try
					{
						tmpd1=Integer.parseInt(tmpage);
					}
					catch(Exception ex)
					{
						
					}
					if(tmpd1<0||tmpd1>150)
					{
						texterr_age.setVisibility(View.VISIBLE);
					}
					else
					{
						texterr_age.setVisibility(View.GONE);
						
					}
				}
			}
		});
	    
	    edit_height.setOnFocusChangeListener(new OnFocusChangeListener()
	    {
			
			public void onFocusChange(View v, boolean hasFocus)
			{
				if(!hasFocus)
				{
					double tmpd1;
					
					String tmpheight=edit_height.getText().toString();
					tmpheight=tmpheight.trim();
					if(tmpheight==null||strLength(tmpheight)==0)
					{
						texterr_height.setVisibility(View.VISIBLE);
						return;
					}
					if(tmpheight.length()<=0)
					{
						return;
					}
					tmpd1=0;
					try
					{
						tmpd1=Double.parseDouble(tmpheight);
					}
					catch(Exception ex)
					{
						
					}
					// Accepted height is 50 to 300 inclusive; unparsable text stays 0 and fails.
					if(tmpd1<50||tmpd1>300)
					{
						texterr_height.setVisibility(View.VISIBLE);
					}
					else
					{
						texterr_height.setVisibility(View.GONE);
						
					}
				}
			}
		});
	    
	    
	    edit_weight.setOnFocusChangeListener(new OnFocusChangeListener()
	    {
			
			public void onFocusChange(View v, boolean hasFocus)
			{
				if(!hasFocus)
				{
					double tmpd1;
					
					String tmpweight=edit_weight.getText().toString();
					tmpweight=tmpweight.trim();
					if(tmpweight==null||strLength(tmpweight)==0)
					{
						texterr_weight.setVisibility(View.VISIBLE);
						return;
					}
					if(tmpweight.length()<=0)
					{
						return;
					}
					tmpd1=0;
					try
					{
						tmpd1=Double.parseDouble(tmpweight);
					}
					catch(Exception ex)
					{
						
					}
					// Accepted weight is 5 to 300 inclusive; unparsable text stays 0 and fails.
					if(tmpd1<5||tmpd1>300)
					{
						texterr_weight.setVisibility(View.VISIBLE);
					}
					else
					{
						texterr_weight.setVisibility(View.GONE);
						
					}
				}
			}
		});
	    
	    // Trimming happens after the null replacement above; the trimmed name is shown and later
	    // sent.
	    mDataUname=mDataUname.trim();
	    text_Name.setText(mDataUname);
	    
	}
	
	
	protected void onResume()
	{
		super.onResume();
		// Coming back to this screen re-enables the submit button even if a previous run left
		// logstate at 1.
		logstate=0;
	}
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	/**
	 * Repeats the focus checks in field order (name, age, height, weight, glucose), because a
	 * field that never lost focus was never checked; the first failure shows its label and a
	 * toast, resets logstate and returns.
	 */
	public void userReg()
	{
		String tmpUserName=mDataUname,tmpAge,tmpHeight,tmpWeight,tmpxuetang;
		tmpAge=edit_age.getText().toString();
		tmpHeight=edit_height.getText().toString();
		tmpWeight=edit_weight.getText().toString();
		tmpxuetang=edit_xuetang.getText().toString();
		tmpUserName=tmpUserName.trim();
		tmpAge=tmpAge.trim();
		tmpHeight=tmpHeight.trim();
		tmpWeight=tmpWeight.trim();
		tmpxuetang=tmpxuetang.trim();
		int tmpi1;
		double tmpd1;
		if(tmpUserName==null||strLength(tmpUserName)<1)
		{
			showtoast("用户名无效，请返回重试!");
			logstate=0;
			return;
		}
		
		if(tmpAge.length()==0)
		{
			texterr_age.setVisibility(View.VISIBLE);
			showtoast("请输入您的年龄!");
			logstate=0;
			return;
		}
		tmpi1=-1;
		try
		{
			tmpi1=Integer.parseInt(tmpAge);
		}
		catch(Exception ex)
		{
			
		}
		// Same ranges as the focus listeners; the raw trimmed strings, not the parsed numbers, are
		// what get sent, so "070" is posted as "070".
		if(tmpi1<0||tmpi1>150)
		{
			texterr_age.setVisibility(View.VISIBLE);
			showtoast("输入的年龄无效!");
			logstate=0;
			return;
		}
		// Each passing field clears a label left visible by an earlier failed attempt.
		texterr_age.setVisibility(View.GONE);
		if(tmpHeight.length()==0)
		{
			texterr_height.setVisibility(View.VISIBLE);
			showtoast("请输入您的身高!");
			logstate=0;
			return;
		}
		tmpd1=0;
		try
		{
			tmpd1=Double.parseDouble(tmpHeight);
		}
		catch(Exception ex)
		{
			
		}
		if(tmpd1<50||tmpd1>300)
		{
			texterr_height.setVisibility(View.VISIBLE);
			showtoast("输入的身高无效!");
			logstate=0;
			return;
		}
		texterr_height.setVisibility(View.GONE);
		
		if(tmpWeight.length()==0)
		{
			texterr_weight.setVisibility(View.VISIBLE);
			showtoast("请输入您的体重!");
			logstate=0;
			return;
		}
		tmpd1=0;
		try
		{
			tmpd1=Double.parseDouble(tmpWeight);
		}
		catch(Exception ex)
		{
			
		}
		if(tmpd1<5||tmpd1>300)
		{
			texterr_weight.setVisibility(View.VISIBLE);
			showtoast("输入的体重无效!");
			logstate=0;
			return;
		}
		texterr_weight.setVisibility(View.GONE);
		//空腹血糖 未填写时默认为 0
		if(tmpxuetang.length()==0) 	
			tmpxuetang="0";
		else
		{
			double dbgbefore=0;
			try
			{
				dbgbefore=Double.parseDouble(tmpxuetang);
			}
			catch(Exception ex)
			{
				
			}
			// A non-empty glucose value must lie within 1.2 to 33.2 inclusive; "0.5" or unparsable
			// text is rejected here, while blank was already turned into "0".
			if(dbgbefore<1.2||dbgbefore>33.2)
			{
				texterr_kfxt.setVisibility(View.VISIBLE);
				showtoast("输入的空腹血糖无效!");
				logstate=0;
				return;
			}
		}
		
		// Checked only after all input is valid, so input errors are reported even when offline.
		if(!isNetworkAvailable(this))
		{
			showtoast("请先连接网络!");
			logstate=0;
			return;
		}
		
		
		// The index order here is the contract userRegUp reads: 0 name, 1 age, 2 height, 3 weight,
		// 4 glucose.
		String[] tmpTextArray=new String[5];
		tmpTextArray[0]=tmpUserName.trim();
		tmpTextArray[1]=tmpAge;
		tmpTextArray[2]=tmpHeight;
		tmpTextArray[3]=tmpWeight;
		tmpTextArray[4]=tmpxuetang;
		showtoast("请稍候......");
		
		
		
		// userRegUp blocks until the response or a timeout arrives; only on success is the local
		// isabmi row written with value " " and remark "0", and then the activity finishes.
		if(userRegUp(tmpTextArray))
		{
			// 更新BMI参数 isabmi
			updateuserBMI(" ","0");
			logstate=0;
			showtoast("信息修改成功!");
			finish();
		}
		else
		{
			logstate=0;
			showtoast("信息修改失败!");
		}
	}
	
	/**
	 * Returns true only when the server answers HTTP 200 and the body contains the substring
	 * "true" anywhere; a non-200 status, a timeout or any other exception yields false.
	 */
	private boolean userRegUp(String[] strArray)
	{
		boolean bok=true;
			HttpPost  httpPostRequest = new HttpPost(urlRegPost);
		
			List <NameValuePair> httpparams=new ArrayList<NameValuePair>();
			httpparams.add(new BasicNameValuePair("UserName", strArray[0]));
			httpparams.add(new BasicNameValuePair("UserPwd", "YOUR_USER_PWD"));
			httpparams.add(new BasicNameValuePair("UserAge", strArray[1]));
			httpparams.add(new BasicNameValuePair("UserHeight", strArray[2]));
			httpparams.add(new BasicNameValuePair("UserWeight", strArray[3]));
			httpparams.add(new BasicNameValuePair("Ugvalue", strArray[4]));
			regMsg="";
			HttpClient httpclient=new DefaultHttpClient();
			// Both the connect timeout and the socket read timeout are 5000 ms, which bounds how
			// long the calling thread waits in each phase.
			httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,5000);
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,5000);
			try
			{
				// The form is encoded as UTF-8 so Chinese user names reach the server intact.
				httpPostRequest.setEntity(new UrlEncodedFormEntity(httpparams, HTTP.UTF_8));
				HttpResponse httpResponse=httpclient.execute(httpPostRequest);
				if(httpResponse.getStatusLine().getStatusCode()==200)
				{
					String result=EntityUtils.toString(httpResponse.getEntity());
					if(result==null)
						result="";
					if(!result.contains("true"))
						bok=false;
				}
				else 	
				{
					bok=false;
				}
				}
				catch (Exception e) 
				{
					
					bok=false;
				} 
	
			return bok;
	}
	
	

	
	//判断网络连接
	public boolean isNetworkAvailable(Activity activity) 
	{  
        // Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED; a null
        // manager, a null list or an empty list gives false.
        Context context = activity.getApplicationContext();  
      //取得连接管理器管理系统服务  
        ConnectivityManager connectivityManager = (ConnectivityManager)
        		context.getSystemService(Context.CONNECTIVITY_SERVICE);  
        if (connectivityManager == null) 
        {  
            return false;  
        } 
        else
        {  
          //NetworkInfo 存放在 网络信息  
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();  
            if (networkInfo != null && networkInfo.length > 0)
            {  
                for (int i = 0; i < networkInfo.length; i++) 
                {                  
                  //网络是否连接  
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) 
                    {    
                        return true;  
                    }  
                } 
            } 
            else
            {
                return false;  
            }  
        }  
        // Reached when networks were listed but none was connected.
        return false;  
    }
	
	
	
	 //更新 isabmi

	public boolean updateuserBMI(String valName,String reMark)
	{
		// Upserts the row whose paraname is "isabmi": inserts it if absent, otherwise updates the
		// existing row by its _id; it returns false when the insert yields -1 or the update
		// touches no rows.
		SQLiteDatabase db=null;
		long count=0;
		String[] textArray=new String[4];
		String pname="isabmi";
		db=blueHelper.getWritableDatabase();		
		// SQLite column names are case-insensitive, so "ParaName" in the filter matches the
		// paraname column.
		Cursor c=db.query("userpara", new String[] {"_id","paraname","paravalue","remark"}, " ParaName = ? ", new String[]{pname}, null, null, "_id");
		if(c.getCount()==0)
		{
			c.close();
			ContentValues values=new ContentValues();
			values.put("paraname", pname);
			values.put("paravalue", valName);
			values.put("remark", reMark);
			// The database is closed on both branches before the result is checked.
			count=db.insert("userpara", "_id", values);				
			db.close();
			if(count==-1)
			{
				return false;
			}
		}
		else
		{	
			int tmpID;
			int tmpColumn=c.getColumnIndex("_id");
			// With several matching rows, the ordering by _id makes this the lowest _id, and only
			// that row is updated.
			c.moveToFirst();
			tmpID=c.getInt(tmpColumn);			
			// Columns are read by position, in the projection order _id, paraname, paravalue,
			// remark; paraname is written back unchanged.
			textArray[0]=c.getString(0);
			textArray[1]=c.getString(1);
			textArray[2]=c.getString(2);
			textArray[3]=c.getString(3);
			c.close();				
			ContentValues values=new ContentValues();
			values.put("paraname", textArray[1]);
			values.put("paravalue", valName);
			values.put("remark", reMark);
			count=db.update("userpara", values, "_id=?",new String[] { String.valueOf(tmpID) });
			db.close();
			if(count<1)
			{
				return false;
			}
		}	
		return true;
	}
	
	
	/**
	 * Shows the message in the custom toast layout, padded with two spaces on each side, centred
	 * vertically, for the short duration.
	 */
	private void showtoast(String valtext)
	{
		String tmpstr="  "+valtext+"  ";
		LayoutInflater inflater=getLayoutInflater();
		View layout=inflater.inflate(R.layout.custtoast,
				(ViewGroup) findViewById(R.id.laytoast));
		TextView text=(TextView) layout.findViewById(R.id.lbtext);// 显示消息文本
		text.setText(tmpstr);
		Toast toast=new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL,0, 0); // 将Toast显示到中央处
		toast.setDuration(Toast.LENGTH_SHORT);// 设置显示时间为Toast.LENGTH_SHORT
		toast.setView(layout);
		toast.show();
	}
	
	
	/**
	 * Current local time formatted as zero-padded 24-hour "yyyy-MM-dd HH:mm:ss".
	 */
	private String getDateTimeStr()
	{
		Calendar c=Calendar.getInstance();
	     Date nowDate=c.getTime();
	     SimpleDateFormat simpleDateFormat =   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	     String tmpDateStr=simpleDateFormat.format(nowDate);		        
	     return tmpDateStr;    
	}
	
	/**
	 * Same as getDateTimeStr but with the date part only.
	 */
	private String getDateStr()
    {
		Calendar c=Calendar.getInstance();
	     Date nowDate=c.getTime();
	     SimpleDateFormat simpleDateFormat =   new   SimpleDateFormat("yyyy-MM-dd");
	     String tmpDateStr=simpleDateFormat.format(nowDate);		        
    
	     return tmpDateStr;
    
    }
	
	/**
	 * Counts each character in U+0391..U+FFE5 as 2 and any other character as 1, so "ab中" gives
	 * 1+1+2=4; the range also covers Greek capitals, and both halves of a surrogate pair, so an
	 * emoji counts 4. A null value throws; callers pass trimmed non-null strings.
	 */
	public static int strLength(String value){

	    int valueLength = 0;

	    String chinese = "[\u0391-\uFFE5]";

	    /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */

	    for (int i = 0; i < value.length(); i++) {

	        /* 获取一个字符 */

	        String temp = value.substring(i, i + 1);

	        /* 判断是否为中文字符 */

	        if (temp.matches(chinese)) {

	            /* 中文字符长度为2 */

	            valueLength += 2;

	        } else {

	            /* 其他字符长度为1 */

	            valueLength += 1;

	        }

	    }

	    // Returns 0 only for an empty string, which is why callers use strLength(...)==0 or <1 as
	    // an emptiness test.
	    return valueLength;

	}
}
