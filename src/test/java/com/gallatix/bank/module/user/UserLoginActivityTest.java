/*
 * Tests the password login screen against a BankServer. setUp starts the server, clears the
 * session and gives every IconType an empty list, so any icon data seen after a login comes from
 * that login. Helpers type the mobile and password into the FormLineViews and click login. Local
 * input errors are read from the toast right away, and outcomes that depend on the server are
 * awaited, either as a toast or as the next started activity.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.mainpage_module2.AbsContentActivityModuleTwo;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.widget.view.FormLineView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The password login from the launcher, against the stand-in bank server. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {
	@Before
	public void setUp() {
		TestSupport.server();
		AppSession.getInstance().clear();
		for (IconType type : IconType.values()) {
			// Every type gets an empty list, so the map has an entry for each id before the login
			// fills it.
			IconList.getMap().put(type.getId(), new ArrayList<FunctionList>());
		}
	}

	private static UserLoginActivity open() {
		return Robolectric.buildActivity(UserLoginActivity.class).setup().get();
	}

	private static void login(UserLoginActivity screen, String mobile, String password) {
		((FormLineView) screen.findViewById(R.id.et_module_user_username)).getEditTextView().setText(mobile);
		((FormLineView) screen.findViewById(R.id.et_module_user_password)).getEditTextView().setText(password);
		screen.findViewById(R.id.bt_module_user_login).performClick();
	}

	private static Intent waitForStart(UserLoginActivity screen) {
		ShadowActivity shadow = shadowOf(screen);
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the one-element array keeps the
		// intent the lambda took; calling it again after the wait would give null.
		TestSupport.waitFor(() -> (started[0] = shadow.getNextStartedActivity()) != null);
		return started[0];
	}

	@Test
	public void opensWithSavedMobileHotlineAndBundledLogo() {
		// A saved LOGIN_ID is expected to be typed into the mobile field when the screen opens.
		PreferenceManager.save("LOGIN_ID", "13800000001");
		UserLoginActivity screen = open();
		// The condition is already true, so the call waits on nothing and only gives waitFor its
		// run before the checks.
		TestSupport.waitFor(() -> true);
		assertEquals("13800000001",
				((FormLineView) screen.findViewById(R.id.et_module_user_username)).getmEditText());
		assertEquals(screen.getString(R.string.global_customer_service_hotline),
				((TextView) screen.findViewById(R.id.module_user_login_contact_us_service_Tel)).getText().toString());
		ImageView logo = (ImageView) screen.findViewById(R.id.logo);
		// The logo is checked by the resource id it was created from, which shows the bundled
		// drawable is used.
		assertEquals(R.drawable.logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void inputErrorsShowTheirAlerts() {
		UserLoginActivity screen = open();
		// Three local checks, in order: empty mobile, a seven-digit mobile that is refused as
		// invalid, and empty password; each alert is read right after its click.
		login(screen, "", "a12345");
		assertEquals(screen.getString(R.string.alert_login_username_notnull), ShadowToast.getTextOfLatestToast());
		login(screen, "1380000", "a12345");
		assertEquals(screen.getString(R.string.alert_mobile_not_checked), ShadowToast.getTextOfLatestToast());
		login(screen, "13800000001", "");
		assertEquals(screen.getString(R.string.alert_login_password_notnull), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signedUserIsStoredAndReachesTheMainPage() {
		UserLoginActivity screen = open();
		login(screen, "13800000001", "a12345");
		Intent main = waitForStart(screen);
		assertEquals(AbsContentActivityModuleTwo.class.getName(), main.getComponent().getClassName());
		assertEquals("Corner Store", AppSession.getInstance().getUser().getStoreName());
		assertEquals("13800000001", PreferenceManager.getValueByKey("LOGIN_ID"));
		// After the login the IconME list holds an entry with fid "1038" at index 6, so the reply
		// filled the list that setUp had emptied.
		assertEquals("1038", IconList.getMap().get(IconType.IconME.getId()).get(6).getFid());
		// The app init data from the login carries a device blacklist, and its first entry names
		// this model.
		assertEquals("HM NOTE 1S", AppSession.getAppInit().getBlackList().get(0).getDiviceModel());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void smsCheckUserGoesToTheSmsLogin() {
		UserLoginActivity screen = open();
		// 13800000003 is a user the server sends to the SMS check instead of the main page.
		login(screen, "13800000003", "c12345");
		Intent check = waitForStart(screen);
		assertEquals(UserLoginCheckActivity.class.getName(), check.getComponent().getClassName());
		// The server's message reaches the SMS screen as a string extra keyed by that activity's
		// name.
		assertEquals("login from a new device: please confirm with an SMS verify code",
				check.getStringExtra("UserLoginCheckActivity"));
		// No login ID is stored until the SMS check is passed.
		assertEquals(null, AppSession.getInstance().getUser().getLoginID());
	}

	@Test
	public void wrongPasswordShowsTheServersDescription() {
		UserLoginActivity screen = open();
		login(screen, "13800000001", "wrong");
		// The toast shows the server's own description of the failure.
		TestSupport.waitFor(() -> "wrong mobile or password".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, AppSession.getInstance().getUser().getLoginID());
	}
}
