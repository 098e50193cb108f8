package com.zh.ugimg.le;

import static com.zh.ugimg.le.PersonsTest.login;
import static com.zh.ugimg.le.PersonsTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Browsing records, one record's detail, hand-entered glucose and its month list. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	/** A result row as the result screen writes it (missing-classes.md §8); returns its _id. */
	static String record(String login, String tester, String source, String time, String stamp, String bg,
			String remark1, String styz, String tip, String risk, String advice, String units) {
		ContentValues v = new ContentValues();
		v.put("datatypeid", "301");
		v.put("dataSource", source);
		v.put("timeType", time);
		v.put("timestamp", stamp);
		v.put("cretime", stamp);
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
		try (BlueOpenHelper h = new BlueOpenHelper(RuntimeEnvironment.getApplication(), "zh_igdata", null, 5)) {
			return Long.toString(h.getWritableDatabase().insert("userdata", "_id", v));
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static FdetailActivity detail(String id) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), FdetailActivity.class).putExtra("", id);
		return Robolectric.buildActivity(FdetailActivity.class, i).setup().get();
	}

	@Test
	public void oneRecordShowsItsResultAdviceAndHelp() {
		login("rec1");
		String id = record("rec1", "王五", "5", "1", "20240305081500", "7.2", "少量,3.2", "8.9-9.9", "尿糖少量",
				"低风险", "jkkf000009", "h091369");
		FdetailActivity a = detail(id);
		assertEquals("王五", text(a, R.id.textVName));
		assertEquals("空腹", text(a, R.id.textViewtimes));
		assertEquals("2024-03-05 08:15:00", text(a, R.id.textVtime));
		assertEquals("7.2", text(a, R.id.textViewxt));
		assertEquals("4.0-6.7", text(a, R.id.textViewxtckz));
		assertEquals("少量", text(a, R.id.textViewnt));
		assertEquals("8.9-9.9", text(a, R.id.textViewstydata));
		assertEquals("尿糖少量", text(a, R.id.textViewtips));
		assertEquals("低风险", text(a, R.id.textViewdatafxdj));
		String advice = new Funsuggest().getJianyi("jkkf000009");
		assertFalse(advice.isEmpty());
		assertEquals(advice, text(a, R.id.textViewjianyi));
		assertTrue(shown(a, R.id.laybg) && shown(a, R.id.laystyz) && shown(a, R.id.layjianyi));
		assertFalse(shown(a, R.id.laysgn));

		a.findViewById(R.id.textViewjiedu).performClick();
		Intent help = shadowOf(a).getNextStartedActivity();
		assertEquals(DatahelpActivity.class.getName(), help.getComponent().getClassName());
		assertEquals("h091369", help.getStringExtra("EXTRAS_QDATA"));
	}

	@Test
	public void recordDetailRules() {
		login("rec2");
		// estimated glucose is clamped: 40 shows 33.3, 0.8 shows 1.1, 0 hides the row
		assertEquals("33.3", text(detail(record("rec2", "甲", "5", "5", "20240305081500", "40", "大量,20", "", "", "", "", "mmol/L")), R.id.textViewxt));
		assertEquals("1.1", text(detail(record("rec2", "甲", "5", "5", "20240305081501", "0.8", "正常,0", "", "", "", "", "mmol/L")), R.id.textViewxt));
		FdetailActivity none = detail(record("rec2", "甲", "5", "5", "20240305081502", "0", "正常,0", "", "", "", "", "mmol/L"));
		assertFalse(shown(none, R.id.laybg));
		assertFalse(shown(none, R.id.laystyz)); // no threshold
		assertFalse(shown(none, R.id.layjiedu)); // mmol/L: no help code
		assertEquals("4.0-7.8", text(none, R.id.textViewxtckz)); // after a meal

		// a kidney record shows its conclusion in the kidney section, advice through getSGNJianyi
		FdetailActivity k = detail(record("rec2", "乙", "6", "5", "20240306090000", "6.1", "正常,0.5", "", "肾功能正常",
				"", "sgch000000", "h091369"));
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
		Intent i = new Intent(RuntimeEnvironment.getApplication(), EdbgActivity.class).putExtra("TIMETYPES", timeType);
		return Robolectric.buildActivity(EdbgActivity.class, i).setup().get();
	}

	private static void enter(EdbgActivity a, String v) {
		((EditText) a.findViewById(R.id.editTextbg)).setText(v);
		a.findViewById(R.id.buttonsave).performClick();
	}

	@Test
	public void handEnteredGlucoseIsCheckedAndSaved() {
		login("rec3");
		EdbgActivity a = edbg("4");
		for (String bad : new String[] {"3.8", "33.3", "abc"}) {
			enter(a, bad);
			assertEquals("输入的血糖值无效!", ShadowToast.getTextOfLatestToast());
			assertFalse(a.isFinishing());
		}
		assertEquals("0", value("select count(*) from userdata"));
		enter(a, "3.9");
		assertTrue(a.isFinishing());
		assertEquals(1009, shadowOf(a).getResultCode());
		assertEquals("3.9,4", shadowOf(a).getResultIntent().getStringExtra("bgresult"));
		assertEquals("302|3.9|4|2|rec3", value("select datatypeid||'|'||databgvalue||'|'||timeType||'|'||dataSource||'|'||remark from userdata"));
	}

	private static ListView list(Activity a) {
		return a.findViewById(R.id.detaillistView1);
	}

	@SuppressWarnings("unchecked")
	private static String row(Activity a, int pos, String key) {
		return ((Map<String, Object>) list(a).getAdapter().getItem(pos)).get(key).toString();
	}

	@Test
	public void handEnteredValuesListByMonth() throws Exception {
		login("rec4");
		enter(edbg("1"), "5.6");
		Thread.sleep(1100); // one value a second: the time stamp tells them apart
		enter(edbg("4"), "8.2");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ListbgActivity.class).putExtra("1", "302");
		ListbgActivity a = Robolectric.buildActivity(ListbgActivity.class, i).setup().get();
		Calendar now = Calendar.getInstance();
		assertEquals(new SimpleDateFormat("yyyy-MM").format(now.getTime()), text(a, R.id.dettxtDate));
		assertEquals(2, list(a).getAdapter().getCount());
		assertEquals("早餐前 5.6", row(a, 0, "det_txttime") + " " + row(a, 0, "det_txtdataval"));
		assertEquals("睡前 8.2", row(a, 1, "det_txttime") + " " + row(a, 1, "det_txtdataval"));
		View title = ((ViewGroup) a.findViewById(R.id.detailtitle_layout)).getChildAt(0);
		assertEquals("时间", ((TextView) title.findViewById(R.id.det_txttime)).getText().toString());
		assertEquals("数值", ((TextView) title.findViewById(R.id.det_txtdataval)).getText().toString());

		a.findViewById(R.id.detButtonPre).performClick();
		assertEquals(0, list(a).getAdapter().getCount());
		a.findViewById(R.id.detButtonAfter).performClick();
		assertEquals(2, list(a).getAdapter().getCount());

		// stepping back past January goes to December of the year before, and forward again
		for (int m = now.get(Calendar.MONTH); m >= 0; m--)
			a.findViewById(R.id.detButtonPre).performClick();
		assertEquals((now.get(Calendar.YEAR) - 1) + "-12", text(a, R.id.dettxtDate));
		a.findViewById(R.id.detButtonAfter).performClick();
		assertEquals(now.get(Calendar.YEAR) + "-01", text(a, R.id.dettxtDate));
	}
}
