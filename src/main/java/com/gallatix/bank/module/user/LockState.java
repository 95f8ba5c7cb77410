package com.gallatix.bank.module.user;

/**
 * States of the lock screen (UserSetLock, extra "state").
 */
public enum LockState {
	/** A lock password is stored: the lock screen stands in for the login form. */
	HAVE_PASS_LOGIN
}
