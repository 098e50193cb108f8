/*
 * Builds synthetic card bitmaps and walks the scan screens under Robolectric: person and time type
 * choice, the two timed waits, the video and reading guides, the camera screen, and its hand-over
 * to ResultActivity. The static helpers are shared with the other test classes. person() writes
 * the login and tester into userpara, camera() grants the permission and builds CustomCarema,
 * frame() feeds a crop and advances the looper, and scan() chains these and builds the result
 * screen from the started intent. Timed screens are checked by cancelling their timer and sending
 * handler messages by hand.
 */
package com.zh.ugimg.le;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Scanning a card: the waiting screens, the camera screen and its hand-over to the result. */
@RunWith(RobolectricTestRunner.class)
public class ScanFlowTest {

	/**
	 * Card background, also used for empty frames.
	 */
	static final int WHITE = Color.rgb(245, 245, 245);
	/**
	 * With a NORMAL zone 1, these zone 2 and zone 3 colours read as a normal kidney result (code
	 * sgkf000081).
	 */
	static final int PROTEIN = Color.rgb(240, 200, 220);
	static final int CREATININE = Color.rgb(150, 90, 140);

	/** The crop the camera screen hands the analysis: a white card with its three zones and marks. */
	static Bitmap card(int zone1, int zone2, int zone3, boolean kidney) {
		// The crop is fixed at 450 by 240, and every shape is placed as a fraction of that size.
		// The zone centres sit at 21.4%, 54.7% and 88.1% of the width.
		int w = 450, h = 240;
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(WHITE);
		Paint p = new Paint();
		p.setColor(zone1);
		// Zone 1 spans x from 53.55 to 139.05 px, that is (0.214 ± 0.095) × 450, and 40% of the
		// height. Zone 2 is half as wide and half as tall, and zone 3 matches zone 1.
		c.drawOval(new RectF((0.214f - 0.095f) * w, 0.30f * h, (0.214f + 0.095f) * w, 0.70f * h), p);
		p.setColor(zone2);
		c.drawOval(new RectF((0.547f - 0.047f) * w, 0.40f * h, (0.547f + 0.047f) * w, 0.60f * h), p);
		p.setColor(zone3);
		c.drawOval(new RectF((0.881f - 0.095f) * w, 0.30f * h, (0.881f + 0.095f) * w, 0.70f * h), p);
		// Every card gets a near-black mark at the top left. Only kidney cards get a second mark
		// below it, and that is the only difference between the two card kinds drawn here.
		p.setColor(Color.rgb(20, 20, 20));
		c.drawRect(0.06f * w, 0.20f * h, 0.11f * w, 0.30f * h, p);
		if (kidney) c.drawRect(0.06f * w, 0.70f * h, 0.11f * w, 0.80f * h, p);
		return b;
	}

	static Bitmap glucoseCard(int zone1) {
		// A glucose card still paints zones 2 and 3 in the normal kidney colours but carries only
		// one mark.
		return card(zone1, PROTEIN, CREATININE, false);
	}

	static Bitmap kidneyCard(int zone1, int zone2, int zone3) {
		return card(zone1, zone2, zone3, true);
	}

	/** the logged-in user and the person tested, as the login and the tester list store them */
	static void person(String login, String tester) {
		SQLiteDatabase db = new BlueOpenHelper(RuntimeEnvironment.getApplication(), "zh_igdata", null, 5).getWritableDatabase();
		// Earlier login and tester rows are deleted first, so the latest call alone decides who is
		// logged in and who is tested.
		db.delete("userpara", "paraname = ? or paraname = ?", new String[] {"isalun", "isatester"});
		String[][] rows = {{"isalun", login}, {"isatester", tester}};
		for (String[] r : rows) {
			ContentValues v = new ContentValues();
			v.put("paraname", r[0]);
			v.put("paravalue", r[1]);
			v.put("remark", "1");
			db.insert("userpara", "_id", v);
		}
		db.close();
	}

	static ActivityController<CustomCarema> camera(String sel) {
		Application app = RuntimeEnvironment.getApplication();
		// The camera permission is granted before setup, so the screen starts with camera access.
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		return Robolectric.buildActivity(CustomCarema.class, new Intent(app, CustomCarema.class).putExtra("0", sel)).setup();
	}

	/** One analysed frame: the camera screen's preview conversion yields no pixels under Robolectric,
	 * so the frame is handed on where that conversion ends; then the 300 ms until the next screen. */
	static void frame(CustomCarema a, Bitmap crop) {
		a.saveMyBitmap(crop);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/** a card scanned under the selection "type,time,1", and the result screen it leads to */
	static ResultActivity scan(String sel, Bitmap crop) {
		ActivityController<CustomCarema> cam = camera(sel);
		frame(cam.get(), crop);
		Intent next = shadowOf(cam.get()).getNextStartedActivity();
		cam.pause().stop().destroy();
		// A frame that starts no screen leaves next null, so the call fails here, as with the
		// wrong-card dialog.
		assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(ResultActivity.class, next).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String dialogText() {
		// Reads the message view of the most recent dialog; with no dialog shown, the call throws.
		Dialog d = ShadowDialog.getLatestDialog();
		return ((TextView) d.findViewById(R.id.textvment)).getText().toString();
	}

	/** The screens tick with a java.util.Timer, which runs on real time: the test stops it and
	 * sends the ticks itself. */
	static void stop(java.util.Timer t) {
		// Cancelling ends the real-time ticks, and idling then runs any tick already posted, so
		// the counts below start from a known point.
		t.cancel();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void ticks(Handler h, int n) {
		// Each message with what 1 counts as one tick. All n are queued first and then run by a
		// single idle.
		for (int i = 0; i < n; i++) h.sendEmptyMessage(1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent next(Activity a, Class<?> c) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) throws Exception {
		// Only fields declared on the object's own class are found, not inherited ones.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	@Test
	public void cardFrameBeepsThenShowsAndSavesTheResult() throws Exception {
		person("scan01", "张三");
		ActivityController<CustomCarema> cam = camera("1,1,1");
		CustomCarema a = cam.get();
		// a second after opening, the screen focuses and starts taking preview frames
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Camera camera = field(a, "myCamera");
		assertTrue(shadowOf(camera).hasRequestedAutoFocus());

		// The frame is fed first. The beep plays once the shadow reports the sound as loaded,
		// which happens only after the frame.
		a.saveMyBitmap(glucoseCard(Color.rgb(210, 150, 210)));
		SoundPool beep = field(a, "soundPool");
		shadowOf(beep).notifyResourceLoaded(R.raw.beep01, true);
		assertTrue(shadowOf(beep).wasResourcePlayed(R.raw.beep01));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Intent next = next(a, ResultActivity.class);
		assertTrue(a.isFinishing());
		// After a camera scan, PicturePath carries the selection and extra "0" holds ten
		// &-separated values.
		assertEquals("1,1,1", next.getStringExtra("PicturePath"));
		assertEquals(10, next.getStringExtra("0").split("&").length);
		cam.pause().stop().destroy();

		ResultActivity r = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
		assertEquals("张三", text(r, R.id.textVName));
		assertEquals("少量 (3.1 mmol/L)", text(r, R.id.textViewnt));
		// Building the result screen saved exactly one record for 张三.
		assertEquals(1, ResultAnalysisTest.records("张三").length);
	}

	@Test
	public void framesWithoutAGoodCardAreNotAccepted() {
		ActivityController<CustomCarema> cam = camera("1,1,1");
		CustomCarema a = cam.get();
		// An all-white frame has no card, so the custom toast shows the unrecognised-card text.
		Bitmap empty = Bitmap.createBitmap(450, 240, Bitmap.Config.ARGB_8888);
		empty.eraseColor(WHITE);
		frame(a, empty);
		TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.lbtext);
		assertEquals("测试卡无法识别", toast.getText().toString().trim());

		// a dark frame stays below the quality bar: the hint shows
		Bitmap dark = glucoseCard(Color.rgb(210, 150, 210));
		Canvas c = new Canvas(dark);
		// A black overlay at alpha 166 of 255 darkens the card. The hint view then shows and no
		// screen starts.
		c.drawColor(Color.argb(166, 0, 0, 0));
		frame(a, dark);
		assertEquals(View.VISIBLE, a.findViewById(R.id.textView1).getVisibility());
		assertNull(shadowOf(a).getNextStartedActivity());
		cam.pause().stop().destroy();
	}

	@Test
	public void scanGoesOnWithoutACameraOrAKeptPicture() throws Exception {
		ActivityController<CustomCarema> cam = camera("1,1,1");
		CustomCarema a = cam.get();
		// the surface goes and is laid out again while the screen stays: its camera was released
		SurfaceHolder holder = ((SurfaceView) a.findViewById(R.id.preview)).getHolder();
		// The surface is destroyed and changed again while the activity stays open. Clicking
		// preview and capture afterwards must leave the screen running.
		a.surfaceDestroyed(holder);
		a.surfaceChanged(holder, 0, 320, 470);
		a.findViewById(R.id.preview).performClick();
		a.findViewById(R.id.capture).performClick();
		assertFalse(a.isFinishing());

		// a picture taken (the camera stops its preview for it) that can't be written to its fixed path here
		cam.pause().resume();
		Camera camera = field(a, "myCamera");
		camera.stopPreview();
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		glucoseCard(Color.rgb(210, 150, 210)).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		Camera.PictureCallback taken = field(a, "myPictureCallBack");
		// The picture callback restarts the preview but starts no further screen.
		taken.onPictureTaken(jpeg.toByteArray(), camera);
		assertTrue(shadowOf(camera).isPreviewing());
		assertNull(shadowOf(a).getNextStartedActivity());
		cam.pause().stop().destroy();
	}

	@Test
	public void wrongCardForTheChosenTestShowsTheWrongItemDialog() {
		ActivityController<CustomCarema> cam = camera("1,1,1");
		// A kidney card (two marks) under glucose selection 1 opens a dialog naming 知肾功. Its
		// confirm button finishes the camera screen.
		frame(cam.get(), kidneyCard(Color.rgb(235, 120, 230), PROTEIN, CREATININE));
		assertTrue(dialogText().contains("选择“知肾功”"));
		assertNull(shadowOf(cam.get()).getNextStartedActivity());
		ShadowDialog.getLatestDialog().findViewById(R.id.DiabtnBesure).performClick();
		assertTrue(cam.get().isFinishing());
		cam.pause().stop().destroy();

		cam = camera("2,1,1");
		// The reverse case, a glucose card under selection 2, names 知血糖.
		frame(cam.get(), glucoseCard(Color.rgb(235, 120, 230)));
		assertTrue(dialogText().contains("选择“知血糖”"));
		cam.pause().stop().destroy();
	}

	@Test
	public void scanTimerRunsTwoMinutes() {
		ActivityController<CustomCarema> cam = camera("1,1,1");
		CustomCarema a = cam.get();
		// With the timer stopped, buttonok starts the count and each tick is one second. 60 ticks
		// show 01 : 00 and half the bar. After 130 ticks the screen still shows 02 : 00 and a full
		// bar, so the count stops at two minutes.
		stop(a.rtimer);
		a.findViewById(R.id.buttonok).performClick();
		ticks(a.rmsghandler, 60);
		assertEquals("01 : 00", text(a, R.id.textVtime));
		assertEquals(50, ((ProgressBar) a.findViewById(R.id.timepro)).getProgress());
		ticks(a.rmsghandler, 70);
		assertEquals("02 : 00", text(a, R.id.textVtime));
		assertEquals(100, ((ProgressBar) a.findViewById(R.id.timepro)).getProgress());
		cam.pause().stop().destroy();
	}

	@Test
	public void backAsksBeforeLeavingTheScan() {
		ActivityController<CustomCarema> cam = camera("1,1,1");
		CustomCarema a = cam.get();
		// The first back press shows no dialog; the second one asks whether to give up the test.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("您确定要放弃本次测试吗?", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.DiabtnBesure).performClick();   // 继续测试
		assertTrue(!a.isFinishing());
		// The back button opens the same dialog, and its cancel button ends the scan.
		a.findViewById(R.id.buttonback).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.DiabtnCancel).performClick();   // 放弃测试
		assertTrue(a.isFinishing());
		cam.pause().stop().destroy();
	}

	@Test
	public void personThenTimeTypeLeadToTheFirstWait() {
		SelpertypeActivity p = Robolectric.buildActivity(SelpertypeActivity.class).setup().get();
		((RadioGroup) p.findViewById(R.id.radioGroup1)).check(2);
		p.findViewById(R.id.buttonsave).performClick();
		Intent toTime = next(p, SeltimtypeActivity.class);
		assertEquals("2", toTime.getStringExtra("0"));
		// the choice is kept and offered again
		p = Robolectric.buildActivity(SelpertypeActivity.class).setup().get();
		assertEquals(2, ((RadioGroup) p.findViewById(R.id.radioGroup1)).getCheckedRadioButtonId());

		SeltimtypeActivity t = Robolectric.buildActivity(SeltimtypeActivity.class, toTime).setup().get();
		// Unchanged, the time screen sends "2,1"; with id 2 checked it sends "2,5".
		t.findViewById(R.id.buttonsave).performClick();
		assertEquals("2,1", next(t, MenubanActivity.class).getStringExtra("0"));
		t = Robolectric.buildActivity(SeltimtypeActivity.class, toTime).setup().get();
		((RadioGroup) t.findViewById(R.id.radioGroup1)).check(2);
		t.findViewById(R.id.buttonsave).performClick();
		assertEquals("2,5", next(t, MenubanActivity.class).getStringExtra("0"));
	}

	@Test
	public void firstWaitEndsAfterSixtySecondsOrAtOnce() {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), MenubanActivity.class).putExtra("0", "1,5");
		ActivityController<MenubanActivity> c = Robolectric.buildActivity(MenubanActivity.class, in).setup();
		MenubanActivity m = c.get();
		assertEquals("知血糖", text(m, R.id.textView3));
		// Selection 1 shows the 知血糖 label and loads the kidzn3.gif asset into the web view.
		assertEquals("file:///android_asset/kidzn3.gif", shadowOf((android.webkit.WebView) m.findViewById(R.id.webview)).getLastLoadedUrl());
		stop(m.rtimer);
		m.findViewById(R.id.buttonok).performClick();
		// The ticks count down from 60 seconds. After 30 the label reads 30 (秒), after 59 nothing
		// has started, and the 60th opens TmcountActivity with ",1" appended to the selection.
		ticks(m.rmsghandler, 30);
		assertEquals("30 (秒)", text(m, R.id.textVtime));
		ticks(m.rmsghandler, 29);
		assertNull(shadowOf(m).getNextStartedActivity());
		ticks(m.rmsghandler, 1);
		assertEquals("1,5,1", next(m, TmcountActivity.class).getStringExtra("0"));
		c.pause().stop().destroy();

		c = Robolectric.buildActivity(MenubanActivity.class, in).setup();
		// buttongotest skips the wait and passes on the same selection.
		c.get().findViewById(R.id.buttongotest).performClick();
		assertEquals("1,5,1", next(c.get(), TmcountActivity.class).getStringExtra("0"));
		c.pause().stop().destroy();
	}

	@Test
	public void secondWaitCountsTheCircleThenOpensTheCamera() {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), TmcountActivity.class).putExtra("0", "1,5,1");
		ActivityController<TmcountActivity> c = Robolectric.buildActivity(TmcountActivity.class, in).setup();
		TmcountActivity t = c.get();
		VideoView video = t.findViewById(R.id.video);
		assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.factcontent));
		stop(t.rtimer);
		// ticks of 0.5 s: after a minute it still waits, at 360 degrees (tick 127) the camera opens
		ticks(t.rmsghandler, 120);
		assertNull(shadowOf(t).getNextStartedActivity());
		ticks(t.rmsghandler, 7);
		assertEquals("1,5,1", next(t, CustomCarema.class).getStringExtra("0"));
		c.pause().stop().destroy();

		// back: give up the test
		c = Robolectric.buildActivity(TmcountActivity.class, in).setup();
		// Back followed by the cancel button gives up the test and finishes this screen as well.
		c.get().findViewById(R.id.buttonback).performClick();
		assertEquals("您确定要放弃本次测试吗?", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.DiabtnCancel).performClick();
		assertTrue(c.get().isFinishing());
		c.pause().stop().destroy();
	}

	@Test
	public void videoAndReadAloudGuideOpenTheCamera() {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("0", "2,1,1");
		VideoActivity v = Robolectric.buildActivity(VideoActivity.class, in).setup().get();
		VideoView video = v.findViewById(R.id.video);
		assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.isawshiping));
		// Finishing the video opens the camera with the same selection.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertEquals("2,1,1", next(v, CustomCarema.class).getStringExtra("0"));

		in = new Intent(RuntimeEnvironment.getApplication(), YueduActivity.class).putExtra("0", "2,1,1");
		PersonsTest.sql("update userpara set paravalue = '12' where paraname = 'isavdo'"); // the guides' next topic: 12
		YueduActivity y = Robolectric.buildActivity(YueduActivity.class, in).setup().get();
		assertEquals(View.VISIBLE, y.findViewById(R.id.textViewLab02).getVisibility()); // its second question
		assertFalse(text(y, R.id.textViewLab02).isEmpty());
		video = y.findViewById(R.id.video);
		// The reading guide plays a video from the app's own resources, and its completion also
		// opens the camera.
		assertTrue(shadowOf(video).getVideoURIString().startsWith("android.resource://"));
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertEquals("2,1,1", next(y, CustomCarema.class).getStringExtra("0"));
	}
}
