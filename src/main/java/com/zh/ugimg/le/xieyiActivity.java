/*
 * Displays one of three bundled HTML asset pages in a WebView, chosen by the EXTRAS_XIEYI string
 * extra, with a back button that closes the activity.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

public class xieyiActivity extends Activity {
	public static final String EXTRAS_XIEYI = "EXTRAS_XIEYI";
	private String mXieyi="";
	private Button btnback;
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xieyiview);
		mXieyi = getIntent().getStringExtra(EXTRAS_XIEYI);
		btnback =(Button) this.findViewById(R.id.buttonback);
		webView=(WebView) this.findViewById(R.id.webview);
		
		btnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		// The extra must be present, since equals is called on it. "1" and "2" select their own
		// pages, and any other value loads yszxtzixunfuwuxieyi.htm.
		if(mXieyi.equals("1")){
			webView.loadUrl("file:///android_asset/yszxtyonghuxieyi.htm");
		}else if(mXieyi.equals("2")){
			webView.loadUrl("file:///android_asset/yszxtyinsizhengce.htm");
		}else{
			webView.loadUrl("file:///android_asset/yszxtzixunfuwuxieyi.htm");
		}
		
	}
}
