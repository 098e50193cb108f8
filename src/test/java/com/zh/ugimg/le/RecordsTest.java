/*
 * Drives the record screens under Robolectric. Rows reach the userdata table either directly
 * through record() or through a full card scan via scanFor(). FdetailActivity, ListDetailActivity,
 * EdbgActivity and ListbgActivity are then built with the intent extras they read, and their views
 * are compared with the stored rows. Login, text lookup and row reading come from PersonsTest,
 * while scanning and started-intent checks come from ScanFlowTest. Each test first logs in under
 * its own name, which ends up in each row's remark column; the detail screen shows nothing for a
 * row written under another login.
 */
package com.zh.ugimg.le;

import static com.zh.ugimg.le.PersonsTest.list;
import static com.zh.ugimg.le.PersonsTest.login;
import static com.zh.ugimg.le.PersonsTest.row;
import static com.zh.ugimg.le.PersonsTest.rows;
import static com.zh.ugimg.le.PersonsTest.text;
import static com.zh.ugimg.le.PersonsTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Browsing records, one record's detail, hand-entered glucose and its month list. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	/** A result row as the result screen writes it (missing-classes.md §8); returns its _id. */
	static String record(String login, String tester, String source, String time, String stamp, String bg,
			String remark1, String styz, String tip, String risk, String advice, String units) {
		// Both reference columns receive the same glucose value bg, while databgvalue stays "0".
		// In recordDetailRules a bg of 40 shows as 33.3 on the detail screen.
		ContentValues v = new ContentValues();
		// 301 is the datatypeid that ResultAnalysisTest expects on rows saved by the result
		// screen; hand-entered values are saved with 302 instead.
		v.put("datatypeid", "301");
		v.put("dataSource", source);
		v.put("timeType", time);
		v.put("timestamp", stamp);
		// cretime repeats timestamp. stamp is a 14-digit yyyyMMddHHmmss string, so 20240305081500
		// lists as 2024-03-05 08:15:00 in recordsOpenAtTheNewestRecordsMonth.
		v.put("cretime", stamp);
		// remark carries the login name, and the detail screen hides the row when it differs from
		// the logged-in account.
		v.put("remark", login);
		v.put("testername", tester);
		v.put("dataRefbgvall", bg);
		v.put("dataRefbgvalh", bg);
		v.put("databgvalue", "0");
		v.put("remark1", remark1);
		v.put("datastyzval", styz);
		v.put("remark2", tip);
		v.put("datafengxdj", risk);
		v.put("datajianyi", advice);
		v.put("units", units);
		// Opens the helper with the name and version 5 used everywhere in these tests, and closes
		// it through try-with-resources once the row is in. The returned text is the id from
		// insert, which would be "-1" if the insert failed.
		try (BlueOpenHelper h = new BlueOpenHelper(RuntimeEnvironment.getApplication(), "zh_igdata", null, 5)) {
			return Long.toString(h.getWritableDatabase().insert("userdata", "_id", v));
		}
	}

	/**
	 * True only for VISIBLE, so both GONE and INVISIBLE count as hidden.
	 */
	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static FdetailActivity detail(String id) {
		// The record id goes under the empty-string extra key, the same key the list's row button
		// puts it under (see browsingRecordsByMonthForAllOrOnePerson).
		Intent i = new Intent(RuntimeEnvironment.getApplication(), FdetailActivity.class).putExtra("", id);
		// setup() runs the activity through create, start, resume and visible, so its views are
		// filled before it is returned.
		return Robolectric.buildActivity(FdetailActivity.class, i).setup().get();
	}

	/** Picks the person on SearchuserActivity and scans a card for them: the result screen saves the record. */
	static ResultActivity scanFor(String tester, String sel, android.graphics.Bitmap card) {
		// sel has the form "type,time,1". Its first character plus ",1" opens the person search,
		// and its third character chooses which icon is tapped next to the tester. For example,
		// "1,5,1" searches with "1,1" and taps Corn_imageView2, because the third character is not
		// '1'.
		ActivityController<SearchuserActivity> c = PersonsTest.search(sel.substring(0, 1) + ",1");
		PersonsTest.pick(c, tester, sel.charAt(2) == '1' ? R.id.Corn_imageView1 : R.id.Corn_imageView2);
		c.pause().stop().destroy();
		return ScanFlowTest.scan(sel, card);
	}

	static String lastId() {
		// Taken as the row written by the latest scan or record() call, because that row has the
		// largest _id.
		return value("select max(_id) from userdata");
	}

	@Test
	public void oneRecordShowsWhatTheScanFound() {
		// The login and the tester share the name rec1, so the saved row's remark matches the
		// account.
		login("rec1");
		ResultActivity r = scanFor("rec1", "1,1,1", ScanFlowTest.glucoseCard(ResultAnalysisTest.NORMAL));
		FdetailActivity a = detail(lastId());
		assertEquals("rec1", text(a, R.id.textVName));
		// Selection 1,1,1 carries time type 1, which the detail screen labels 空腹.
		assertEquals("空腹", text(a, R.id.textViewtimes));
		assertEquals(text(r, R.id.textVtime), text(a, R.id.textVtime));
		assertEquals("5.3", text(a, R.id.textViewxt)); // estimated glucose, with its fasting reference
		assertEquals("4.0-6.7", text(a, R.id.textViewxtckz));
		assertEquals("正常", text(a, R.id.textViewnt));
		for (int id : new int[] {R.id.textViewstydata, R.id.textViewtips, R.id.textViewjianyi})
			assertEquals(text(r, id), text(a, id)); // threshold, conclusion, advice as the result screen showed them
		// jkkf000000 is the advice code that glucoseCardAtBothTimeTypes expects for a NORMAL card
		// at time type 1, so the detail must show the same Funsuggest text.
		assertEquals(new Funsuggest().getJianyi("jkkf000000"), text(a, R.id.textViewjianyi));
		assertTrue(shown(a, R.id.laybg) && shown(a, R.id.laystyz) && shown(a, R.id.layjianyi));
		// laysgn holds the kidney result and stays hidden for a glucose card.
		assertFalse(shown(a, R.id.laysgn));

		// "解读" opens the help page of the record's help code
		a.findViewById(R.id.textViewjiedu).performClick();
		Intent help = ScanFlowTest.next(a, DatahelpActivity.class);
		// The help page receives the row's units column under EXTRAS_QDATA. A scanned row keeps an
		// h-prefixed code there, unlike the mmol/L rows in recordDetailRules, which hide the help
		// link.
		assertEquals(value("select units from userdata where _id=?", lastId()), help.getStringExtra("EXTRAS_QDATA"));
		assertTrue(help.getStringExtra("EXTRAS_QDATA").startsWith("h"));
	}

	@Test
	public void browsingRecordsByMonthForAllOrOnePerson() throws Exception {
		String owner = PersonsTest.owner();
		login(owner);
		// 冯八 is added through the search screen first, so that scanFor can find and pick this
		// person.
		PersonsTest.add(PersonsTest.search("1,1"), "冯八", PersonsTest.mobile());
		scanFor(owner, "1,1,1", ScanFlowTest.glucoseCard(ResultAnalysisTest.SMALL));
		scanFor("冯八", "2,5,1", ScanFlowTest.kidneyCard(ResultAnalysisTest.NORMAL, ScanFlowTest.PROTEIN, ScanFlowTest.CREATININE));
		scanFor(owner, "1,5,1", ScanFlowTest.glucoseCard(ResultAnalysisTest.NORMAL));
		enter(edbg("1"), "6.0"); // a hand-entered value is no scan record
		// The expected month is computed at run time because the scans are stamped with the
		// current time.
		String month = new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime());

		ListDetailActivity all = records("");
		assertEquals("记录查询", text(all, R.id.detailtxtName));
		assertEquals(month, text(all, R.id.dettxtDate)); // the month of the newest record
		// The labels are sorted before comparing, so the list's own order does not matter. Three
		// scans give three rows, and the hand-entered value adds none.
		String[] seen = new String[rows(all)];
		for (int i = 0; i < seen.length; i++)
			seen[i] = row(all, i, "det_txtname") + " " + row(all, i, "det_txttime");
		Arrays.sort(seen);
		assertEquals(owner + " 空腹 知血糖," + owner + " 非空腹 知血糖,冯八 非空腹 知肾功", String.join(",", seen));

		// each row's button opens its record
		View first = list(all).getAdapter().getView(0, null, list(all));
		first.findViewById(R.id.button1).performClick();
		Intent one = ScanFlowTest.next(all, FdetailActivity.class);
		// The started intent carries the row's textVId under the empty key, which is the key
		// detail() reads back.
		assertEquals(row(all, 0, "textVId"), one.getStringExtra(""));
		assertEquals(row(all, 0, "det_txtname"), text(detail(one.getStringExtra("")), R.id.textVName));

		// the month picker: a month without records, then back
		all.findViewById(R.id.buttondate).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 0 is January. January 2020 comes before every row written here, so the list
		// empties.
		d.updateDate(2020, 0, 1);
		d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets anything posted by the dialog button run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2020-01", text(all, R.id.dettxtDate));
		assertEquals(0, rows(all));
		all.findViewById(R.id.buttondate).performClick();
		d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar now = Calendar.getInstance();
		// Choosing day 1 of the current month reloads the three scan rows.
		d.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
		d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, rows(all));
		// After two reloads there is still one header child, so changing month does not stack
		// header rows.
		assertEquals(1, headers(all));
		View title = ((ViewGroup) all.findViewById(R.id.detailtitle_layout)).getChildAt(0);
		assertEquals("日期", ((TextView) title.findViewById(R.id.det_txtdate)).getText().toString());

		// one person
		ListDetailActivity one8 = records("冯八");
		// With a person in extra "1", the title becomes that name plus " 的数据", and only that
		// person's row is listed.
		assertEquals("冯八 的数据", text(one8, R.id.detailtxtName));
		assertEquals(1, rows(one8));
		assertEquals("非空腹 知肾功", row(one8, 0, "det_txttime"));
		one8.findViewById(R.id.buttondate).performClick();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, headers(one8));

		// the person button chooses another person
		one8.findViewById(R.id.buttonhelp).performClick();
		// The person button opens the search screen with extra "1" set to "0,3" and finishes the
		// list screen.
		assertEquals("0,3", ScanFlowTest.next(one8, SearchuserActivity.class).getStringExtra("1"));
		assertTrue(one8.isFinishing());
	}

	@Test
	public void recordsOpenAtTheNewestRecordsMonth() {
		login("rec6");
		ListDetailActivity a = records("");
		assertEquals(new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime()), text(a, R.id.dettxtDate));
		assertEquals(0, rows(a)); // none yet: this month, empty
		// A row stamped March 2024 becomes the newest, so a freshly built list opens on 2024-03
		// instead of the current month.
		record("rec6", "褚九", "5", "1", "20240305081500", "6.0", "正常,0", "", "", "", "", "mmol/L");
		a = records("");
		assertEquals("2024-03", text(a, R.id.dettxtDate));
		assertEquals(1, rows(a));
		assertEquals("2024-03-05 08:15:00", row(a, 0, "det_txtdate"));
	}

	/**
	 * Counts the children of the header container; reloading more than once should still leave
	 * one.
	 */
	private static int headers(Activity a) {
		return ((ViewGroup) a.findViewById(R.id.detailtitle_layout)).getChildCount();
	}

	private static ListDetailActivity records(String person) {
		// Extra "1" names the person; the empty string lists every person's rows for the account.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ListDetailActivity.class).putExtra("1", person);
		return Robolectric.buildActivity(ListDetailActivity.class, i).setup().get();
	}

	@Test
	public void recordDetailRules() {
		login("rec2");
		// estimated glucose is clamped: 40 shows 33.3, 0.8 shows 1.1, 0 hides the row
		assertEquals("33.3", text(detail(record("rec2", "甲", "5", "5", "20240305081500", "40", "大量,20", "", "", "", "", "mmol/L")), R.id.textViewxt));
		assertEquals("1.1", text(detail(record("rec2", "甲", "5", "5", "20240305081501", "0.8", "正常,0", "", "", "", "", "mmol/L")), R.id.textViewxt));
		// A bg of 0 hides the glucose row. Time type 5 is the after-meal case, so the reference
		// reads 4.0-7.8 instead of the fasting 4.0-6.7 seen in oneRecordShowsWhatTheScanFound.
		FdetailActivity none = detail(record("rec2", "甲", "5", "5", "20240305081502", "0", "正常,0", "", "", "", "", "mmol/L"));
		assertFalse(shown(none, R.id.laybg));
		assertFalse(shown(none, R.id.laystyz)); // no threshold
		assertFalse(shown(none, R.id.layjiedu)); // mmol/L: no help code
		assertEquals("4.0-7.8", text(none, R.id.textViewxtckz)); // after a meal

		// a kidney record shows its conclusion in the kidney section, advice through getSGNJianyi
		FdetailActivity k = detail(record("rec2", "乙", "6", "5", "20240306090000", "6.1", "正常,0.5", "", "肾功能正常",
				"", "sgch000000", "h091369"));
		// This row uses dataSource 6, the value kidney scans store in ResultAnalysisTest. The
		// kidney section shows, the glucose section hides, the range becomes 4.6 - 10.0, and the
		// advice text follows getSGNJianyi.
		assertTrue(shown(k, R.id.laysgn));
		assertFalse(shown(k, R.id.layglu));
		assertEquals("肾功能正常", text(k, R.id.textViewsgndata));
		assertEquals("4.6 - 10.0", text(k, R.id.textViewxtckz));
		assertEquals(new Funsuggest().getSGNJianyi("sgch000000"), text(k, R.id.textViewjianyi));

		// another account's record is not shown
		String other = record("someoneelse", "丙", "5", "1", "20240307090000", "6.0", "正常,0", "", "", "", "", "mmol/L");
		assertEquals("", text(detail(other), R.id.textVName));
	}

	private static EdbgActivity edbg(String timeType) {
		// TIMETYPES gives the time type the entered value is saved under and returned with.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), EdbgActivity.class).putExtra("TIMETYPES", timeType);
		return Robolectric.buildActivity(EdbgActivity.class, i).setup().get();
	}

	/**
	 * Types the value and presses save. On a valid value the activity finishes itself; on an
	 * invalid one it toasts and stays open.
	 */
	private static void enter(EdbgActivity a, String v) {
		((EditText) a.findViewById(R.id.editTextbg)).setText(v);
		a.findViewById(R.id.buttonsave).performClick();
	}

	@Test
	public void handEnteredGlucoseIsCheckedAndSaved() {
		login("rec3");
		EdbgActivity a = edbg("4");
		// 3.8 and 33.3 are refused while 3.9 is accepted, so the accepted range starts at 3.9 and
		// ends below 33.3; text that is not a number is refused as well.
		for (String bad : new String[] {"3.8", "33.3", "abc"}) {
			enter(a, bad);
			assertEquals("输入的血糖值无效!", ShadowToast.getTextOfLatestToast());
			assertFalse(a.isFinishing());
		}
		// No refused value reached the table.
		assertEquals("0", value("select count(*) from userdata"));
		enter(a, "3.9");
		assertTrue(a.isFinishing());
		// The caller gets result code 1009 and a bgresult extra of "value,timeType", here "3.9,4".
		assertEquals(1009, shadowOf(a).getResultCode());
		assertEquals("3.9,4", shadowOf(a).getResultIntent().getStringExtra("bgresult"));
		// The saved row has datatypeid 302, the value in databgvalue, time type 4, dataSource 2
		// and the login in remark.
		assertEquals("302|3.9|4|2|rec3", value("select datatypeid||'|'||databgvalue||'|'||timeType||'|'||dataSource||'|'||remark from userdata"));
	}

	@Test
	public void handEnteredValuesListByMonth() throws Exception {
		login("rec4");
		enter(edbg("1"), "5.6");
		Thread.sleep(1100); // one value a second: the time stamp tells them apart
		enter(edbg("4"), "8.2");
		// Extra "1" set to 302 lists the hand-entered rows, the ones saved with datatypeid 302.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ListbgActivity.class).putExtra("1", "302");
		ListbgActivity a = Robolectric.buildActivity(ListbgActivity.class, i).setup().get();
		Calendar now = Calendar.getInstance();
		assertEquals(new SimpleDateFormat("yyyy-MM").format(now.getTime()), text(a, R.id.dettxtDate));
		assertEquals(2, rows(a));
		// Rows appear in save order: time type 1 is labelled 早餐前 and time type 4 is labelled 睡前.
		assertEquals("早餐前 5.6", row(a, 0, "det_txttime") + " " + row(a, 0, "det_txtdataval"));
		assertEquals("睡前 8.2", row(a, 1, "det_txttime") + " " + row(a, 1, "det_txtdataval"));
		View title = ((ViewGroup) a.findViewById(R.id.detailtitle_layout)).getChildAt(0);
		assertEquals("时间", ((TextView) title.findViewById(R.id.det_txttime)).getText().toString());
		assertEquals("数值", ((TextView) title.findViewById(R.id.det_txtdataval)).getText().toString());
		assertEquals("上一月", PersonsTest.word(a.findViewById(R.id.detButtonPre)));
		assertEquals("下一月", PersonsTest.word(a.findViewById(R.id.detButtonAfter)));
		list(a).performItemClick(null, 1, 1); // a tap on a row leaves the list as it is
		assertFalse(a.isFinishing());

		// The previous month holds no rows, and stepping forward brings back the current month's
		// two.
		a.findViewById(R.id.detButtonPre).performClick();
		assertEquals(0, rows(a));
		a.findViewById(R.id.detButtonAfter).performClick();
		assertEquals(2, rows(a));

		// stepping back past January goes to December of the year before, and forward again
		for (int m = now.get(Calendar.MONTH); m >= 0; m--)
			a.findViewById(R.id.detButtonPre).performClick();
		assertEquals((now.get(Calendar.YEAR) - 1) + "-12", text(a, R.id.dettxtDate));
		// One step forward from December wraps to January of the current year.
		a.findViewById(R.id.detButtonAfter).performClick();
		assertEquals(now.get(Calendar.YEAR) + "-01", text(a, R.id.dettxtDate));
		assertEquals(1, headers(a)); // one header however often the month changed
	}
}
