package com.gallatix.bank.module.creditapply;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gallatix.bank.TestSupport;

import bankserver.BankServer;

/** Fresh server state with a logged-in user; started screens by type. */
final class CreditTests {

	private CreditTests() {
	}

	static BankServer login(String mobile, String password) {
		BankServer server = TestSupport.server();
		TestSupport.login(mobile, password);
		return server;
	}

	/** The next started screen of this type, skipping others; null when none was started. */
	static Intent started(Activity from, Class<?> type) {
		for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
				return i;
			}
		}
		return null;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
