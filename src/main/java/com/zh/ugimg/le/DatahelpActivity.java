package com.zh.ugimg.le;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

public class DatahelpActivity extends Activity{
	public static final String EXTRAS_QDATA = "EXTRAS_QDATA";
	private WebView      webView;
	private TextView textvdate,	//检测时间
	textvkongfu,	//空腹血糖
	textvdnt,		//尿微酸
	textvntfx,	//尿微酸分析
	textvdxt,		//血压
	textvxtfx,	//血压分析
	textvdsty,	//STY
	textvstyfx,	//STY分析
	textvtips,	//检测结果提示
	textv100, textvlf;	//100W		
	private Button btnback;
	private String mQdata = "";
	private String mQpath = "";
	private String strDate = "";
	private String strKongfu = "";
	private String strNtdata = "";
	private String strNtfx = "";
	
	private String strXtdata = "";
	private String strXtfx = "";
	
	private String strStydata = "";
	private String strStyfx = "";
	
	private String strTips = "";
	private String strHfile = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.datahelpview);
		 // Callers must send this extra, because the checks below call equals and trim on it
		 // directly.
		 mQdata = getIntent().getStringExtra(EXTRAS_QDATA); 
		 
		 btnback      = (Button) findViewById(R.id.buttonback);
		 webView      = (WebView) findViewById(R.id.webview);
		 textvdate   = (TextView) findViewById(R.id.det_txtdate);//检测时间		 
		 textvkongfu   = (TextView) findViewById(R.id.det_txtkongfu);//空腹血糖
		 textvdnt   = (TextView) findViewById(R.id.det_txtDnt);//尿微酸
		 textvntfx   = (TextView) findViewById(R.id.det_txtDntfx);//尿酸分析
		 
		 textvdxt   = (TextView) findViewById(R.id.det_txtDxt);//血压
		 textvxtfx   = (TextView) findViewById(R.id.det_txtDxtfx);//血压分析
		 
		 textvdsty   = (TextView) findViewById(R.id.det_txtDsty);//STY值
		 textvstyfx   = (TextView) findViewById(R.id.det_txtDstyfx);//STY分析
		 
		 textvtips   = (TextView) findViewById(R.id.det_txttesttip);//检测结果提示
		 
		 textv100 = (TextView) findViewById(R.id.textView100w);
		 textvlf = (TextView) findViewById(R.id.textView2);
    
	  	textv100.setVisibility(View.VISIBLE);
	  	textvlf.setVisibility(View.VISIBLE);
	  	 
		// JavaScript, DOM storage and file URL access are enabled so the asset pages' scripts and
		// local storage work and can reach other file URLs.
		final WebSettings wSet = webView.getSettings();
		wSet.setAllowFileAccess(true);
		wSet.setJavaScriptEnabled(true);
		wSet.setDomStorageEnabled(true);
		wSet.setAllowUniversalAccessFromFileURLs(true);
		
		btnback.setOnClickListener(new OnClickListener(){
	        public void onClick(View view){
	        	finish();
			}		
		});
		
		textv100.setOnClickListener(new OnClickListener(){
	        public void onClick(View view){
	        	textv100.setVisibility(View.GONE);
	        	textvlf.setVisibility(View.GONE);
	        	
	        	webView.loadUrl("file:///android_asset/hyszxt100.htm");
			}		
		});
		
		//含h且长度不小于6的参数对应asset中的htm文件
		strHfile = mQdata;
		// The value is compared before trimming, so " hyszsg100" with a leading space still loads
		// its page below but leaves the two text views showing.
		if(mQdata.equals("hyszsg100"))
		{
			textv100.setVisibility(View.GONE);
			textvlf.setVisibility(View.GONE);
		}
		strHfile = strHfile.trim();//去掉两边的空格
		// contains is case-sensitive and matches h anywhere. For example, "hyszsg100" (length 9)
		// loads hyszsg100.htm, while "h12" is too short and h165070 and h182223 are excluded, so
		// those leave the WebView blank.
		if(strHfile.contains("h")==true && strHfile.length()>=6&&!strHfile.equals("h165070") && !strHfile.equals("h182223"))
		{
			mQpath = "file:///android_asset/"+strHfile+".htm";
			
			webView.loadUrl(mQpath);
		}
	}
}
