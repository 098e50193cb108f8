package com.zh.ugimg.le;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher does (README, "Run"): the stand-in server, then the manifest's launcher activity
 * under Robolectric, and prints what its first screen shows. Not a test: the normal run leaves it out (its name
 * does not end in Test); run it with mvn -B -q test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Calling StandIn.get() first means the server is up before the launcher activity makes
		// its first requests.
		System.out.println("stand-in server on " + BuildConfig.SERVER + ", port " + StandIn.get().port());
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Takes the first MAIN/LAUNCHER activity in this package, and throws if the manifest
		// declares none.
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> c = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity a = Robolectric.buildActivity(c, main.setClassName(app, c.getName())).setup().get();
		// Runs the posted work, so the print shows the screen after its first pass.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + c.getName() + " ==");
		print(a.getWindow().getDecorView());
		Dialog d = ShadowDialog.getLatestDialog();
		// The latest dialog may already be closed, so only one still showing is printed.
		if (d != null && d.isShowing()) {
			System.out.println("== dialog over it ==");
			print(d.getWindow().getDecorView());
		}
	}

	private static void print(View v) {
		// Hidden views are skipped together with their children.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// An EditText prints even when empty, with its hint in brackets; other text views print
		// only when they hold text.
		if (v instanceof EditText)
			System.out.println("  [" + v.getClass().getSimpleName() + "] " + ((EditText) v).getText() + " (" + ((EditText) v).getHint() + ")");
		else if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println("  [" + v.getClass().getSimpleName() + "] " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
