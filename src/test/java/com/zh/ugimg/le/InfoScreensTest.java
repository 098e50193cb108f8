/*
 * Builds each information screen with Robolectric and checks which local asset page its WebView
 * loads, or which screen a tap opens. start passes one string extra, and loaded reads the
 * WebView's last URL and opens the matching asset to prove the page exists.
 */
package com.zh.ugimg.le;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The agreement, about, guide and help screens. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	private static String loaded(android.app.Activity a) throws Exception {
		// Robolectric records the last URL the WebView was asked to load.
		String url = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
		// the page is really there
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.replace("file:///android_asset/", ""))) {
			// A first byte that is 0 or the end of stream (-1) fails, so an empty page is caught.
			assertTrue(in.read() > 0);
		}
		return url;
	}

	private static android.app.Activity start(Class<? extends android.app.Activity> c, String key, String value) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra(key, value);
		return Robolectric.buildActivity(c, i).setup().get();
	}

	@Test
	public void eachAgreementLoadsItsPage() throws Exception {
		// EXTRAS_XIEYI values "1", "2" and "3" each select a different page.
		assertEquals("file:///android_asset/yszxtyonghuxieyi.htm", loaded(start(xieyiActivity.class, "EXTRAS_XIEYI", "1")));
		assertEquals("file:///android_asset/yszxtyinsizhengce.htm", loaded(start(xieyiActivity.class, "EXTRAS_XIEYI", "2")));
		assertEquals("file:///android_asset/yszxtzixunfuwuxieyi.htm", loaded(start(xieyiActivity.class, "EXTRAS_XIEYI", "3")));
	}

	@Test
	public void aboutShowsVersionAndOpensAgreements() {
		AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("Version 1.0", ((TextView) a.findViewById(R.id.textViewver)).getText().toString());
		int[] rows = {R.id.layyonghu, R.id.layyinsi, R.id.layfuwu};
		for (int k = 0; k < rows.length; k++) {
			a.findViewById(rows[k]).performClick();
			Intent next = shadowOf(a).getNextStartedActivity();
			assertEquals(xieyiActivity.class.getName(), next.getComponent().getClassName());
			// Rows are tapped in order, so row k sends k + 1: the first row sends "1".
			assertEquals(String.valueOf(k + 1), next.getStringExtra("EXTRAS_XIEYI"));
		}
	}

	@Test
	public void guideStepsThroughToItsEnd() {
		ZcznActivity a = Robolectric.buildActivity(ZcznActivity.class).setup().get();
		ImageView img = a.findViewById(R.id.imageView1);
		Button next = a.findViewById(R.id.buttonnext);
		int[] steps = {R.drawable.zn_02, R.drawable.zn_03, R.drawable.zn_04, R.drawable.zn_05};
		// Each tap advances one picture: after the first tap the image is zn_02 and the counter
		// reads "2".
		for (int k = 0; k < steps.length; k++) {
			next.performClick();
			assertEquals(steps[k], shadowOf(img.getBackground()).getCreatedFromResId());
			assertEquals(String.valueOf(k + 2), ((TextView) a.findViewById(R.id.textViewpi)).getText().toString());
		}
		// After the fourth step the button's label changes, and one more tap finishes the screen.
		assertEquals("返回首页", next.getText().toString());
		next.performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void expertPageOpens() {
		ZjzxActivity a = Robolectric.buildActivity(ZjzxActivity.class).setup().get();
		// Only checks that the screen builds with its content view in place.
		assertTrue(a.getWindow().getDecorView().findViewById(android.R.id.content) != null);
	}

	@Test
	public void helpPagesLoadTheirAsset() throws Exception {
		android.app.Activity help = start(HelpActivity.class, "EXTRAS_QDATA", "hyszxt100");
		assertEquals("file:///android_asset/hyszxt100.htm", loaded(help));
		android.app.Activity data = start(DatahelpActivity.class, "EXTRAS_QDATA", "h091369");
		assertEquals("file:///android_asset/h091369.htm", loaded(data));
		// The link on the data help page moves the WebView to the hyszxt100 page and hides itself.
		data.findViewById(R.id.textView100w).performClick();
		assertEquals("file:///android_asset/hyszxt100.htm", loaded(data));
		assertEquals(android.view.View.GONE, data.findViewById(R.id.textView100w).getVisibility());
	}
}
