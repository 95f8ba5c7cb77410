/*
 * An eagerly created singleton over PreferenceManager; the shown methods only read and never
 * write.
 */
package com.gallatix.bank.module.user.login;

import com.gallatix.bank.utils.common.PreferenceManager;

/**
 * What is kept on the phone about past logins: the last login ID and each user's lock password.
 */
public class LoginManager {
	/** Preference key suffix of a user's lock password: key = login ID + this. */
	public static final String LOCK_PASSWORD_KEY = "lock_password";

	private static final LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	public String getLastLoginId() {
		return PreferenceManager.getValueByKey("LOGIN_ID");
	}

	/** Null when the user has set no lock password. */
	public String getLockPassword(String loginId) {
		// Example: login ID "u1" reads the key "u1lock_password", and a missing key yields the
		// null default.
		return (String) PreferenceManager.get(loginId + LOCK_PASSWORD_KEY, null);
	}
}
