/*
 * A deferred navigation: it stores a target class and extras now, and go later starts that screen
 * from whatever activity is passed in.
 */
package com.gallatix.bank.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The screen to open once a check (e.g. the login password) has passed, with its extras.
 */
public class PageRoute {
	private final Class<?> target;
	private final Bundle extras;

	public PageRoute(Class<?> target, Bundle extras) {
		this.target = target;
		this.extras = extras;
	}

	public void go(Activity from) {
		// The same extras are attached on every call, so go may be called more than once.
		from.startActivity(new Intent(from, target).putExtras(extras));
	}
}
