/*
 * Drives the MainMenu2 home screen under Robolectric, reaching it through LauncherTest.home, which
 * registers a fresh user, accepts the agreement, logs in and grants the storage permission. Each
 * test taps views and reads back what the activity did: tab visibility and button backgrounds, the
 * next started activity and its extras, toasts and dialogs. Permission prompts go through
 * LauncherTest.asked and answer, which check the request code and feed back the user's choice.
 * Controllers built with keep are destroyed in tearDown, so a home screen's Timer does not run on
 * into the next test.
 */
package com.zh.ugimg.le;

import static com.zh.ugimg.le.AccountScreensTest.toast;
import static com.zh.ugimg.le.AccountScreensTest.uniq;
import static com.zh.ugimg.le.LauncherTest.answer;
import static com.zh.ugimg.le.LauncherTest.asked;
import static com.zh.ugimg.le.LauncherTest.home;
import static com.zh.ugimg.le.LauncherTest.keep;
import static com.zh.ugimg.le.LauncherTest.opens;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The home screen (MainMenu2): its tabs, the two test buttons, its menu entries and the upgrade check. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@After
	public void tearDown() {
		// The kept-controller list is static and shared with LauncherTest's helpers, so this also
		// destroys the home screens that home() built.
		LauncherTest.closeOpen();
	}

	/**
	 * Gives the resource id that the view's current background drawable was created from, so it
	 * can be compared with an R.drawable constant.
	 */
	private static int background(MainMenu2 h, int button) {
		return shadowOf(h.findViewById(button).getBackground()).getCreatedFromResId();
	}

	/**
	 * Fails as soon as one view is GONE or INVISIBLE; with no ids given it returns true.
	 */
	private static boolean shown(MainMenu2 h, int... views) {
		for (int v : views)
			if (h.findViewById(v).getVisibility() != View.VISIBLE)
				return false;
		return true;
	}

	@Test
	public void tabsSwitchWithTheirBackgrounds() throws Exception {
		MainMenu2 h = home(uniq("tb"));
		assertTrue(shown(h, R.id.laytx1, R.id.laytx3));
		assertEquals(View.GONE, h.findViewById(R.id.laytx2).getVisibility());
		// The settings tab swaps laytx1/laytx3 for laytx2/laytx4, swaps the two buttons' drawables
		// and colours its own label.
		h.findViewById(R.id.buttonmset).performClick();
		assertTrue(shown(h, R.id.laytx2, R.id.laytx4));
		assertEquals(View.GONE, h.findViewById(R.id.laytx1).getVisibility());
		assertEquals(R.drawable.user01, background(h, R.id.buttonmset));
		assertEquals(R.drawable.home02, background(h, R.id.buttonmnome));
		assertEquals(0xff0E9DE3, ((TextView) h.findViewById(R.id.textViewset)).getCurrentTextColor());
		// buttonback2 and the home button both restore the home tab, so both paths are checked.
		h.findViewById(R.id.buttonback2).performClick();
		assertTrue(shown(h, R.id.laytx1, R.id.laytx3));
		assertEquals(R.drawable.home01, background(h, R.id.buttonmnome));
		assertEquals(R.drawable.user02, background(h, R.id.buttonmset));
		h.findViewById(R.id.buttonmset).performClick();
		h.findViewById(R.id.buttonmnome).performClick();
		assertTrue(shown(h, R.id.laytx1, R.id.laytx3));
		assertEquals(0xff0E9DE3, ((TextView) h.findViewById(R.id.textViewhome)).getCurrentTextColor());
	}

	@Test
	public void testButtonsAskForTheCameraThenCheckProfileAndPhone() throws Exception {
		String name = uniq("tt");
		MainMenu2 h = home(name);
		// The first tap is denied: only the toast appears and nothing is started.
		h.findViewById(R.id.buttonmjksc).performClick();
		answer(h, asked(h, 651, Manifest.permission.CAMERA), false);
		assertEquals("拒绝相机使用授权会影响安康宝的正常使用功能，请授权允许!", toast());
		assertNull(shadowOf(h).getNextStartedActivity());

		h.findViewById(R.id.buttonmjksc).performClick();
		// Granted the second time, the same tap goes on to SearchuserActivity with "1,1" in extra
		// "1".
		answer(h, asked(h, 651, Manifest.permission.CAMERA), true);
		Intent next = shadowOf(h).getNextStartedActivity();
		assertEquals(SearchuserActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1,1", next.getStringExtra("1"));
		// the profile and the phone number come from the stand-in and are kept
		assertEquals("30,170,60,", h.getuserBMI(h.blueHelper));
		// The expected number is read from the server with the same gnusermobile call, so the test
		// does not depend on which number mobile() produced.
		assertEquals(AccountScreensTest.post("gnusermobile", "UserName", name).getString("data"), h.getbaseMobile(h.blueHelper));

		// The camera is now granted, so this button starts its screen at once, with "2,1".
		opens(h, R.id.buttonmtnbgl, SearchuserActivity.class, "1", "2,1");
	}

	@Test
	public void noPhoneOnRecordAsksToBindOne() throws Exception {
		// logged in under a name the stand-in knows no phone number for
		String name = uniq("np");
		AccountScreensTest.loggedIn(name);
		// Built directly rather than through home(), and the camera is granted up front, so the
		// tap goes straight to the phone check and its dialog.
		MainMenu2 h = keep(Robolectric.buildActivity(MainMenu2.class)).setup().get();
		shadowOf(h.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		h.findViewById(R.id.buttonmjksc).performClick();
		// Cancelling the dialog keeps the user on home; confirming it on the next tap opens
		// UserphoneActivity for this login name.
		ShadowDialog.getLatestDialog().findViewById(R.id.DiabtnCancel).performClick();
		assertNull(shadowOf(h).getNextStartedActivity());
		h.findViewById(R.id.buttonmjksc).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.DiabtnBesure).performClick();
		Intent next = shadowOf(h).getNextStartedActivity();
		assertEquals(UserphoneActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(name, next.getStringExtra("DATA_NAME"));
	}

	@Test
	public void menuEntriesOpenTheirScreens() throws Exception {
		String name = uniq("me");
		MainMenu2 h = home(name);
		assertEquals(name, ((TextView) h.findViewById(R.id.textViewuser)).getText().toString());
		opens(h, R.id.buttonmfind, ListDetailActivity.class, "1", "");
		opens(h, R.id.buttonmznxx, ZcznActivity.class, null, null);
		opens(h, R.id.layabout, AboutActivity.class, null, null);
		opens(h, R.id.layjiao, UserbmiActivity.class, "DATA_NAME", name);
		opens(h, R.id.laybind, UserphoneActivity.class, "DATA_NAME", name);
		opens(h, R.id.laysjz, UserlistActivity.class, null, null);
		// The shop row starts nothing and only shows a toast.
		h.findViewById(R.id.layshop).performClick();
		assertNull(shadowOf(h).getNextStartedActivity());
		assertEquals("升级中, 敬请等待。", toast());

		// Back must be pressed twice: the first press shows a toast and keeps the screen, the
		// second finishes it.
		h.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", toast());
		assertFalse(h.isFinishing());
		h.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(h.isFinishing());
	}

	@Test
	public void upgradeCheckOffersANewerVersionAndInstallsIt() throws Exception {
		// The bytes follow i * 7 (wrapping to a byte), so the installed copy can be compared byte
		// for byte.
		byte[] apk = new byte[50000];
		for (int i = 0; i < apk.length; i++)
			apk[i] = (byte) (i * 7);
		StandIn.get().publishVersion(1, "ugimg-1.apk", apk); // the app's own version: nothing to offer
		// (home: a second after the first resume, the storage permission asked for and granted, then the check)
		MainMenu2 h = home(uniq("up"));
		// With only version 1 published, the check finds nothing newer and no alert dialog
		// appears.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Version 2 makes a newer build available; the finally block puts version 1 back so later
		// tests see no offer.
		StandIn.get().publishVersion(2, "ugimg-2.apk", apk);
		try {
			// the permission granted now, the next first resume checks at once
			h = keep(Robolectric.buildActivity(MainMenu2.class)).setup().get();
			// One second of main-looper time lets the delayed check run and show its dialog.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("检测到新版本, 是否更新?", shadowOf(d).getMessage().toString());
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent upd = shadowOf(h).getNextStartedActivity();
			assertEquals(UpdMainActivity.class.getName(), upd.getComponent().getClassName());
			// The download address is BuildConfig.SERVER plus /files/ and the published file name.
			assertEquals(BuildConfig.SERVER + "/files/ugimg-2.apk", upd.getExtras().getString("extpathfiles"));

			// the download runs on its own thread
			UpdMainActivity u = Robolectric.buildActivity(UpdMainActivity.class, upd).setup().get();
			Intent installer = null;
			// Polls up to 250 times at 20 ms (about 5 s), idling the main looper each round so
			// whatever the download thread posts is handled; if no installer arrives it stays null
			// and the next checks fail.
			for (int k = 0; k < 250 && installer == null; k++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
				installer = shadowOf(u).getNextStartedActivity();
			}
			assertEquals("100%", ((TextView) u.findViewById(R.id.textViewbfb)).getText().toString());
			assertEquals(Intent.ACTION_VIEW, installer.getAction());
			assertEquals("application/vnd.android.package-archive", installer.getType());
			// The installer's data path names the saved file, whose bytes must equal the published
			// ones.
			assertArrayEquals(apk, Files.readAllBytes(new File(installer.getData().getPath()).toPath()));
		} finally {
			StandIn.get().publishVersion(1, "ugimg-1.apk", apk);
		}
	}
}
