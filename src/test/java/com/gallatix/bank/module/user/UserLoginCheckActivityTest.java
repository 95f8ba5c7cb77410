/*
 * Each test reaches the SMS check screen as a user would: openFromLogin signs in on the password
 * screen and builds the check screen from the intent that screen starts, so its extras carry over.
 * Codes are never guessed. After the code button is pressed, the test reads the code from the
 * server's "user" area, under verifyCodes keyed by mobile. Server answers arrive later, so their
 * outcomes are awaited with TestSupport.waitFor, while checks the screen makes alone are asserted
 * at once.
 */
package com.gallatix.bank.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.mainpage_module2.AbsContentActivityModuleTwo;
import com.gallatix.bank.module.more.DDFUserAgreement;
import com.gallatix.bank.widget.view.FormLineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import bankserver.BankServer;

/** Job 3: SMS-verified login, opened when the password login answers "0047". */
@RunWith(RobolectricTestRunner.class)
public class UserLoginCheckActivityTest {
	/**
	 * Must be a seed user: unsignedUserSignsAgreement calls addProperty on server.user(MOBILE),
	 * which would fail on null.
	 */
	private static final String MOBILE = "13800000003";

	@Test
	public void codeThenLogin() {
		BankServer server = TestSupport.server();
		UserLoginCheckActivity check = openFromLogin();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		// The mobile comes prefilled from the intent the login screen sent.
		assertEquals(MOBILE, text(check, R.id.et_module_usercheck_username));
		Button codeButton = (Button) check.findViewById(R.id.bt_module_usercheck_node);
		codeButton.performClick();
		// Waited for, as the button may go off only after the request is answered.
		TestSupport.waitFor(() -> !codeButton.isEnabled());
		// Advances the main looper's clock by 61 seconds, so the countdown must end within that
		// time for the button to come back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(codeButton.isEnabled());
		// once the countdown is over a new code can be asked for
		server.data("user").getAsJsonObject("verifyCodes").remove(MOBILE);
		codeButton.performClick();
		TestSupport.waitFor(() -> server.data("user").getAsJsonObject("verifyCodes").has(MOBILE));
		String code = server.data("user").getAsJsonObject("verifyCodes").get(MOBILE).getAsString();

		login(check, "c12345", code);
		// Success shows as the session user taking MOBILE as login ID; the screen then finishes.
		TestSupport.waitFor(() -> MOBILE.equals(AppSession.getInstance().getUser().getLoginID()));
		assertTrue(check.isFinishing());
	}

	@Test
	public void unsignedUserSignsAgreement() {
		BankServer server = TestSupport.server();
		// Set before the login, so the login sees this user as unsigned and the agreement screen
		// is expected.
		server.user(MOBILE).addProperty("signed", false);
		UserLoginCheckActivity check = openFromLogin();
		check.findViewById(R.id.bt_module_usercheck_node).performClick();
		TestSupport.waitFor(() -> server.data("user").getAsJsonObject("verifyCodes").has(MOBILE));
		login(check, "c12345", server.data("user").getAsJsonObject("verifyCodes").get(MOBILE).getAsString());
		String agreement = DDFUserAgreement.class.getName();
		// Peeking leaves the entry queued, so the get below returns this same agreement start.
		TestSupport.waitFor(() -> shadowOf(check).peekNextStartedActivityForResult() != null && agreement
				.equals(shadowOf(check).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
		ShadowActivity.IntentForResult next = shadowOf(check).getNextStartedActivityForResult();
		assertEquals(1001, next.requestCode);
		assertTrue(next.intent.getBooleanExtra("login_check_activity", false));
		// Read without a wait, so RESULT_OK from the agreement must start the signing screen, code
		// 1002, at once.
		shadowOf(check).receiveResult(next.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult sign = shadowOf(check).getNextStartedActivityForResult();
		assertEquals(1002, sign.requestCode);
		// The signature comes back under this key, and the server must end up holding the same
		// value.
		shadowOf(check).receiveResult(sign.intent, Activity.RESULT_OK, new Intent().putExtra("get pay sign intent key", "c2ln"));
		// Finished already here; the wait covers the signature upload and the main page start.
		assertTrue(check.isFinishing());
		TestSupport.waitFor(() -> "c2ln".equals(BankServer.str(server.user(MOBILE), "signature"))
				&& TestSupport.started(check, AbsContentActivityModuleTwo.class) != null);
	}

	/**
	 * The toast repeats the server's description, and the screen stays open.
	 */
	@Test
	public void wrongCodeShowsServerText() {
		BankServer server = TestSupport.server();
		UserLoginCheckActivity check = openFromLogin();
		check.findViewById(R.id.bt_module_usercheck_node).performClick();
		// A code must exist first, so the refusal is about a wrong code and not about none having
		// been sent.
		TestSupport.waitFor(() -> server.data("user").getAsJsonObject("verifyCodes").has(MOBILE));
		login(check, "c12345", "000000x");
		TestSupport.waitFor(() -> "wrong verify code".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(check.isFinishing());
	}

	/**
	 * Toasts before the last are asserted without waiting, and TestSupport.server() is called only
	 * before the last step, so those checks need no server: empty mobile, short mobile, bad mobile
	 * on login, no password, no code.
	 */
	@Test
	public void inputChecks() {
		UserLoginCheckActivity check = Robolectric.buildActivity(UserLoginCheckActivity.class).setup().get();
		set(check, R.id.et_module_usercheck_username, "");
		check.findViewById(R.id.bt_module_usercheck_node).performClick();
		assertEquals(check.getString(R.string.module_user_getpassword_alert1), ShadowToast.getTextOfLatestToast());
		set(check, R.id.et_module_usercheck_username, "12345");
		check.findViewById(R.id.bt_module_usercheck_node).performClick();
		assertEquals(check.getString(R.string.module_user_getpassword_alert2), ShadowToast.getTextOfLatestToast());
		check.findViewById(R.id.bt_module_usercheck_btn).performClick();
		assertEquals(check.getString(R.string.alert_mobile_not_checked), ShadowToast.getTextOfLatestToast());
		set(check, R.id.et_module_usercheck_username, MOBILE);
		check.findViewById(R.id.bt_module_usercheck_btn).performClick();
		assertEquals(check.getString(R.string.alert_register_password_notnull), ShadowToast.getTextOfLatestToast());
		set(check, R.id.et_module_usercheck_password, "c12345");
		check.findViewById(R.id.bt_module_usercheck_btn).performClick();
		assertEquals(check.getString(R.string.alert_register_notecode_notnull), ShadowToast.getTextOfLatestToast());
		TestSupport.server();
		set(check, R.id.et_module_usercheck_username, "13900000009");
		check.findViewById(R.id.bt_module_usercheck_node).performClick();
		TestSupport.waitFor(() -> "no user with this mobile".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Password login of the SMS-check user, as a user would; returns the screen it opens. */
	private static UserLoginCheckActivity openFromLogin() {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((FormLineView) login.findViewById(R.id.et_module_user_username)).getEditTextView().setText(MOBILE);
		((FormLineView) login.findViewById(R.id.et_module_user_password)).getEditTextView().setText("c12345");
		login.findViewById(R.id.bt_module_user_login).performClick();
		TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(UserLoginCheckActivity.class.getName(), next.getComponent().getClassName());
		// Built from that intent so the mobile and other extras reach the check screen.
		return Robolectric.buildActivity(UserLoginCheckActivity.class, next).setup().get();
	}

	private static void login(UserLoginCheckActivity check, String password, String code) {
		set(check, R.id.et_module_usercheck_password, password);
		set(check, R.id.et_module_usercheck_notecode, code);
		check.findViewById(R.id.bt_module_usercheck_btn).performClick();
	}

	private static void set(UserLoginCheckActivity check, int id, String value) {
		((EditText) check.findViewById(id)).setText(value);
	}

	private static String text(UserLoginCheckActivity check, int id) {
		return ((EditText) check.findViewById(id)).getText().toString();
	}
}
