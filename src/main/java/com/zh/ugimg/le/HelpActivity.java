package com.zh.ugimg.le;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

public class HelpActivity  extends Activity {

    /**
     * Intent extra key whose value names the asset page, without the .htm suffix.
     */
    public static final String EXTRAS_QDATA = "EXTRAS_QDATA";
    private Button btnback;
    private WebView webView;
    private TextView textv100;
    private TextView textvlf;
    private String mQdata = "";
    private String mQpath = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.helpview);
        mQdata = getIntent().getStringExtra(EXTRAS_QDATA);
        btnback = (Button) findViewById(R.id.buttonback);
        textv100 =  (TextView) findViewById(R.id.textView100w);
         textvlf  =  (TextView) findViewById(R.id.textView2);
        webView = (WebView) findViewById(R.id.webview);
        mQpath = "file:///android_asset/" + mQdata + ".htm";

        // With the "hyszsg100" page, both link texts stay hidden, so the page cannot be switched.
        if ( mQdata.equals("hyszsg100")) {
            textv100.setVisibility(TextView.GONE);
            textvlf.setVisibility(TextView.GONE);
        } else {
            textv100.setVisibility(TextView.VISIBLE);
            textvlf.setVisibility(TextView.VISIBLE);
        }


        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textv100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textv100.setVisibility(TextView.GONE);
                textvlf.setVisibility(TextView.GONE);
                webView.loadUrl("file:///android_asset/hyszxt100.htm");
            }
        });

        webView.loadUrl(mQpath);

    }


}
