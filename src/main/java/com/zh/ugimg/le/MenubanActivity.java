/*
 * A preparation screen shown before a test. It shows an asset animation in a transparent WebView,
 * labels the item chosen in the incoming extra, and runs a 60-second countdown once the OK button
 * is pressed. A Timer posts a message every second to rmsghandler, which on the UI thread advances
 * timecount and updates the progress bar and seconds label. At 60 seconds it plays the
 * notification sound and calls startdelay. startdelay, like the other start methods, forwards the
 * incoming extra with mDatatype appended to the next activity and finishes this one; onDestroy
 * cancels the timer.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class MenubanActivity extends Activity {
	/**
	 * Key of the intent extra read in onCreate and written by every start method. Its value is the
	 * comma-separated selection string.
	 */
	public static final String EXTRAS_DATA_USER = "0";
    Timer rtimer;
    Handler rmsghandler;
    BlueOpenHelper blueHelper;
    private WebView webView;
    private LinearLayout webLayout,mlaybg1,mlaygn;
    private Button buttonOK,buttontest,btnback;
    private TextView textvtimesec;
    private TextView textvitem,textvtishi;
    private ProgressBar progBar;
    
    /**
     * Appended to the forwarded selection string. onCreate sets it to "1".
     */
    private String mDatatype = "0";
    private String mUserName = "";
    private String mUserSeltype="";
    
    //定时用
    private int pcount = 0;  //进度值
    /**
     * 0 means the countdown is idle and 1 means it is counting. Only the OK button sets it to 1.
     */
    private int progst = 0;  //默认0 1开始 
    /**
     * Set to 1 on tick 59 and on completion, and reset by the OK button.
     */
    private int downendflg = 0;
    
    /**
     * Seconds counted since OK was pressed, clamped to 60 at completion.
     */
    int timecount = 0;
    int isbell =0; //1：铃声已播放过

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.menuban);
		
		  mUserSeltype = this.getIntent()
                  .getStringExtra(EXTRAS_DATA_USER);
        // Backs the two userpara lookups below. Each lookup opens and closes its own database
        // handle.
        blueHelper = new BlueOpenHelper(this, "zh_igdata", null, 5);
        buttonOK = (Button) findViewById(R.id.buttonok);
        buttontest = (Button) findViewById(R.id.buttongotest);
        progBar = (ProgressBar)findViewById(R.id.timepro);
        textvtimesec = (TextView) findViewById(R.id.textVtime);
        textvtishi = (TextView) findViewById(R.id.textView1);
        textvitem = (TextView) findViewById(R.id.textView3);
        mlaybg1 = (LinearLayout) findViewById(R.id.laybg1);
        webLayout = (LinearLayout) findViewById(R.id.layweb);
        mlaygn = (LinearLayout) findViewById(R.id.laygn);
        btnback = (Button) findViewById(R.id.buttonback);
        
        webView = (WebView) findViewById(R.id.webview);
        // A transparent background lets the layout behind show around the animation. The back
        // button, startdelay and onDestroy restore opaque white before leaving.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(2); 
        
        buttonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Restarts the countdown from zero. Clearing isbell re-arms the sound and the
				// single forward to TmcountActivity.
				timecount = 0;
				isbell = 0;
				progst = 1; 
				downendflg = 0;
			}
		});
        buttontest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Skips the countdown and goes straight to TmcountActivity.
				startdelay();
			}
		});
        btnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                webView.setBackgroundColor(0xFFffffff); 
                webView.getBackground().setAlpha(255); 
				finish();
			}
		});
        
		// Created on the UI thread with no Looper argument, so it is bound to this thread's
		// looper. The Timer's messages are therefore handled here, where touching views is
		// allowed.
		rmsghandler = new Handler() {    
            @Override    
            public void handleMessage(Message msg) {    
                super.handleMessage(msg);
                // The timer always sends what = 1, so this check passes on every tick. While
                // progst is 0, only the label is refreshed, and it shows 60.
                if (msg.what < 10) {
                	if(progst==1){
                    	if(timecount < 10000){
                    		timecount++;
                    	}
                    	if(timecount<60){
                    	// Percent of 60 seconds, truncated: tick 30 gives 50 and tick 59 gives 98.
                    	pcount = (int) (timecount * 100 / 60.0f);
                    	if(timecount==59){
                    		downendflg = 1;
                    	}
                    	}else{  //到达100%
                           	// Reached on tick 60 and on every later tick. The clamp keeps the
                           	// label at 0, and isbell makes the sound and the forward happen once
                           	// per run.
                           	timecount = 60;
                           	pcount = 100;
                           	downendflg = 1;
                           	if(isbell==0){
                           		isbell = 1;
                           		volueplay();
                           		startdelay();
                           	}
                    	}
                       	progBar.setProgress(pcount);
                    	}
                	  getTimeStr(timecount);
                }
            }    
           };   
		timecount = 0;	
		pcount= 0; //进度值
		progst = 0;
		isbell =0;
		downendflg = 0; 
		textvtimesec.setText("60 (秒)");
		progBar.setProgress(0);
		if(mUserName!=null){
			mUserName = mUserName.trim();	
		}else{
			mUserName = "0";
		}
		mDatatype = "1";
		mDatatype = mDatatype.trim();	
		if(mUserSeltype != null){
			String tmpPer = "";
		    // Example: "2,5" splits into ["2","5"] and picks label 2. A single value such as "2"
		    // has one part, leaves tmpPer empty and falls through to the default label.
		    String[] dars = mUserSeltype.split(",");
		    if (dars.length > 1) {
		    	tmpPer = dars[0];
		    }
		    if(tmpPer.equals("1")){
		    	textvitem.setText("知血糖");
		    }else if(tmpPer.equals("2")){
		    	textvitem.setText("知肾功");
		    }else{
		    	textvitem.setText("检测前准备工作");
		    }
		}else{
			textvitem.setText("检测前准备工作");
		}
		// Resizes the web layout before it is made visible.
		setauto();
		mlaybg1.setVisibility(View.GONE);
		webLayout.setVisibility(View.VISIBLE);
		mlaygn.setVisibility(View.VISIBLE);
        webView.setVerticalScrollBarEnabled(false);  // 垂直滚动条不可用 
        webView.setHorizontalScrollBarEnabled(false);  // 水平滚动条不可用
        WebSettings webSettings = webView.getSettings();     
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true); 
        webSettings.setSupportZoom(false); 
        webSettings.setBuiltInZoomControls(true); 
        webView.setWebViewClient(new WebViewClient());
        webView.setBackgroundColor(0); // 设置背景色 
        
        DisplayMetrics dm = getResources().getDisplayMetrics(); 
		int w_screen = dm.widthPixels;
		int h_screen = dm.heightPixels;
		int m_sca = 100;
		// Initial scale in percent, taken from the screen width: a 1080-pixel width gives 1080/6.5
		// = 166, so the asset is shown at 166%.
		if(w_screen > 1){
			m_sca = (int)(w_screen/6.5);
		}
        webView.setInitialScale(m_sca);
        // Loads the GIF animation from the app's assets folder.
        webView.loadUrl("file:///android_asset/"+"kidzn3.gif");
        // The timer starts last, so the first tick, 100 ms later, finds the handler and views
        // already set up.
        tasktime();
	}

	@Override
	protected void onResume() {
		super.onResume();	
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the timer thread from posting further ticks after the activity is gone.
		if(rtimer != null){
			rtimer.cancel();
			rtimer = null;
		}
        webView.setBackgroundColor(0xFFffffff); 
        webView.getBackground().setAlpha(255); 
		webView.destroy();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 拖动与多点触控事件直接消费掉
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_SCROLL:
		// ACTION_MASK is the bit mask 0xff, not a real action, so getActionMasked() matches it only
		// if it returns exactly 0xff.
		case MotionEvent.ACTION_MASK:
		    // Returning true consumes these events, so neither the WebView nor the buttons see
		    // drags, extra fingers or scrolls. Other events, such as taps, still go through super.
		    return true;
		default:
		    break;
		}
		return super.dispatchTouchEvent(ev);
	}
    /**
     * Makes the web layout as wide as the screen and half as tall; for example, 1080×1920 gives
     * 1080×960. If the layout has no params set, the resize is skipped.
     */
    private void setauto(){
		@SuppressWarnings("unused")
		float dpi = 12;
		DisplayMetrics display = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display);
		dpi = display.scaledDensity;  //字体
		LinearLayout mTvMainShow = (LinearLayout) findViewById(R.id.layweb);
        ViewGroup.LayoutParams layoutParams = mTvMainShow.getLayoutParams();  
        DisplayMetrics d =mTvMainShow.getResources().getDisplayMetrics();         
        if(layoutParams != null) {        	
             layoutParams.width = (int) (d.widthPixels*1.0);
             layoutParams.height = (int) (d.heightPixels*0.5);
             mTvMainShow.setLayoutParams(layoutParams);     
        }   
    }
	 
    /**
     * Fires every 1000 ms after a 100 ms delay. run executes on the Timer's background thread, so
     * it only posts a Message to rmsghandler and never touches views.
     */
    public void tasktime(){
		rtimer = new Timer();
		rtimer.schedule(new TimerTask() {
	 		int i=1;
			@Override
			public void run() {  
				Log.i("timer", Thread.currentThread().getName());  
				Message msg = new Message();    
				msg.what =i;
				rmsghandler.sendMessage(msg);
        }
    }, 100, 1000);// 此处为1000毫秒	
    }
    private void volueplay(){
    	// Any exception from looking up or playing the default notification sound is swallowed, so
    	// the countdown still goes on to startdelay.
    	try{
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone rt = RingtoneManager.getRingtone(getApplicationContext(), uri);
        if(rt!=null){
        	rt.play();
        	}
        }catch(Exception e){} 
    }
   private void getTimeStr(int valcount){       
	   // Shows the remaining seconds, floored at 0. "%2d" pads one-digit values, so 5 is shown as
	   // " 5 (秒)".
	   int tmpseca = 60-(int)valcount;  //到0为止
	   if(tmpseca < 0){
		   tmpseca = 0;
	   }
       int min = tmpseca / 60;
       int sec = tmpseca % 60;
       String tmpText = String.format("%2d", tmpseca)+" (秒)";
       textvtimesec.setText(tmpText);
   }
   /**
    * Looks up the first userpara row, ordered by _id, whose name is "isausershitiao" and whose
    * value equals valUName, and returns its remark trimmed. No row, or a null remark, gives an
    * empty string. The query runs only when helper is non-null and uses the blueHelper field.
    */
   public String getBindshitiao(BlueOpenHelper helper,String valUName)
   {
   	String resStr="";
   	if(helper != null){
           String pname = "isausershitiao";  //是否已设置过试条
           SQLiteDatabase db = blueHelper.getWritableDatabase();
           Cursor c = db.query("userpara", new String[] { "_id", "paraname", "paravalue","remark" },
               " ParaName = ? and ParaValue = ? ", new String[] {pname,valUName} , null, null, "_id");
           if (c.getCount() == 0) {    //如果记录不存在       	           	        	
                   c.close();
                   db.close();
           } else {        	       	
               int totalColumn = c.getCount();
   			int idIndex = c.getColumnIndex("_id");
   			int ParaValueIndex = c.getColumnIndex("paravalue");
   			int reMarkIndex = c.getColumnIndex("remark");
                   c.moveToFirst();
                   int users_id = c.getInt(idIndex);
                   String strParaValue = c.getString(ParaValueIndex);
                   String strReMark = c.getString(reMarkIndex);
                   c.close();
                   db.close();	                   	
                   if((strReMark==null)){
                   	strReMark = "";
                   }
                   if(strReMark != null){
                   	strReMark = strReMark.trim();
                   }
                   resStr=strReMark;
   			}
   	}

   	return resStr;
   }
    /**
     * Shows a non-cancelable yes/no confirmation. Only the positive button acts, by calling
     * selshizhi.
     */
    private void selDialog(){                
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
 		builder.setMessage("您确定要重新选择扫描条(卡)吗?").setCancelable(false)
 				.setPositiveButton("是", new DialogInterface.OnClickListener() {
 					public void onClick(DialogInterface dialog, int id) {
 						selshizhi();
 				        dialog.dismiss();
 					}
 		    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
 					    public void onClick(DialogInterface dialog,int id) {
 					    }
 					});
 			AlertDialog alert = builder.create();
 			alert.show();
    }        
    /**
     * Forwards "selection,mType" to CustomCarema and finishes, but only for type "1" or "2". Other
     * types leave this screen as it is.
     */
    private void checkItem(String mType){
    	String str1 = mUserSeltype+","+mType;
    	if(mType.equals("1") ||mType.equals("2")){    	
	    		    Intent intent = new Intent(this, CustomCarema.class);
	    			intent.putExtra(EXTRAS_DATA_USER, str1);			
	    			startActivity(intent);
	    			finish();		
    	}    	
    }  
    private void startvideo(){    	
    		// Example: an incoming "2,5" with mDatatype "1" is forwarded as "2,5,1".
    		String str1 = mUserSeltype+","+mDatatype;
		    Intent intent = new Intent(this, VideoActivity.class);
			intent.putExtra(EXTRAS_DATA_USER, str1);			
			startActivity(intent);
			finish();		   	
    }  
    private void startdelay(){    	
		String str1 = mUserSeltype+","+mDatatype;
	    Intent intent = new Intent(this, TmcountActivity.class);
		intent.putExtra(EXTRAS_DATA_USER, str1);			
		startActivity(intent);
		// Restores an opaque white WebView background before finishing, as the back button and
		// onDestroy also do.
		webView.setBackgroundColor(0xFFffffff); 
		webView.getBackground().setAlpha(255); 
		finish();		   	
    } 
    private void startyuedu(){    	
		String str1 = mUserSeltype+","+mDatatype;
	    Intent intent = new Intent(this, YueduActivity.class);
		intent.putExtra(EXTRAS_DATA_USER, str1);			
		startActivity(intent);
		finish();		   	
    } 
	/**
	 * Returns the value of the first "isavdo" row in userpara, but only when its trimmed remark is
	 * exactly "1". Otherwise, or when there is no row, it returns an empty string.
	 */
	public String getVideoname() {
		String resStr = "";
		if (blueHelper != null) {
			String pname = "isavdo";
			SQLiteDatabase db = blueHelper.getWritableDatabase();
			Cursor c = db.query("userpara", new String[] { "_id", "paraname",
					"paravalue", "remark" }, " ParaName = ? ",
					new String[] { pname }, null, null, "_id");
			if (c.getCount() == 0) { // 如果记录不存在
				c.close();
				db.close();
			} else {
				int totalColumn = c.getCount();
				int idIndex = c.getColumnIndex("_id");
				int ParaValueIndex = c.getColumnIndex("paravalue");
				int reMarkIndex = c.getColumnIndex("remark");
				c.moveToFirst();
				int users_id = c.getInt(idIndex);
				String strParaValue = c.getString(ParaValueIndex);
				String strReMark = c.getString(reMarkIndex);
				strReMark = strReMark.trim();	
				if(strReMark.equals("1")){
					resStr = strParaValue;
				}
				c.close();
				db.close();
			}
		}
		return resStr;
	}
	private void selshizhi()
    {
    }
 
}
