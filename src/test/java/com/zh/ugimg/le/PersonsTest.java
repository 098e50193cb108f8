/*
 * Exercises choosing tested persons: the SearchuserActivity list, adding through UseraddActivity,
 * and downloading with UserlistActivity and SjzlistActivity. Helpers register owners and persons
 * on the server through AccountScreensTest, write the login state straight into the local SQLite
 * database zh_igdata, and read rows back with value. The download screens page on a Timer, so
 * download stops it and sends handler ticks until the screen finishes. Search screens are built
 * with a one-string extra under key "1", which chooses the label and whether the add button shows.
 */
package com.zh.ugimg.le;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Choosing, searching and downloading the tested persons. */
@RunWith(RobolectricTestRunner.class)
public class PersonsTest {

	/**
	 * Seeded from the clock modulo 100000 so names and phones differ between runs, and raised
	 * atomically on each call.
	 */
	private static final AtomicInteger seq = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

	static String unique(String prefix) {
		return prefix + seq.incrementAndGet();
	}

	static String mobile() {
		// "1395" plus the counter padded to seven digits gives eleven digits: counter 42 gives
		// 13950000042.
		return String.format("1395%07d", seq.incrementAndGet());
	}

	/** An account registered on the stand-in server. */
	static String owner() throws Exception {
		String name = unique("owner"), phone = mobile();
		AccountScreensTest.newUser(name, "123456", phone);
		return name;
	}

	/** A tested person of the owner on the server (what UseraddActivity sends). */
	static void serverTester(String owner, String name, String phone, String age) throws Exception {
		// post returns the server's JSON answer, whose result must be true.
		assertTrue(AccountScreensTest.post("bgregtester", "PROUserName", owner, "UserName", name, "UserMobile", phone,
				"UserAge", age, "UserSex", "女", "UserType", "86").getBoolean("result"));
	}

	private static BlueOpenHelper helper() {
		// Each call opens a new helper on zh_igdata at version 5; callers close it with
		// try-with-resources.
		return new BlueOpenHelper(RuntimeEnvironment.getApplication(), "zh_igdata", null, 5);
	}

	/** The logged-in state MainMenu leaves: userpara isalun = name, remark "1". */
	static void login(String name) {
		// The name is bound to the ? argument rather than pasted into the SQL.
		sql("insert into userpara (paraname, paravalue, remark) values ('isalun', ?, '1')", name);
	}

	static void sql(String sql, Object... args) {
		try (BlueOpenHelper h = helper()) {
			h.getWritableDatabase().execSQL(sql, args);
		}
	}

	static String value(String sql, String... args) {
		try (BlueOpenHelper h = helper(); Cursor c = h.getWritableDatabase().rawQuery(sql, args)) {
			// First column of the first row, or null when no row matches; a count comes back as
			// text, such as "12".
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	/** The download screen pages on its 500 ms Timer ticks (real time): the test stops the Timer and sends the ticks. */
	static void download(Activity a, Handler ticks, java.util.Timer timer) {
		// The Timer is stopped before idling, so only the ticks sent here page the download.
		ScanFlowTest.stop(timer);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the first page, 500 ms after resume
		// At most 30 ticks, stopping once the screen finishes; if 30 are not enough the assertion
		// fails.
		for (int i = 0; i < 30 && !a.isFinishing(); i++)
			ScanFlowTest.ticks(ticks, 1);
		assertTrue(a.isFinishing());
	}

	static UserlistActivity download(Intent i) {
		ActivityController<UserlistActivity> c = Robolectric.buildActivity(UserlistActivity.class, i).setup();
		download(c.get(), c.get().msghandler, c.get().timer);
		// The controller is destroyed, but its activity is still returned so the caller can read
		// the views.
		c.pause().stop().destroy();
		return c.get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static ListView list(Activity a) {
		return a.findViewById(R.id.detaillistView1);
	}

	static int rows(Activity a) {
		return list(a).getAdapter().getCount();
	}

	@SuppressWarnings("unchecked")
	static String row(Activity a, int pos, String key) {
		// Each adapter item is a map keyed by column names such as usr_name.
		return ((Map<String, Object>) list(a).getAdapter().getItem(pos)).get(key).toString();
	}

	/** The word shown with an image control: the caption laid over it in its frame. */
	static String word(View control) {
		// The caption is expected as the second child of the control's parent and must be visible.
		TextView caption = (TextView) ((ViewGroup) control.getParent()).getChildAt(1);
		assertEquals(View.VISIBLE, caption.getVisibility());
		return caption.getText().toString();
	}

	static ActivityController<SearchuserActivity> search(String extra) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchuserActivity.class).putExtra("1", extra);
		return Robolectric.buildActivity(SearchuserActivity.class, i).setup();
	}

	/** The add button, and the person entered on UseraddActivity. */
	static void add(ActivityController<SearchuserActivity> c, String name, String phone) {
		c.get().findViewById(R.id.btnadd).performClick();
		Intent i = ScanFlowTest.next(c.get(), UseraddActivity.class);
		UseraddActivity a = Robolectric.buildActivity(UseraddActivity.class, i).setup().get();
		((EditText) a.findViewById(R.id.editName)).setText(name);
		((EditText) a.findViewById(R.id.editPhone)).setText(phone);
		((EditText) a.findViewById(R.id.editage)).setText("45");
		// The age is always "45"; after saving, the add screen must finish.
		a.findViewById(R.id.btnReg).performClick();
		assertTrue(a.isFinishing());
		// Pause and resume make the search screen reload its list with the new person.
		c.pause().resume();
	}

	/** Picks the person found by name and answers the time question; returns what opens next. */
	static Intent pick(ActivityController<SearchuserActivity> c, String name, int timeImage) {
		((EditText) c.get().findViewById(R.id.editText1)).setText(name);
		// Typing the name filters the list, so the person must then be the first row; timeImage
		// chooses one of the time dialog's two images.
		assertEquals(name, row(c.get(), 0, "usr_name"));
		list(c.get()).performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(timeImage).performClick();
		return ScanFlowTest.next(c.get(), MenubanActivity.class);
	}

	@Test
	public void downloadPagesThroughThePersonsSavesTheNewOnesAndCloses() throws Exception {
		String owner = owner();
		for (int i = 0; i < 12; i++)
			serverTester(owner, "受检" + i, mobile(), "30");
		login(owner);
		UserlistActivity a = download(new Intent(RuntimeEnvironment.getApplication(), UserlistActivity.class));
		// All twelve persons end up both in the list and in userlist under the owner.
		assertEquals("下载完成!", text(a, R.id.textViewmsg));
		assertEquals(12, rows(a));
		assertEquals("12", value("select count(*) from userlist where proxyname=?", owner));

		// a second download adds only the person that is new
		serverTester(owner, "新受检", mobile(), "40");
		download(new Intent(RuntimeEnvironment.getApplication(), UserlistActivity.class));
		assertEquals("13", value("select count(*) from userlist where proxyname=?", owner));
	}

	@Test
	public void downloadWithNothingOnTheServerFinishesEmpty() throws Exception {
		login(owner());
		UserlistActivity a = download(new Intent(RuntimeEnvironment.getApplication(), UserlistActivity.class));
		assertEquals("下载完成!", text(a, R.id.textViewmsg));
		assertEquals(0, rows(a));
	}

	@Test
	public void sjzDownloadAlsoRefreshesPersonsAlreadyHere() throws Exception {
		String owner = owner(), phone = mobile();
		// An age of -1 is sent for this person, which the check below expects to be stored empty.
		serverTester(owner, "张三", phone, "-1");
		serverTester(owner, "李四", mobile(), "52");
		login(owner);
		ActivityController<SjzlistActivity> c = Robolectric.buildActivity(SjzlistActivity.class).setup();
		download(c.get(), c.get().msghandler, c.get().timer);
		c.pause().stop().destroy();
		assertEquals("2", value("select count(*) from userlist where proxyname=?", owner));
		assertEquals("", value("select userage from userlist where testername='张三'")); // age -1 means unknown

		// a stale local copy gets the server's phone back, and nobody is added twice
		sql("update userlist set phonenumber='0' where testername='张三'");
		c = Robolectric.buildActivity(SjzlistActivity.class).setup();
		download(c.get(), c.get().msghandler, c.get().timer);
		c.pause().stop().destroy();
		assertEquals(phone, value("select phonenumber from userlist where testername='张三'"));
		assertEquals("2", value("select count(*) from userlist where proxyname=?", owner));
	}

	@Test
	public void downloadWithoutAnAnswerEndsAsFailed() throws Exception {
		login(owner());
		String nobody = "http://127.0.0.1:9/Api/gnzxtsjz"; // nothing listens there
		ActivityController<SjzlistActivity> s = Robolectric.buildActivity(SjzlistActivity.class).setup();
		// Set after setup but before any tick is sent, so every request of this download goes to
		// that address.
		s.get().urlgetuauserPost = nobody;
		download(s.get(), s.get().msghandler, s.get().timer);
		assertEquals("下载失败!", text(s.get(), R.id.textViewmsg));
		ActivityController<UserlistActivity> u = Robolectric.buildActivity(UserlistActivity.class).setup();
		u.get().urlgetuauserPost = nobody;
		download(u.get(), u.get().msghandler, u.get().timer);
		assertEquals("下载失败!", text(u.get(), R.id.textViewmsg));
	}

	@Test
	public void choosingAPersonForATest() throws Exception {
		String owner = owner();
		serverTester(owner, "赵一", mobile(), "30");
		serverTester(owner, "钱二", mobile(), "31");
		login(owner);
		ActivityController<SearchuserActivity> c = search("1,1");
		SearchuserActivity s = c.get();
		assertEquals("知血糖_选择受检者", text(s, R.id.tvLabname));
		// no persons here yet: it downloads them
		download(ScanFlowTest.next(s, UserlistActivity.class));
		c.pause().resume();
		// Three rows: the user's own row and the two downloaded persons.
		assertEquals(3, rows(s));
		assertEquals(owner, row(s, 0, "usr_name")); // the user's own row first

		// a person added here shows up right after it, newest first
		Thread.sleep(1000); // the list is ordered by a time stamp in seconds
		add(c, "孙三", mobile());
		assertEquals(4, rows(s));
		assertEquals("孙三", row(s, 1, "usr_name"));

		// picking one stores it, asks fasting or after a meal and opens the test
		Intent test = pick(c, "孙三", R.id.Corn_imageView2);
		// The picked person is stored in userpara as isatester, and the test screen gets "1,5" in
		// extra "0".
		assertEquals("孙三", value("select paravalue from userpara where paraname='isatester'"));
		assertEquals("1,5", test.getStringExtra("0"));
		assertTrue(s.isFinishing());
	}

	@Test
	public void searchFiltersByNameOrPhone() throws Exception {
		String owner = owner(), phone = mobile();
		login(owner);
		ActivityController<SearchuserActivity> c = search("2,1");
		SearchuserActivity s = c.get();
		assertNull(shadowOf(s).getNextStartedActivity()); // nothing on the server to download
		assertEquals(1, rows(s)); // only the user's own row
		add(c, "周五", mobile());
		add(c, "吴六", phone);
		EditText box = s.findViewById(R.id.editText1);
		assertEquals("查询", word(s.findViewById(R.id.btnfind)));
		// substring(4) drops the "1395" prefix, leaving the seven digits unique to that phone;
		// "zz" matches nobody; an empty box shows all three.
		String[][] cases = {{"吴", "吴六"}, {phone.substring(4), "吴六"}, {owner, owner}, {"zz", ""}, {"", owner + ",吴六,周五"}};
		for (String[] k : cases) {
			box.setText(k[0]);
			String[] names = new String[rows(s)];
			for (int i = 0; i < names.length; i++)
				names[i] = row(s, i, "usr_name");
			// Names are sorted so the check does not depend on the list's order.
			Arrays.sort(names);
			assertEquals(k[0], k[1], String.join(",", names));
		}
		// the cancel button of the time question leaves the choice open
		list(s).performItemClick(null, 0, 0);
		android.app.Dialog time = ShadowDialog.getLatestDialog();
		assertEquals("空腹", word(time.findViewById(R.id.Corn_imageView1)));
		assertEquals("餐后", word(time.findViewById(R.id.Corn_imageView2)));
		// Corn_btnBesure closes the time question without opening anything or finishing the search
		// screen.
		time.findViewById(R.id.Corn_btnBesure).performClick();
		assertNull(shadowOf(s).getNextStartedActivity());
		assertFalse(s.isFinishing());
	}

	@Test
	public void choosingAPersonForTheRecords() throws Exception {
		String owner = owner();
		login(owner);
		ActivityController<SearchuserActivity> c = search("1,1");
		add(c, "郑七", mobile());
		c = search("0,3");
		// With "0,3" the add button is hidden, and the tap on row 1, the person added after the
		// user's own row, opens ListDetailActivity with that name in extra "1".
		assertEquals(View.GONE, c.get().findViewById(R.id.btnadd).getVisibility());
		list(c.get()).performItemClick(null, 1, 1);
		assertEquals("郑七", ScanFlowTest.next(c.get(), ListDetailActivity.class).getStringExtra("1"));
		assertTrue(c.get().isFinishing());
	}
}
