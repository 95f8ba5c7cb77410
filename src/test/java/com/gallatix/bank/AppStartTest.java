/*
 * Robolectric test that finds the app's launcher activity through the package manager, then builds
 * it, makes it visible, prints each visible text and hint, and asserts that it is the login
 * screen. The print walk goes depth-first and stops at any view that is not VISIBLE, so a hidden
 * subtree prints nothing.
 */
package com.gallatix.bank;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.bank.module.user.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the stand-in bank server, fires the launcher intent as a
 * phone's home screen would, and prints the texts that the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherOpensTheLoginScreen() throws Exception {
		// Starts the test server or resets it, so the first screen meets known data.
		TestSupport.server();
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(home, 0).get(0);
		Class<? extends Activity> first = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(first, home.setClassName(launcher.activityInfo.packageName,
				launcher.activityInfo.name)).setup().visible().get();
		System.out.println("== " + screen.getClass().getSimpleName() + " ==");
		print(screen.getWindow().getDecorView());
		// Asserted only after printing, so the screen's texts are in the output even when this
		// check fails.
		assertEquals(UserLoginActivity.class, first);
	}

	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// An empty TextView prints its hint in brackets instead; one with neither text nor
			// hint prints nothing.
			if (t.length() > 0) {
				System.out.println(t.getText());
			} else if (t.getHint() != null) {
				System.out.println("[" + t.getHint() + "]");
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
