/*
 * Walks through a five-page illustrated guide. Each press of the next button increments stepi,
 * updates the page number, and swaps the image and tip text for that step. On step 5 the button is
 * relabelled so that the next press closes the activity, and the back button closes it at any
 * time. The tip text view is hidden, so only the image and page number are visible.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ZcznActivity extends Activity {
	
	private Button btnback;
	private Button btnnext;
	private ImageView imgview;
	private Integer stepi;
	private TextView textvpage;
	private TextView texttips;
	
	private String steptext1="使用干净尿杯接取新鲜尿液";
	private String steptext2="点击首页下方的“检测”按钮";
	private String steptext3="选择受检者类型";
	private String steptext4="选择检测时段";
	private String steptext5="点击“立即检测”";
	private String steptext6="开始播放视频，按要求给扫描卡滴加尿液";
	private String steptext7="按图示方式进行扫描";
	private String steptext8="显示检测结果和建议";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.czzn01);
		btnback = (Button) findViewById(R.id.buttonback);
		btnnext = (Button) findViewById(R.id.buttonnext);
		imgview = (ImageView) findViewById(R.id.imageView1);
		textvpage = (TextView) findViewById(R.id.textViewpi);
		texttips = (TextView) findViewById(R.id.textViewtip);
		
		texttips.setVisibility(View.GONE);
		
		btnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		btnnext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// stepi is set to 1 at the end of onCreate, so the first press moves to step 2. A
				// press on step 5 makes it 6 and finishes the activity.
				stepi=stepi+1;
				if(stepi>5){
					finish();
				}
				if(stepi>8){
				}else{
					textvpage.setText(Integer.toString(stepi));
				}
				
				switch(stepi){
				case 1:
					imgview.setBackgroundResource(R.drawable.zn_01); 
					texttips.setText(steptext1);
					break;
				case 2:
					imgview.setBackgroundResource(R.drawable.zn_02);
					texttips.setText(steptext2);
					break;
				case 3:
					imgview.setBackgroundResource(R.drawable.zn_03);
					texttips.setText(steptext3);
					break;
				case 4:
					imgview.setBackgroundResource(R.drawable.zn_04);
					texttips.setText(steptext4);
					break;
				case 5:
					imgview.setBackgroundResource(R.drawable.zn_05);
					texttips.setText(steptext5);
					// Relabels the button here because the next press pushes stepi past 5.
					btnnext.setText("返回首页");
					break;
				default:
					break;
				}
			}
		});
		
		layset();
		textvpage.setText("1");
		texttips.setText(steptext1);
		btnnext.setText("下一步");
		stepi=1;

	}
	
	/**
	 * Sizes the laybg1 container to the full screen width and to 0.96 of that width in height; for
	 * example, 1080 px wide gives 1036 px high.
	 */
	private void layset(){
		DisplayMetrics display=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display);		
		float scale3=display.scaledDensity;

		LinearLayout mTvMainShow=(LinearLayout) findViewById(R.id.laybg1); 
		ViewGroup.LayoutParams layoutParams = mTvMainShow.getLayoutParams(); 
		DisplayMetrics d=mTvMainShow.getResources().getDisplayMetrics();
		if (layoutParams != null) {
			layoutParams.width=(int) (d.widthPixels*1.0);
			layoutParams.height=(int) (d.widthPixels*0.96);
			mTvMainShow.setLayoutParams(layoutParams); 
		}	 
	}
	
}
