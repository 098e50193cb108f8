/*
 * Lists the people stored in the local SQLite table userlist under the logged-in account, narrows
 * the list as text is typed, and acts on a tapped entry according to a mode read from the launch
 * intent. The intent extra holds "persontype,mode". The mode sets the caption, whether the add
 * button shows, whether the account itself heads the list, and whether a tap saves the person and
 * asks for a test timing or opens the data query screen. The account name is read from the
 * userpara row "isalun" and decoded, and it is kept in mUserName, which every query filters on. On
 * the first resume, if the account has no local rows, a form POST asks the server for its people,
 * and a positive count in the reply opens UserlistActivity.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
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

public class SearchuserActivity extends Activity {
	
	/**
	 * Database helper opened once in onCreate; each method below gets its own database handle from
	 * it and closes it when done.
	 */
	BlueOpenHelper blueHelper; 
	private Button btnadd;
	private ImageButton btnfind;
	private Button btnReturn;
	EditText edtphone;
	ListView tableListView ;    
    TextView  tvCaptions;
    private String wperstype ="";   //受检者类型：1-糖尿病；2-肾功能
    private String wtimetype =""; //时机类型：1-空腹;5-餐后2小时
    /**
     * Set to 1 on the first onResume so the server check in checkUserData runs at most once per
     * instance, while the list refresh still runs on every resume.
     */
    private int onerun =0;
    
	String strEXT_DATA ="";  //页面传递参数
	/**
	 * The value "1" is the extra key itself, not a mode: it reads this screen's launch data and
	 * also carries the chosen name to ListDetailActivity.
	 */
	public static final String EXTRAS_DATA_TYPE = "1";
	String mDataType ="0";    //1-选择受检者进行测试；2-查询受检者；3-查询受检者检测数据
	
	/**
	 * Decoded account name that every userlist query matches against ProxyName; while it is empty,
	 * each list builder retries loading it before querying.
	 */
	private String mUserName = "";	
	
	//获取受检者信息的服务地址
	String urlgetuauserPost = BuildConfig.SERVER+"/Api/gnzxtsjz";	
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		//打开严苛模式
		closeStrictMode();
		setContentView(R.layout.searchuserview); 
		// Null when the caller passed no extra; that case is turned into an empty string before
		// parsing below.
		strEXT_DATA = getIntent().getStringExtra(EXTRAS_DATA_TYPE);
		blueHelper = new BlueOpenHelper(this, "zh_igdata", null, 5);
		btnadd =(Button)findViewById(R.id.btnadd);
		btnfind =(ImageButton)findViewById(R.id.btnfind);
		btnReturn = (Button)findViewById(R.id.btnback);
		tableListView = (ListView)findViewById(R.id.detaillistView1);    
		edtphone =(EditText)findViewById(R.id.editText1);
        tvCaptions = (TextView)findViewById(R.id.tvLabname);

		btnadd.setVisibility(View.VISIBLE);
        
        btnadd.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {   
          		addData();
            }  
        });
		
	    btnReturn.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) { 
            	finish();
            }  
        });
	    
	    // Every edit re-queries the database: an input that is empty after trimming shows the full
	    // list, and anything else runs the LIKE filter.
	    edtphone.addTextChangedListener(new TextWatcher() {  
	        public void afterTextChanged(Editable s) {  
	            String tempName = edtphone.getText().toString();  
	            tempName = tempName.trim();
	            if (tempName.length() ==0){
	            	alldataList();
	            }else{
	            	getdataList(tempName);
	            }
	        }  
	  
	        public void beforeTextChanged(CharSequence s, int start, int count,  
	                int after) {  
	        }  
	  
	        public void onTextChanged(CharSequence s, int start, int before,  
	                int count) {  
	        }  
	    });
	    
	    tableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
        	  
	        @Override  
	        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,  
	                long arg3) { 
	        	// Mode 2 only views the list, so taps do nothing; in the other modes both usr_name
	        	// and usr_ud hold the tester name, so the uid argument is the same string as the
	        	// name.
	        	if (!(mDataType.equals("2"))) {
		            HashMap<String, Object> tmpmap =   
		                (HashMap<String, Object>) tableListView.getAdapter().getItem(arg2);  
		            if(tmpmap !=null){
		                String strName = tmpmap.get("usr_name").toString();
		                String tmpuid = tmpmap.get("usr_ud").toString();
		                if (mDataType.equals("1")){
		                	goseltime(strName,tmpuid);
		                }else if (mDataType.equals("3")){
		                	querytest(strName,tmpuid); 
		                }
		            }		            
	        	}
	        }  
		});

		if (strEXT_DATA ==null ){
			strEXT_DATA = "";
		}
		wperstype = "";
		onerun=0;
		strEXT_DATA= strEXT_DATA.trim();
		// Example: "2,3" gives wperstype "2" and mode "3"; "3" alone or an empty string splits to
		// one element, so the mode stays at the default "1" and wperstype stays empty.
		String mdr[] = strEXT_DATA.split(",");
		mDataType ="1";
		if (mdr.length>1) {
			wperstype = mdr[0];
			mDataType = mdr[1];
		}
        // The caption depends on the mode and, for modes 1 and 3, on the person type; mode 2
        // ignores the person type.
        if (mDataType.equals("2")){
        	tvCaptions.setText("查询受检者");
        }else if (mDataType.equals("1")){
	        if (wperstype.equals("1")){
	        	tvCaptions.setText("知血糖_选择受检者");
	        }else if (wperstype.equals("2")){
	        	tvCaptions.setText("知肾功_选择受检者");
	        }else{
	        	tvCaptions.setText("选择受检者");
	        }     	
        }else if (mDataType.equals("3")){
	        if (wperstype.equals("1")){
	        	tvCaptions.setText("知血糖_选择受检者");
	        }else if (wperstype.equals("2")){
	        	tvCaptions.setText("知肾功_选择受检者");
	        }else{
	        	tvCaptions.setText("选择受检者");
	        }  
	        // Mode 3 only queries existing data, so adding people is hidden here and also refused
	        // in addData.
	        btnadd.setVisibility(View.GONE);
        }
        
        // Returns an empty string when no account row exists or its remark is not "1"; the list
        // builders then try again on their next call.
        mUserName = getLogname(blueHelper);     
        mUserName = mUserName.trim();
	}
	
    @Override
    protected void onResume() {
    	super.onResume();     
    	
		// Rebuilds the full list only when the filter box is empty, so records added in
		// UseraddActivity appear on return; with text present, the list from the last text change
		// stays as it was.
		if (edtphone.getText().toString().trim().length() == 0){
        	alldataList();
		}	
		
        // Runs the cloud check only on the first resume, so returning from other screens does not
        // post to the server again.
        if (onerun == 0) {
        	onerun =1;
        	//判断数据库中是否有受检者信息，无需要判断云端是否有
            checkUserData();
        }
    }  
	
	//添加受检者信息
	public void addData() {
		// Mode 3 never opens the add screen, matching the hidden button.
		if (!(mDataType.equals("3"))){
			Intent intent = new Intent(SearchuserActivity.this,UseraddActivity.class);
			startActivity(intent);  
		}
	}	

	 //一、按姓名或电话查询受检者信息
    public void getdataList(String valdatas) {

    	// Builds the filtered list for the typed text; without a helper nothing is shown or
    	// changed.
    	if (blueHelper !=null) {
	    	SQLiteDatabase db= blueHelper.getWritableDatabase();

	        if (mUserName.length()==0){
	        	mUserName = getLogname(blueHelper);     
		        mUserName = mUserName.trim();
	        }		
	        // ProxyName must equal the account, and the phone or the name must contain the text
	        // anywhere; for example, typing "138" matches the phone "13800001111". Rows come
	        // newest TimeStamp first. Characters % and _ typed by the user also act as LIKE
	        // wildcards.
	        String strQName = mUserName.trim();         
	        String tmpdatas = valdatas.trim();
	        
	        //4、查询数据
	        Cursor c = db.query("userlist", new String[]{"_id","proxyname", "testername", "phonenumber", "userage", "usersex", "address", "timestamp","remark"}  
	                , " ProxyName = ? and (PhoneNumber like ? or TesterName like ?) "
	                , new String[]{strQName, "%"+tmpdatas+"%", "%"+tmpdatas+"%"}, null, null," TimeStamp desc ");  
	      
	        if(c.getCount()==0){  
	            c.close();
	            db.close();
	        }
	      
	        int rows = c.getCount(); //获得返回的结果集的行数  
	        int idIndex = c.getColumnIndex("_id"); //返回ID对应的列索引   
	        int ProxyNameIndex = c.getColumnIndex("proxyname");  //返回proxyname对应的列索引  
	        int TesterNameIndex = c.getColumnIndex("testername");  
	        int PhoneNumberIndex = c.getColumnIndex("phonenumber");
	        int TimeStampIndex = c.getColumnIndex("timestamp");
	        int UserSexIndex = c.getColumnIndex("usersex");
	        int ReMarkIndex = c.getColumnIndex("remark");
	        
	        ArrayList<HashMap<String, Object>> lstdata = new ArrayList<HashMap<String, Object>>();  
	      
	        try{
		        // In modes 1 and 3 the account itself is offered as the first entry, with a blank
		        // phone, when its name contains the typed text; for example, account "wang"
		        // matches "wan".
		        if ((mDataType.equals("1")) || (mDataType.equals("3"))){
		            if (mUserName.contains(tmpdatas)) {
			        	HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("usr_name",mUserName);
						map.put("usr_phone","");
						map.put("usr_ud",mUserName);
						lstdata.add(map);
		            }
		        }
		        
		        String strID="";
		        String strProxyName ="";
		        String strTesterName ="";
		        String strPhoneNumber ="";
		        String strTimeStamp ="";
		        String strUserSex ="";
		        
		        // Each row becomes one map holding the tester name and phone, and usr_ud repeats
		        // the name, which the item click handler reads back.
		        c.moveToFirst();     
		        //3.遍历数据   
		        while(!(c.isAfterLast())){  
			        strID = Integer.toString(c.getInt(idIndex)); //获得ID  
			        strProxyName = c.getString(ProxyNameIndex);
			        strTesterName = c.getString(TesterNameIndex);  
			        strPhoneNumber = c.getString(PhoneNumberIndex);  
			        strTimeStamp = c.getString(TimeStampIndex);  
			        strUserSex = c.getString(UserSexIndex);
		            if ((strID!=null) && (strID.length()>0)){
		            	HashMap<String, Object> map = new HashMap<String, Object>();  
		            	map.put("usr_name",strTesterName);  
		            	map.put("usr_phone", strPhoneNumber);
		            	map.put("usr_ud",strTesterName);
		            	lstdata.add(map);  
		            } 
			        c.moveToNext(); 
		        }  
		  
		      
			    // Replaces the adapter so the view shows the new list; the two keys map to the two
			    // text views of searchuseritem.
			    tableListView =(ListView) findViewById(R.id.detaillistView1);
			    TableAdapter adapter = new TableAdapter( this, lstdata, R.layout.searchuseritem, new String[]{"usr_name", "usr_phone"},   
			            new int[]{R.id.usr_name,R.id.usr_phone},new String[]{"姓名", "", ""});
			    tableListView.setAdapter(adapter);
	        }
	        catch(Exception ex)
	        {
	        	
	        } 
			// Closed after the try block, so the cursor is released even when building the list
			// throws and the old adapter stays in place.
			c.close();
    	}
    }	
	
    //一、获取所有受检者信息
    public void alldataList() {

    	// Same flow as getdataList without the text filter: all rows for the account, newest
    	// first, and in modes 1 and 3 the account entry is always added at the top.
    	if (blueHelper !=null) {
	    	SQLiteDatabase db= blueHelper.getWritableDatabase();

	        if (mUserName.length()==0){
	        	mUserName = getLogname(blueHelper);     
		        mUserName = mUserName.trim();
	        }		
	        String strQName = mUserName.trim();         
	        
	        //4、查询数据
	        Cursor c = db.query("userlist", new String[]{"_id","proxyname", "testername", "phonenumber", "userage", "usersex", "address", "timestamp","remark"}  
	                , " ProxyName = ? "
	                , new String[]{strQName}, null, null," TimeStamp desc ");  
	      
	        if(c.getCount()==0){  
	            c.close();
	            db.close();
	        }
	      
	        int rows = c.getCount(); //获得返回的结果集的行数  
	        int idIndex = c.getColumnIndex("_id"); //返回ID对应的列索引   
	        int ProxyNameIndex = c.getColumnIndex("proxyname");  //返回proxyname对应的列索引  
	        int TesterNameIndex = c.getColumnIndex("testername");  
	        int PhoneNumberIndex = c.getColumnIndex("phonenumber");
	        int TimeStampIndex = c.getColumnIndex("timestamp");
	        int UserSexIndex = c.getColumnIndex("usersex");
	        int AddressIndex = c.getColumnIndex("address");
	        int ReMarkIndex = c.getColumnIndex("remark");
	        
	        ArrayList<HashMap<String, Object>> lstdata = new ArrayList<HashMap<String, Object>>();  
	      
	        try{
		        if ((mDataType.equals("1")) || (mDataType.equals("3"))){
		        	HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("usr_name",mUserName);
					map.put("usr_phone","");
					map.put("usr_ud",mUserName);
					lstdata.add(map);
		        }
		        
		        String strID="";
		        String strProxyName ="";
		        String strTesterName ="";
		        String strPhoneNumber ="";
		        String strTimeStamp ="";
		        String strUserSex ="";
		        String strAddress ="";		        
		        String strReMark ="";
		        
		        c.moveToFirst();     
		        //3.遍历数据   
		        while(!(c.isAfterLast())){  
			        strID = Integer.toString(c.getInt(idIndex)); //获得ID  
			        strProxyName = c.getString(ProxyNameIndex);
			        strTesterName = c.getString(TesterNameIndex);  
			        strPhoneNumber = c.getString(PhoneNumberIndex);  
			        strTimeStamp = c.getString(TimeStampIndex);  
			        strUserSex = c.getString(UserSexIndex);
			        strAddress = c.getString(AddressIndex);
			        strReMark = c.getString(ReMarkIndex);
		            if ((strID!=null) && (strID.length()>0)){
		            	HashMap<String, Object> map = new HashMap<String, Object>();  
		            	map.put("usr_name",strTesterName);  
		            	map.put("usr_phone", strPhoneNumber);
		            	map.put("usr_ud",strTesterName);
		            	lstdata.add(map);  
		            } 
			        c.moveToNext(); 
		        }  
		  
		      
			    tableListView =(ListView) findViewById(R.id.detaillistView1);
			    TableAdapter adapter = new TableAdapter( this, lstdata, R.layout.searchuseritem, new String[]{"usr_name", "usr_phone"},   
			            new int[]{R.id.usr_name,R.id.usr_phone},new String[]{"姓名", "", ""});
			    tableListView.setAdapter(adapter);
	        }
	        catch(Exception ex)
	        {
	        	
	        } 
			c.close();
    	}
    }	    
	
	/**
	 * Reads the first userpara row (ordered by _id) named "isalun". Its value is used only when
	 * its remark trims to "1", and the result, even when empty, passes through EndeCode.decode.
	 * When no row exists, it returns an empty string without decoding.
	 */
	public String getLogname(BlueOpenHelper helper) {
		
		String resStr = "";
		
		if (helper != null){
			String pname = "isalun";
			SQLiteDatabase db= blueHelper.getWritableDatabase();
	        Cursor c = db.query("userpara", new String[]{"_id", "paraname", "paravalue" ,"remark"}  
	                , " ParaName = ? "
	                , new String[]{pname}, null, null,"_id");  
	      
			if(c.getCount()==0){  
				c.close();
	        	db.close();
			}else{
		      
		        int rows = c.getCount(); //获得返回的结果集的行数  
		        int idIndex = c.getColumnIndex("_id"); //返回ID对应的列索引   
		        int ParaValueIndex = c.getColumnIndex("paravalue");//返回paravalue对应的列索引  
		        int reMarkIndex = c.getColumnIndex("remark");		
				c.moveToFirst(); //将指针移到第一行  
				int id = c.getInt(idIndex);  
				String strParaValue = c.getString(ParaValueIndex);
				String strReMark = c.getString(reMarkIndex);
				strReMark = strReMark.trim();
				if (strReMark.equals("1")){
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
	
	//二、传递点击受检者，并保存进配置表
	private void goseltime(String valtester,String valUid) {

		// Saves the chosen name as the "isatester" parameter with remark "1" before the timing
		// dialog opens, so the next screen can read who is being tested.
		String str1 = valtester;	
		
		updateTester(str1,"1");
	
		showtimtype();		
	}
	
	//三、传递查询参数，并打开检测数据查询页面
	private void querytest(String valtester,String valUid) {

		String str1 = valtester;	
		
		// Hands the name to the detail screen under the same extra key and finishes, so going back
		// from the details skips this list.
		String tmpStrName = str1;
		Intent intent = new Intent(this,ListDetailActivity.class);
	    intent.putExtra(EXTRAS_DATA_TYPE,tmpStrName);
		startActivity(intent); 
		finish();

	}
	
	/**
	 * Shows a non-cancelable, full-width dialog at the bottom of the screen. The two images set
	 * the timing to "1" or "5" and call gotest, and the confirm button only clears the timing and
	 * closes the dialog.
	 */
	private void showtimtype(){
		final Dialog dialog = new Dialog(SearchuserActivity.this,R.style.Translucent_NoTitle); 
		final View view = LayoutInflater.from(SearchuserActivity.this).inflate(R.layout.seltimdia, null); 
		Button btnBesure = (Button) view.findViewById(R.id.Corn_btnBesure);
		ImageView btnkongfu = (ImageView) view.findViewById(R.id.Corn_imageView1);
		ImageView btncanhou = (ImageView) view.findViewById(R.id.Corn_imageView2);
		// Cleared on each showing so a timing chosen earlier cannot reach gotest unless an image
		// is tapped again.
		wtimetype = "";
		btnkongfu.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				wtimetype="1";
				gotest();
			}
			
		});
		btncanhou.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				wtimetype="5";
				gotest();
			}
			
		});		

		btnBesure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				wtimetype="";
			}
		});
		// The content is set and the dialog shown before its window attributes are changed, and
		// width and gravity are applied to that shown window.
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();

		// 获得dialog的window窗口
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);//底部居中展示
		// 获得屏幕宽度
		DisplayMetrics d = view.getResources().getDisplayMetrics();

		// The factor 1.0 makes the dialog exactly as wide as the screen in pixels.
		lp.width = (int) (d.widthPixels * 1.0); // 宽度设置为屏幕的1.0
		dialogWindow.setAttributes(lp);
	}	
	/**
	 * Needs both the person type from the launch data and a timing. For example, "1" and "5" send
	 * "1,5" under key "0" to MenubanActivity, and this screen then finishes. If the screen was
	 * launched without a comma, the person type is empty and the tap only closes the dialog.
	 */
	public void gotest() {
		String strtypes;
		if (wperstype.length()==0){
			return;
		}
		if (wtimetype.length()==0) {
			return;
		}
		strtypes = wperstype+","+wtimetype;
		Intent intent = new Intent(SearchuserActivity.this,MenubanActivity.class);
		intent.putExtra("0", strtypes);		
		startActivity(intent);  
		finish();  
	}
	
	//视频采集功能
	public void gotest_Video() {
		String strtypes;
		if (wperstype.length()==0){
			return;
		}
		if (wtimetype.length()==0) {
			return;
		}
		// Same as gotest with a third field of "1" appended; for example, "2,1" becomes "2,1,1"
		// for VideoActivity.
		strtypes = wperstype+","+wtimetype+","+"1";
		Intent intent = new Intent(SearchuserActivity.this,VideoActivity.class);
		intent.putExtra("0", strtypes);		
		startActivity(intent);  
		finish();
	}	
	
	//更新按测时选择的受检者
	 public boolean updateTester(String valName,String reMark) {
	    	// Creates or overwrites the single userpara row named "isatester". Returns true when
	    	// the insert gives a row id other than -1, or when the update changes at least one
	    	// row.
	    	String[] textArray = new String[4]; 
	    	String pname = "isatester";
	    	SQLiteDatabase db= blueHelper.getWritableDatabase();
	    
	    	Cursor c = db.query("userpara", new String[]{"_id", "paraname", "paravalue" ,"remark"}  
	                , " ParaName = ? "
	                , new String[]{pname}, null, null,"_id");  
	      
			if(c.getCount()==0){  
			    c.close();
			    //插入一条新的参数记录
		        ContentValues values = new ContentValues();  
		        values.put("paraname", pname);  
		        values.put("paravalue", valName);
		        values.put("remark", reMark);		  
		        // The "_id" argument is the null-column hack for insert; it only matters when
		        // values is empty, which it never is here.
		        long rowid = db.insert("userpara", "_id",values);
		        db.close();
		        return (rowid != -1);
			}else{
		      
		        int idIndex = c.getColumnIndex("_id"); //返回ID对应的列索引   
		        
		        c.moveToFirst(); //将指针移到第一行 
				int tmpID =  c.getInt(idIndex);  	      
				// The columns come back in query order (_id, paraname, paravalue, remark), so
				// index 1 is the name and is written back unchanged.
				textArray[0] = c.getString(0);  
				textArray[1] = c.getString(1);  	  
				textArray[2] = c.getString(2);  
	            textArray[3] = c.getString(3);
	            c.close();
			    
	            ContentValues values = new ContentValues();  

			    String curValue = textArray[1];
		        values.put("paraname", curValue);  
		        values.put("paravalue", valName);
		        values.put("remark", reMark);		        
		        // Only the first matching row, found by _id, is updated; update returns the number
		        // of rows changed, so 0 means nothing was written.
		        long rowid = db.update("userpara", values, "_id=?", new String[]{tmpID+""});  
		        db.close();
				return (rowid <1) ? false : true;
			}
			
	 }	 	
	
	//判断是否有受检者信息，无需要判断云端是否有
	 private void checkUserData() {

		 // Without an account name, the server lookup has nothing to send, so it is skipped.
		 if (mUserName.length()==0 ) {		
			 return;
	     }
		 
		 // Any local row for the account means it was already downloaded or entered, so the server
		 // is not asked.
		 int icount = getsjzcount();
		 if (icount >0){
			 return ;
		 }
		 
	     //从云端获取该手机对应的采集器所有受检者信息
		 getuserMsg(mUserName,1);		 
	 }

	 //方法：从服务器端获取受检者信息
	 private boolean getuserMsg(String valUserName,int valPageno) { 
		   // Fixed value sent as the PwdChk form field with every request.
		   String tmpPW = "YOUR_PWD_CHECK";
		   boolean res = false;  //默认无反馈
		   // Returns false without any request when the name is empty; true is returned only when
		   // a 200 response body contains "true".
		   if (valUserName.length()==0) {
			   return res;
		   }   
		   //已登录，进行用户信息获取
		   if (!isNetworkAvailable(this) ){
			   showtoast("请先连接网络");
			   return res;
		   }
		   HttpPost httpPostRequest = new HttpPost(urlgetuauserPost);         
	       //Post请求参数：用户名、用户类型、校验码、分页大小、页码
	       List<NameValuePair> httpParams = new ArrayList<NameValuePair>();  
	       NameValuePair pair_1 = new BasicNameValuePair("UserName",valUserName);  
	       NameValuePair pair_2 = new BasicNameValuePair("UserType","85");  
	       NameValuePair pair_3 = new BasicNameValuePair("PwdChk",tmpPW);
	       // Asks for the given page with ten records per page; checkUserData always asks for page
	       // 1.
	       NameValuePair pair_4 = new BasicNameValuePair("PageSize", Integer.toString(10));
	       NameValuePair pair_5 = new BasicNameValuePair("PageNo",Integer.toString(valPageno));
	       // 将参数添加到集合中  
	       httpParams.add(pair_1);  
	       httpParams.add(pair_2);  
	       httpParams.add(pair_3);
	       httpParams.add(pair_4); 
	       httpParams.add(pair_5);  
	       //创建Httpclient对象  
	       HttpClient httpclient = new DefaultHttpClient();  
		   // Both the connect timeout and the read timeout are 5000 ms, which bounds how long this
		   // synchronous call can block the calling thread.
		   httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);  
		   httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);  
	       try {  
	           // 设置请求参数为UTF-8编码   
	           httpPostRequest.setEntity(new UrlEncodedFormEntity(httpParams,HTTP.UTF_8)); 
	           // 发送一个Post请求   
	           HttpResponse httpResponse = httpclient.execute(httpPostRequest);        
	           //发送请求并等待响应 
	           if (httpResponse.getStatusLine().getStatusCode() == 200) {//响应码 ：OK 
	        	   // The body counts as a success when it contains "true" anywhere, so it is then
	        	   // parsed as JSON. Any exception during sending or reading is swallowed and
	        	   // leaves the result false.
	        	   String result = EntityUtils.toString(httpResponse.getEntity());

	        	   if ((result.contains("true") )){
	        		   // 接收到数据
	        		   getUserList(result);    		   
	        		   res = true;
	        	   }else{
	        		   res = false;
	        	   }    	   
	           }
	       } catch(Exception e){
	    	   
	       }       
		   return res;
		}

	 /**
	  * Needs a boolean "result", a string "msg" and an array "data"; if any is missing, the
	  * JSONException is swallowed and nothing happens. When result is true and msg parses to a
	  * positive integer, the list screen opens. For example, {"result":true,"msg":"3","data":[]}
	  * opens it, while msg "ok" fails to parse and is ignored. The array contents are not read
	  * here.
	  */
	 public void getUserList(String valUsermsg) { //获取用户信息
		   String tmpStr="";
		   try{
			   tmpStr = "result";
			   JSONObject jsonObject = new JSONObject(valUsermsg);
			   boolean succ = jsonObject.getBoolean(tmpStr);
			   tmpStr = "msg";
			   String msg = jsonObject.getString(tmpStr);
			   tmpStr = "data";
			   jsonObject.getJSONArray(tmpStr);
			   if(succ && (msg != null) && (msg.length() > 0)){
				   try {
					   int itmp = Integer.parseInt(msg);
					   if (itmp > 0) {
						   //打开受检者列表界面
						   openUserList() ;
					   }
				   }
				   catch (Exception ex) {
				   }
			   }			   
		   }catch(JSONException e) { 
			   
		   }
	 }	

	 /**
	  * Returns true as soon as any network reported by the connectivity service is CONNECTED, and
	  * false when the service or its list is null or no network is connected.
	  */
	 public boolean isNetworkAvailable(Activity pActivity) {

	     ConnectivityManager cm = (ConnectivityManager) pActivity.getApplicationContext()
	             .getSystemService(Context.CONNECTIVITY_SERVICE);
	     if (cm == null)
	     {

	     }
	     else
	     {
	         NetworkInfo[] info = cm.getAllNetworkInfo();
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
	 
	 /*
	     设置当前线程开启严苛模式
	   */
	    public static void closeStrictMode(){  
	        // Watches for every kind of violation on the current thread and logs each one without
	        // stopping the app.
	        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()    
	        .detectAll()    
	        .penaltyLog()    
	        .build()); 
	    }  	
	    
	    /**
	     * Inflates the custom toast layout, pads the text with two spaces on each side and shows
	     * it briefly, centered vertically.
	     */
	    private void showtoast(String valtext) {
			// 此处自定义一个toast
			String tmpstr = "  "+valtext+"  ";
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
	    
	    /**
	     * Counts the userlist rows whose ProxyName equals the account, loading the name first if
	     * needed; returns 0 when the helper is null.
	     */
	    private int getsjzcount(){
	        String strQName ="";
	        int ires = 0;
	        if (blueHelper !=null) {		
		    	SQLiteDatabase db= blueHelper.getWritableDatabase();
		    
		        if (mUserName.length()==0){
		        	mUserName = getLogname(blueHelper);  
			        mUserName = mUserName.trim();
		        }		
		        strQName = mUserName.trim();         
		        
		        //4、查询数据
		        Cursor c = db.query("userlist", new String[]{"_id","proxyname", "testername", "phonenumber", "userage", "usersex", "address", "timestamp","remark"}  
		                , " ProxyName = ? "
		                , new String[]{strQName}, null, null," TimeStamp desc ");
		        
		        ires = c.getCount(); //获得返回的结果集的行数  

		        c.close();
		        db.close();
	        }
	        return ires;
	    }
	    
		/**
		 * Starts UserlistActivity without extras and keeps this screen open, so the user returns
		 * here afterwards.
		 */
		private void openUserList() {
			Intent intent = new Intent(this,UserlistActivity.class);
		    startActivity(intent);
		}
		
		//查看服务器数据库中记录并进行下载
		private void showDownloadDialog() {

			// Asks whether to download the server's people to this device: the positive button
			// opens UserlistActivity, and the negative button only closes the dialog.
			String tmpStr0,tmpStr1,tmpStr2,tmpStr3;
			tmpStr1 = "将远程服务器上的受检者信息下载到本机中，以方便选择受检者时使用。";
			tmpStr2 = "下载";
			tmpStr3 = "不下载";
	    	tmpStr0 = "下载受检者信息提示";
			AlertDialog fdialog = new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setTitle(tmpStr0)
					.setMessage(tmpStr1)
					.setNegativeButton(tmpStr3,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// 取消下载
									dialog.dismiss();
								}
							})
					.setPositiveButton(tmpStr2,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									openUserList();
								}
							}).create();
			fdialog.show();
		}		
}
