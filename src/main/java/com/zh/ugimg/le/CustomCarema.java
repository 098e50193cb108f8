/*
 * Runs a portrait camera screen that watches a test card inside an on-screen frame and turns a
 * reading from the native Coskvtd analysis into a result for ResultActivity. A java.util.Timer
 * posts a tick to rmsghandler about once a second. The handler counts elapsed time, starts a
 * sampling round on every fifth tick and, after the OK button, drives a 120-tick progress bar that
 * ends with a notification sound. A sampling round (getPreViewImage) autofocuses, then grabs
 * preview frames at most every 800 ms, crops the frame region and hands it to saveMyBitmap.
 * saveMyBitmap either accepts a reading, beeps and leaves for ResultActivity or an error dialog,
 * or keeps sampling. The camera is opened in onResume, configured and previewed through
 * setStartPreview (also from the surface callbacks), and released in onPause and surfaceDestroyed.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zh.ugimg.le.util.CamParaUtil;
import com.zh.ugimg.le.util.DisplayUtil;
import com.zh.ugimg.le.util.FileUtil;
import com.zh.ugimg.le.util.ImageUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity that owns the Camera, the timer and all sampling state; it is also the SurfaceHolder
 * callback for its preview surface.
 */
public class CustomCarema extends Activity implements SurfaceHolder.Callback {

    /**
     * Intent extra key, used both for the incoming parameter string and for the outgoing result
     * string.
     */
    public static final String EXTRAS_DATA_TYPE="0";

    static {
        // Loads the native library coskvtd once, when the class is initialised, so it is loaded
        // before any Coskvtd object is created in saveMyBitmap.
        System.loadLibrary("coskvtd");
    }

    /**
     * Set to 2 by onCapture once focus succeeds and a picture is being taken; while it is 2 the
     * tick handler returns early. It is reset to 0 in onResume and when saving the picture fails.
     */
    private int isTake = 0;

    private SurfaceView preview;
    private ProgressBar progBar;
    private ImageView imageban;
    private ImageView imagepian;
    private TextView textvcs1;
    private TextView textvcs2;
    private TextView textvtimesec;
    private TextView textvtishi;
    private Button btnback;
    private Button buttonOK;
    /**
     * pcount is the progress bar percentage (0..100); progst becomes 1 when OK is pressed and
     * enables the countdown; gcount counts ticks from 1 to 120 to schedule sampling rounds.
     */
    private int pcount = 0;
    private int progst = 0;
    private int gcount = 0;

    private boolean isGetBuffer = true;
    private final int BUFFERTAG = 1;
    private final int BUFFERTAG1 = 2;

    private SurfaceHolder myHolder;
    private Camera myCamera;
    private Camera.Parameters mParams;
    Handler rmsghandler;
    Handler camhandle;
    Timer rtimer;
    /**
     * sttim0 and sttim1 are timestamps for the 800 ms frame throttle; sttimcs counts ticks since
     * start, and csFlg turns 1 after more than 30 of them and is sent in the result string.
     */
    private long sttim0 = 0;
    private long sttim1 = 0;
    private int sttimcs = 0;
    private int csFlg = 0;

    private SoundPool soundPool;
    private TextView texttest;

    /**
     * Window in milliseconds within which a second back press opens the exit dialog; touchTime
     * holds the time of the previous press.
     */
    private long waitTime = 2000;
    private long touchTime = 0;

    /**
     * wcskerr limits the unrecognised-card toast to once per sampling round; wErflg and wErmsg are
     * chosen in saveMyBitmap; wPertype, wTimtype and mDatatype come from the intent extra.
     */
    private int wcskerr=0;
    private int wErflg=0;
    private String wPertype="";
    private String wTimtype="";
    private String wErmsg="";
    String mDatatype="0";

    private String wPertimtypes="";
    String mScff="\u5982\u679c\u56fe\u7247\u4e0d\u6e05\u6670\uff0c\u8bf7\u5e73\u7f13\u79fb\u52a8\u624b\u673a\u9760\u8fd1\u6d4b\u8bd5\u5361\uff0c\u5e76\u786e\u4fdd\u6d4b\u8bd5\u5361\u4e0a\u7684\u4e8c\u7ef4\u7801\u548c\u4e09\u4e2a\u5706\u5f62\u53cd\u5e94\u533a\u5728\u53d6\u666f\u6846\u5185\u3002";

    MaskView maskView = null;
    float previewRate = -1f;
    /**
     * Size of the frame in dp; the mask draws it 180 wide by 380 tall, and frame crops scale these
     * numbers to bitmap pixels.
     */
    int DST_CENTER_RECT_WIDTH = 380;//dp
    int DST_CENTER_RECT_HEIGHT = 180;//dp

    Point rectPictureSize = null;

    /**
     * timecount is seconds since OK (capped at 120); isbell makes the ringtone play once; pci
     * counts analysed frames in a round; pcj cycles 1..4; pcflg becomes 1 once a reading is
     * accepted and stops further analysis.
     */
    int timecount=0;
    int isbell=0;
    int pci=0;
    int pcj=0;
    int pcflg=0;

    /**
     * Screen width in dp, and an assumed height of 1.5 times that width, used to map the dp frame
     * onto preview bitmaps.
     */
    int wScreen=0;
    int hScreen=0;

    int scrwd=0;
    int scrht=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customcarema);
        wPertimtypes=getIntent().getStringExtra(EXTRAS_DATA_TYPE);
        preview = (SurfaceView) findViewById(R.id.preview);
        // On API 24 and above, installs a VM policy built with no detections, so VM-level
        // StrictMode checks do not fire in this process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        maskView = (MaskView) findViewById(R.id.view_mask);
        textvtimesec = (TextView) findViewById(R.id.textVtime);
        texttest = (TextView) findViewById(R.id.textView2);
        textvtishi = (TextView) findViewById(R.id.textView1);
        textvcs1 = (TextView) findViewById(R.id.textView30s1);
        textvcs2 = (TextView) findViewById(R.id.textView30s2);
        btnback = (Button) findViewById(R.id.buttonback);
        buttonOK = (Button) findViewById(R.id.buttonok);
        progBar = (ProgressBar) findViewById(R.id.timepro);
        imageban = (ImageView) findViewById(R.id.imageViewban);
        imagepian = (ImageView) findViewById(R.id.imageViewpian);

        imagepian.setVisibility(View.GONE);
        imageban.setVisibility(View.GONE);
        textvtishi.setVisibility(View.GONE);
        textvcs1.setVisibility(View.VISIBLE);
        textvcs2.setVisibility(View.GONE);

        // Registering this activity lets surfaceCreated, surfaceChanged and surfaceDestroyed start
        // and release the preview as the surface comes and goes.
        myHolder = preview.getHolder();
        if (myHolder != null) {
            myHolder.addCallback(this);
        }
        // Screen aspect ratio, used by CamParaUtil to pick picture and preview sizes that match
        // the display.
        previewRate = DisplayUtil.getScreenRate(this);
        preview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the preview runs one autofocus pass with no callback; it does not start
                // a sampling round.
                if(myCamera!=null) myCamera.autoFocus(null);
            }
        });

        buttonOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pressing OK restarts the countdown from zero, re-arms the bell and lets the tick
                // handler advance the progress bar.
                timecount=0;
                isbell=0;
                progst=1;
            }
        });

        btnback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitDia();
            }
        });

        // Extra is either "pertype,timtype,datatype" or just the data type
        if(wPertimtypes==null) wPertimtypes="0";
        wPertimtypes=wPertimtypes.trim();
        // Examples: "1,2,0" gives pertype "1", timtype "2" and data type "0"; "2" gives data type
        // "2"; a two-part value such as "1,2" takes only its first part as the data type.
        String[] dars=wPertimtypes.split(",");
        if(dars.length==3){
            wPertype=dars[0];
            wTimtype=dars[1];
            mDatatype=dars[2];
        }else{
            mDatatype=dars[0];
            wPertype="";
            wTimtype="";
        }

        // Any data type other than "1" or "2" becomes "0"; only "1" runs the native analysis in
        // saveMyBitmap.
        if(!mDatatype.equals("1")&&!mDatatype.equals("2")) mDatatype="0";

        // Created on the main thread in onCreate, so ticks sent from the Timer thread are handled
        // on the UI thread, where touching views is allowed.
        rmsghandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The TimerTask always sends what = 1, so this branch runs on every tick.
                if(msg.what <10){
                    sttimcs=sttimcs+1;
                    // After 31 ticks, about 31 seconds, csFlg is set and both hint texts are
                    // shown.
                    if(sttimcs>30) {
                        csFlg=1;
                        textvcs1.setVisibility(View.VISIBLE);
                        textvcs2.setVisibility(View.VISIBLE);
                    }
                    // gcount climbs to 120 and then resets to 1, starting a sampling round each
                    // time it reaches a multiple of 5 (5, 10, …, 120). While isTake is 2 the early
                    // return also skips the countdown and the time display.
                    if(gcount<120){
                        if(isTake==2) return;
                        gcount++;
                        if(gcount%5==0){
                            if(myCamera!=null) {
                                getPreViewImage();
                            }
                        }
                    }else{
                        gcount=1;
                    }
                    // The countdown only runs after OK; pcount = timecount*100/120, so 60 ticks
                    // give 50%. At 120 the bar is held at 100 and the ringtone plays once.
                    if (progst==1){
                        if(timecount<10000) timecount++;
                        if (timecount<120){
                            pcount=(int)(timecount*100/120f);
                        }else{
                            timecount=120;
                            pcount=100;
                            if(isbell==0) {
                                isbell=1;
                                volueplay();
                            }
                        }
                        progBar.setProgress(pcount);
                    }
                    // Shows timecount as minutes and seconds; before OK it stays "00 : 00".
                    getTimeStr(timecount);
                }
            }
        };
        // Puts every counter and flag in its starting state before the timer begins ticking, so
        // the first tick sees a fresh session.
        pcj=0;
        isTake = 0;
        timecount=0;
        pcount = 0;
        progst = 0;
        isbell = 0;
        gcount = 0;
        textvtimesec.setText("00 : 00");
        myCamera = null;
        wErflg=0;
        wErmsg="";
        wcskerr=0;
        csFlg=0;
        sttimcs=0;
        progBar.setProgress(0);
        sttim0 = System.currentTimeMillis();
        tasktime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isTake = 0;
        if (myHolder == null) {
            myHolder = preview.getHolder();
            if (myHolder != null) {
                myHolder.addCallback(this);
            }
        }
        // onPause releases the camera and sets it to null, so each resume opens it again and
        // restarts the preview if a holder exists.
        if (myCamera == null) {
            myCamera = getCamera();
            if (myHolder != null) {
                setStartPreview(myCamera, myHolder);
            }
        }

        scrht = DisplayUtil.getScreenMetrics(this).x;
        scrwd = DisplayUtil.getScreenMetrics(this).y;

        // Starts a first sampling round one second after resuming, rather than waiting for the
        // fifth tick.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (myCamera != null) {
                    getPreViewImage();
                }
            }
        }, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here frees the camera while the activity is hidden and makes onResume open a
        // new one.
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks to rmsghandler once the activity is gone.
        if(rtimer!=null)
        {
            rtimer.cancel();
            rtimer=null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;
        if(event.getAction()==KeyEvent.ACTION_DOWN){
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // A second back press within waitTime asks to leave
                    long currentTime = System.currentTimeMillis();
                    // Example: a press at t shows the toast; a second press before t+2000 ms opens
                    // the exit dialog; a press at t+2500 shows the toast again and restarts the
                    // window. Back is always consumed, so the activity never finishes straight
                    // from it.
                    if ((currentTime - touchTime) >= waitTime) {
                        showtoast("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u626b\u63cf");
                        touchTime = currentTime;
                    } else {
                        exitDia();
                    }
                    returnValue = true;
                    break;
                default:
                    returnValue = super.onKeyDown(keyCode, event);
                    break;
            }
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }

    private void releaseCamera() {
        if (myCamera != null) {
            // The preview callback is cleared before stopping and releasing, so no frame handler
            // runs against a released camera; the null field makes every later camera check skip.
            myCamera.setPreviewCallback(null);
            myCamera.stopPreview();
            myCamera.release();
            myCamera = null;
        }
    }

    /**
     * Takes a full picture only when no capture is running and a camera is open; the picture is
     * taken only if autofocus succeeds, and myPictureCallBack then crops and saves it.
     */
    public void onCapture(View view) {
        if(isTake!=2&&myCamera!=null){
            Camera.Parameters parameters = myCamera.getParameters();
            parameters.setPictureFormat(ImageFormat.JPEG);
            List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
            Camera.Size pictureSize = CamParaUtil.getInstance().getPropPictureSize(supportedPictureSizes, previewRate, 1280);
            mParams.setPictureSize(pictureSize.width, pictureSize.height);

            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
            Camera.Size previewSize = CamParaUtil.getInstance().getPropPreviewSize(supportedPreviewSizes, previewRate, 480);

            parameters.setFocusMode("auto");
            myCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        isTake=2;
                        myCamera.takePicture(mShutterCallback, null, myPictureCallBack);
                    }
                }
            });
        }
    }

    /**
     * Camera.open() opens the first back-facing camera; any failure is logged and null is
     * returned, which every caller checks.
     */
    private Camera getCamera() {
        Camera camera = null;
        try {
            camera = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }

    /**
     * Order matters: initCamera applies sizes and focus, mParams is re-read, the surface is
     * attached, the mask frame is set, and only then does the preview start. An IOException from
     * setPreviewDisplay leaves the preview unstarted.
     */
    private void setStartPreview(Camera camera, SurfaceHolder holder) {
        if (camera != null) {
            initCamera(camera, previewRate);
            mParams = camera.getParameters();
            try {
                camera.setPreviewDisplay(holder);
                if(maskView != null){
                    // Passes the dp height as the width and the dp width as the height, so the
                    // mask frame is 180 dp wide and 380 dp tall, matching the portrait display
                    // orientation.
                    Rect screenCenterRect = createCenterScreenRect(DisplayUtil.dip2px(this, DST_CENTER_RECT_HEIGHT), DisplayUtil.dip2px(this, DST_CENTER_RECT_WIDTH));
                    maskView.setCenterRect(screenCenterRect);
                }
                camera.startPreview();
                camera.cancelAutoFocus();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The preview must be stopped before it is reconfigured for the new surface. Without a camera
     * there is nothing to stop, and setStartPreview does nothing.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        if(myCamera!=null) myCamera.stopPreview();
        setStartPreview(myCamera, myHolder);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Once the surface exists, the preview is bound to it; with no camera open, nothing
        // happens.
        setStartPreview(myCamera, myHolder);
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Destroying the surface releases the camera; onResume opens a new one.
        releaseCamera();
    }

    /**
     * Settings are staged on mParams and take effect only at setParameters: a fixed zoom index of
     * 20, sizes picked near 1280 for pictures and 480 for preview against previewRate, autofocus
     * mode, and a 90° display rotation for portrait.
     */
    private void initCamera(Camera mCamera, float previewRate) {
        if (mCamera != null) {
            mParams = mCamera.getParameters();
            mParams.setPictureFormat(ImageFormat.JPEG);
            mParams.setZoom(20);

            List<Camera.Size> supportedPictureSizes = mParams.getSupportedPictureSizes();
            Camera.Size pictureSize = CamParaUtil.getInstance().getPropPictureSize(supportedPictureSizes, previewRate, 1280);
            mParams.setPictureSize(pictureSize.width, pictureSize.height);
            List<Camera.Size> supportedPreviewSizes = mParams.getSupportedPreviewSizes();
            Camera.Size previewSize = CamParaUtil.getInstance().getPropPreviewSize(supportedPreviewSizes, previewRate, 480);
            mParams.setPreviewSize(previewSize.width, previewSize.height);
            mCamera.setDisplayOrientation(90);
            List<String> stringList = mParams.getSupportedFocusModes();
            mParams.setFocusMode("auto");
            mCamera.setParameters(mParams);
        }
    }

    // Sends a tick to rmsghandler every second
    public void tasktime() {
        // The first tick comes after 100 ms and then every 1000 ms on the Timer's own thread; the
        // handler moves the work onto the UI thread.
        rtimer = new Timer();
        rtimer.schedule(new TimerTask(){
            int i = 1;
            @Override
            public void run(){
                Log.i("timer", Thread.currentThread().getName());
                Message msg = new Message();
                msg.what=i;
                rmsghandler.sendMessage(msg);
            }
        },100,1000);
    }

    /**
     * Example: 75 ticks give 1 minute and 15 seconds, shown as "01 : 15".
     */
    private void getTimeStr(int valcount)
    {
        String tmpText="";
        int tmpmin=0;
        int tmpsec=0;
        tmpmin=(int)(valcount/60);
        tmpsec=(int)(valcount%60);
        tmpText= String.format("%02d",tmpmin) + " : " + String.format("%02d",tmpsec);
        textvtimesec.setText(tmpText);
    }

    /**
     * Plays the default notification ringtone; any exception is swallowed, so a failure is silent.
     */
    private void volueplay()
    {
        try
        {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone rt = RingtoneManager.getRingtone(getApplicationContext(), uri);
            if (rt != null){
                rt.play();
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Builds a new SoundPool on each call and plays the beep only from the load-complete listener,
     * since the sample cannot play before it has loaded. The field is released by the delayed
     * runnable in saveMyBitmap.
     */
    private void playbeep()
    {
        soundPool = new SoundPool(1, AudioManager.STREAM_ALARM,5);
        final int soundID = soundPool.load(this, R.raw.beep01,1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener(){
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool.play(soundID, 1, 1, 0, 0, 1);}
        });
    }

    /**
     * Scales a screen-sized rectangle to picture pixels, with the picture size's x and y swapped
     * for portrait. Example: screen width 1080 and picture y 2160 give a wRate of 2, so w = 300
     * becomes 600.
     */
    private Point createCenterPictureRect(int w ,int h ) {

        int wScreen =  DisplayUtil.getScreenMetrics(this).x;
        int hScreen =  DisplayUtil.getScreenMetrics(this).y;
        int wSavePicture = CameraInterface.getInstance().doGetPrictureSize().y;
        int hSavePicture = CameraInterface.getInstance().doGetPrictureSize().x;
        float wRate = (float) (wSavePicture) / (float) (wScreen);
        float hRate = (float) (hSavePicture) / (float) (hScreen);
        int wRectPicture = (int) ( w * 1.0f * wRate  );
        int hRectPicture = (int) ( h * 1.0f * hRate );
        return new Point(wRectPicture,hRectPicture);
    }

    /**
     * Returns a rectangle of the given size centered on the screen.
     */
    private Rect createCenterScreenRect(int w, int h) {

        // Example: on a 1080×1920 screen, w = 500 and h = 1000 give Rect(290, 460, 790, 1460).
        int x1 = DisplayUtil.getScreenMetrics(this).x / 2 - w / 2;
        int y1 = DisplayUtil.getScreenMetrics(this).y / 2 - h / 2;
        int x2 = x1 + w;
        int y2 = y1 + h;
        return new Rect(x1, y1, x2, y2);

    }

    private void getPreViewImage(){
        // Resets the per-round state: frame count, acceptance flag and the once-per-round toast
        // guard.
        pci=0;
        pcj=0;
        pcflg=0;
        wcskerr=0;
        textvtishi.setVisibility(View.GONE);
        sttim0=System.currentTimeMillis();
        wScreen =  DisplayUtil.getScreenMetrics(this).x;
        hScreen =  DisplayUtil.getScreenMetrics(this).y;

        // wScreen is converted to dp and hScreen is assumed to be 1.5 times it; these dp values
        // scale the dp frame size onto preview bitmaps below.
        wScreen = px2dip(this, (float)wScreen);
        hScreen = (int)(wScreen * 1.5);
        // The frame callback is installed only if focus succeeds; otherwise nothing is sampled
        // until the next fifth tick.
        myCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (success) {
                    sttim0=System.currentTimeMillis();
                    myCamera.setPreviewCallback(new Camera.PreviewCallback() {

                        @Override
                        public void onPreviewFrame(byte[] data, Camera camera) {
                            Camera.Size size = camera.getParameters().getPreviewSize();
                            // Analyse at most one frame every 800 ms
                            sttim1=System.currentTimeMillis();
                            if((sttim1-sttim0)>=800) {
                                sttim0=sttim1;
                                try{
                                    // NV21 frames are compressed to JPEG at quality 100 and
                                    // decoded back, which gives a Bitmap that can be cropped.
                                    YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
                                    if (image != null) {
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        image.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, stream);
                                        Bitmap bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
                                        // Preview frames are not rotated, so the frame's 380 dp
                                        // side runs along the bitmap width (scaled by hScreen) and
                                        // its 180 dp side along the height (scaled by wScreen).
                                        // Example: wScreen 360, hScreen 540 and a 640×480 frame
                                        // give a 450×240 crop at x 95, y 120.
                                        int tmp_RECT_WIDTH = (CustomCarema.this.DST_CENTER_RECT_WIDTH * bmp.getWidth() / hScreen);
                                        int tmp_RECT_HEIGHT = (CustomCarema.this.DST_CENTER_RECT_HEIGHT * bmp.getHeight() / wScreen);
                                        int x = bmp.getWidth() / 2 - tmp_RECT_WIDTH / 2;
                                        int y = bmp.getHeight() / 2 - tmp_RECT_HEIGHT / 2;
                                        Bitmap rectBitmap = Bitmap.createBitmap(bmp, x, y, tmp_RECT_WIDTH, tmp_RECT_HEIGHT);
                                        pci++;
                                        // Once pcflg is set by an accepted reading, later frames
                                        // are still cropped but no longer analysed.
                                        if(pcflg==0)saveMyBitmap(rectBitmap);
                                        stream.close();
                                    }
                                }catch(Exception ex){}
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Older sampling path: every frame is compressed at quality 80, then rotated and saved by
     * rotateMyBitmap until pci reaches 2.
     */
    private void getPreViewImage_bak(){
        myCamera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                try{
                    YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
                    if (image != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        image.compressToJpeg(new Rect(0, 0, size.width, size.height), 80, stream);
                        Bitmap bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
                        rotateMyBitmap(bmp);
                        stream.close();
                    }
                }catch(Exception ex){}
            }
        });
    }

    /**
     * Rotates the frame 90° clockwise, saves it through FileUtil and counts it in pci; after the
     * second saved frame the preview callback is removed.
     */
    public void rotateMyBitmap(Bitmap bmp) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        Bitmap nbmp1 = Bitmap.createBitmap( bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap nbmp2 = Bitmap.createBitmap( bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        FileUtil.saveBitmap(nbmp2);
        pci=pci+1;
        if (nbmp2.isRecycled()) {
            nbmp2.recycle();
        }
        if(nbmp1.isRecycled()){
            nbmp1.recycle();
        }
        if(pci>=2) myCamera.setPreviewCallback(null);
    }

    public void saveMyBitmap(Bitmap bmp) {
        Coskvtd coskvtd= new Coskvtd();
        int dat1=0;
        int dat2=0;
        int dat3=0;
        int dat4=0;
        int dat5=0;
        int dat6=0;
        int dat7=0;
        int dat8=0;

        // pcj cycles through 1, 2, 3, 4 and back to 1, one step per analysed frame.
        pcj=pcj%4+1;
        if(mDatatype.equals("1")){
            // The native result is read by index: 3→dat1, 0→dat2, 2→dat6, 5→dat3, 6→dat7, 7→dat8,
            // 1→dat4, 4→dat5. A null result leaves all eight at 0.
            int [] ardat=coskvtd.photoL3k(bmp);
            if(ardat!=null)
            {
                dat2=ardat[0];
                dat1=ardat[3];
                dat3=ardat[5];
                dat6=ardat[2];
                dat7=ardat[6];
                dat8=ardat[7];
                dat4=ardat[1];
                dat5=ardat[4];
            }
            try
            {
                // A zero dat3 forces dat1 to 0, and a zero dat1 also clears dat2, dat4 and dat5;
                // with dat1 at 0 the frame cannot be accepted below.
                if(dat3==0) dat1=0;
                if(dat1==0) {
                    dat2=0;
                    dat4=0;
                    dat5=0;
                }
            }catch(Exception e){
                e.printStackTrace();
                return;
            }
        }else{
            try
            {
                // For data types other than "1" no analysis runs, so dat1 stays 0 and these frames
                // are never accepted.
                dat1=0;
            }catch(Exception e){
                e.printStackTrace();
                return;
            }
        }
        try
        {
            int datfg=0;
            // Only a dat1 outside ±9999 counts. Then dat8 == 3 shows the unrecognised-card toast
            // once per round, dat6 ≥ 300 accepts the reading, and anything else shows the hint
            // text. Example: dat1 12000, dat8 1 and dat6 350 are accepted.
            if(dat1>9999||dat1<-9999) {
                if(dat8==3) {
                    if(wcskerr==0){
                        showtoast("\u6d4b\u8bd5\u5361\u65e0\u6cd5\u8bc6\u522b");
                        wcskerr=1;
                    }
                } else {
                    if(dat6>=300) {
                        datfg=1;
                        pcflg=1;
                    } else {
                        textvtishi.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Frame delivery stops after more than five analysed frames in the round, or on
            // acceptance; the next round installs a new callback.
            if(pci>5||datfg==1) myCamera.setPreviewCallback(null);

            if(datfg==1){
                // Result format: dat1&mDatatype&csFlg&dat2&dat7&dat4&dat5&dat6&dat3&dat8, all as
                // decimal integers.
                String tmpdstr=String.format("%d",dat1) + "&" + mDatatype + "&" + Integer.toString(csFlg) + "&" +
                        String.format("%d",dat2) + "&" + String.format("%d",dat7) + "&" + String.format("%d",dat4) + "&" +
                        String.format("%d",dat5) + "&" + String.format("%d",dat6) + "&" + String.format("%d",dat3) + "&" +
                        String.format("%d",dat8);

                playbeep();

                wErflg=0;
                wErmsg="";
                // A pertype of "1" with dat8 == 2, or any other pertype with dat8 == 1, sets the
                // error flag and chooses the matching message.
                if(wPertype.equals("1")) {
                    if(dat8==2){
                        wErflg=1;
                        wErmsg="\u68c0\u6d4b\u9879\u76ee\u9009\u62e9\u4e0d\u6b63\u786e\uff0c\u8bf7\u8fd4\u56deAPP\u9996\u9875\u9009\u62e9\u201c\u77e5\u80be\u529f\u201d\u5e76\u53d6\u4e00\u7247\u65b0\u7684\u80be\u529f\u80fd\u6d4b\u8bd5\u5361\u91cd\u65b0\u8fdb\u884c\u68c0\u6d4b\u3002";
                    }
                } else {
                    if(dat8==1){
                        wErflg=1;
                        wErmsg="\u68c0\u6d4b\u9879\u76ee\u9009\u62e9\u4e0d\u6b63\u786e\uff0c\u8bf7\u8fd4\u56deAPP\u9996\u9875\u9009\u62e9\u201c\u77e5\u8840\u7cd6\u201d\u5e76\u53d6\u4e00\u7247\u65b0\u7684\u77e5\u8840\u7cd6\u6d4b\u8bd5\u5361\u91cd\u65b0\u8fdb\u884c\u68c0\u6d4b\u3002";
                    }
                }
                // After 300 ms the beep's SoundPool is released. Then either ResultActivity
                // starts, with the raw input extra as "PicturePath" and the result string under
                // EXTRAS_DATA_TYPE, and this activity finishes, or the error dialog is shown.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        soundPool.release();
                        if(wErflg==0){
                            Intent intent = new Intent(CustomCarema.this, ResultActivity.class);
                            intent.putExtra("PicturePath",wPertimtypes);
                            intent.putExtra(EXTRAS_DATA_TYPE,tmpdstr);
                            startActivity(intent);
                            finish();
                        } else {
                            showDia(wErmsg);
                        }
                    }
                }, 300);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * True when the device declares a camera flash feature.
     */
    private boolean isSupportCameraLedFlash() {
        PackageManager pm = this.getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            return true;
        }
        return false;
    }

    /**
     * Passed to takePicture in onCapture; it only logs the shutter moment.
     */
    Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
        public void onShutter() {
            Log.i("i",
                    "myShutterCallback:onShutter...");
        }
    };

    Camera.PictureCallback mRectJpegPictureCallback = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.i("i", "myJpegCallback:onPictureTaken...");

            // Builds a wide screen-pixel frame (380 dp by 180 dp) and crops that many pixels from
            // the centre of the rotated picture.
            Rect screenCenterRect = createCenterScreenRect(DisplayUtil.dip2px(CustomCarema.this, CustomCarema.this.DST_CENTER_RECT_WIDTH),DisplayUtil.dip2px(CustomCarema.this, CustomCarema.this.DST_CENTER_RECT_HEIGHT));
            int tmp_RECT_WIDTH = screenCenterRect.width();
            int tmp_RECT_HEIGHT = screenCenterRect.height();

            Bitmap b = null;
            if (null != data) {
                b = BitmapFactory.decodeByteArray(data, 0, data.length);
                // Stop camerapreview
                myCamera.stopPreview();
            }
            if (null != b) {
                // Rotate the Bitmap
                Bitmap rotaBitmap = ImageUtil.getRotateBitmap(b, 90.0f);
                int x=rotaBitmap.getWidth()/2 - tmp_RECT_WIDTH/2 ;
                int y=rotaBitmap.getHeight() /2 - tmp_RECT_HEIGHT/2;
                Log.i("i", "rotaBitmap.getWidth() = "+rotaBitmap.getWidth() + " rotaBitmap.getHeight() = "+rotaBitmap.getHeight());
                Bitmap rectBitmap = Bitmap.createBitmap(rotaBitmap , x , y , tmp_RECT_WIDTH, tmp_RECT_HEIGHT);
                FileUtil.saveBitmap(rectBitmap);
                if (rotaBitmap.isRecycled()){ rotaBitmap.recycle();}
                if (rectBitmap.isRecycled()){ rectBitmap.recycle();}
            }
            if (b != null && !b.isRecycled()){ b.recycle();}
        }
    };

    private Camera.PictureCallback myPictureCallBack = new Camera.PictureCallback() {

        public void onPictureTaken(byte[] data, Camera camera) {
            // The crop is written to this fixed path; any earlier file there is deleted first.
            File sddir = new File("/sdcard/temp.jpg");

            int wScreen =  DisplayUtil.getScreenMetrics(CustomCarema.this).x;
            int hScreen =  DisplayUtil.getScreenMetrics(CustomCarema.this).y;

            // The same dp screen model as getPreViewImage: width in dp, with the height assumed to
            // be 1.5 times the width.
            wScreen = CustomCarema.px2dip(CustomCarema.this, wScreen);
            hScreen = (int)(wScreen * 1.5);

            Rect screenCenterRect = createCenterScreenRect(DisplayUtil.dip2px(CustomCarema.this, CustomCarema.this.DST_CENTER_RECT_WIDTH),DisplayUtil.dip2px(CustomCarema.this, CustomCarema.this.DST_CENTER_RECT_HEIGHT));

            DisplayUtil.getdensityDpi(CustomCarema.this);

            try {
                Bitmap bm =  BitmapFactory.decodeByteArray(data, 0, data.length);
                if(bm!=null){
                    Bitmap rotaBitmap = ImageUtil.getRotateBitmap(bm, 90.0f);

                    // Crop the centre region matching the on-screen frame, which is tall: its long
                    // side (DST_CENTER_RECT_WIDTH) runs along the rotated picture's height
                    int tmp_RECT_HEIGHT = CustomCarema.this.DST_CENTER_RECT_WIDTH * rotaBitmap.getHeight() / hScreen;
                    // Example: wScreen 360, hScreen 540 and a 960×1280 rotated picture give a
                    // 480×900 crop at x 240, y 190.
                    int tmp_RECT_WIDTH = CustomCarema.this.DST_CENTER_RECT_HEIGHT * rotaBitmap.getWidth() /wScreen;
                    int x=rotaBitmap.getWidth()/2 -  tmp_RECT_WIDTH/2 ;
                    int y=rotaBitmap.getHeight() /2 - tmp_RECT_HEIGHT/2;
                    Bitmap rectBitmap = Bitmap.createBitmap(rotaBitmap , x , y , tmp_RECT_WIDTH, tmp_RECT_HEIGHT);
                    if (sddir.exists()) {
                        sddir.delete();
                    }

                    sddir.createNewFile();
                    // Saved as JPEG at quality 100, then flushed and closed before the bitmaps are
                    // recycled.
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(sddir));
                    rectBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();

                    bm.recycle();
                    if (!rotaBitmap.isRecycled()){
                        rotaBitmap.recycle();
                    }
                    if (!rectBitmap.isRecycled()) {
                        rectBitmap.recycle();
                    }

                }
                // The path is handed to ResultActivity and this activity finishes, so the camera
                // is released through onPause.
                Intent intent = new Intent(CustomCarema.this, ResultActivity.class);
                intent.putExtra("PicturePath",sddir.getAbsolutePath());
                startActivity(intent);
                finish();

            } catch (Exception e) {
                e.printStackTrace();
                // The picture could not be kept: the preview and its sampling go on
                isTake=0;
                camera.startPreview();
            }
        }
    };

    // Sum of the red and blue channels of a packed RGB value
    private int col2k(String valstr)
    {
        int gcry=0;
        int gcby=0;
        String tmpcv2=valstr;
        if(tmpcv2.length()>0)
        {
            // The string is parsed as a double and truncated to a long. Example: "16711935"
            // (0xFF00FF) gives red 255 plus blue 255, which is 510; an empty string gives 0.
            long val2=(long)Double.parseDouble(tmpcv2);
            gcry=(int)((val2&0xFF0000) >> 16);
            gcby=(int) (val2&0xFF);
        }
        gcry=gcry+gcby;
        return gcry;
    }

    /**
     * Takes the digits after the first dot as a fraction, scales it by 100000 and returns bits
     * 8–15. Example: "3.5" gives 50000 (0xC350), which returns 195; with no dot it returns 0.
     */
    private int col2k_old(String valstr)
    {
        String tmpcv2="";
        int gcry = 0;

        String[] md2k = valstr.split("\\.");
        if((md2k!=null)&&(md2k.length>1))tmpcv2=md2k[1];
        if(tmpcv2.length()>0)
        {
            double dv2 = Double.parseDouble("0." + tmpcv2);
            long val2= (long)(dv2 * 100000);
            gcry=(int) ((val2&0xFF00) >> 8);
        }
        return gcry;

    }

    /**
     * Two-button confirmation: btnCancel dismisses and finishes the activity, while btnBesure only
     * dismisses, so the test continues. The dialog cannot be cancelled, so back or an outside tap
     * does not close it; its width is set once it has been shown.
     */
    private void exitDia() {
        final Dialog dialog = new Dialog(this,R.style.Translucent_NoTitle);
        View view = LayoutInflater.from(this).inflate(R.layout.custcordia, null);
        Button btnCancel = (Button) view.findViewById(R.id.DiabtnCancel);
        Button btnBesure = (Button) view.findViewById(R.id.DiabtnBesure);
        TextView txtvment = (TextView) view.findViewById(R.id.textvment);
        txtvment.setText("\u60a8\u786e\u5b9a\u8981\u653e\u5f03\u672c\u6b21\u6d4b\u8bd5\u5417?");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        btnBesure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnBesure.setText("\u7ee7\u7eed\u6d4b\u8bd5");
        btnCancel.setText("\u653e\u5f03\u6d4b\u8bd5");
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = view.getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.9); // 90% of the screen width
        dialogWindow.setAttributes(lp);
    }

    /**
     * Shows a short custom toast centred vertically, with the text padded by two spaces on each
     * side.
     */
    private void showtoast(String valtext)
    {
        String tmpstr="  " + valtext + "  ";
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
     * Rounds to the nearest dp; for example, at density 3.0, 1080 px gives 360 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Single-button, non-cancellable dialog that shows valText; its only button dismisses the
     * dialog and finishes the activity.
     */
    private void showDia(String valText) {
        final Dialog dialog = new Dialog(this,R.style.Translucent_NoTitle);
        View view = LayoutInflater.from(this).inflate(R.layout.custcordia1, null);
        Button btnBesure = (Button) view.findViewById(R.id.DiabtnBesure);
        TextView txtvment = (TextView) view.findViewById(R.id.textvment);
        txtvment.setText(valText);
        btnBesure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        btnBesure.setText("\u8fd4\u56de\u9996\u9875");
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = view.getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.9); // 90% of the screen width
        dialogWindow.setAttributes(lp);
    }

}
