/*
 * Counts down from 60 to 0 on a circular progress bar while a video bundled with the app plays. It
 * then plays the default notification sound and opens CustomCarema with the same user extra it was
 * started with. A Timer thread posts a tick every 500 ms to rmsghandler on the main thread, which
 * advances the count, and progst stops further updates once the count ends. The back key and the
 * back button both lead to a dialog that can quit the test.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Timer;
import java.util.TimerTask;

public class TmcountActivity extends Activity {
	/**
	 * Key of the string extra that carries the user selection in and passes it on to the next
	 * screen.
	 */
	public final static String EXTRAS_DATA_USER = "0";
	
	private String mUserSeltype="";
	
	private int progress;  
    private CircleProgressBar progressBar;  
    private Button btnback;
    
    private int progst=0;
    /**
     * A second back press must come within this many milliseconds of the first to open the quit
     * dialog; touchTime holds the time of the last recorded press.
     */
    private long waitTime = 10000;
    private long touchTime = 0;
    
    private int runflg=0;

    private VideoView video; 
    /**
     * vskipsec holds the playback position saved in onPause, in milliseconds; vsumsec holds the
     * length reported once the video is prepared.
     */
    private int vskipsec=0;
    private int vsumsec=0;
    
    // 显示进度的变量
    private String secText ; 
    private int seccount;
    
    Timer rtimer;
    Handler rmsghandler; 
    
    /**
     * timecount counts ticks since start; isbell makes the sound play only once.
     */
    int timecount=0;
    int isbell=0;

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.tmcountview);	

		Intent intent = getIntent();
		// Null when the extra is absent; it is passed on unchanged either way.
		mUserSeltype = intent.getStringExtra(EXTRAS_DATA_USER);
		
		btnback = (Button)this.findViewById(R.id.buttonback);
		progressBar = (CircleProgressBar) findViewById(R.id.circleProgressBar);
		
		btnback.setOnClickListener(new View.OnClickListener(){
		
			@Override
			public void onClick(View arg0) {
				exitDia();
			}
		});
		
		rmsghandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what<10){
					if(progst==1){
						timecount++;
						// Each tick adds 2.857 degrees of a 360 circle, truncated. Tick 21 gives
						// 59, tick 126 gives 359 and tick 127 gives 362, so the countdown ends
						// after 127 ticks, about 63.5 s.
						progress=(int)(timecount*2.857);
						// Remaining seconds from the angle by integer division; for example, 59
						// degrees gives 60 - 3540/360 = 51.
						seccount=60-(progress*60/360);
						secText=Integer.toString(seccount);
						progressBar.update(progress, secText);
			            if (progress >= 360) {  
			                // The last frame always shows 0, whatever the formula gives.
			                progressBar.update(progress, "0");
			                // Clearing progst makes later ticks do nothing, so the next screen
			                // opens only once.
			                progst=0;
			                if(isbell==0){
			                	isbell=1;
			                	volueplay();
			                }
			                
			                checkItem();
			            }  
					}
				}
	        }
	 };
		 
	 timecount=0;
	 progst=1;
	 isbell=0;
	 
	 secText="60";  // 显示进度的字符串变量初始值
	 progress=0;  
	 runflg=0;
	 vskipsec=0;
	 vsumsec=0;
	 
	 initView();
	 tasktime();
}
	
	private void initView(){

        video = (VideoView) this.findViewById(R.id.video);

        // Builds a URI for the raw video resource in this app's own package.
        String uri = "android.resource://" + getPackageName() + "/"+ R.raw.factcontent;
        Uri playUri = Uri.parse(uri);

        video.setVideoURI(playUri);

        video.setMediaController(new MediaController(this));

        //隐藏播放界面
        MediaController mc = new MediaController(this);
        mc.setVisibility(View.INVISIBLE);
        // This hidden controller replaces the one set above, so no playback controls show.
        video.setMediaController(mc);


        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
            	// getDuration returns milliseconds.
            	vsumsec=video.getDuration();
            	video.start();
            }
            
        });
        
        
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                }
        });
    }
	
	@Override  
    protected void onResume() {
        super.onResume(); 
        
        runflg=0;

    	// Resumes from the position saved in onPause; 0 means nothing has been saved yet.
    	if(vskipsec>0){
    		video.seekTo(vskipsec);
    	}
    	
    }
	
	@Override  
    protected void onPause() { 
		super.onPause();
		
    	video.pause();
    	vskipsec=video.getCurrentPosition();
    }
	
	@Override  
    protected void onDestroy() {  
        super.onDestroy();

        if(rtimer!=null){
        	// Stops the ticks so the handler gets no messages after the activity is destroyed.
        	rtimer.cancel(); 
        	rtimer = null;
        }

    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press, or one after a gap of 10 s or more, is only recorded, and a second
		// press within 10 s opens the dialog. The key is consumed either way, so back never closes
		// the activity directly.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (KeyEvent.KEYCODE_BACK == keyCode)) {
			long currentTime = System.currentTimeMillis();
			if ((currentTime - touchTime) >= waitTime) {
				touchTime = currentTime;
			} else {
				exitDia();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
    public void tasktime(){

      // Ticks start 100 ms after creation, and the handler does the work on the main thread.
      rtimer = new Timer();

      rtimer.schedule(new TimerTask() {   
          int what=1;   
          public void run() {   
              Log.i("timer",Thread.currentThread().getName());  //输出来自定时器线程的名字  
              Message msg = new Message();   
              msg.what = what;   
              rmsghandler.sendMessage(msg);      // 将消息放入消息队列中
          }   
      }, 100, 500); //延时100ms,每隔500ms执行一次
    }
    
    //播放声音
    private void volueplay(){
      try {
          // Plays the default notification sound if one is set; any error is ignored, so checkItem
          // still runs afterward.
          Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);  
          Ringtone rt = RingtoneManager.getRingtone(getApplicationContext(), uri); 
          if (rt != null) {  
              rt.play(); 
          } 
      }
      catch(Exception e){
    	  
      }
    }
    
	private void checkItem(){
		
		Intent intent = new Intent(this, CustomCarema.class);
	    intent.putExtra(EXTRAS_DATA_USER, mUserSeltype);

	    startActivity(intent);
	    
	    // Finishing after starting the next screen removes this one from the back stack.
	    finish();
	}
	
    /**
     * Shows a confirm dialog that cannot be dismissed by touch or back. DiabtnCancel, labelled to
     * give up, dismisses it and closes the activity; DiabtnBesure, labelled to continue, only
     * dismisses it. The countdown keeps running behind the dialog.
     */
    private void exitDia(){
		Dialog dialog;
		
		dialog = new Dialog(this, R.style.Translucent_NoTitle);
        
        final LayoutInflater inflater = LayoutInflater.from(this);  
        final View keyview = inflater.inflate(R.layout.custcordia, null);  
        
        Button  btnCancel = (Button)keyview. findViewById(R.id.DiabtnCancel);
        Button  btnBesure = (Button)keyview. findViewById(R.id.DiabtnBesure);
        TextView tvcpt = (TextView)keyview.findViewById(R.id.textvment);
        
        tvcpt.setText("您确定要放弃本次测试吗?");
        
        btnCancel.setOnClickListener(new View.OnClickListener() {      
            @Override
            public void onClick(View v) {
            	dialog.dismiss();              
            	finish();
            }
        }); 
        
        btnBesure.setOnClickListener(new View.OnClickListener() {      
            @Override
            public void onClick(View v) {
            	dialog.dismiss();   
            }
        });
        
        btnBesure.setText("继续测试");
        btnCancel.setText("放弃测试");
        
        dialog.setContentView(keyview);
        
        dialog.setCancelable(false);
        dialog.show();
        
        //设置对话框的位置和宽度
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        
        DisplayMetrics dm = keyview.getResources().getDisplayMetrics();
        layoutParams.width = (int) (dm.widthPixels * 0.9); // 宽度为屏幕宽度的0.9
        dialogWindow.setAttributes(layoutParams);
	}

}
