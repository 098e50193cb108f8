/*
 * Checks what ResultActivity computes from synthetic card bitmaps and what it saves in userdata.
 * The cases cover glucose cards at both time types, the influence of the person's earlier result,
 * kidney cards, a picture loaded from a file path, and the Funsuggest advice lookup. Each scan
 * goes through ScanFlowTest.scan after ScanFlowTest.person has set the login and the tester.
 * records() reads that tester's rows back in _id order, so last() returns the newest one.
 */
package com.zh.ugimg.le;

import static com.zh.ugimg.le.ScanFlowTest.CREATININE;
import static com.zh.ugimg.le.ScanFlowTest.PROTEIN;
import static com.zh.ugimg.le.ScanFlowTest.glucoseCard;
import static com.zh.ugimg.le.ScanFlowTest.kidneyCard;
import static com.zh.ugimg.le.ScanFlowTest.person;
import static com.zh.ugimg.le.ScanFlowTest.scan;
import static com.zh.ugimg.le.ScanFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The result screen's analysis of both cards and the record it keeps; the advice texts. */
@RunWith(RobolectricTestRunner.class)
public class ResultAnalysisTest {

	/**
	 * Zone-1 colours, each read by the result screen as the urine glucose in its trailing comment;
	 * for example, NORMAL shows as 正常 (0.4 mmol/L).
	 */
	static final int NORMAL = Color.rgb(235, 120, 230);   // urine glucose 0.4
	static final int SMALL = Color.rgb(210, 150, 210);    // 3.1
	static final int MEDIUM = Color.rgb(190, 140, 180);   // 8.9
	static final int LARGE = Color.rgb(100, 60, 90);      // 55.1

	/** a person's records, oldest first */
	static ContentValues[] records(String tester) {
		// Rows are filtered by testername and ordered by _id, so the array runs oldest first.
		SQLiteDatabase db = new BlueOpenHelper(RuntimeEnvironment.getApplication(), "zh_igdata", null, 5).getReadableDatabase();
		Cursor c = db.query("userdata", null, "testername = ?", new String[] {tester}, null, null, "_id");
		// The array is sized from the cursor count, so an unknown tester yields an empty array.
		ContentValues[] rows = new ContentValues[c.getCount()];
		for (int i = 0; c.moveToNext(); i++) {
			rows[i] = new ContentValues();
			DatabaseUtils.cursorRowToContentValues(c, rows[i]);
		}
		c.close();
		db.close();
		return rows;
	}

	static ContentValues last(String tester) {
		ContentValues[] r = records(tester);
		// Throws ArrayIndexOutOfBoundsException when the tester has no rows.
		return r[r.length - 1];
	}

	@Test
	public void glucoseCardAtBothTimeTypes() {
		// selection, zone 1, urine glucose shown, blood glucose shown, advice code, conclusion starts
		String[][] cases = {
			{"1,1,1", "" + NORMAL, "正常 (0.4 mmol/L)", "5.3 正常", "jkkf000000", "血糖重吸收正常"},
			{"1,5,1", "" + NORMAL, "正常 (0.4 mmol/L)", "6.1 正常", "jkch000000", "血糖重吸收正常"},
			{"1,1,1", "" + LARGE, "大量 (55.1 mmol/L)", "16.2 超高", "jkkf141000", "血糖重吸收大量"},
			{"1,5,1", "" + SMALL, "少量 (3.1 mmol/L)", "9.7 偏高", "", "随机尿受当日饮食"},
		};
		// Each case uses a fresh tester, 甲0 to 甲3, so no earlier result of the same person affects
		// it.
		for (int i = 0; i < cases.length; i++) {
			String[] k = cases[i];
			String who = "甲" + i;
			person("res01", who);
			ResultActivity r = scan(k[0], glucoseCard(Integer.parseInt(k[1])));
			assertEquals(k[2], text(r, R.id.textViewnt));
			assertEquals(k[3], text(r, R.id.textViewxt));
			assertTrue(text(r, R.id.textViewtips).startsWith(k[5]));
			assertEquals(View.GONE, r.findViewById(R.id.laysgn).getVisibility());
			ContentValues row = last(who);
			assertEquals(k[4], row.getAsString("datajianyi"));
			assertEquals("301", row.getAsString("datatypeid"));
			assertEquals("5", row.getAsString("dataSource"));
			// substring(2, 3) picks the time-type character of the selection, '1' or '5'.
			assertEquals(k[0].substring(2, 3), row.getAsString("timeType"));
			assertEquals("res01", row.getAsString("remark"));
			// dataRefbgvall stores the shown blood glucose number, for example 5.3 taken from "5.3
			// 正常".
			assertEquals(k[3].split(" ")[0], row.getAsString("dataRefbgvall"));
			// Splitting "正常 (0.4 mmol/L)" on a space or '(' gives 正常, an empty string, 0.4 and
			// mmol/L), so remark1 must read 正常,0.4.
			assertEquals(k[2].split(" ")[0] + "," + k[2].split("[( ]")[2], row.getAsString("remark1"));
			// 14 characters is the length of the yyyyMMddHHmmss form that RecordsTest.record
			// writes.
			assertEquals(14, row.getAsString("timestamp").length());
			assertEquals(new Funsuggest().getJianyi(k[4]), text(r, R.id.textViewjianyi));
		}
	}

	@Test
	public void resultUnderACommaDecimalLocale() {
		Locale was = Locale.getDefault();
		// Under German defaults, locale-formatted numbers use a decimal comma, yet the shown and
		// stored value must stay 3.1. The finally block restores the old default for the tests
		// that follow.
		Locale.setDefault(Locale.GERMANY);
		try {
			person("res05", "己");
			ResultActivity r = scan("1,1,1", glucoseCard(SMALL));
			assertEquals("少量 (3.1 mmol/L)", text(r, R.id.textViewnt));
			assertEquals("3.1", last("己").getAsString("dataUgvalue"));
		} finally {
			Locale.setDefault(was);
		}
	}

	@Test
	public void glucoseCardWeighsThePersonsPreviousResult() {
		person("res02", "乙");
		// a first raised reading only asks for a retest
		ResultActivity r = scan("1,1,1", glucoseCard(SMALL));
		assertTrue(text(r, R.id.textViewtips).startsWith("为排除饮食等一过性因素影响"));
		assertEquals(View.GONE, r.findViewById(R.id.layfxdj).getVisibility());
		// raised again: small amount confirmed
		r = scan("1,1,1", glucoseCard(SMALL));
		// A second SMALL reading at the same time type is confirmed: code jkkf009009 and a low
		// risk grade.
		assertEquals("jkkf009009", last("乙").getAsString("datajianyi"));
		assertEquals("糖尿病前期风险等级：低", text(r, R.id.textViewdatafxdj));
		// normal now: yesterday's rise was a passing effect
		r = scan("1,1,1", glucoseCard(NORMAL));
		assertEquals("jkkf009008", last("乙").getAsString("datajianyi"));
		assertTrue(text(r, R.id.textViewtips).startsWith("前一天的扫描结果为饮食等一过性因素影响"));
		// the after-meal test has its own history; another person's records don't count
		scan("1,5,1", glucoseCard(SMALL));
		// Time type 5 has no earlier result of its own, so no advice code is saved. 丙 likewise
		// starts without history.
		assertEquals("", last("乙").getAsString("datajianyi"));
		person("res02", "丙");
		scan("1,1,1", glucoseCard(SMALL));
		assertEquals("", last("丙").getAsString("datajianyi"));
		// All four of 乙's scans were kept as separate rows.
		assertEquals(4, records("乙").length);
	}

	@Test
	public void kidneyCardAtBothTimeTypes() {
		// selection, zone 1, zone 2 (protein), zone 3 (creatinine), advice code, kidney result, stage
		Object[][] cases = {
			{"2,1,1", NORMAL, PROTEIN, CREATININE, "sgkf000081", "正常", ""},
			{"2,5,1", MEDIUM, PROTEIN, CREATININE, "sgch560081", "轻度受损", "早期糖尿病"},
			{"2,1,1", NORMAL, Color.rgb(150, 120, 150), Color.rgb(235, 200, 230), "sgkf007200", "重度受损", ""},
		};
		// The cases mix strings and Integer colours in Object[], so they are cast back at the
		// call.
		for (int i = 0; i < cases.length; i++) {
			Object[] k = cases[i];
			String who = "丁" + i;
			person("res03", who);
			ResultActivity r = scan((String) k[0], kidneyCard((Integer) k[1], (Integer) k[2], (Integer) k[3]));
			assertEquals(k[5], text(r, R.id.textViewsgndata));
			assertEquals(k[6], text(r, R.id.textViewdatajdyp));
			assertEquals(View.GONE, r.findViewById(R.id.layfxdj).getVisibility());
			assertEquals(new Funsuggest().getSGNJianyi((String) k[4]), text(r, R.id.textViewjianyi));
			ContentValues row = last(who);
			assertEquals(k[4], row.getAsString("datajianyi"));
			assertEquals(k[5], row.getAsString("remark2"));
			assertEquals("6", row.getAsString("dataSource"));
			assertEquals("2", row.getAsString("cardtype"));
		}
		// 丁1 is the MEDIUM after-meal case. Its row also stores protein 3.0, creatinine 20.0, a
		// risk text and the help code h566068.
		ContentValues row = last("丁1");
		assertEquals("3.0", row.getAsString("prodata"));
		assertEquals("20.0", row.getAsString("credata"));
		assertEquals("肾损伤早期", row.getAsString("datasssfenx"));
		assertEquals("h566068", row.getAsString("units"));
	}

	@Test
	public void capturedPictureIsAnalysedHere() throws Exception {
		person("res04", "戊");
		// Here PicturePath holds a real file path, whereas after a camera scan it carries the
		// selection (see ScanFlowTest). The JPEG is written at quality 100 into the cache
		// directory.
		File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp.jpg");
		try (FileOutputStream out = new FileOutputStream(pic)) {
			kidneyCard(NORMAL, PROTEIN, CREATININE).compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("PicturePath", pic.getPath());
		ResultActivity r = Robolectric.buildActivity(ResultActivity.class, in).setup().get();
		assertEquals("正常", text(r, R.id.textViewsgndata));
		assertEquals("sgkf000081", last("戊").getAsString("datajianyi"));

		// a picture without a card
		Bitmap empty = Bitmap.createBitmap(450, 240, Bitmap.Config.ARGB_8888);
		empty.eraseColor(Color.WHITE);
		try (FileOutputStream out = new FileOutputStream(pic)) {
			empty.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		// The same intent now leads to a blank white picture. The screen toasts, finishes and
		// saves nothing, so 戊 keeps one row.
		r = Robolectric.buildActivity(ResultActivity.class, in).setup().get();
		assertEquals("测试卡无法识别", ShadowToast.getTextOfLatestToast());
		assertTrue(r.isFinishing());
		assertEquals(1, records("戊").length);
	}

	@Test
	public void adviceTextForEachCodeFamily() {
		Funsuggest f = new Funsuggest();
		String[][] cases = {
			{"jkkf000000", "空腹", "前一天血糖重吸收正常，本次血糖重吸收正常", "目前无糖尿病风险"},
			{"jkch009008", "非空腹", "前一天血糖重吸收少量，本次血糖重吸收正常", "一过性"},
			{"jkkf141000", "空腹", "前一天血糖重吸收正常，本次血糖重吸收大量", "咨询医生"},
			{"tnkf009046", "空腹", "血糖重吸收偏高，血糖代谢率正常", "复测"},
			{"tnch301000", "非空腹", "血糖重吸收超高，血糖代谢率偏低", "低血糖"},
			{"sgkf000081", "空腹", "尿糖正常，尿蛋白正常，肌酐正常", "肾功能指标正常"},
			{"sgch560081", "非空腹", "尿糖高，尿蛋白正常，肌酐正常", "关注血糖"},
			{"sgkf207241", "空腹", "尿糖超高，尿蛋白超高，肌酐偏低", "肾内科"},
		};
		// Codes such as jkkf000000 combine a family (jk, tn, sg), a time part (kf for 空腹, ch for
		// 非空腹) and six digits. The text must start with the time label plus 检测： and contain both
		// phrases.
		for (String[] k : cases) {
			String s = f.getJianyi(k[0]);
			assertTrue(k[0] + ": " + s, s.startsWith(k[1] + "检测：") && s.contains(k[2]) && s.contains(k[3]));
			// For every code listed here, getSGNJianyi returns the same text as getJianyi,
			// whatever the family.
			assertEquals(s, f.getSGNJianyi(k[0]));
		}
		// null, empty, too short, an unknown family, an unknown time part, and digit groups with
		// no text all give an empty string from both methods.
		for (String bad : new String[] {null, "", "jk", "xxkf000000", "jkzz000000", "jkkf000999", "sgkf990081"}) {
			assertEquals("", f.getJianyi(bad));
			assertEquals("", f.getSGNJianyi(bad));
		}
	}
}
