/*
 * Robolectric tests that drive each account screen end to end against the server from
 * StandIn.get(), plus static helpers that AccountScreensChecksTest imports. The helpers start
 * activities into a shared list that is closed after each test, fill in and click views, and read
 * the newest toast or list dialog. They also post forms straight to the server's /Api endpoints
 * and read or write the app's zh_igdata database through BlueOpenHelper. A typical test creates a
 * user with newUser and drives one screen. It then checks the effect three ways: the toast, the
 * local database and a server query.
 */
package com.zh.ugimg.le;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StandInServer;

/** The account screens against the stand-in server: register, log in, reset password, bind phone, profile, add a person. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	// ---- helpers shared with AccountScreensChecksTest ----

	private static final List<ActivityController<?>> open = new ArrayList<>();
	/**
	 * seq starts at a random point and both uniq and mobile advance it, so names and numbers
	 * differ within a run and are unlikely to repeat between runs.
	 */
	private static int seq = new Random().nextInt(1000000);

	static String uniq(String prefix) {
		return prefix + (seq++);
	}

	static String mobile() {
		// Eight zero-padded digits after 139 give 11 digits; for example, seq 4207 gives
		// 13900004207.
		return String.format("139%08d", seq++);
	}

	static <T extends Activity> T start(Class<T> c, String name) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
		// When name is given, it travels as the DATA_NAME extra, which the profile, bind-phone and
		// similar screens read as their user.
		if (name != null)
			i.putExtra("DATA_NAME", name);
		// setup takes the activity through create, start and resume; the controller is kept in
		// open so closeAll can take it down later.
		ActivityController<T> ac = Robolectric.buildActivity(c, i).setup();
		open.add(ac);
		return ac.get();
	}

	static void closeAll() { // stops the screens' countdown Timers
		for (ActivityController<?> ac : open)
			ac.pause().stop().destroy();
		open.clear();
	}

	static void set(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The text of the newest toast: the custtoast's lbtext, or a plain toast's text. */
	static String toast() {
		// Robolectric records every toast the application shows, in order, so the last entry is
		// the newest.
		List<Toast> all = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		Toast t = all.get(all.size() - 1);
		// A toast with no view of its own is a plain text toast. Otherwise the text sits in the
		// lbtext view of the app's custom layout and is trimmed.
		if (t.getView() == null)
			return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
		return ((TextView) t.getView().findViewById(R.id.lbtext)).getText().toString().trim();
	}

	/** Clicks item i of the newest list dialog and returns that dialog's items. */
	static List<String> pick(int i) {
		// Works only on a list AlertDialog. The items are copied before the click because the
		// click may open the next list dialog, which would then be the latest one.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter ad = d.getListView().getAdapter();
		List<String> items = new ArrayList<>();
		for (int k = 0; k < ad.getCount(); k++)
			items.add(ad.getItem(k).toString());
		shadowOf(d).clickOnItem(i);
		return items;
	}

	/** Fills the register form (picking 台湾省 as the address) and ticks the agreement. */
	static void fillRegister(UserRegisterActivity a, String name, String pwd, String pwd2, String mobile, String code) {
		set(a, R.id.editName, name);
		set(a, R.id.editPassword, pwd);
		set(a, R.id.editPassword2, pwd2);
		set(a, R.id.editPhone, mobile);
		set(a, R.id.editPhonecode, code);
		((RadioButton) a.findViewById(R.id.radio0)).setChecked(true);
		set(a, R.id.editage, "40");
		set(a, R.id.editshengao, "170");
		set(a, R.id.edittizhong, "65");
		// Clicking the address field opens the first list dialog, and pick(31) answers it.
		a.findViewById(R.id.textAddr).performClick();
		pick(31);
		((CheckBox) a.findViewById(R.id.checkBox1)).setChecked(true);
	}

	/** Posts a form to the stand-in as the app would and returns the answer's JSON. */
	static JSONObject post(String api, String... kv) throws Exception {
		StringBuilder form = new StringBuilder();
		// Builds a form-encoded body from alternating key and value arguments, so kv must hold
		// pairs. Only values are URL-encoded; for example, "UserName", "a b" sends UserName=a+b.
		for (int i = 0; i < kv.length; i += 2)
			form.append(i > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		// Every endpoint lives under /Api/ on the BuildConfig.SERVER base.
		HttpURLConnection c = (HttpURLConnection) new URL(BuildConfig.SERVER + "/Api/" + api).openConnection();
		// setDoOutput together with getOutputStream makes this a POST that carries the body.
		c.setDoOutput(true);
		try (OutputStream os = c.getOutputStream()) {
			os.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		// The whole reply is read as UTF-8 and parsed as one JSON object; callers read result or
		// data from it.
		return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}

	/** A user on the server, made the way the register screen makes one. */
	static void newUser(String name, String pwd, String mobile) throws Exception {
		StandInServer s = StandIn.get();
		// gnmobismscodes must come first so the server has an SMS code for this number; smsCode
		// then reads it for the registration, whose result must be true.
		post("gnmobismscodes", "UserName", "", "Mobile", mobile);
		assertTrue(post("userzxtreg", "UserName", name, "UserPwd", pwd, "UserMobile", mobile, "UserBirthday", "1980-01-01",
				"UserAge", "30", "UserHeight", "170", "UserWeight", "60", "BGBefore", "", "UserSms", s.smsCode(mobile)).getBoolean("result"));
	}

	/** The first row of a query on the app's DB, its columns joined by ",", or null. */
	static String row(String sql, String... args) {
		// Opens the same database name and version 5 as the app, fresh on each call;
		// try-with-resources closes the cursor and then the database.
		try (SQLiteDatabase db = new BlueOpenHelper(RuntimeEnvironment.getApplication(), "zh_igdata", null, 5).getReadableDatabase();
				Cursor c = db.rawQuery(sql, args)) {
			// Returns null when there are no rows. Otherwise the columns are joined, so
			// para("isalun") after a login gives the user name followed by ",1".
			if (!c.moveToFirst())
				return null;
			StringBuilder sb = new StringBuilder(c.getString(0));
			for (int i = 1; i < c.getColumnCount(); i++)
				sb.append(',').append(c.getString(i));
			return sb.toString();
		}
	}

	/** The app's userpara row for a key: "value,remark", or null. */
	static String para(String key) {
		return row("select paravalue, remark from userpara where paraname = ?", key);
	}

	/** Marks name as the logged-in user, as the login screen leaves it. */
	static void loggedIn(String name) {
		try (SQLiteDatabase db = new BlueOpenHelper(RuntimeEnvironment.getApplication(), "zh_igdata", null, 5).getWritableDatabase()) {
			ContentValues v = new ContentValues();
			// paravalue holds the user and remark holds 1, matching the row the register and reset
			// tests find after a success.
			v.put("paraname", "isalun");
			v.put("paravalue", name);
			v.put("remark", "1");
			db.insert("userpara", null, v);
		}
	}

	/** Logs in on UserLoginActivity; the name it returns as result 1001, or null. */
	static String login(String name, String pwd) {
		// Each call starts a new login screen, which also lands in open and is closed at tearDown.
		UserLoginActivity a = start(UserLoginActivity.class, null);
		set(a, R.id.ed_user_name, name);
		set(a, R.id.ed_user_pwd, pwd);
		click(a, R.id.btn_login);
		// Any result code other than 1001, including no result at all, counts as a failed login.
		if (shadowOf(a).getResultCode() != 1001)
			return null;
		return shadowOf(a).getResultIntent().getStringExtra("result");
	}

	@After
	public void tearDown() {
		closeAll();
	}

	// ---- one test per job ----

	@Test
	public void registerWithPickersLogsTheNewUserIn() throws Exception {
		StandInServer s = StandIn.get();
		String name = uniq("reg"), mobile = mobile();
		UserRegisterActivity a = start(UserRegisterActivity.class, null);
		set(a, R.id.editPhone, mobile);
		// Requesting the code makes the server create one for this number and shows the layhqu
		// layout.
		click(a, R.id.buttoncode);
		assertEquals("验证码已发送，如果未收到,1分钟后请重新获取!", toast());
		assertTrue(shown(a, R.id.layhqu));
		fillRegister(a, name, "secret1", "secret1", mobile, s.smsCode(mobile));
		set(a, R.id.editxuetang, "5.6");

		a.findViewById(R.id.textBirthday).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 4 is May and the field shows 1980-05-17.
		d.updateDate(1980, 4, 17);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle(); // the dialog's button posts its click
		assertEquals("1980-05-17", text(a, R.id.textBirthday));

		// province -> city -> county: Beijing's county-level row 110200 and its counties
		a.findViewById(R.id.textAddr).performClick();
		// Three list dialogs in a row: the first province, then the second city row, then the
		// second county. The address text is the three chosen names joined.
		assertEquals("北京市", pick(0).get(0));
		assertEquals(Arrays.asList("北京市", "县"), pick(1));
		assertEquals(Arrays.asList("密云县", "延庆县"), pick(1));
		assertEquals("北京市县延庆县", text(a, R.id.textAddr));

		click(a, R.id.btnReg);
		assertEquals("注册成功!", toast());
		// the offer to top up the health account: 确定 opens the shop and closes the form
		assertFalse(a.isFinishing());
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("你已注册成功, 现在是否去“健康账户充值”?", ((TextView) offer.findViewById(R.id.textvment)).getText().toString());
		offer.findViewById(R.id.DiabtnBesure).performClick();
		ScanFlowTest.next(a, ShopActivity.class);
		assertTrue(a.isFinishing());
		// The new user is stored as logged in and can log in. The server holds the number and the
		// profile 40,170,65 from fillRegister, plus the glucose of 5.6.
		assertEquals(name + ",1", para("isalun"));
		assertEquals(name, login(name, "secret1"));
		assertEquals(mobile, post("gnusermobile", "UserName", name).getString("data"));
		assertEquals("40,170,65,5.6", post("gnuserbmis", "UserName", name).getString("data"));
	}

	@Test
	public void registerOpensTheThreeAgreements() {
		UserRegisterActivity a = start(UserRegisterActivity.class, null);
		// The three links map, in order, to the EXTRAS_XIEYI values 1, 2 and 3.
		int[] links = { R.id.textViewxy, R.id.textViewyszc, R.id.textViewzxfwxy };
		for (int k = 0; k < links.length; k++) {
			click(a, links[k]);
			// getNextStartedActivity takes the intent off Robolectric's queue, so each pass of the
			// loop sees only the activity started by its own click.
			Intent next = shadowOf(a).getNextStartedActivity();
			assertEquals(xieyiActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(String.valueOf(k + 1), next.getStringExtra("EXTRAS_XIEYI"));
		}
	}

	@Test
	public void shopShowsAndGoesBack() {
		ShopActivity a = start(ShopActivity.class, null);
		click(a, R.id.buttonback);
		assertTrue(a.isFinishing());
	}

	@Test
	public void loginReturnsTheNameAndOffersRegister() throws Exception {
		String name = uniq("log");
		newUser(name, "pass123", mobile());
		assertEquals(name, login(name, "pass123"));
		// A wrong password returns null and leaves the failure toast.
		assertNull(login(name, "wrong12"));
		assertEquals("登录失败!", toast());

		UserLoginActivity a = start(UserLoginActivity.class, null);
		click(a, R.id.button_reg);
		ScanFlowTest.next(a, UserRegisterActivity.class);
	}

	@Test
	public void resetPasswordChangesItOnTheServer() throws Exception {
		StandInServer s = StandIn.get();
		String name = uniq("pw"), mobile = mobile();
		newUser(name, "oldpass1", mobile);
		NewpassActivity a = start(NewpassActivity.class, null);
		set(a, R.id.editName, name);
		set(a, R.id.editPhone, mobile);
		click(a, R.id.buttoncode);
		assertEquals("验证码已发送，如果未收到,1分钟后请重新获取!", toast());
		set(a, R.id.editPhonecode, s.smsCode(mobile));
		set(a, R.id.editPassword, "newpass1");
		set(a, R.id.editPassword2, "newpass1");
		click(a, R.id.btnReg);
		assertEquals("修改密码成功!", toast());
		assertTrue(a.isFinishing());
		// The reset leaves the user logged in locally, and on the server only the new password
		// works.
		assertEquals(name + ",1", para("isalun"));
		assertEquals(name, login(name, "newpass1"));
		assertNull(login(name, "oldpass1"));
	}

	@Test
	public void bindPhoneStoresTheNumberAndATypoDoesNotLockGetCode() throws Exception {
		StandInServer s = StandIn.get();
		String name = uniq("ph"), mobile = mobile();
		newUser(name, "pass123", mobile());
		UserphoneActivity a = start(UserphoneActivity.class, name);
		assertEquals(name, text(a, R.id.textvName));
		set(a, R.id.editPhone, mobile.substring(1));
		click(a, R.id.buttoncode);
		assertEquals("请输入手机号码!", toast());
		set(a, R.id.editPhone, mobile);
		click(a, R.id.buttoncode);
		assertEquals("验证码已发送，如果未收到,1分钟后请重新获取!", toast());
		click(a, R.id.buttoncode); // now it is locked
		assertEquals("请稍候再试!", toast());

		set(a, R.id.editPhonecode, s.smsCode(mobile));
		click(a, R.id.btnReg);
		assertEquals("绑定手机号码成功!", toast());
		assertTrue(a.isFinishing());
		assertEquals(mobile, post("gnusermobile", "UserName", name).getString("data"));
	}

	@Test
	public void editProfileUpdatesTheServer() throws Exception {
		String name = uniq("bmi");
		newUser(name, "pass123", mobile());
		UserbmiActivity a = start(UserbmiActivity.class, name);
		assertEquals(name, text(a, R.id.textvName));
		set(a, R.id.editage, "45");
		set(a, R.id.editshengao, "172");
		set(a, R.id.edittizhong, "70.5");
		click(a, R.id.btnReg);
		assertEquals("信息修改成功!", toast());
		assertTrue(a.isFinishing());
		assertEquals(" ,0", para("isabmi")); // the cached profile is dropped
		// The fourth field, left empty by newUser, reads 0 after the screen's update.
		assertEquals("45,172,70.5,0", post("gnuserbmis", "UserName", name).getString("data"));
	}

	@Test
	public void addPersonSavesItLocallyAndOnTheServer() throws Exception {
		String owner = uniq("own"), phone = mobile();
		newUser(owner, "pass123", mobile());
		// People are added under the logged-in owner, so the isalun row must be in place before
		// the screen starts.
		loggedIn(owner);
		UseraddActivity a = start(UseraddActivity.class, null);
		set(a, R.id.editPhone, phone);
		set(a, R.id.editName, "张三");
		set(a, R.id.editage, "30");
		click(a, R.id.btnReg);
		assertEquals("增加用户成功!", toast());
		assertTrue(a.isFinishing());
		// The test sets no sex, so the saved row shows the value the screen saves by default.
		assertEquals("张三," + phone + ",30,男",
				row("select testername, phonenumber, userage, usersex from userlist where proxyname = ?", owner));
		// gnzxtsjz lists the owner's people a page at a time; page 1 with page size 10 holds the
		// one just added.
		JSONArray rows = post("gnzxtsjz", "UserName", owner, "PageSize", "10", "PageNo", "1").getJSONArray("data");
		assertEquals("张三", rows.getJSONObject(0).getString("UserName"));

		// A second screen with the same phone and name is refused as a duplicate.
		UseraddActivity again = start(UseraddActivity.class, null);
		set(again, R.id.editPhone, phone);
		set(again, R.id.editName, "张三");
		click(again, R.id.btnReg);
		assertEquals("此用户已存在!", toast());
	}
}
