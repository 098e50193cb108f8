package com.zh.ugimg.le;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Choosing, searching and downloading the tested persons. */
@RunWith(RobolectricTestRunner.class)
public class PersonsTest {

	private static final AtomicInteger seq = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

	static String unique(String prefix) {
		return prefix + seq.incrementAndGet();
	}

	static String mobile() {
		return String.format("1395%07d", seq.incrementAndGet());
	}

	/** Posts a form to the stand-in server's API, as the app does. */
	static String post(String api, String... kv) throws Exception {
		StandIn.get();
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2)
			body.append(i > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL(BuildConfig.SERVER + "/Api/" + api).openConnection();
		c.setDoOutput(true);
		try (OutputStream os = c.getOutputStream()) {
			os.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** An account registered on the stand-in server. */
	static String owner() throws Exception {
		String name = unique("owner"), phone = mobile();
		post("gnmobismscodes", "Mobile", phone);
		post("userzxtreg", "UserName", name, "UserPwd", "123456", "UserMobile", phone, "UserBirthday", "1980-01-01",
				"UserSms", StandIn.get().smsCode(phone));
		return name;
	}

	/** A tested person of the owner on the server (what UseraddActivity sends). */
	static void serverTester(String owner, String name, String phone, String age) throws Exception {
		assertTrue(post("bgregtester", "PROUserName", owner, "UserName", name, "UserMobile", phone, "UserAge", age,
				"UserSex", "女", "UserType", "86").contains("true"));
	}

	private static BlueOpenHelper helper() {
		return new BlueOpenHelper(RuntimeEnvironment.getApplication(), "zh_igdata", null, 5);
	}

	/** The logged-in state MainMenu leaves: userpara isalun = name, remark "1". */
	static void login(String name) {
		sql("insert into userpara (paraname, paravalue, remark) values ('isalun', ?, '1')", name);
	}

	static void sql(String sql, Object... args) {
		try (BlueOpenHelper h = helper()) {
			h.getWritableDatabase().execSQL(sql, args);
		}
	}

	static String value(String sql, String... args) {
		try (BlueOpenHelper h = helper(); Cursor c = h.getWritableDatabase().rawQuery(sql, args)) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	/** Runs the main looper while the screen's Timer ticks on its own thread. */
	static void runUntil(BooleanSupplier done, int seconds) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int rows(android.app.Activity a) {
		return ((ListView) a.findViewById(R.id.detaillistView1)).getAdapter().getCount();
	}

	@Test
	public void downloadPagesThroughThePersonsSavesTheNewOnesAndCloses() throws Exception {
		String owner = owner();
		for (int i = 0; i < 12; i++)
			serverTester(owner, "受检" + i, mobile(), "30");
		login(owner);
		ActivityController<UserlistActivity> c = Robolectric.buildActivity(UserlistActivity.class).setup();
		UserlistActivity a = c.get();
		assertEquals("正在下载，请稍候......", text(a, R.id.textViewmsg));
		runUntil(a::isFinishing, 20);
		assertEquals("下载完成!", text(a, R.id.textViewmsg));
		assertEquals(12, rows(a));
		assertEquals("12", value("select count(*) from userlist where proxyname=?", owner));
		c.pause().stop().destroy();

		// a second download adds only the person that is new
		serverTester(owner, "新受检", mobile(), "40");
		c = Robolectric.buildActivity(UserlistActivity.class).setup();
		runUntil(c.get()::isFinishing, 20);
		assertEquals("13", value("select count(*) from userlist where proxyname=?", owner));
		c.pause().stop().destroy();
	}

	@Test
	public void downloadWithNothingOnTheServerFinishesEmpty() throws Exception {
		String owner = owner();
		login(owner);
		ActivityController<UserlistActivity> c = Robolectric.buildActivity(UserlistActivity.class).setup();
		runUntil(c.get()::isFinishing, 10);
		assertEquals("下载完成!", text(c.get(), R.id.textViewmsg));
		assertEquals(0, rows(c.get()));
		c.pause().stop().destroy();
	}

	@Test
	public void sjzDownloadAlsoRefreshesPersonsAlreadyHere() throws Exception {
		String owner = owner(), phone = mobile();
		serverTester(owner, "张三", phone, "-1");
		serverTester(owner, "李四", mobile(), "52");
		login(owner);
		ActivityController<SjzlistActivity> c = Robolectric.buildActivity(SjzlistActivity.class).setup();
		runUntil(c.get()::isFinishing, 10);
		c.pause().stop().destroy();
		assertEquals("2", value("select count(*) from userlist where proxyname=?", owner));
		assertEquals("", value("select userage from userlist where testername='张三'")); // age -1 means unknown

		// a stale local copy gets the server's phone back, and nobody is added twice
		sql("update userlist set phonenumber='0' where testername='张三'");
		c = Robolectric.buildActivity(SjzlistActivity.class).setup();
		runUntil(c.get()::isFinishing, 10);
		c.pause().stop().destroy();
		assertEquals(phone, value("select phonenumber from userlist where testername='张三'"));
		assertEquals("2", value("select count(*) from userlist where proxyname=?", owner));
	}
}
