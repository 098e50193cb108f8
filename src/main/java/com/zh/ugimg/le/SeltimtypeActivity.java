/*
 * Second step of the selection flow: takes the person category passed in under key "0" and lets
 * the user choose one of two test time periods. The first button is pre-checked. Saving maps it to
 * "1" or "5" and sends "category,time" to MenubanActivity under the same key, then closes this
 * screen.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

public class SeltimtypeActivity extends Activity {
	
	private  RadioGroup radGrp;
	private RadioButton radBtn ;
	private RadioButton rabBtn1;
	private RadioButton rabBtn2;
	private Button btnback;
	private Button buttonok;
	
	private String wperstype = "";
	private String wtimetype = "";
	public static final String EXTRAS_DATA_USER = "0"; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);	//去掉顶部的程序名称	
		setContentView(R.layout.seltimtype);
		
		//人员类别
		wperstype = this.getIntent().getStringExtra(EXTRAS_DATA_USER);
		
		//1.得到RadioGroup对象
		radGrp = (RadioGroup)findViewById(R.id.radioGroup1);
		//2.得到RadioButton对象
		radBtn = (RadioButton)this.findViewById(radGrp.getCheckedRadioButtonId());
		//3.得到RadioButton1，2
		rabBtn1 =(RadioButton)this.findViewById(R.id.radio0);
		rabBtn2 =(RadioButton)this.findViewById(R.id.radio1);

		btnback = (Button)this.findViewById(R.id.buttonback);
		//按钮保存
		buttonok = (Button) this.findViewById(R.id.buttonsave);

		//4.防止一进来就有RadioButton被选中，所以先让主Group中没有一个checked
		radGrp.clearCheck();
		//5.给每个RadioButton分别设置id
		rabBtn1.setId(1);
		// Ids 1 and 2 replace the layout ids so that radGrp.check(1) below can select the first
		// button.
		rabBtn2.setId(2);

	
		//开始
		buttonok.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
	
				gosave();

			}
		});

		
		//返回
		btnback.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {

				finish();
				
			}
		});
		
		// Pre-selects the first period, so the prompt in gosave appears only if nothing is
		// checked.
		radGrp.check(1);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		
	}
	
	public void gosave(){
		
		wtimetype = "";
	
		//1.得到RadioButton对象
		radBtn = (RadioButton)this.findViewById(radGrp.getCheckedRadioButtonId());

		if(radBtn == null)
		{
			Toast.makeText(SeltimtypeActivity.this,
					"请选择测试时间段!",
					Toast.LENGTH_SHORT).show();
		}
		else
		{
			if( rabBtn1.isChecked() )
			{
				wtimetype = "1";
			}
			else
			{
				if( rabBtn2.isChecked() )
				{
					// The second period is sent as "5", not "2".
					wtimetype = "5";
				}
				else
					wtimetype = "";
			}
			
			if( !wtimetype.equals("") )
			{					
				// For example, category "2" with the second button gives "2,5".
				String strtypes = wperstype + "," + wtimetype;
				Intent intent = new Intent(this, MenubanActivity.class);

				//人员类型,时间类型
				intent.putExtra(EXTRAS_DATA_USER, strtypes);
				
				startActivity(intent);
				finish();

			}				
			
		}		
	}
}
