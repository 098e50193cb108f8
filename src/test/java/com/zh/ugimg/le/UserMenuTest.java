package com.zh.ugimg.le;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The user menu: its entries open their screens, the reset entry asks and then clears the learned marks. */
@RunWith(RobolectricTestRunner.class)
public class UserMenuTest {
	private final BlueOpenHelper helper = new BlueOpenHelper(RuntimeEnvironment.getApplication(), "zh_igdata", null, 5);

	private void put(String table, String... kv) {
		ContentValues v = new ContentValues();
		for (int i = 0; i < kv.length; i += 2) v.put(kv[i], kv[i + 1]);
		helper.getWritableDatabase().insert(table, null, v);
	}

	private UrmenuActivity menu() {
		put("userpara", "paraname", "isalun", "paravalue", "menuuser", "remark", "1");
		return Robolectric.buildActivity(UrmenuActivity.class).setup().get();
	}

	@Test
	public void entriesOpenTheirScreens() {
		UrmenuActivity m = menu();
		int[] rows = {R.id.laybindxty, R.id.layjiao, R.id.laybind, R.id.layabout};
		Class<?>[] screens = {DevbindActivity.class, UserbmiActivity.class, UserphoneActivity.class, AboutActivity.class};
		for (int k = 0; k < rows.length; k++) {
			m.findViewById(rows[k]).performClick();
			Intent next = shadowOf(m).getNextStartedActivity();
			assertEquals(screens[k].getName(), next.getComponent().getClassName());
			if (k == 1 || k == 2) assertEquals("menuuser", next.getStringExtra("DATA_NAME"));
		}
		m.findViewById(R.id.iBtnreturn).performClick();
		assertTrue(m.isFinishing());
	}

	private String marks() {
		SQLiteDatabase db = helper.getReadableDatabase();
		StringBuilder s = new StringBuilder();
		try (Cursor c = db.rawQuery("select remark, remark1 from userdata order by _id", null)) {
			while (c.moveToNext()) s.append(c.getString(0)).append(':').append(c.getString(1)).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void resetAsksThenClearsTheLearnedMarks() {
		UrmenuActivity m = menu();
		put("userdata", "remark", "menuuser", "remark1", "lnrc");
		put("userdata", "remark", "menuuser", "remark1", "lnsty");
		put("userdata", "remark", "menuuser", "remark1", "other");
		put("userdata", "remark", "someone", "remark1", "lnrc");
		String before = "menuuser:lnrc menuuser:lnsty menuuser:other someone:lnrc";

		m.findViewById(R.id.layinit).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, marks());

		m.findViewById(R.id.layinit).performClick();
		ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("menuuser: menuuser: menuuser:other someone:lnrc", marks());
	}
}
