/*
 * Process-wide session state. One AppSession instance holds the current user, while the app-init
 * body and the certification manager are static and live outside any login. getUser, getLoginUser,
 * getUserInfo, getLoginBody and getCardInfo all return the same user object, so a change made
 * through one is visible through all of them.
 */
package com.gallatix.bank.global.session;

import com.gallatix.bank.entity.transcode.ejyhappinit.InPacketappInitBody;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;

/**
 * The logged-in user and the app-init data. While no one is logged in the user is an empty one
 * (null login ID), so callers that test getLoginID() find no session.
 */
public class AppSession {
	private static final AppSession instance = new AppSession();
	private static final CertificationManager certificationManager = new CertificationManager();
	private static InPacketappInitBody appInit = new InPacketappInitBody();

	/**
	 * Starts as an empty body and is reset to a fresh empty body by clear rather than to null, so
	 * the getters keep returning a usable object after logout.
	 */
	private InPacketloginBody user = new InPacketloginBody();

	public static AppSession getInstance() {
		return instance;
	}

	public InPacketloginBody getUser() {
		return user;
	}

	public InPacketloginBody getLoginUser() {
		return user;
	}

	public InPacketloginBody getUserInfo() {
		return user;
	}

	public InPacketloginBody getLoginBody() {
		return user;
	}

	public void setUser(InPacketloginBody user) {
		this.user = user;
	}

	public void clear() {
		user = new InPacketloginBody();
	}

	/** With no one logged in no main page stays behind the login screen, so back leaves the app. */
	public boolean shouldExitApp() {
		// Example: after clear(), the new body's login ID is null, so this returns true.
		return user.getLoginID() == null;
	}

	public static InPacketappInitBody getAppInit() {
		return appInit;
	}

	public static void setAppInit(InPacketappInitBody body) {
		appInit = body;
	}

	/** The user's money-receiving card: the user, whose QR content the server gives at login. */
	public static InPacketloginBody getCardInfo() {
		// Reads the singleton's user field, so after setUser or clear it returns the new object.
		return instance.user;
	}

	public static CertificationManager getCertificationManager() {
		return certificationManager;
	}
}
