/*
 * Orders the post-login steps around one asynchronous app-init request: start sends it,
 * AppInitCallback passes the reply to onAppInit, and complete() may come before or after that
 * reply. Two flags settle the order, so whichever of onAppInit and complete() runs second opens
 * the main page. Every start resets both flags, so one helper can serve repeated password logins
 * on the same screen through update.
 */
package com.gallatix.bank.module.user.login;

import android.app.Activity;
import android.content.Intent;

import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.entity.transcode.ejyhappinit.InPacketappInitBody;
import com.gallatix.bank.entity.transcode.ejyhappinit.OutPacketappInitEntity;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhlogin.OutPacketloginEntity;
import com.gallatix.bank.entity.transcode.ejyhloginbyverifycode.OutPacketloginByVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.mainpage_module2.AbsContentActivityModuleTwo;
import com.gallatix.bank.module.more.DDFUserAgreement;
import com.gallatix.bank.module.user.UserLoginActivity;

/**
 * Takes over after a successful login: loads the app-init data (function tiles, reader black
 * list), then puts it and the user in the session. After a password login it then either finishes
 * the login (agreement signed, identity "01") or opens the agreement for result 1001. complete()
 * opens the main page once the app-init data is there.
 */
public class LoginHelper {
	/** Set when a login opens the main page; the main page checks for upgrades once after it. */
	private static boolean loginSuccess;

	/**
	 * Must be a BaseActivity for the request, and also a UserLoginActivity when identity is "01".
	 */
	final Activity activity;
	/** The agreement state of a password login; null after an SMS login, whose screen handles it. */
	private String identity;
	/**
	 * Kept until the app-init reply, so the session receives the user together with the app-init
	 * data.
	 */
	private InPacketloginBody user;
	/**
	 * Example: if complete() runs first, it only sets completeRequested; onAppInit later sets this
	 * flag, sees the request and opens the page.
	 */
	private boolean appInitDone;
	private boolean completeRequested;

	public LoginHelper(Activity activity, OutPacketloginEntity response) {
		this.activity = activity;
		update(response);
	}

	public LoginHelper(Activity activity, OutPacketloginByVerifyCodeEntity response) {
		this.activity = activity;
		// SMS login: with a null identity, onAppInit only fills the session and waits for
		// complete().
		start(response.getLoginBody(), null);
	}

	/** A new password login on the same screen. */
	public void update(OutPacketloginEntity response) {
		start(response.getLoginBody(), response.getIdentity());
	}

	private void start(InPacketloginBody user, String identity) {
		this.identity = identity;
		this.user = user;
		appInitDone = false;
		completeRequested = false;
		OutPacketappInitEntity entity = new OutPacketappInitEntity();
		entity.setLoginID(user.getLoginID());
		String body = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
		((BaseActivity) activity).startDoHttp(1, Contant.MODULE_USER, body,
				new AppInitCallback(this, entity));
	}

	void onAppInit(InPacketappInitBody body) {
		// putAll merges, so icons from an earlier init stay unless the new list overwrites their
		// keys.
		IconList.getMap().putAll(body.getIconList());
		AppSession.setAppInit(body);
		AppSession.getInstance().setUser(user);
		appInitDone = true;
		// An earlier complete() takes precedence, so identity is ignored in that case.
		if (completeRequested) {
			openMainPage();
		} else if ("01".equals(identity)) {
			((UserLoginActivity) activity).finishLogin(this);
		} else if (identity != null) {
			// Any other non-null identity opens the agreement for request code 1001 instead of
			// finishing the login.
			activity.startActivityForResult(new Intent(activity, DDFUserAgreement.class)
					.putExtra("user_register", false), 1001);
		}
	}

	/** Opens the main page (at once, or when the app-init data arrives), once per login. */
	public void complete() {
		// A second call does nothing, so the main page opens at most once per start.
		if (completeRequested) {
			return;
		}
		completeRequested = true;
		if (appInitDone) {
			openMainPage();
		}
	}

	private void openMainPage() {
		// Set before the page is started, so the flag is already true when that page is created.
		loginSuccess = true;
		// App module 1 uses MainPageActivity; any other value uses the module-two page.
		Class<?> mainPage = Contant.getAppModule() == 1 ? MainPageActivity.class
				: AbsContentActivityModuleTwo.class;
		activity.startActivity(new Intent(activity, mainPage));
	}

	public static boolean isLoginSuccess() {
		return loginSuccess;
	}

	public static void setLoginSuccess(boolean success) {
		loginSuccess = success;
	}
}
