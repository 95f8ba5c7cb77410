/*
 * A single-method contract; the host decides how a new login is started.
 */
package com.gallatix.bank.module.mainpage;

/**
 * Implemented by the main page host; BaseActivity.praseResult calls reLogin when the server
 * reports that the session has expired.
 */
public interface MainPageCallback {
	void reLogin();
}
