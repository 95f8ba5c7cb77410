/*
 * Helpers shared by the Robolectric tests. One BankServer lives in a static field for the whole
 * run and is reset between tests. There are also a polling wait that drains the main looper, a
 * login through the real login screen, and lookups of started intents and view texts. Tests call
 * server() first so each starts from the seed data, then use login() and waitFor() to move through
 * screens.
 */
package com.gallatix.bank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.widget.view.FormLineView;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.function.BooleanSupplier;

import bankserver.BankServer;

/** Shared by all tests: the stand-in bank server and waiting for Volley replies. */
public final class TestSupport {
	private static BankServer server;

	private TestSupport() {
	}

	/** Starts the stand-in server on 127.0.0.1:18080 once, and puts its seed data back. */
	public static synchronized BankServer server() {
		try {
			if (server == null) {
				// Later calls take the reset branch below. A failure to read the data files or to
				// bind the port comes out as the IllegalStateException.
				server = new BankServer(new File("stubs/bank-server/data"));
				server.start(18080);
			} else {
				server.reset();
			}
			return server;
		} catch (Exception e) {
			// Wraps the checked exception so callers need no throws clause and a failed start
			// fails the test at once.
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until cond holds (Volley delivers replies there); fails after 10 s. */
	public static void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// idle() runs only the tasks already queued, so the loop must repeat while a reply is
			// still on its way from a network thread.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				// The deadline is checked only after the condition, so a condition that holds at
				// the last pass still succeeds; between passes the loop sleeps 10 ms.
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The live Volley network dispatcher threads: each request queue started adds its own. */
	public static int dispatchers() {
		int n = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Scans every thread in the JVM, so dispatchers left by earlier tests in the same run
			// are counted too.
			n += t instanceof NetworkDispatcher && t.isAlive() ? 1 : 0;
		}
		return n;
	}

	/** Logs a seed user in through the login screen, as a user would; returns that screen. */
	public static UserLoginActivity login(String mobile, String password) {
		// a user left from an earlier login would meet the wait below before this login is done
		AppSession.getInstance().clear();
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		EditText user = ((FormLineView) login.findViewById(R.id.et_module_user_username)).getEditTextView();
		EditText pass = ((FormLineView) login.findViewById(R.id.et_module_user_password)).getEditTextView();
		user.setText(mobile);
		pass.setText(password);
		login.findViewById(R.id.bt_module_user_login).performClick();
		// Waits for the session user to be this mobile, not just any user, so the returned screen
		// has finished this login.
		waitFor(() -> AppSession.getInstance().getUser() != null
				&& mobile.equals(AppSession.getInstance().getUser().getLoginID()));
		return login;
	}

	/** The next started screen of this type, skipping others; null when none was started. */
	public static Intent started(Activity from, Class<?> type) {
		// Each getNextStartedActivity call takes one intent off the queue, so skipped intents are
		// gone and a later call sees only intents started after them.
		for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
				return i;
			}
		}
		return null;
	}

	/** The text of a screen's TextView (or EditText). */
	public static String text(Activity a, int id) {
		// Throws ClassCastException when the id is not a TextView, and NullPointerException when
		// the screen has no such view.
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
