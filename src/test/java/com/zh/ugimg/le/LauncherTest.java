/*
 * Tests the MainMenu launcher and holds the helpers other test classes build on: launch, logIn,
 * home, asked, answer, keep/closeOpen and opens. home chains them in the order the app needs:
 * register a user, launch, accept the first-run agreement, log in, build MainMenu2 from the
 * started intent, let one second pass and grant the storage permission. Delays are simulated by
 * idling the main looper: 2 s for the loading panel, 1 s before home's permission request.
 * Controllers passed to keep collect in one static list that closeOpen destroys after each test
 * here and in HomeTest.
 */
package com.zh.ugimg.le;

import static com.zh.ugimg.le.AccountScreensTest.newUser;
import static com.zh.ugimg.le.AccountScreensTest.toast;
import static com.zh.ugimg.le.AccountScreensTest.uniq;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The launcher (MainMenu): first run, log in, stay logged in, log out. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	/**
	 * The password every user registered through these helpers gets; home logs in with it.
	 */
	static final String PWD = "pw123456";
	/**
	 * Static so helpers called from other test classes add to the same list; closeOpen empties it.
	 */
	private static final List<ActivityController<?>> open = new ArrayList<>();

	/** MainMenu started the way the launcher starts it, from the manifest's MAIN/LAUNCHER intent. */
	static MainMenu launch() {
		Context app = RuntimeEnvironment.getApplication();
		// The assertion proves the manifest declares MainMenu as the launcher entry before the
		// screen is built from that intent.
		Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainMenu.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(MainMenu.class, i).setup().get();
	}

	/** Fills the login form, taps 登录 and lets the 2 s loading panel pass; returns what was started. */
	static Intent logIn(MainMenu m, String name, String pwd, boolean agreed) {
		((EditText) m.findViewById(R.id.ed_user_name)).setText(name);
		((EditText) m.findViewById(R.id.ed_user_pwd)).setText(pwd);
		((CheckBox) m.findViewById(R.id.checkBox1)).setChecked(agreed);
		// The field values are set before the tap because the click handler reads them then.
		m.findViewById(R.id.btn_login).performClick();
		// Two seconds of main-looper time let the loading panel's delayed step run; the result is
		// null when the login was refused.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return shadowOf(m).getNextStartedActivity();
	}

	/** An activity's controller, destroyed after the test (the home screen runs a Timer). */
	static <T extends Activity> ActivityController<T> keep(ActivityController<T> c) {
		// Returns the same controller so calls can be chained onto it.
		open.add(c);
		return c;
	}

	/** A new user on the stand-in, on a first run: agreement accepted, logged in; the home screen that opens,
	 * a second later, when it has asked for the storage permission (for the upgrade check). */
	static MainMenu2 home(String name) throws Exception {
		newUser(name, PWD, AccountScreensTest.mobile());
		MainMenu m = launch();
		// The agreement dialog shows on a first run and must be accepted before the form is used.
		ShadowDialog.getLatestDialog().findViewById(R.id.DiabtnBesure).performClick();
		MainMenu2 h = keep(Robolectric.buildActivity(MainMenu2.class, logIn(m, name, PWD, true))).setup().get();
		// One second later home asks for the storage permission with code 657, and it is granted
		// here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		answer(h, asked(h, 657, Manifest.permission.WRITE_EXTERNAL_STORAGE), true);
		return h;
	}

	/** The screen asked the system for a permission: the system's permission screen it opened. */
	static Intent asked(Activity a, int code, String permission) {
		// Checks the request code and that exactly this one permission was asked for.
		assertEquals(code, shadowOf(a).getLastRequestedPermission().requestCode);
		assertArrayEquals(new String[] {permission}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
		// Robolectric records the request as a started activity with the REQUEST_PERMISSIONS
		// action, so it is consumed here and later reads see what the screen starts afterwards.
		Intent request = shadowOf(a).getNextStartedActivity();
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
		return request;
	}

	/** The user's answer on the system's permission screen. */
	static void answer(Activity a, Intent request, boolean grant) {
		// Grants at the application level too, so later permission checks pass, not only the
		// answer delivered now.
		String[] asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
		if (grant)
			shadowOf(a.getApplication()).grantPermissions(asked);
		int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
		// The result carries the asked names and one result code; with a single code built, this
		// fits requests for one permission.
		shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent()
				.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
				.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result}));
	}

	@After
	public void tearDown() {
		closeOpen();
	}

	static void closeOpen() {
		for (ActivityController<?> c : open)
			c.pause().stop().destroy();
		open.clear();
	}

	static void opens(Activity a, int view, Class<?> screen, String key, String value) {
		a.findViewById(view).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// With a null key only the target class is checked.
		if (key != null)
			assertEquals(value, next.getStringExtra(key));
	}

	@Test
	public void firstRunShowsTheAgreementOverTheForm() {
		MainMenu m = launch();
		assertEquals(View.VISIBLE, m.findViewById(R.id.LayLog).getVisibility());
		assertEquals(View.GONE, m.findViewById(R.id.Layload).getVisibility());
		// The agreement dialog is shown over the form on a first run.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// Links on the form and in the dialog all open xieyiActivity with the matching page
		// number.
		opens(m, R.id.textViewxy, xieyiActivity.class, "EXTRAS_XIEYI", "1");
		opens(m, R.id.textViewyszc, xieyiActivity.class, "EXTRAS_XIEYI", "2");
		opens(m, R.id.textViewzxfwxy, xieyiActivity.class, "EXTRAS_XIEYI", "3");
		d.findViewById(R.id.textViewyhxieyi).performClick();
		assertEquals("1", shadowOf(m).getNextStartedActivity().getStringExtra("EXTRAS_XIEYI"));
		d.findViewById(R.id.textViewyinsi).performClick();
		assertEquals("2", shadowOf(m).getNextStartedActivity().getStringExtra("EXTRAS_XIEYI"));

		d.findViewById(R.id.DiabtnBesure).performClick();
		assertFalse(d.isShowing());
		assertFalse(m.isFinishing());
		// accepted once: the next start shows the form alone
		int shown = ShadowDialog.getShownDialogs().size();
		assertEquals(View.VISIBLE, launch().findViewById(R.id.LayLog).getVisibility());
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void decliningTheAgreementClosesTheApp() {
		MainMenu m = launch();
		// Cancelling finishes the launcher, and since nothing was stored the next launch shows the
		// dialog again.
		ShadowDialog.getLatestDialog().findViewById(R.id.DiabtnCancel).performClick();
		assertTrue(m.isFinishing());
		// not accepted: asked again next time
		launch();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void logInOpensHomeAndStaysLoggedIn() throws Exception {
		String name = uniq("lg");
		newUser(name, PWD, AccountScreensTest.mobile());
		MainMenu m = launch();
		ShadowDialog.getLatestDialog().findViewById(R.id.DiabtnBesure).performClick();
		Intent next = logIn(m, name, PWD, true);
		assertEquals(MainMenu2.class.getName(), next.getComponent().getClassName());
		assertTrue(m.isFinishing());
		// para("isalun") holds the logged-in name as its first comma-separated field.
		assertEquals(name, AccountScreensTest.para("isalun").split(",")[0]);

		// started again: the loading panel, then straight home
		MainMenu again = launch();
		assertEquals(View.GONE, again.findViewById(R.id.LayLog).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(R.id.Layload).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// ScanFlowTest.next checks that the next started activity is MainMenu2.
		ScanFlowTest.next(again, MainMenu2.class);
		assertTrue(again.isFinishing());
	}

	@Test
	public void logInNeedsNamePasswordAgreementNetworkAndTheRightPassword() throws Exception {
		String name = uniq("lr");
		newUser(name, PWD, AccountScreensTest.mobile());
		MainMenu m = launch();
		ShadowDialog.getLatestDialog().findViewById(R.id.DiabtnBesure).performClick();
		// Each refusal returns null with its own toast: wrong password, a name of only a space, an
		// empty password, the agreement left unticked.
		assertNull(logIn(m, name, "wrong", true));
		assertEquals("登录失败，请检查用户名和密码是否正确？网络是否正常？", toast());
		assertNull(logIn(m, " ", PWD, true));
		assertEquals("请输入用户名!", toast());
		assertNull(logIn(m, name, "", true));
		assertEquals("请输入密码!", toast());
		assertNull(logIn(m, name, PWD, false));
		assertEquals("请先阅读并勾选协议", toast());
		assertFalse(m.isFinishing());
		opens(m, R.id.button_reg, UserRegisterActivity.class, null, null);
		opens(m, R.id.buttonpass, NewpassActivity.class, null, null);

		// With no active default network, login is refused and the register button starts nothing.
		shadowOf((ConnectivityManager) m.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		assertNull(logIn(m, name, PWD, true));
		assertEquals("请先连接网络!", toast());
		m.findViewById(R.id.button_reg).performClick();
		assertNull(shadowOf(m).getNextStartedActivity());
	}

	@Test
	public void registeringFromTheLauncherGoesHomeWhenTheShopOfferIsDeclined() throws Exception {
		String name = uniq("rg"), mobile = AccountScreensTest.mobile();
		ActivityController<MainMenu> c = keep(Robolectric.buildActivity(MainMenu.class).setup());
		MainMenu m = c.get();
		ShadowDialog.getLatestDialog().findViewById(R.id.DiabtnBesure).performClick();
		m.findViewById(R.id.button_reg).performClick();
		// The launcher is paused and stopped as it would be under the register screen, so
		// restart().resume() later runs its resume logic again.
		c.pause().stop();
		UserRegisterActivity r = keep(Robolectric.buildActivity(UserRegisterActivity.class, ScanFlowTest.next(m, UserRegisterActivity.class))).setup().get();
		AccountScreensTest.set(r, R.id.editPhone, mobile);
		r.findViewById(R.id.buttoncode).performClick();
		// The SMS code is read from StandIn after buttoncode asked for it.
		AccountScreensTest.fillRegister(r, name, PWD, PWD, mobile, StandIn.get().smsCode(mobile));
		r.findViewById(R.id.btnReg).performClick();
		// Cancelling the dialog shown after registering finishes the register screen without
		// starting anything.
		ShadowDialog.getLatestDialog().findViewById(R.id.DiabtnCancel).performClick();
		assertTrue(r.isFinishing());
		assertNull(shadowOf(r).getNextStartedActivity());

		c.restart().resume(); // back on the launcher: logged in as the new user, it goes home
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ScanFlowTest.next(m, MainMenu2.class);
		assertTrue(m.isFinishing());
	}

	@Test
	public void logOutReturnsToTheLoginForm() throws Exception {
		MainMenu2 h = home(uniq("lo"));
		h.findViewById(R.id.laylogout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.DiabtnBesure).performClick();
		Intent next = shadowOf(h).getNextStartedActivity();
		assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
		// The logout intent carries "1" in DEVICE_ADDRESS.
		assertEquals("1", next.getStringExtra("DEVICE_ADDRESS"));
		assertTrue(h.isFinishing());
		MainMenu m = Robolectric.buildActivity(MainMenu.class, next).setup().get();
		assertEquals(View.VISIBLE, m.findViewById(R.id.LayLog).getVisibility());
		// logged out: the launcher too stays on the form
		MainMenu again = launch();
		assertEquals(View.VISIBLE, again.findViewById(R.id.LayLog).getVisibility());
		// After 2 s neither launcher has started anything, so the login state was cleared.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(m).getNextStartedActivity());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void fromTheLauncherThroughAScanToTheRecords() throws Exception {
		String name = uniq("e2e");
		MainMenu2 h = home(name); // first run: agreement, log in, home
		// A person is registered on the server under this user, so the search screen has one to
		// download.
		PersonsTest.serverTester(name, "王五", AccountScreensTest.mobile(), "50");
		h.findViewById(R.id.buttonmjksc).performClick();
		answer(h, asked(h, 651, Manifest.permission.CAMERA), true);
		ActivityController<SearchuserActivity> s = keep(Robolectric.buildActivity(SearchuserActivity.class,
				ScanFlowTest.next(h, SearchuserActivity.class)).setup());
		// no persons here yet: they are downloaded, then one is picked, fasting
		PersonsTest.download(ScanFlowTest.next(s.get(), UserlistActivity.class));
		// Pause and resume make the search screen reload its list after the download.
		s.pause().resume();
		Intent wait = PersonsTest.pick(s, "王五", R.id.Corn_imageView1);
		MenubanActivity m = keep(Robolectric.buildActivity(MenubanActivity.class, wait).setup()).get();
		m.findViewById(R.id.buttongotest).performClick();
		TmcountActivity t = keep(Robolectric.buildActivity(TmcountActivity.class, ScanFlowTest.next(m, TmcountActivity.class)).setup()).get();
		// The screen's Timer is stopped and 127 ticks are sent to its handler by hand, so the test
		// does not wait in real time.
		ScanFlowTest.stop(t.rtimer);
		ScanFlowTest.ticks(t.rmsghandler, 127);
		CustomCarema c = keep(Robolectric.buildActivity(CustomCarema.class, ScanFlowTest.next(t, CustomCarema.class)).setup()).get();
		// A card image built with ResultAnalysisTest.SMALL is fed to the camera screen as one
		// frame.
		ScanFlowTest.frame(c, ScanFlowTest.glucoseCard(ResultAnalysisTest.SMALL));
		ResultActivity r = Robolectric.buildActivity(ResultActivity.class, ScanFlowTest.next(c, ResultActivity.class)).setup().get();
		assertEquals("王五", ScanFlowTest.text(r, R.id.textVName));
		assertEquals("少量 (3.1 mmol/L)", ScanFlowTest.text(r, R.id.textViewnt));

		h.findViewById(R.id.buttonmfind).performClick();
		ListDetailActivity l = Robolectric.buildActivity(ListDetailActivity.class, ScanFlowTest.next(h, ListDetailActivity.class)).setup().get();
		// The records screen lists exactly the one result just made.
		assertEquals(1, PersonsTest.rows(l));
		assertEquals("王五 空腹 知血糖", PersonsTest.row(l, 0, "det_txtname") + " " + PersonsTest.row(l, 0, "det_txttime"));
	}
}
