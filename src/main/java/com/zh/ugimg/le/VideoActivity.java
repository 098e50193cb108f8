/*
 * Plays a bundled raw video full screen and then moves on to the CustomCarema activity, passing
 * the user-type extra along, when playback ends, when the return button is pressed, or when the
 * tick handler reaches its limit. Before playback, getLastvideo reads a play counter from the
 * "isavdo" row of the userpara table through getVideoname, advances it through the range 1 to 20,
 * and writes it back through updateVideoname. onPause saves the playback position and onResume
 * seeks back to it. Back must be pressed twice within waitTime before a confirm dialog lets the
 * user abandon the test.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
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
import android.widget.Toast;
import android.widget.VideoView;

import java.util.Timer;
import java.util.TimerTask;

public class VideoActivity extends Activity {

	/**
	 * Intent extra key for the user type; it is read on creation and forwarded unchanged to
	 * CustomCarema under the same key.
	 */
	public static final String EXTRAS_DATA_USER = "0";
	private String mUserSeltype="";
	private VideoView video;
	private Button btncheck;
	BlueOpenHelper blueHelper;
	
	private int gcount=0;
	/**
	 * While this is 1 the tick handler stops counting; onResume resets it to 0.
	 */
	private int runflg=0;
	
	/**
	 * Playback position in milliseconds, saved by onPause; 0 means onResume does not seek.
	 */
	private int vskipsec=0;
	private int vsumsec=0;
	
	private long waitTime = 10000;
	/**
	 * Starts at 0, so the first back press is always more than waitTime after it and only shows
	 * the toast.
	 */
	private long touchTime = 0;

	// 定义Handler对象每隔一秒刷新一次
	Timer rtimer;	
	Handler rmsghandler;
	
	String vifileName="isawshiping.mp4";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.videoview);
		mUserSeltype = getIntent().getStringExtra(EXTRAS_DATA_USER);
		// Opens database zh_igdata at version 5; it must exist before initView, because
		// getLastvideo reads and writes the counter through it.
		blueHelper = new BlueOpenHelper(this, "zh_igdata", null, 5);		
		btncheck = (Button) findViewById(R.id.Btnreturn);
		
		btncheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				checkItem();
			}
		});
		rmsghandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Counts one tick per message whose what is below 10, unless runflg is 1. gcount
				// climbs from 0 to 120, and the message that finds it already at 120 resets it and
				// calls checkItem, so the hand-off comes on the 121st counted tick.
				if ((runflg!=1)&&(msg.what < 10)) {
					if (gcount < 120) {
						gcount = gcount + 1;
					} else {
						gcount = 0;
						checkItem();
					}
				}
			}
		};
		
		gcount=0;
		runflg=0;
		vskipsec=0;
		vsumsec=0;
		initView();
	}
	

	private void initView() {
		video = (VideoView) findViewById(R.id.video);
		String path = "android.resource://" + getPackageName() + "/"+ R.raw.isawshiping;
		// Advances the stored play counter each time the activity is created; the URI built above
		// does not depend on the counter, and the return value is ignored.
		getLastvideo();
		// 创建一个uri对象加载地址
		Uri uri = Uri.parse(path);
		// 为VideoView设置播放地址
		video.setVideoURI(uri);
		// 设置控制栏
		video.setMediaController(new MediaController(this));
		// A second, invisible controller replaces the one just set, so no playback controls are
		// shown.
		MediaController mc = new android.widget.MediaController(this);
		mc.setVisibility(View.INVISIBLE);
		video.setMediaController(mc);

		// 准备监听的方法
		video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// 总时长(毫秒)
				vsumsec = video.getDuration();
				video.start();
			}
		});

		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				checkItem();
			}
		});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		runflg=0;
		// On the first resume vskipsec is still 0, so playback starts from the beginning and is
		// left to onPrepared.
		if(vskipsec>0){
			video.seekTo(vskipsec);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		video.pause();
		// Saved after pausing so onResume can return to the same millisecond.
		vskipsec=video.getCurrentPosition();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(rtimer!=null){
			rtimer.cancel();
			rtimer=null;
		}	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = true;
		if ((event.getAction() == KeyEvent.ACTION_DOWN)&&(KeyEvent.KEYCODE_BACK == keyCode)) {

			// 如果两次按键时间间隔不小于waitTime毫秒，则只提示不退出
			long currentTime = System.currentTimeMillis();
			// Example: with presses at 0 s and 4 s, the gap of 4000 ms is under 10000, so the
			// dialog opens; with presses at 0 s and 12 s, the toast shows again and the timer
			// restarts. Returning true consumes the back key, so the activity never closes
			// directly.
			if ((currentTime - touchTime) >= waitTime) {
				Toast.makeText(this, "再按一次退出播放", Toast.LENGTH_SHORT).show();
				touchTime = currentTime;
			} else {
				exitDia();
			}
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}
	
	/**
	 * Sends one message to rmsghandler every second, starting after 100 ms; onDestroy cancels this
	 * timer.
	 */
	public void tasktime() {
		rtimer =  new  Timer();
		rtimer.schedule( new  TimerTask() {
			// Never changes, so every message carries what = 1, which always passes the handler's
			// below-10 check.
			int i = 1;
			@Override
			public void run() {
				Log.i("timer", Thread.currentThread().getName());
				Message msg=new Message();
				msg.what=i;
				rmsghandler.sendMessage(msg);
			}
		}, 100, 1*1000);
	}
	

	private void exitDia() {
		final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
		LayoutInflater inflater = LayoutInflater.from(this);
		// 获取自定义布局文件custcordia.xml的根布局
		View textEntryView = inflater.inflate(R.layout.custcordia, null);
		Button btnCancel = (Button) textEntryView.findViewById(R.id.DiabtnCancel);
		Button btnBesure = (Button) textEntryView.findViewById(R.id.DiabtnBesure);
		// 获取提示文字控件
		TextView textvment = (TextView) textEntryView.findViewById(R.id.textvment);
		textvment.setText("您确定要放弃本次测试吗?");
		
		// The button labelled to abandon the test closes both the dialog and the activity, while
		// the continue button only closes the dialog.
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

		// 设置对话框体的布局
		dialog.setContentView(textEntryView);
		// 不允许点击对话框之外的部分
		dialog.setCancelable(false);
		// 窗口弹出
		dialog.show();
		
		// 设置对话框的显示尺寸
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		DisplayMetrics d = textEntryView.getResources().getDisplayMetrics(); // 获取屏幕宽、高
		// Example: a 1080 px wide screen gives a dialog width of 972 px; this is applied after
		// show().
		lp.width = (int) (d.widthPixels * 0.9); // 宽度为屏幕的90%
		dialogWindow.setAttributes(lp);
	}
	
	/**
	 * Finishing after the start means the user cannot return to the video from CustomCarema.
	 */
	private void checkItem() {
		Intent it = new Intent(this, CustomCarema.class);
		it.putExtra(EXTRAS_DATA_USER, mUserSeltype);
		startActivity(it);
		finish();
		
	}
	
	/**
	 * Inserts or updates the single "isavdo" row in userpara, writing valName as paravalue and
	 * reMark as remark. Returns false if the insert fails (-1) or the update changes no rows. The
	 * database is closed in both branches.
	 */
	public boolean updateVideoname(String valName, String reMark) {
		boolean res = true;
		String[] oldparas = new String[4];
		String tmpID;
		long lres = 0;
		String pname = "isavdo";
		SQLiteDatabase db = blueHelper.getWritableDatabase();
		
		// 返回对象
		Cursor c = db.query("userpara",new String[] { "_id","paraname","paravalue","remark" }," ParaName = ? ", new String[] { pname },null,null,"_id");
		if (c.getCount() == 0) {
			c.close();
			ContentValues values = new ContentValues();
			values.put("paraname", pname);
			values.put("paravalue",valName);
			values.put("remark", reMark);
			lres = db.insert("userpara", "_id", values);
			db.close();
			if (lres == -1) {
				res = false;
			} else {
				res = true;
			}
		} else {
			int idIndex = c.getColumnIndex("_id");
			c.moveToFirst();
			tmpID = c.getInt(idIndex) + "";
			// Reads by position, which follows the column order of the projection above: _id,
			// paraname, paravalue, remark.
			oldparas[0] = c.getString(0);
			oldparas[1] = c.getString(1);
			oldparas[2] = c.getString(2);
			oldparas[3] = c.getString(3);
			c.close();
			ContentValues cv = new ContentValues();
			cv.put("paraname", oldparas[1]);
			cv.put("paravalue", valName);
			cv.put("remark", reMark);
			// Only the first matching row by _id is updated, keeping its paraname.
			int updateres = db.update("userpara", cv, "_id=?", new String[] { tmpID });
			db.close();
			if (updateres < 1) {				
				res = false;
			} else {
				res = true;
			}
		}
		return res;
	}
	
	/**
	 * Reads the stored counter, treating an empty or non-numeric value as 0 and clamping it to 20,
	 * then writes back the next value and wraps 21 to 1. Examples: stored "7" becomes "8", stored
	 * "20" becomes "1", and "abc" becomes "1". Returns the value as read, not the new one.
	 */
	private int getLastvideo() {
		int tmpi = 0;
		int iFileNo = 0;
		String sFileName = "";
		String tmpstr3 = "";
		String tmpText =  getVideoname().trim();
		if (tmpText.length() == 0) {
			tmpi = 0;
		} else {
			tmpi = 0;
			try {
				tmpi = Integer.parseInt(tmpText);
			} catch (Exception e) {
				tmpi = 0;
			}
		}
		if(tmpi>20){
			tmpi=20;
		}
		iFileNo = tmpi + 1;
		if (iFileNo > 20) {
			iFileNo = 1;
		}
		sFileName = Integer.toString(iFileNo);
		tmpstr3 =sFileName;
		updateVideoname(tmpstr3,"1");
		return tmpi;
	}
	
	/**
	 * Returns the paravalue of the first "isavdo" row only when its remark trims to "1". It
	 * returns an empty string when the helper is null, no row exists, or the remark differs.
	 */
	public String getVideoname() {
		String resStr="";
		if(blueHelper!=null){
			String pname = "isavdo";
			SQLiteDatabase db = blueHelper.getWritableDatabase();
			Cursor c = db.query("userpara",new String[] { "_id","paraname","paravalue","remark" }," ParaName = ? ", new String[] { pname },null,null,"_id");
			if (c.getCount() == 0) {
				c.close();
				db.close();
			} else {
				int rcount = c.getCount();
				int idIndex = c.getColumnIndex("_id");
				int ParaValueIndex = c.getColumnIndex("paravalue");
				int reMarkIndex = c.getColumnIndex("remark");	
				
				c.moveToFirst();
				int iid = c.getInt(idIndex);
				String strParaValue = c.getString(ParaValueIndex);
				String strReMark = (c.getString(reMarkIndex)).trim();
				if(strReMark.equals("1")){
					resStr=strParaValue;
				}else{
					resStr="";
				}
				c.close();
				db.close();
			}
		}
		return resStr;
	}
}
