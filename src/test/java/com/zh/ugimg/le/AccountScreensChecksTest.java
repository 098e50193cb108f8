/*
 * Robolectric tests of the checks on the register, reset-password, bind-phone, profile and
 * add-person screens. Each test fills a form with values that pass, using AccountScreensTest's
 * static helpers. eachStops then breaks one field at a time and expects the screen's toast, its
 * red label, and the activity staying open. Refusals that only the server can make, such as a
 * taken name, a wrong SMS code or a duplicate person, are checked by their toast. The test then
 * queries the server or the app database to show that nothing changed.
 */
package com.zh.ugimg.le;

import static com.zh.ugimg.le.AccountScreensTest.click;
import static com.zh.ugimg.le.AccountScreensTest.closeAll;
import static com.zh.ugimg.le.AccountScreensTest.fillRegister;
import static com.zh.ugimg.le.AccountScreensTest.loggedIn;
import static com.zh.ugimg.le.AccountScreensTest.login;
import static com.zh.ugimg.le.AccountScreensTest.mobile;
import static com.zh.ugimg.le.AccountScreensTest.newUser;
import static com.zh.ugimg.le.AccountScreensTest.para;
import static com.zh.ugimg.le.AccountScreensTest.post;
import static com.zh.ugimg.le.AccountScreensTest.row;
import static com.zh.ugimg.le.AccountScreensTest.set;
import static com.zh.ugimg.le.AccountScreensTest.shown;
import static com.zh.ugimg.le.AccountScreensTest.start;
import static com.zh.ugimg.le.AccountScreensTest.toast;
import static com.zh.ugimg.le.AccountScreensTest.uniq;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks the account screens make before and after asking the server: codes, passwords, ranges, duplicates. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensChecksTest {

	/**
	 * Runs after each test so that activities started through start in one test do not stay in the
	 * shared open list.
	 */
	@After
	public void tearDown() {
		closeAll();
	}

	/** For each {field, bad value, toast, red label}: the bad value alone stops the submit with that toast and label. */
	private static void eachStops(Activity a, int submit, Object[][] cases) {
		for (Object[] c : cases) {
			int field = (Integer) c[0];
			// The field's current text is saved before the bad value goes in and is put back after
			// the case, so the next case fails only on its own field.
			String good = ((android.widget.TextView) a.findViewById(field)).getText().toString();
			set(a, field, (String) c[1]);
			click(a, submit);
			assertEquals(c[2], toast());
			// c[2] doubles as the assertion message, so a failing label check names the case.
			assertTrue((String) c[2], shown(a, (Integer) c[3]));
			// The screen has not closed, as it does after a submit that is accepted.
			assertFalse(a.isFinishing());
			set(a, field, good);
		}
	}

	private static String wrong(String code) {
		// Gives a six-digit code that differs from the real one: 000000, or 111111 if the real
		// code is 000000. It has the right length, so only the server's check can reject it.
		return "000000".equals(code) ? "111111" : "000000";
	}

	@Test
	public void registerShowsTheServersReason() throws Exception {
		// taken is registered first with its own number, so this submit passes the local checks
		// and only the server's duplicate-name answer stops it.
		String taken = uniq("taken"), mobile = mobile();
		newUser(taken, "pass123", mobile());
		UserRegisterActivity a = start(UserRegisterActivity.class, null);
		set(a, R.id.editPhone, mobile);
		// The get-code click must come first so the server has a code for this number, which
		// smsCode then reads back.
		click(a, R.id.buttoncode);
		String code = StandIn.get().smsCode(mobile);
		fillRegister(a, taken, "secret1", "secret1", mobile, code);
		click(a, R.id.btnReg);
		assertEquals("用户名已存在!", toast());
		// A fresh name removes the duplicate, leaving the wrong code as the only reason for the
		// second refusal.
		String name = uniq("new");
		set(a, R.id.editName, name);
		set(a, R.id.editPhonecode, wrong(code));
		click(a, R.id.btnReg);
		assertEquals("验证码无效!", toast());
		assertFalse(a.isFinishing());
		// Neither a logged-in row nor a working login exists, so neither submit created a user.
		assertNull(para("isalun"));
		assertNull(login(name, "secret1"));
	}

	@Test
	public void registerChecksItsFields() throws Exception {
		UserRegisterActivity a = start(UserRegisterActivity.class, null);
		// The form starts out passing every check, so each case below fails only on the field it
		// changes.
		fillRegister(a, uniq("chk"), "secret1", "secret1", mobile(), "123456");
		// Values sit just outside each range: age 151, height 49, weight 301, and glucose 33.3
		// against the 1.2-33.2 range named in the toast. Both an empty code and a five-digit code
		// fail the six-digit rule.
		eachStops(a, R.id.btnReg, new Object[][] {
				{ R.id.editName, "a", "用户名不能少于2个字符!", R.id.tverrname },
				{ R.id.editPassword2, "secret2", "输入的密码与确认密码不一致!", R.id.tverrpass2 },
				{ R.id.editPhone, "1390000", "请输入手机号码!", R.id.tverrphone },
				{ R.id.editPhonecode, "", "验证码为6位数!", R.id.tverrYZM },
				{ R.id.editPhonecode, "12345", "验证码为6位数!", R.id.tverrYZM },
				{ R.id.editage, "151", "输入的年龄无效!", R.id.tverrage },
				{ R.id.editshengao, "49", "输入的身高无效!", R.id.tverrheight },
				{ R.id.edittizhong, "301", "输入的体重无效!", R.id.tverrweight },
				{ R.id.editxuetang, "33.3", "血糖值有效范围为1.2-33.2", R.id.tverrkfxt } });
	}

	@Test
	public void resetPasswordNeedsTheRightCodeAndMatchingPasswords() throws Exception {
		String name = uniq("pwc"), mobile = mobile();
		newUser(name, "oldpass1", mobile);
		NewpassActivity a = start(NewpassActivity.class, null);
		set(a, R.id.editName, name);
		set(a, R.id.editPhone, mobile);
		// A code is requested so the server holds one for this number; a wrong code is then typed
		// so that the final submit is refused by the server.
		click(a, R.id.buttoncode);
		set(a, R.id.editPhonecode, wrong(StandIn.get().smsCode(mobile)));
		set(a, R.id.editPassword, "newpass1");
		set(a, R.id.editPassword2, "newpass1");
		eachStops(a, R.id.btnReg, new Object[][] {
				{ R.id.editPassword2, "newpass2", "输入的密码与确认密码不一致!", R.id.tverrpass2 },
				{ R.id.editPhonecode, "123", "验证码为6位数!", R.id.tverrYZM } });
		// With both local cases restored by eachStops, this submit gets past the screen's checks
		// and reaches the server.
		click(a, R.id.btnReg);
		assertEquals("验证码无效", toast()); // the server's msg
		assertFalse(a.isFinishing());
		// The old password still logs in, so the refused reset changed nothing.
		assertEquals(name, login(name, "oldpass1"));
	}

	@Test
	public void bindPhoneNeedsTheRightCode() throws Exception {
		// old is the number registered with the user; mobile is the new number the screen tries to
		// bind.
		String name = uniq("phc"), old = mobile(), mobile = mobile();
		newUser(name, "pass123", old);
		UserphoneActivity a = start(UserphoneActivity.class, name);
		set(a, R.id.editPhone, mobile);
		click(a, R.id.buttoncode);
		set(a, R.id.editPhonecode, wrong(StandIn.get().smsCode(mobile)));
		eachStops(a, R.id.btnReg, new Object[][] {
				{ R.id.editPhone, "139000", "手机号码无效!", R.id.tverrphone },
				{ R.id.editPhonecode, "12345", "验证码为6位数!", R.id.tverrYZM } });
		click(a, R.id.btnReg);
		assertEquals("验证码无效", toast());
		// gnusermobile still returns old, so the refused bind left the server's number as it was.
		assertEquals(old, post("gnusermobile", "UserName", name).getString("data"));
	}

	@Test
	public void editProfileRejectsOutOfRangeValues() throws Exception {
		String name = uniq("bmc");
		newUser(name, "pass123", mobile());
		UserbmiActivity a = start(UserbmiActivity.class, name);
		set(a, R.id.editage, "45");
		set(a, R.id.editshengao, "172");
		set(a, R.id.edittizhong, "70");
		set(a, R.id.editxuetang, "6.1");
		eachStops(a, R.id.btnReg, new Object[][] {
				{ R.id.editage, "", "请输入您的年龄!", R.id.tverrage },
				{ R.id.editage, "-1", "输入的年龄无效!", R.id.tverrage },
				{ R.id.editshengao, "301", "输入的身高无效!", R.id.tverrheight },
				{ R.id.edittizhong, "4", "输入的体重无效!", R.id.tverrweight },
				{ R.id.editxuetang, "1.1", "输入的空腹血糖无效!", R.id.tverrkfxt } });
		// The server still holds what newUser registered (age 30, height 170, weight 60, empty
		// glucose), giving "30,170,60,". So none of the rejected submits reached it.
		assertEquals("30,170,60,", post("gnuserbmis", "UserName", name).getString("data"));
	}

	@Test
	public void addPersonRejectsBadInputAndDuplicates() throws Exception {
		String owner = uniq("ownc"), phone = mobile();
		newUser(owner, "pass123", mobile());
		loggedIn(owner);
		// bgregtester puts a person with the fourth case's name under the owner on the server
		// only. The app's local list is still empty when that case runs.
		post("bgregtester", "PROUserName", owner, "UserMobile", phone, "UserName", "李四", "UserSex", "女", "UserAge", "50");
		UseraddActivity a = start(UseraddActivity.class, null);
		// Cases run in order on one screen with no restore, and each row sets both fields. The
		// 6-digit and 12-digit numbers fail locally, while mobile() yields 11 digits.
		String[][] cases = {
				{ "139000", "王五", "手机号码无效!" },
				{ "139000000001", "王五", "手机号码无效!" },
				{ mobile(), "a", "姓名不能少于2个字!" },
				{ mobile(), "李四", "用户已存在!" }, // on the server, not yet here
				{ phone, "王五", "电话号码已存在!" } };
		for (String[] c : cases) {
			set(a, R.id.editPhone, c[0]);
			set(a, R.id.editName, c[1]);
			click(a, R.id.btnReg);
			assertEquals(c[2], toast());
		}
		assertFalse(a.isFinishing());
		// userlist stays empty, so none of the refused submits was saved locally.
		assertEquals("0", row("select count(*) from userlist"));
	}
}
